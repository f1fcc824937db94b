/*
 * Binds each service entry's title into a row and forwards row taps to the listener the activity
 * registers, passing the entry bound to that row.
 */
package com.selvizo.mvp.Activity.MyServices.MineMyServices;

import android.content.Context;
import android.view.View;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class MineMyServicesAdapter extends CommonAdapter<MineMyServicesBean.DataBean.ListBean> {

    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    public MineMyServicesAdapter(Context context, List<MineMyServicesBean.DataBean.ListBean>  datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.mcontext = context;

    }

    @Override
    public void convert(int position, ViewHolder helper, final MineMyServicesBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_myservices_title, item.getTitle());

        // The listener is set on every bind, so a recycled row reports the item it currently
        // shows. The listener must be registered before any row is tapped.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 onItemClickListener.OnItemClick(item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClick(MineMyServicesBean.DataBean.ListBean listBean);
    }
}

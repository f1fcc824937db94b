/*
 * Binds each AddMoreBean to an item view, drawing its icon resource as the button background and
 * its description as the label. A tap anywhere on the item is passed to setItemClick along with
 * the bound position, holder and bean.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class AddMoreAdapter extends CommonAdapter<AddMoreBean> {

    private List<AddMoreBean> convert;

    //上下文需实现 AddMoreView 接口，点击回调经由它转发
    private AddMoreView view;
    private Context mcontext;
    public AddMoreAdapter(Context context, List<AddMoreBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        // The cast throws ClassCastException during construction if the context does not implement
        // AddMoreView.
        this.view = (AddMoreView) context;
        mcontext = context;
    }

    @Override
    public void convert(final int position, final ViewHolder helper, final AddMoreBean item) {
        Button btn_addmore = helper.getView(R.id.btn_addmore);
        btn_addmore.setBackgroundResource(item.getRes());
        TextView tv_addmore = helper.getView(R.id.tv_addmore);
        tv_addmore.setText(item.getDes());
        // The listener is set again on every bind and replaces the old one, so a recycled view
        // reports the position and item of its latest binding.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setItemClick(position,helper,item);
            }
        });
    }
}

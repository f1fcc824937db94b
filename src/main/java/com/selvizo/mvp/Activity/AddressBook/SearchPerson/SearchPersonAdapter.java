/*
 * Binds search results to list rows, showing name, position and head image, and opens the person
 * detail screen when a row is tapped. setData replaces the whole list, so a page 1 search reply
 * resets what is shown.
 */
package com.selvizo.mvp.Activity.AddressBook.SearchPerson;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.AddressBook.otherPersonInfo.otherPersonInfoActivity;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class SearchPersonAdapter extends CommonAdapter<SearchPersonBean.DataBean.ListBean> {
    private Context mContext;
    public SearchPersonAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        mContext = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, final SearchPersonBean.DataBean.ListBean item) {
        helper.setText(R.id.person_name,item.getUserName());
        helper.setText(R.id.person_position,item.getUserPosition());
        ImageView personImg = (ImageView) helper.getConvertView().findViewById(R.id.person_img);
        NXGlide.loadHeadImg(item.getUserImg(),personImg);

        // The click listener is set again each time a row view is bound, so a recycled row opens
        // the person it now shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,otherPersonInfoActivity.class);
                // The detail screen reads this same "userId" extra to fetch the person.
                intent.putExtra("userId",item.getUserId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void setData(List<SearchPersonBean.DataBean.ListBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

}

/*
 * Binds a department row: it shows the name and count, and a tap loads that node into the same
 * list.
 */
package com.selvizo.mvp.Activity.AddressBook;

import android.content.Context;
import android.view.View;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

/**
 * 通讯录－岗位信息
 */

public class JobMarketConvert extends BaseFublishFormConvert {
    public JobMarketConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(int position, ViewHolder helper, final IPublishFormView baseview, final AddressBookBean.DataBean.ListBean item) {
        // Shows the row as "name  (count)", with two spaces before the bracket.
        helper.setText(R.id.item_job,item.getItemName()+"  ("+item.getPersonNum()+")");
        // The listener is set again on every bind, so a reused row view always opens the item it
        // currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 重新获取数据
                 */
                baseview.requestAgain(item.getItemId(),item.getItemType());
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.job_mark_item;
    }
}

/*
 * Renders plain key-value rows in the person detail list by writing the bean's key and value into
 * the two text views of its row layout.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import com.selvizo.R;
import com.selvizo.mvp.Bean.KeyValueBean;
import com.selvizo.mvp.UI.recyclerview.ItemViewDelegate;
import com.selvizo.mvp.UI.recyclerview.ViewHolder;

/**
 * descrip:普通对象
 */
public class CommonPersonInfoDelegata implements ItemViewDelegate<KeyValueBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_common_person_info;
    }

    @Override
    public boolean isForViewType(KeyValueBean item, int position) {
        // Titles use type 1 and dividers type 2, so a type 0 row matches only this delegate.
        return item.getBeanType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, KeyValueBean keyValueBean, int position) {
        holder.setText(R.id.tv_key,keyValueBean.getKey());
        holder.setText(R.id.tv_value,keyValueBean.getValue());
    }
}

/*
 * Renders section heading rows of bean type 1, such as the personal and workplace headings
 * inserted by the detail presenter.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import com.selvizo.R;
import com.selvizo.mvp.Bean.KeyValueBean;
import com.selvizo.mvp.UI.recyclerview.ItemViewDelegate;
import com.selvizo.mvp.UI.recyclerview.ViewHolder;

/**
 * descrip:标题
 */
public class TitlePersonInfoDelegata implements ItemViewDelegate<KeyValueBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_title_person_info;
    }

    @Override
    public boolean isForViewType(KeyValueBean item, int position) {
        return item.getBeanType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, KeyValueBean keyValueBean, int position) {
        // Only the key is written, because heading beans carry an empty value.
        holder.setText(R.id.tv_key,keyValueBean.getKey());
    }
}

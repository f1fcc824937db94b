/*
 * Draws a divider row between the personal and workplace sections for beans of type 2.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import com.selvizo.R;
import com.selvizo.mvp.Bean.KeyValueBean;
import com.selvizo.mvp.UI.recyclerview.ItemViewDelegate;
import com.selvizo.mvp.UI.recyclerview.ViewHolder;

/**
 * descrip:分割线
 */
public class LinePersonInfoDelegata implements ItemViewDelegate<KeyValueBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_line_person_info;
    }

    @Override
    public boolean isForViewType(KeyValueBean item, int position) {
        return item.getBeanType() == 2;
    }

    /**
     * Left empty because the divider layout shows no data, so the bean's key and value are never
     * read.
     */
    @Override
    public void convert(ViewHolder holder, KeyValueBean keyValueBean, int position) {

    }
}

/*
 * Renders each row of the daily selection list by inflating item_popup_person and handing the
 * item's name to a SelectColorTextView, together with the select text fixed at construction.
 */
package com.selvizo.mvp.UI.DailyPopuWindow;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Daily.DailyBean;
import com.selvizo.mvp.UI.SelectColorTextView;
import com.selvizo.mvp.UI.recyclerview.ItemViewDelegate;
import com.selvizo.mvp.UI.recyclerview.ViewHolder;

public class DailyCommonItemDelagate implements ItemViewDelegate<DailyBean.DataBean.ListBean> {

    private String selectText;

    public DailyCommonItemDelagate(String selectText) {
        this.selectText = selectText;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_popup_person;
    }

    @Override
    public boolean isForViewType(DailyBean.DataBean.ListBean item, int position) {
        // This always returns true, so this delegate claims every item at every position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, DailyBean.DataBean.ListBean listBean, int position) {
        SelectColorTextView selectColorTextView = holder.getView(R.id.stv_person);

        // Every row gets the same selectText, and only the name varies from item to item.
        selectColorTextView.setColorText(selectText,listBean.getName());
    }
}

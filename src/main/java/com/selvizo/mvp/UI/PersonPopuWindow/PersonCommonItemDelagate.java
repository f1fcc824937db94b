/*
 * Renders one row of the person popup list: every item uses the item_popup_person layout, and
 * convert hands the stored filter value and the row's person name to a SelectColorTextView.
 */
package com.selvizo.mvp.UI.PersonPopuWindow;

import com.selvizo.R;
import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.UI.SelectColorTextView;
import com.selvizo.mvp.UI.recyclerview.ItemViewDelegate;
import com.selvizo.mvp.UI.recyclerview.ViewHolder;

public class PersonCommonItemDelagate implements ItemViewDelegate<PersonQueryBean.DataBean.ListBean> {

    private String selectText;
    /**
     * 筛选value
     * @param selectText
     */
    public PersonCommonItemDelagate(String selectText) {
        this.selectText = selectText;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_popup_person;
    }

    @Override
    public boolean isForViewType(PersonQueryBean.DataBean.ListBean item, int position) {
        // Always true, so this delegate serves every item at any position and is the list's only
        // view type.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, PersonQueryBean.DataBean.ListBean listBean, int position) {
        SelectColorTextView selectColorTextView = (SelectColorTextView) holder.getView(R.id.stv_person);
        selectColorTextView.setColorText(selectText,listBean.getPersonName());
    }
}

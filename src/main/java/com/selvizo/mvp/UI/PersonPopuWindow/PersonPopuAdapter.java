/*
 * Adapter for the person popup list that registers one PersonCommonItemDelagate built from the
 * filter value, so all rows share one layout and one filter text.
 */
package com.selvizo.mvp.UI.PersonPopuWindow;

import android.content.Context;

import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.Common.NXCommonAdapter;

import java.util.List;

public class PersonPopuAdapter extends NXCommonAdapter<PersonQueryBean.DataBean.ListBean> {

    public PersonPopuAdapter(Context context, String selectText, List<PersonQueryBean.DataBean.ListBean> mDatas) {
        super(context,mDatas);
        addItemViewDelegate(new PersonCommonItemDelagate(selectText));
    }
}

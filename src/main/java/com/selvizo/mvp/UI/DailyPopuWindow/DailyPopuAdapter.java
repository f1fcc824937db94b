/*
 * Builds the adapter for the daily popup list. It registers a single delegate built from
 * selectText, and since that delegate accepts every item, each entry in mDatas uses the same row
 * layout.
 */
package com.selvizo.mvp.UI.DailyPopuWindow;

import android.content.Context;

import com.selvizo.mvp.Activity.Daily.DailyBean;
import com.selvizo.mvp.Common.NXCommonAdapter;

import java.util.List;

public class DailyPopuAdapter extends NXCommonAdapter<DailyBean.DataBean.ListBean> {

    public DailyPopuAdapter(Context context,String selectText,List<DailyBean.DataBean.ListBean> mDatas) {
        super(context, mDatas);
        addItemViewDelegate(new DailyCommonItemDelagate(selectText));
    }
}

/*
 * Detail-list adapter that registers the common, title and divider delegates; because their bean
 * types 0, 1 and 2 differ, each row is drawn by exactly one.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import android.content.Context;

import com.selvizo.mvp.Bean.KeyValueBean;
import com.selvizo.mvp.Common.NXCommonAdapter;

import java.util.List;

public class PersonInfoAdapter extends NXCommonAdapter<KeyValueBean> {
    public PersonInfoAdapter(Context context, List<KeyValueBean> mDatas) {
        super(context, mDatas);
        addItemViewDelegate(new CommonPersonInfoDelegata());
        addItemViewDelegate(new TitlePersonInfoDelegata());
        addItemViewDelegate(new LinePersonInfoDelegata());
    }
}

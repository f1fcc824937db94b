/*
 * No-op base for the reclassify row converters: it stores the context for subclasses, binds
 * nothing and reports layout 0, so each subclass overrides both methods.
 */
package com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.AdapterConvert;

import android.content.Context;

import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class BaseAdapterConvert implements GuanpeiClubReclassifyAdapterConvert {

    protected Context mcontext;

    public BaseAdapterConvert(Context context) {
        this.mcontext = context;
    }

    @Override
    public void convert(ViewHolder helper, GuanpeiClubBean.DataBean.ListBean item) {

    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }
}

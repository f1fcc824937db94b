package com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBConvert;

import android.content.Context;

import com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

/**
 * One row kind of the intelligent customer service list: its layout and how a row is filled.
 */
public abstract class BaseAdapterConvert {

    protected Context mcontext;

    public BaseAdapterConvert(Context context) {
        mcontext = context;
    }

    public abstract int getItemLayoutId();

    public abstract void convert(ViewHolder helper, ICSBean item);
}

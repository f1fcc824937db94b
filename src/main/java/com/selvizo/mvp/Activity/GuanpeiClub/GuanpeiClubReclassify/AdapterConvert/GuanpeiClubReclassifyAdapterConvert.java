/*
 * Contract for one row kind in the reclassify list: which layout to inflate for it and how to fill
 * that layout from a list item.
 */
package com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.AdapterConvert;

import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public interface GuanpeiClubReclassifyAdapterConvert {

    /**
     * item布局ID
     */
    int getItemLayoutId();

    /**
     * 适配的集合子项
     *
     * @param helper ViewHolder
     * @param item   单项实体类
     */
    void convert(ViewHolder helper, GuanpeiClubBean.DataBean.ListBean item);

}

/*
 * Adds removeDatas to the shared CommonAdapter; it takes one item out of the inherited datas list
 * with List.remove, so the first equal entry goes, and callers then refresh with
 * notifyDataSetChanged.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.content.Context;

import com.nx.commonlibrary.BaseAdapter.CommonAdapter;

import java.util.List;

/**
 * 主要改变就是增加了 removeDatas方法
 */
public abstract class SelectimageAdapter<T> extends CommonAdapter<T> {
    public SelectimageAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }
    public void removeDatas(T t) {
        datas.remove(t);
    }
}

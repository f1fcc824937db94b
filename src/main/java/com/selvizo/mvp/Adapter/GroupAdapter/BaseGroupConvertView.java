package com.selvizo.mvp.Adapter.GroupAdapter;

import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * One row type of a BaseGroupAdapter: its layout and how an item is bound to it.
 */
public interface BaseGroupConvertView<T, V extends IBaseView> {
    /**
     * 获取 item 布局 layoutID
     */
    int getItemLayoutId();

    /**
     * 绑定数据
     *
     * @param pos    item 的位置
     * @param viewHolder   封装item view 的 holder 对象
     * @param baseView V中对应的 view  可进行接口的调用
     * @param data   item 对应的model 对象
     */
    void convert(int pos, ViewHolder viewHolder, V baseView, T data);
}

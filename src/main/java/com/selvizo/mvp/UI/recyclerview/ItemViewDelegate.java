/*
 * Supplies the layout, the item match test and the binding for one row type in a list with several
 * row types.
 */
package com.selvizo.mvp.UI.recyclerview;

/**
 * viewType的一个管理类，对外提供viewType及相应的layoutId
 *
 * @param <T>
 */
public interface ItemViewDelegate<T> {

    /**
     * item的布局id
     *
     * @return
     */
    int getItemViewLayoutId();

    /**
     * 该item是否由此delegate处理
     */
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}

/*
 * Adapts a List<T> to rows of a single layout. getView fetches or inflates a ViewHolder, passes it
 * to the subclass's convert with the row's item, and returns the holder's row view. The data
 * methods edit the list and then call notifyDataSetChanged.
 */
package com.nx.commonlibrary.BaseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list of T with one row layout: each row's ViewHolder is bound
 * in convert. The data methods change the list and refresh the view.
 */
public abstract class CommonAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    protected List<T> datas;
    protected final int mItemLayoutId;

    /**
     * A null list starts as an empty one.
     */
    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // The null check covers subclasses, which can assign the protected datas field directly.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        // No bounds check: a bad position throws from the list.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(position, viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(int position, ViewHolder helper, T item);

    /**
     * Overridable, for example to pick a different layout for some positions.
     */
    public ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, mItemLayoutId, position);
    }

    /**
     * Recreates an empty list if a subclass has set datas to null.
     */
    public List<T> getData() {
        if (datas == null) {
            datas = new ArrayList<T>();
        }
        return datas;
    }

    /**
     * Replaces the list (null empties it).
     */
    public void setData(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            // datas is the very list passed to the constructor or setData, not a copy, so the
            // caller's list grows too.
            getData().addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        getData().add(item);
        notifyDataSetChanged();
    }

    public void addToFirst(T item) {
        getData().add(0, item);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // An out-of-range position is ignored, but the view is still refreshed.
        if (position >= 0 && position < getData().size()) {
            getData().remove(position);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }
}

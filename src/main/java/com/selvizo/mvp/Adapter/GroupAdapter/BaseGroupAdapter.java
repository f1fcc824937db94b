/*
 * Adapts a list with several row types. Subclasses supply two things: a map from view-type id to a
 * convert object, and a rule that picks the type for each position from the data list. getView
 * asks getViewHolder for a holder inflated from the chosen convert's layout. It then passes
 * binding to that convert together with the V view given at construction. The map is read once in
 * the constructor and shared by getView, getViewHolder and getViewTypeCount.
 */
package com.selvizo.mvp.Adapter.GroupAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseGroupAdapter<T, V extends IBaseView> extends CommonAdapter<T> {
    private Map<Integer, BaseGroupAdapterConvert> convert;
    private V view;
    public BaseGroupAdapter(Context context, V v) {
        // The list starts empty, and layout id 0 is never used for rows because getViewHolder
        // takes each row's layout from its convert object.
        super(context, new ArrayList<T>(), 0);
        // getConvert runs during construction, before subclass field initializers, so
        // implementations must not depend on the subclass's own fields.
        convert = getConvert();
        view = v;
    }

    public abstract Map<Integer, BaseGroupAdapterConvert> getConvert();

    @Override
    public void convert(int position, ViewHolder helper, T item) {
        // A position whose type has no entry in the map is not bound, and its row keeps whatever
        // the holder's view already showed.
        if(convert.containsKey(getItemViewType(position))){
            convert.get(getItemViewType(position)).convert(position,helper,view,item);
        }
    }

    /**
     * 获取view 类型的数量
     */
    @Override
    public int getViewTypeCount() {
        // Android expects getItemViewType to return values from 0 to count minus one. For example,
        // a map with keys 0 and 1 gives a count of 2, so the keys should be consecutive from 0.
        return convert.size();
    }

    /**
     * 获取itemview 对应的类型
     */
    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, datas);
    }

    public abstract int getItemViewType(int position, List<T> datas);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            ViewHolder viewHolder = getViewHolder(position, convertView, parent);
            convert(position, viewHolder, getItem(position));
            view = viewHolder.getConvertView();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // An exception while building or binding is rethrown with its original cause.
        return view;
    }



    /**
     * 获取当前的ViewHolder 对象
     */
    @Override
    public ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        try {
            if (convert.containsKey(getItemViewType(position))) {
                int layid = convert.get(getItemViewType(position)).getItemLayoutId();
                return ViewHolder.get(context, convertView, parent, layid, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached when the type has no entry or the lookup threw, and it falls back to the
        // layout of the type-0 convert.
        return ViewHolder.get(context,convertView,parent,convert.get(0).getItemLayoutId(),position);
    }

}

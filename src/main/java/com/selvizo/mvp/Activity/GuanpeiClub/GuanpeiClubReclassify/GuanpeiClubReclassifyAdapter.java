/*
 * Adapts club documents to a list whose rows take different layouts, chosen by each item's type.
 * ConvertUtils supplies a map from view type to a converter that knows a row layout and how to
 * bind an item to it. getItemViewType parses the item's type string, getViewHolder inflates or
 * reuses a row for that type's layout, and convert binds it. Unknown types fall back to the layout
 * registered under 0 and stay unbound.
 */
package com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.AdapterConvert.BaseAdapterConvert;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.AdapterConvert.ConvertUtils;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 管培社分类详情适配器
 */
public class GuanpeiClubReclassifyAdapter extends BaseAdapter {
    protected Context context = null;
    protected List<GuanpeiClubBean.DataBean.ListBean> mDatas = null;
    /**
     * Its size is reported as the view type count, and Android expects every getItemViewType
     * result to lie from 0 up to that count minus 1.
     */
    private Map<Integer, BaseAdapterConvert> convert;

    public GuanpeiClubReclassifyAdapter(Context context) {
        this.context = context;
        convert = ConvertUtils.addAdapterConvert(this.context);
    }

    public List<GuanpeiClubBean.DataBean.ListBean> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    @Override
    public GuanpeiClubBean.DataBean.ListBean getItem(int position) {
        return (mDatas == null) ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return convert.size();
    }

    @Override
    public int getItemViewType(int position) {
        GuanpeiClubBean.DataBean.ListBean message = mDatas.get(position);
        // The type string comes from the presenter's currentFeldType; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(message.getType());
    }

    public void clearData() {
        if (mDatas != null)
            mDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(GuanpeiClubBean.DataBean.ListBean data) {
        if (mDatas == null)
            mDatas = new ArrayList<>();
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addData(List<GuanpeiClubBean.DataBean.ListBean> datas) {
        if (mDatas == null)
            mDatas = new ArrayList<>();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setData(List<GuanpeiClubBean.DataBean.ListBean> datas) {
        // Keeps the given list itself rather than copying it, so later addData calls grow that
        // same list; null leaves the adapter with no rows.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // Errors while building or binding a row are printed, not thrown; in that case the holder's
        // view, or an empty view if none was built, is returned.
        try {
            viewHolder = getViewHolder(position, convertView, parent);
            convert(position, viewHolder, getItem(position));
            view = viewHolder.getConvertView();
        } catch (Exception e) {
            e.printStackTrace();
            view = (viewHolder != null) ? viewHolder.getConvertView() : null;
        }
        if (view == null) {
            view = new View(context);
        }
        return view;
    }

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        try {
            // If the type is unregistered, or reading it throws, the row falls back to the layout
            // under key 0.
            if (convert.containsKey(getItemViewType(position))) {
                int itemlayoutId = convert.get(getItemViewType(position)).getItemLayoutId();
                return ViewHolder.get(context, convertView, parent, itemlayoutId, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ViewHolder.get(context, convertView, parent, convert.get(0).getItemLayoutId(), position);
    }

    public void convert(int position, ViewHolder helper, GuanpeiClubBean.DataBean.ListBean item) {
        // Items of an unregistered type get no binding, so the row shows whatever the layout or a
        // reused view already holds.
        if (convert.containsKey(getItemViewType(position))) {
            convert.get(getItemViewType(position)).convert(helper, item);
        }
    }
}

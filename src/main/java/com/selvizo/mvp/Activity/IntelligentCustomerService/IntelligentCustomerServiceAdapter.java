/*
 * Renders chat rows in several layouts for a ListView. A map from integer view type to converter,
 * built by ICSBUtils, gives each type its layout id and its binding. A row's type comes from
 * parsing its ICSBean type string. getView gets a holder for that layout and then runs the
 * matching converter on the item.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBConvert.BaseAdapterConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBConvert.ICSBUtils;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntelligentCustomerServiceAdapter extends BaseAdapter {

    protected Context context = null;
    protected List<ICSBean> mDatas = null;
    /**
     * Keys are view types; the converter under key 0 also supplies the fallback layout.
     */
    private Map<Integer, BaseAdapterConvert> convert;


    public IntelligentCustomerServiceAdapter(Context context) {
        super();
        this.context = context;
        convert = ICSBUtils.addAdapterConvert(context);
    }

    public List<ICSBean> getData() {
        return mDatas;
    }


    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ICSBean getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView expects every value from getItemViewType to lie in 0 to this count minus one,
        // so type strings must parse to numbers in that range.
        return convert.size();
    }

    @Override
    public int getItemViewType(int position) {
        ICSBean message = mDatas.get(position);
        // The type string must be a decimal integer, or parseInt throws NumberFormatException.
        return Integer.parseInt(message.getType());
    }

    public void clearData() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(ICSBean data) {
        if (mDatas == null) {
            mDatas = new ArrayList<ICSBean>();
        }
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addData(List<ICSBean> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<ICSBean>();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setData(List<ICSBean> datas) {
        // Keeps the caller's list rather than a copy, so the caller's later additions appear after
        // the next notify.
        this.mDatas = datas;
        notifyDataSetChanged();
    }


    /**
     * Any failure while building a row is logged, and an empty placeholder view is returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while building a row falls through to the blank view below.
        try {
            ViewHolder viewHolder = getViewHolder(position, convertView, parent);
            convert(position, viewHolder, getItem(position));
            return viewHolder.getConvertView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new View(context);
    }

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        try {
            // A type with no converter, or a failed lookup, falls back to the layout of key 0.
            if (convert.containsKey(getItemViewType(position))) {
                int itemLayoutId = convert.get(getItemViewType(position)).getItemLayoutId();
                return ViewHolder.get(context, convertView, parent, itemLayoutId, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ViewHolder.get(context, convertView, parent, convert.get(0).getItemLayoutId(), position);
    }

    public void convert(int position, ViewHolder helper, ICSBean item) {
        // A row with an unregistered type gets the fallback layout but is left unbound.
        if (convert.containsKey(getItemViewType(position))) {
            convert.get(getItemViewType(position)).convert(helper, item);
        }

    }

}

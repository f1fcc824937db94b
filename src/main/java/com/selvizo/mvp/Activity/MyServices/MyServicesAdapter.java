/*
 * Backs the sticky-header service list: each row shows an item's title, and a run of consecutive
 * items with the same type forms one section. A section's header shows the hot-questions label for
 * type "0" and the category label for any other type. setData replaces the item list, while
 * addData appends to it and sorts it. Both then rebuild the section tables before notifying the
 * list. Tapping a row opens MyServicesListActivity with that item's id in the bundle.
 */
package com.selvizo.mvp.Activity.MyServices;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.LoaderImage;
import com.nx.commonlibrary.Utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 我的服务列表适配器
 */

public class MyServicesAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private List<MyServicesHotBean> datas;
    private Context context;
    private LoaderImage loaderImage = null;
    /**
     * Start position of each section, rebuilt from datas whenever the data changes; null when
     * there is no data or the first item's type is not "0".
     */
    private int[] sectionIndices;
    /**
     * Type value of each section, parallel to sectionIndices and null in the same cases; this is
     * what getSections returns.
     */
    private String[] sectionHeaders;
    private LocalBroadcastManager lbm; // 程序内广播
    public MyServicesAdapter(Context context) {
        super();
        this.context = context;
        loaderImage = new LoaderImage(context);
        // datas is still null here, so both section tables start out null.
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        lbm = LocalBroadcastManager.getInstance(context);
    }

    /**
     * 获取分组头的类型
     *
     * @return
     */
    private String[] getSectionHeaders() {
        if (datas != null && datas.size() > 0) {
            // Section headers are only built when the list starts with a type "0" item, and they
            // are read from each section's first item.
            if (datas.get(0).getType().equals("0")) {
                String[] sectionHeaders = new String[sectionIndices.length];
                for (int i = 0; i < sectionIndices.length; i++) {
                    sectionHeaders[i] = datas.get(sectionIndices[i]).getType();
                }
                return sectionHeaders;
            }
        }
        return null;
    }

    /**
     * 获取分组头的位置
     *
     * @return
     */
    private int[] getSectionIndices() {
        if (datas != null && datas.size() > 0) {
            if (datas.get(0).getType().equals("0")) {
                List<Integer> sectionIndices = new ArrayList<Integer>();
                // Holds the previous item's type; a new section starts wherever an item's type
                // differs from it. For example, types 0,0,1,1,1 give sections starting at 0 and 2.
                String lastCreateDate = datas.get(0).getType();
                sectionIndices.add(0);
                for (int i = 1; i < datas.size(); i++) {
                    String createDate = datas.get(i).getType();
                    if (!createDate.equals(lastCreateDate)) {
                        lastCreateDate = createDate;
                        sectionIndices.add(i);
                    }
                }
                int[] sections = new int[sectionIndices.size()];
                for (int i = 0; i < sectionIndices.size(); i++) {
                    sections[i] = sectionIndices.get(i);
                }
                return sections;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (datas != null && datas.size() > 0) {
            // Every item is reported as a row, whether or not the list starts with a hot item.
            if (datas.get(0).getType().equals("0")) {
                size = datas.size();
            } else {
                size = datas.size();
            }
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //追加数据
    public void addData(ArrayList<MyServicesHotBean> mdatas) {
        // Items are added straight into the list given to setData, or into a new one if none was set.
        if (datas == null) {
            datas = new ArrayList<MyServicesHotBean>();
        }
        datas.addAll(mdatas);
        // The list is sorted by MyServicesHotBean's natural ordering before the section tables are
        // rebuilt, so sections follow the sorted order.
        Collections.sort(datas);
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        notifyDataSetChanged();
    }

    public void setData(List<MyServicesHotBean> datas) {
        this.datas = datas;
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_myquestion, null);
            holder = new ViewHolder();
            holder.mTvMyservicesTitle = (TextView) view.findViewById(R.id.tv_myservices_title);
            view.setTag(holder);
        }
        if (datas != null && datas.size() > 0) {
            holder.mTvMyservicesTitle.setText(datas.get(position).getTitle());
        }
        // A new listener is set on every bind, so a recycled row opens the item at its current
        // position; datas is read when the click happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id",datas.get(position).getItemId());
                Token.IntentActivity(context, MyServicesListActivity.class, bundle);
            }
        });

        return view;
    }

    @Override
    public Object[] getSections() {
        return sectionHeaders;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range section indexes are clamped to the first or last section; e.g. with
        // sections starting at 0 and 2, index 5 maps to position 2.
        if (sectionIndex >= sectionIndices.length) {
            sectionIndex = sectionIndices.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionIndices[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the section before the first start greater than position. E.g. with starts 0 and
        // 2, position 1 returns 0, and position 3 finds no greater start and falls through to the
        // last section, 1.
        for (int i = 0; i < sectionIndices.length; i++) {
            if (position < sectionIndices[i]) {
                return i - 1;
            }
        }
        return sectionIndices.length - 1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.head_myservices_type, null);
            holder = new ViewHolder();
            holder.mTvMyServicesType = (TextView) view.findViewById(R.id.tv_my_services_type);
            view.setTag(holder);
        }
        if (datas != null && datas.size() > 0) {
            // The modulo keeps the lookup inside datas for any position passed in.
            if ("0".equals(datas.get(position % datas.size()).getType())) {
                holder.mTvMyServicesType.setText("热门问题");
            } else {
                holder.mTvMyServicesType.setText("问题分类");
            }

        }
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // When the list is non-empty, positions past its end share header id 0.
        if (datas != null && datas.size() > 0 && position >= datas.size()) {
            return 0;
        }
        // The header id is the numeric type, so type "0" rows group under id 0 and type "1" rows
        // under 1; an empty type maps to 2, and a non-numeric type makes parseInt throw
        // NumberFormatException.
        return StringUtil.isEmpty(datas.get(position).getType()) ? 2 : Integer.parseInt(datas.get(position).getType());
    }

    /**
     * One holder class serves both row views and header views; each kind of view fills only its
     * own field.
     */
    public class ViewHolder {
        TextView mTvMyservicesTitle;
        TextView mTvMyServicesType;
    }
}

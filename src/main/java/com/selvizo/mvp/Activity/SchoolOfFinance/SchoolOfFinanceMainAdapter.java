/*
 * Feeds the sticky-header list: each body row holds a tag grid of video cards, and each header
 * view carries a label and a link to the full list. The layout depends on the first item's type.
 * When it is "0" there is one row per item and sections are runs of equal type; otherwise a single
 * row shows every item in one grid and no sections are built. setData installs the data,
 * recomputes section indices and then headers from them, and notifies the list. Tapping a card
 * opens the video player, and the header link opens the list screen.
 */
package com.selvizo.mvp.Activity.SchoolOfFinance;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.SchoolOfFinanceList.SchoolOfFinanceListActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.LoaderImage;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.TagsGridView.TagsGridView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SchoolOfFinanceMainAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private LoaderImage loaderImage = null;
    private Context context;
    private LocalBroadcastManager lbm;

    public SchoolOfFinanceMainAdapter(Context context) {
        this.context = context;
        loaderImage = new LoaderImage(context);
        // datas is still null here, so both section arrays start as null until setData runs.
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        lbm = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Start position of each section and the type string that heads it, matched by index; both
     * stay null unless the first item's type is "0".
     */
    private int[] sectionIndices;
    private String sectionHeaders[];

    private int[] getSectionIndices() {
        int[] sections = null;
        List<Integer> sectionIndices = new ArrayList<>();

        // A new section starts wherever the type differs from the previous item: types 0,0,1,1,1
        // give indices [0,2]. Only consecutive equal types merge, so 0,1,0 gives three sections,
        // [0,1,2].
        if (datas != null && datas.size() > 0) {
            if (datas.get(0).getType().equals("0")) {
                String lastCreateDate = datas.get(0).getType();
                sectionIndices.add(0);
                for (int i = 1; i < datas.size(); i++) {
                    String createDate = datas.get(i).getType();
                    if (!(createDate.equals(lastCreateDate))) {
                        lastCreateDate = createDate;
                        sectionIndices.add(i);
                    }
                }
                sections = new int[sectionIndices.size()];
                for (int i = 0; i < sectionIndices.size(); i++) {
                    sections[i] = sectionIndices.get(i);
                }
            }
        }

        return sections;
    }

    private String[] getSectionHeaders() {
        String headers[] = null;
        if (datas != null && datas.size() > 0) {
            if (datas.get(0).getType().equals("0")) {
                // This reads sectionIndices, so it must run after getSectionIndices; for indices
                // [0,2] over types 0,0,1,1,1 the headers are ["0","1"].
                headers = new String[sectionIndices.length];
                for (int i = 0; i < sectionIndices.length; i++) {
                    headers[i] = datas.get(sectionIndices[i]).getType();
                }
            }
        }

        return headers;
    }

    @Override
    public int getCount() {
        // There is one row per item when the first type is "0", otherwise exactly one row whose
        // grid shows every item, and no rows when there is no data.
        if (datas != null && datas.size() > 0) {
            if (datas.get(0).getType().equals("0")) {
                return datas.size();
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw item at the position even in single-row mode, where the only position is
        // 0.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private List<GuanpeiClubBean.DataBean.ListBean> datas;

    public void setData(List<GuanpeiClubBean.DataBean.ListBean> datas) {
        this.datas = datas;
        // Headers are built from the fresh indices, so this order must stay; notifyDataSetChanged
        // then redraws rows and headers.
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their ViewHolder as a tag; a new row is inflated and tagged only
        // when nothing is recycled.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_supermain_body, null);
            holder = new ViewHolder();
            holder.tgv = (TagsGridView) convertView.findViewById(R.id.tgv_my_dynamic);
            convertView.setTag(holder);
        }
        // With one row per item, the grid holds only the item at this position; otherwise the whole list.
        if (datas != null && datas.size() > 0) {
            holder.tgv.setVisibility(View.VISIBLE);
            List<GuanpeiClubBean.DataBean.ListBean> rowDatas = datas;
            if (datas.get(0).getType().equals("0")) {
                rowDatas = new ArrayList<>();
                rowDatas.add(datas.get(position));
            }
            // A new GridAdapter is built on every bind, so a recycled row never keeps the previous
            // row's items.
            GridAdapter gridAdapter = new GridAdapter(context,
                    rowDatas, R.layout.activity_banking_school_item);
            holder.tgv.setIsIntercept(false);
            holder.tgv.setAdapter(gridAdapter);
        } else {
            holder.tgv.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sectionHeaders;
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range section numbers are clamped: with indices [0,2], section 5 becomes 1 and
        // returns position 2, and -1 becomes 0 and returns position 0.
        if (section >= sectionIndices.length) {
            section = sectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first section that starts after the position and returns the one before it:
        // with indices [0,2], position 1 stops at i=1 and gives 0, while position 3 passes both
        // and gives 1.
        for (int i = 0; i < sectionIndices.length; i++) {
            if (position < sectionIndices[i])
                return i - 1;
        }
        return sectionIndices.length - 1;
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Header views reuse the same ViewHolder class but fill only the label and the go-to-list
        // layout.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.head_item_schooloffinance, null);
            holder = new ViewHolder();
            holder.mLlHomeHot = convertView.findViewById(R.id.tv_home_hot);
            holder.mLlGotolist = convertView.findViewById(R.id.ll_gotolist);
            convertView.setTag(holder);
        }
        if (datas != null && datas.size() > 0) {
            // The label is set to the fixed text only when the item count differs from position
            // modulo 4; otherwise the layout's own text stays.
            if (datas.size() != (position % 4)) {
                holder.mLlHomeHot.setText("推荐视频");
            }
        }
        // The listener is re-attached on every bind and always opens the list screen with
        // videoType "1".
        holder.mLlGotolist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("videoType", "1");
                Token.IntentActivity(context, SchoolOfFinanceListActivity.class, bundle);
            }
        });
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the end share header id 0. Otherwise an empty type maps to 2 and any
        // other type is parsed as an integer, so types must be numeric: type "1" gives id 1, and
        // items with equal ids share one sticky header.
        if (datas != null && datas.size() > 0 && position >= datas.size()) {
            return 0;
        }
        return StringUtil.isEmpty(datas.get(position).getType()) ? 2 : Integer.parseInt(datas.get(position).getType());
    }

    /**
     * One holder for both view kinds: body rows use tgv, and headers use mLlHomeHot and
     * mLlGotolist.
     */
    public class ViewHolder {
        TagsGridView tgv;
        TextView mLlHomeHot;
        LinearLayout mLlGotolist;
    }

    private class GridAdapter extends CommonAdapter<GuanpeiClubBean.DataBean.ListBean> {
        private List<GuanpeiClubBean.DataBean.ListBean> mDatas;

        public GridAdapter(Context context, List<GuanpeiClubBean.DataBean.ListBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
            this.mDatas = mDatas;
        }

        @Override
        public void convert(int position, com.nx.commonlibrary.BaseAdapter.ViewHolder helper, final GuanpeiClubBean.DataBean.ListBean item) {
            ImageView view = (ImageView) helper.getView(R.id.iv_video);
            NXGlide.loadRoundImg(item.getThumbnail(), view);
            helper.setText(R.id.tv_title, item.getNewsName());
            helper.setVisibility(R.id.tv_message, View.GONE);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle videoBundle = new Bundle();
                    videoBundle.putString("contentId", item.getContentId());
                    videoBundle.putString("newsName", item.getNewsName());
                    Token.IntentActivity(context, IjkPlayerActivity.class, videoBundle);
                }
            });
        }
    }
}

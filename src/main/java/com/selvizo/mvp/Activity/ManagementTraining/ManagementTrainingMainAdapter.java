/*
 * An adapter for a sticky-header list in which each row is one MainManagementTrainingMainBean
 * group, drawn as a TagsGridView of its items that open a live or recorded player when clicked.
 * setData recomputes sectioning. When the first group's Type is "0", sectionIndices records where
 * Type changes and sectionHeaders records the Type at each change; otherwise both are null.
 * getCount shows every group only in that "0" case and otherwise shows a single row. getHeaderId
 * turns Type into a number so the sticky list groups rows by Type, while header views hide their
 * content.
 */
package com.selvizo.mvp.Activity.ManagementTraining;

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
import com.selvizo.mvp.Activity.PullStream.LivePlayerActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.TagsGridView.TagsGridView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ManagementTrainingMainAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {


    private List<MainManagementTrainingMainBean> datas;
    private Context context;

    /**
     * Start row of each run of equal Type, or null unless there is data and the first Type is "0".
     */
    private int[] sectionIndices;
    private String[] sectionHeaders;
    private LocalBroadcastManager lbm;

    public ManagementTrainingMainAdapter(Context context) {
        this.context = context;

        // datas is still null here, so both arrays start as null until setData recomputes them.
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();

        lbm = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public Object[] getSections() {
        return sectionHeaders;
    }

    /**
     * Each header is the Type of the row where its section starts, so it depends on sectionIndices
     * being computed first.
     */
    private String[] getSectionHeaders() {
        String[] result = null;
        if (datas != null && datas.size() > 0 && datas.get(0).getType().equals("0")) {
            result = new String[sectionIndices.length];
            for (int i = 0; i < sectionIndices.length; i++) {
                result[i] = datas.get(sectionIndices[i]).getType();
            }
        }
        return result;
    }

    private int[] getSectionIndices() {
        int[] result = null;
        List<Integer> sectionIndices = new ArrayList<>();
        // Types "0","0","1","1","2" give [0,2,4]. Only changes between neighbours count, so
        // "0","1","0" gives [0,1,2].
        if (datas != null && datas.size() > 0 && datas.get(0).getType().equals("0")) {
            String lastCreateDate = datas.get(0).getType();
            sectionIndices.add(0);
            for (int i = 1; i < datas.size(); i++) {
                String createDate = datas.get(i).getType();
                if (!createDate.equals(lastCreateDate)) {
                    lastCreateDate = createDate;
                    sectionIndices.add(i);
                }
            }
            result = new int[sectionIndices.size()];
            for (int i = 0; i < sectionIndices.size(); i++) {
                result[i] = sectionIndices.get(i);
            }
        }

        return result;
    }

    @Override
    public int getCount() {
        if (datas != null && datas.size() > 0) {
            // When the first Type is not "0", only row 0 is shown.
            if (!datas.get(0).getType().equals("0")) {
                return 1;
            } else {
                return datas.size();
            }
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setData(List<MainManagementTrainingMainBean> datas) {
        this.datas = datas;
        sectionIndices = getSectionIndices();
        sectionHeaders = getSectionHeaders();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder mHolder;
        if (convertView != null) {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        } else {
            // This holder fills only tgv. Header views use their own holder with the other three
            // fields.
            view = View.inflate(context, R.layout.item_supermain_body, null);
            mHolder = new ViewHolder();
            mHolder.tgv = view.findViewById(R.id.tgv_my_dynamic);
            view.setTag(mHolder);
        }
        if (datas != null && datas.size() > 0) {
            mHolder.tgv.setVisibility(View.VISIBLE);
            // A new GridAdapter is built on every bind over this group's rBean list.
            GridAdapter gridAdapter = new GridAdapter(context, datas.get(i).getrBean(), R.layout.activity_banking_school_item);
            mHolder.tgv.setIsIntercept(false);
            mHolder.tgv.setAdapter(gridAdapter);

        } else {
            mHolder.tgv.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps the section into range. With 3 sections, 5 becomes 2 and -1 becomes 0. The result
        // is that section's start row.
        if (section >= sectionIndices.length) {
            section = sectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section starting at or before position. With [0,2,4], position 3 first
        // meets 4 at i=2 and returns 1, and position 4 or more returns 2.
        for (int i = 0; i < sectionIndices.length; i++) {
            if (position < sectionIndices[i]) {
                return i - 1;
            }
        }
        return sectionIndices.length - 1;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder mHolder;

        if (convertView != null) {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.head_item_schooloffinance, null);
            mHolder = new ViewHolder();
            mHolder.mLlHomeHot = (TextView) view.findViewById(R.id.tv_home_hot);
            mHolder.mLlGotolist = view.findViewById(R.id.ll_gotolist);
            mHolder.mALlHomeHot = view.findViewById(R.id.ll_home_hot);
            view.setTag(mHolder);
        }
        // ll_home_hot is hidden on every bind, and the other header views are looked up but not
        // filled.
        mHolder.mALlHomeHot.setVisibility(View.GONE);



        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // Positions past the end get 0. Otherwise an empty Type gives 5 and "2" gives 2, so
        // neighbouring rows with the same Type share a header.
        if (datas != null && datas.size() > 0 && i >= datas.size()) {
            return 0;
        } else {
            return StringUtil.isEmpty(this.datas.get(i).getType()) ? 5 : Integer.parseInt(this.datas.get(i).getType());
        }

    }

    /**
     * Binds each video's image, name and introduction into the grid cell and sets the click
     * target.
     */
    private class GridAdapter extends CommonAdapter<ManagementTrainingMainBean> {

        private List<ManagementTrainingMainBean> mDatas;

        public GridAdapter(Context context, List<ManagementTrainingMainBean> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
            this.mDatas = datas;
        }


        @Override
        public void convert(final int i, com.nx.commonlibrary.BaseAdapter.ViewHolder helper, final ManagementTrainingMainBean item) {

            ImageView imageView = (ImageView) helper.getView(R.id.iv_video);
            NXGlide.loadRectImg(item.getVideo_img(), imageView);
            helper.setText(R.id.tv_title, item.getVideo_name());
            helper.setText(R.id.tv_message, item.getIntroduction());
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video_live "1" opens LivePlayerActivity with the pull URL and live id. Any
                    // other value opens IjkPlayerActivity with the video id as contentId.
                    if (item.getVideo_live().equals("1")) {

                        Bundle bundle = new Bundle();
                        bundle.putString("videoName", item.getVideo_name());
                        bundle.putString("livePullUrl", item.getLivePullUrl());
                        bundle.putString("liveId", item.getLiveId());
                        Token.IntentActivity(GridAdapter.this.context, LivePlayerActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("contentId", item.getVideo_id());
                        bundle.putString("newsName", item.getVideo_name());
                        Token.IntentActivity(GridAdapter.this.context, IjkPlayerActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Shared by list rows, which use tgv, and header views, which use the other three fields.
     */
    public class ViewHolder {
        LinearLayout mALlHomeHot;

        LinearLayout mLlGotolist;

        TextView mLlHomeHot;

        TagsGridView tgv;
    }

}

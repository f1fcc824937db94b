/*
 * Adapts table rows for a two-part layout: a fixed name cell and a horizontally movable
 * LinearLayout of generated TextViews. When a holder is created, its move layout gets
 * innerViewCount cells tagged "innerView0" to "innerView(n-1)". The layout is scrolled to mFixX
 * and recorded in mMoveViewList, so a caller can scroll every row together through
 * getMoveViewList. bindData later finds those cells by tag and fills them from the row's values.
 */
package com.selvizo.mvp.Activity.DailyDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.commonlibrary.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyDetailAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private int tvWidth;
    private int tvHeight;
    private int tvTextSize;
    private int tvTextColor;
    private int tvGravity = Gravity.CENTER;
    /**
     * Row data; a null list is treated as zero rows by getItemCount.
     */
    private List<DailyDetailInfo.DataBean.RowsBean> mDataList;
    private int mLayoutId;

    private LayoutInflater mLayoutInflater;
    private Context context;
    private int innerViewCount;

    /**
     * Gets one entry per created holder and is never cleared here, so it holds every row layout
     * the RecyclerView has created.
     */
    private ArrayList<View> mMoveViewList = new ArrayList<>();
    /**
     * Horizontal offset applied only to row layouts created after it is set; existing rows must be
     * scrolled through getMoveViewList.
     */
    private int mFixX;

    public DailyDetailAdapter(Context context, List<DailyDetailInfo.DataBean.RowsBean> dataList, int layoutId, int innerViewCount) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        this.mLayoutId = layoutId;
        this.context = context;
        this.tvTextColor = context.getResources().getColor(R.color.black);
        this.innerViewCount = innerViewCount;
        // Must run before any holder is created, because GenerateCommonItemView reads tvWidth and
        // tvTextSize, which stay 0 until initData sets them.
        initData();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("adapter", "onCreateViewHolder: ");
        View root = mLayoutInflater.inflate(mLayoutId, parent, false);
        CommonViewHolder holder = new CommonViewHolder(root);
        LinearLayout linearLayout = holder.getView(R.id.id_move_layout);
        for (int i = 0; i < innerViewCount; i++) {
            GenerateCommonItemView("innerView" + i, linearLayout);
        }
        // Aligns a freshly created row with the current horizontal scroll of the other rows so
        // columns line up.
        linearLayout.scrollTo(mFixX, 0);
        mMoveViewList.add(linearLayout);
        return holder;
    }

    private void GenerateCommonItemView(String tag, LinearLayout linearLayout) {
        TextView textView = new TextView(context);
        textView.setTag(tag);
        textView.setGravity(tvGravity);
        textView.setTextColor(tvTextColor);
        // The int 12 is passed to setTextSize(float), which treats it as sp.
        textView.setTextSize(tvTextSize);
        // Each cell is a fixed 90dp wide (converted to px in initData) and fills the row's height.
        // For example, 5 columns make a 450dp-wide strip.
        linearLayout.addView(textView, tvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindData(position, holder, mDataList.get(position));
    }

    public void bindData(int position, CommonViewHolder holder, DailyDetailInfo.DataBean.RowsBean data) {
        holder.setText(R.id.id_name, data.getRowText());
        LinearLayout id_move_layout = holder.getView(R.id.id_move_layout);
        List<String> rowValues = data.getRowValues();
        // Tags are matched to the ones used in onCreateViewHolder, so cell i always receives value
        // i.
        for (int i = 0; i < innerViewCount; i++) {
            TextView tvInner = (TextView) id_move_layout.findViewWithTag("innerView" + i);
            //设置颜色隔行变
            if (position % 2 == 0) {
                tvInner.setBackgroundColor(context.getResources().getColor(R.color.daily_table_gray_bg));
            } else {
                tvInner.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // Short value lists leave trailing cells blank, and values past innerViewCount are
            // never shown. With 3 columns and values ["a","b"], the cells read "a", "b" and "".
            tvInner.setText(i < rowValues.size() ? rowValues.get(i) : "");
        }

    }


    private void initData() {
        // DensityUtil.dip2px converts dp to pixels for the current screen density; at density 2.0,
        // 90dp becomes 180px.
        tvWidth = DensityUtil.dip2px(context, 90f);
        tvHeight = DensityUtil.dip2px(context, 40f);
        tvTextSize = 12;
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public ArrayList<View> getMoveViewList() {
        return mMoveViewList;
    }

    public void setFixX(int fixX) {
        this.mFixX = fixX;
    }
}

/*
 * Builds a table whose header rows and RecyclerView rows scroll sideways together under one
 * horizontal drag. Callers set the header with setHeadType and setHeaderListData and then call
 * setAdapter. setAdapter builds the header from the stored texts and attaches the list, so the
 * header data must already be set when it runs. Touch handling intercepts horizontal drags and
 * turns the finger distance into a clamped x offset. It applies scrollTo with that offset to both
 * header rows and to every view in the move list the adapter supplies. The offset reached when the
 * finger lifts is kept and passed to the adapter, so the next drag continues from there.
 */
package com.selvizo.mvp.UI.ScrollTabView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.DailyDetail.DailyDetailAdapter;
import com.selvizo.mvp.UI.DailyTipTextView;
import com.nx.commonlibrary.Utils.DensityUtil;

import java.util.ArrayList;

public class ScrollTabView extends RelativeLayout {
    private RecyclerView mRecyclerView;
    private Context context;
    /**
     * Views scrolled together with the header. createMoveRecyclerView replaces this list with the
     * one the adapter returns, and does so only when the adapter is a DailyDetailAdapter.
     */
    private ArrayList<View> mMoveViewList = new ArrayList<>();
    private float mStartX = 0;
    /**
     * Raw pixel distance from the touch-down x that a move must exceed before the drag counts as
     * horizontal; it is not converted from dp.
     */
    private int mTriggerMoveDis = 30;
    /**
     * Current horizontal scroll of all moving views, kept between 0 and the column total minus the
     * visible header row width.
     */
    private int mMoveOffsetX = 0;
    /**
     * Offset saved when the last drag ended; each new drag adds its finger movement to this value.
     */
    private int mFixX = 0;
    /**
     * Cached sum of mColumnWidthList; 0 means it has not been computed yet.
     */
    private int mColumnSlideTotalWidth = 0;

    public static final int HEAD_TYPE_SIGLE = 0;//头布局只有一行
    public static final int HEAD_TYPE_TWO = 1;//头布局有两行

    private String tipColumnOneText;//头布局左上角的一个提示字
    private String tipColumnTwoText;//头布局左下角的一个提示字
    private String tipRowText;//头布局的第一列，且占两行的文字提示
    private String[] columnOneTextListData;//头布局第一行的一组文字提示
    private String[] columnTwoTextListData;//头布局第二行的一组文字提示
    private int headLayoutType;//头布局行数

    private int tipColumnViewWidth;//头布局第一列(即提示)的宽度
    private int columnViewWidth;//头布局其它列的宽度
    private int tvWidth;//textView的宽度
    private int tvHeight;//textView的高度
    private int tvTextSize;//textView的字体大小

    private int tvBackGroudRes = R.drawable.daily_head_text_yellow_bg;//textView的背景
    private int tvTextColor = R.color.daily_table_text_color;//textView的字体颜色
    private int tvGravity = Gravity.TOP | Gravity.RIGHT;//textView的对齐方式

    private Object mAdapter;//recyclerview的适配器
    private int[] tipColumnWidthList;
    private int[] mColumnWidthList;

    private LinearLayout headOne;//头布局中所有textView的父View，单行
    private LinearLayout headTwo;//头布局中所有textView的父View，双行

    public ScrollTabView(Context context) {
        this(context, null);
    }

    public ScrollTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initData();
    }

    private void initData() {
        //初始化数据
        tipColumnViewWidth = DensityUtil.dip2px(getContext(), 90);
        columnViewWidth = DensityUtil.dip2px(getContext(), 90);
        tvWidth = DensityUtil.dip2px(getContext(), 90);
        tvHeight = DensityUtil.dip2px(getContext(), 40);
        // Passed to TextView.setTextSize(float), which treats the number as sp.
        tvTextSize = 12;
    }

    private void initView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(createHeadLayout());
        linearLayout.addView(createMoveRecyclerView());
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View createHeadLayout() {
        View headView = View.inflate(context, R.layout.dailay_head_layout, null);
        DailyTipTextView tipTv = (DailyTipTextView) headView.findViewById(R.id.tip_tv);
        headOne = (LinearLayout) headView.findViewById(R.id.ll_one);
        headTwo = (LinearLayout) headView.findViewById(R.id.ll_two);
        // The literal 1 equals HEAD_TYPE_TWO, so the second row is shown only in two-row mode.
        headTwo.setVisibility(headLayoutType == 1 ? VISIBLE : GONE);
        tipTv.setTipText(tipColumnOneText, tipColumnTwoText, tipRowText);

        //初始化：给headOne和headTwo动态添加所需数量的textView
        tipColumnWidthList = new int[]{tipColumnViewWidth};
        // Only the first row's texts decide the column count. Each column is counted at
        // columnViewWidth, which equals tvWidth (both 90dp), so the sum matches the width the
        // header cells are given.
        mColumnWidthList = new int[columnOneTextListData.length];
        //headOne中添加textView
        for (int i = 0; i < columnOneTextListData.length; i++) {
            mColumnWidthList[i] = columnViewWidth;
            GenerateCommonItemView(columnOneTextListData[i], headOne);
        }
        //headTwo中添加textView
        if (headLayoutType == HEAD_TYPE_TWO) {
            // The second row builds its own cells, and its length is not checked against the first
            // row.
            for (int i = 0; i < columnTwoTextListData.length; i++) {
                GenerateCommonItemView(columnTwoTextListData[i], headTwo);
            }
        }
        return headView;
    }

    /**
     * Appends one cell to a header row with fixed width tvWidth, height filling the row, and
     * centered text over the yellow background drawable.
     */
    private void GenerateCommonItemView(String text, LinearLayout container) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(tvBackGroudRes);
        textView.setTextColor(getResources().getColor(tvTextColor));
        textView.setTextSize(tvTextSize);
        textView.getPaint();
        container.addView(textView, tvWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private View createMoveRecyclerView() {
        RelativeLayout linearLayout = new RelativeLayout(getContext());
        mRecyclerView = new RecyclerView(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加滑动的效果
        if (mAdapter != null && mAdapter instanceof DailyDetailAdapter) {
            mRecyclerView.setAdapter((DailyDetailAdapter) mAdapter);
            mMoveViewList = ((DailyDetailAdapter) mAdapter).getMoveViewList();
        }
        linearLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return linearLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start x is recorded here because a down event reaches onInterceptTouchEvent
                // first, and the moves in onTouchEvent measure against this value.
                mStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //横向滑动超过阈值时拦截事件
                int offset = (int) Math.abs(ev.getX() - mStartX);
                // The children keep taps and moves whose horizontal travel stays within the
                // threshold, such as vertical RecyclerView scrolling. Past the threshold the rest
                // of the gesture is taken from them.
                return offset > mTriggerMoveDis;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps later events of the gesture coming here when no child
                // consumed the down.
                return true;
            case MotionEvent.ACTION_UP:
                // Storing the offset makes the next drag resume from the current position instead
                // of jumping back to 0.
                mFixX = mMoveOffsetX;
                if (mAdapter instanceof DailyDetailAdapter) {
                    ((DailyDetailAdapter) mAdapter).setFixX(mFixX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) Math.abs(event.getX() - mStartX);
                if (offset > mTriggerMoveDis) {
                    // Moving the finger left makes the offset grow, which scrolls the content
                    // left. For example, with mFixX 100, start 500 and current 400, the offset is
                    // 100 + 100 = 200.
                    mMoveOffsetX = (int) (mStartX - event.getX() + mFixX);
                    if (mMoveOffsetX < 0) {
                        mMoveOffsetX = 0;
                    } else if (headOne.getWidth() + mMoveOffsetX > columnSlideTitleTotalWidth()) {
                        mMoveOffsetX = Math.max(0, columnSlideTitleTotalWidth() - headOne.getWidth());
                    }
                    //移动表头
                    if (headLayoutType == HEAD_TYPE_TWO) {
                        headTwo.scrollTo(mMoveOffsetX, 0);
                    }
                    headOne.scrollTo(mMoveOffsetX, 0);
                    //移动其他条目
                    if (mMoveViewList != null) {
                        for (int i = 0; i < mMoveViewList.size(); i++) {
                            mMoveViewList.get(i).scrollTo(mMoveOffsetX, 0);
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sums the column widths on the first drag and reuses that value afterward. With no columns
     * the sum stays 0 and is recomputed on each call.
     */
    private int columnSlideTitleTotalWidth() {
        if (mColumnSlideTotalWidth == 0) {
            int width = 0;
            for (int i = 0; i < mColumnWidthList.length; i++) {
                width += mColumnWidthList[i];
            }
            mColumnSlideTotalWidth = width;
        }
        return mColumnSlideTotalWidth;
    }

    public void setHeadType(int type) {
        this.headLayoutType = type;
    }

    /**
     * A null or empty second row forces single-row mode, but a later setHeadType call overrides
     * that.
     */
    public void setHeaderListData(String tipColumnOneText, String tipColumnTwoText, String tipRowText, String[] columnOneTextList, String[] columnTwoTextList) {
        this.tipColumnOneText = tipColumnOneText;
        this.tipColumnTwoText = tipColumnTwoText;
        this.tipRowText = tipRowText;
        this.columnOneTextListData = columnOneTextList;
        this.columnTwoTextListData = columnTwoTextList;
        if (columnTwoTextList == null || columnTwoTextList.length == 0) {
            headLayoutType = 0;
        }
    }

    /**
     * Builds and adds the whole layout on each call, so the header fields must be set before it.
     */
    public void setAdapter(Object mAdapter) {
        this.mAdapter = mAdapter;
        initView();
    }
}

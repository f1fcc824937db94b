/*
 * Adds a pull-to-refresh header and a load-more footer to a sticky-header list. A three-value
 * state plus the isLoadMoring flag tracks them. dispatchTouchEvent moves the header through its
 * top padding and switches state. onScroll records the first visible row and whether the end is
 * showing, and onScrollStateChanged reads that to start a load. Each action calls the
 * OnRefreshListener and stays active until onRefreshFinish; setHeadAndFoot switches either feature
 * off.
 */
package com.nx.viewlibrary.StickyHeadersListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nx.controllibrary.R;
import com.nx.viewlibrary.customlistview.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A StickyListHeadersListView with the pull-to-refresh header and load-more footer of
 * customlistview.RefreshListView, using the same layouts and the same rules: the header is hidden
 * by a negative top padding, pulled into view at half the finger's distance, and a release with the
 * header fully shown starts a refresh; reaching the bottom when the scroll stops loads more. The
 * caller ends either with onRefreshFinish.
 */
public class MyStickyHeadersListView extends StickyListHeadersListView implements AbsListView.OnScrollListener {

    /**
     * Pull_Down means the header is hidden or partly pulled. Release_Reafresh means it is fully
     * out, so lifting the finger refreshes. Refreshing holds until onRefreshFinish and swallows
     * new gestures.
     */
    private enum DisplayMode {Pull_Down, Release_Reafresh, Refreshing}

    private DisplayMode currentState = DisplayMode.Pull_Down;
    /**
     * -1 means no gesture start is recorded. A MOVE seen with -1 takes its own y as the start.
     */
    private int downY = -1;
    private View headerView;
    private ImageView ivArrow;
    private ProgressBar mProgressBar;
    private TextView tvState;
    private TextView tvLastUpdateTime;
    private int headerViewHeight;
    private Animation upAnimation;
    private Animation downAnimation;

    private View footerView;
    private int footerViewHeight;
    private LinearLayout moreing;
    private LinearLayout ll_nomore;

    private int firstVisibleItemPosition;
    private boolean isToBottom = false;
    private boolean isLoadMoring = false;
    /**
     * Head enables pull-to-refresh and Foot enables load-more. Both are on by default.
     */
    private boolean Head = true;
    private boolean Foot = true;
    private OnRefreshListener mOnRefreshListener;

    public MyStickyHeadersListView(Context context) {
        this(context, null);
    }

    public MyStickyHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
        initFooter();
        // The list listens to its own scrolling and forwards every onScroll to the
        // OnRefreshListener.
        setOnScrollListener(this);
    }

    private void initHeader() {
        headerView = View.inflate(getContext(), R.layout.listview_header, null);
        ivArrow = (ImageView) headerView.findViewById(R.id.iv_listview_header_arrow);
        mProgressBar = (ProgressBar) headerView.findViewById(R.id.pb_listview_header);
        tvState = (TextView) headerView.findViewById(R.id.tv_listview_header_state);
        tvLastUpdateTime = (TextView) headerView.findViewById(R.id.tv_listview_header_last_update_time);
        ivArrow.setMinimumWidth(50);
        tvLastUpdateTime.setText("最后刷新时间: " + getLastUpdateTime());
        // The header is measured before layout so its height is known, since that height is what
        // hides it.
        measureItem(headerView);
        headerViewHeight = headerView.getMeasuredHeight();
        addHeaderView(headerView);
        // A top padding of minus the full height pushes the whole header above the list's top
        // edge.
        headerView.setPadding(0, -headerViewHeight, 0, 0);

        // Up turns the arrow from 0 to -180 degrees and down from -180 to -360. fillAfter keeps
        // the end angle, so the two alternate as the arrow flips each way.
        upAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setDuration(500);
        upAnimation.setFillAfter(true);
        downAnimation = new RotateAnimation(-180, -360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setDuration(500);
        downAnimation.setFillAfter(true);
    }

    private void initFooter() {
        footerView = View.inflate(getContext(), R.layout.listview_footer, null);
        measureItem(footerView);
        footerViewHeight = footerView.getMeasuredHeight();
        // The same trick as the header, with bottom padding, keeps the footer out of sight until a
        // load starts.
        footerView.setPadding(0, 0, 0, -footerViewHeight);
        ll_nomore = (LinearLayout) footerView.findViewById(R.id.ll_nomore);
        moreing = (LinearLayout) footerView.findViewById(R.id.ll_moreing);
        moreing.setVisibility(VISIBLE);
        ll_nomore.setVisibility(GONE);
        addFooterView(footerView);
    }

    private void measureItem(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // A positive layout height is used exactly. Otherwise the height is left unspecified, so
        // the view takes its content height.
        int childHeightSpec = lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * The pull is followed here, before the wrapped list sees the event; while refreshing, a new
     * gesture is swallowed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!Head) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (currentState == DisplayMode.Refreshing) {
                    return true;
                }
                downY = (int) ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (currentState == DisplayMode.Refreshing) {
                    return true;
                }
                if (downY == -1) {
                    downY = (int) ev.getY();
                }
                // Halving makes the header follow at half the finger's distance. Example with a
                // 120-pixel header: a 200-pixel drag gives diff 100 and padding -20, showing 100
                // pixels. A 300-pixel drag gives padding 30, which flips to Release_Reafresh.
                int diff = ((int) ev.getY() - downY) / 2;
                int paddingTop = -headerViewHeight + diff;
                // Only when the header row is first visible and the drag is downward; otherwise
                // the list scrolls as usual.
                if (firstVisibleItemPosition == 0 && diff > 0) {
                    // State changes only when padding crosses zero, so refreshHeaderViewState and
                    // its arrow animation run once per crossing, not on every move.
                    if (paddingTop > 0 && currentState == DisplayMode.Pull_Down) {
                        currentState = DisplayMode.Release_Reafresh;
                        refreshHeaderViewState();
                    } else if (paddingTop < 0 && currentState == DisplayMode.Release_Reafresh) {
                        currentState = DisplayMode.Pull_Down;
                        refreshHeaderViewState();
                    }
                    headerView.setPadding(0, paddingTop, 0, 0);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next gesture records a fresh start.
                downY = -1;
                if (currentState == DisplayMode.Pull_Down) {
                    headerView.setPadding(0, -headerViewHeight, 0, 0);
                } else if (currentState == DisplayMode.Release_Reafresh) {
                    currentState = DisplayMode.Refreshing;
                    refreshHeaderViewState();
                    // Padding 0 holds the header exactly in view while the refresh runs.
                    headerView.setPadding(0, 0, 0, 0);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onPullDownRefresh();
                    }
                }
                break;
        }
        // Events still reach the wrapped list so it scrolls and clicks normally. Only the early
        // returns above keep it from seeing a gesture.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ends a refresh or a load-more: the header or footer is hidden again.
     */
    public void onRefreshFinish() {
        // The two checks are independent, so one call ends whichever is running, or both.
        if (currentState == DisplayMode.Refreshing) {
            currentState = DisplayMode.Pull_Down;
            headerView.setPadding(0, -headerViewHeight, 0, 0);
            mProgressBar.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            tvState.setText("下拉刷新");
            tvLastUpdateTime.setText("最后刷新时间: " + getLastUpdateTime());
        }
        if (isLoadMoring) {
            isLoadMoring = false;
            moreing.setVisibility(VISIBLE);
            ll_nomore.setVisibility(GONE);
            footerView.setPadding(0, 0, 0, -footerViewHeight);
        }
    }

    /**
     * Shows "no more data" in the footer; load-more stays off until hideNoMoreData or
     * onRefreshFinish.
     */
    public void showNoMoreData() {
        // Setting isLoadMoring keeps onScrollStateChanged from starting a load while the message
        // shows.
        isLoadMoring = true;
        moreing.setVisibility(GONE);
        ll_nomore.setVisibility(VISIBLE);
        footerView.setPadding(0, 0, 0, 0);
    }

    public void hideNoMoreData() {
        isLoadMoring = false;
        moreing.setVisibility(VISIBLE);
        ll_nomore.setVisibility(GONE);
        footerView.setPadding(0, 0, 0, -footerViewHeight);
    }

    public void setHeadAndFoot(boolean Head, boolean Foot) {
        this.Head = Head;
        this.Foot = Foot;
    }

    public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    private String getLastUpdateTime() {
        // Formatted with the device's default locale and time zone at the moment of the call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void refreshHeaderViewState() {
        if (currentState == DisplayMode.Pull_Down) {
            ivArrow.startAnimation(downAnimation);
            tvState.setText("下拉刷新");
        } else if (currentState == DisplayMode.Release_Reafresh) {
            ivArrow.startAnimation(upAnimation);
            tvState.setText("松开刷新");
        } else if (currentState == DisplayMode.Refreshing) {
            // The animations fill after, so clearAnimation is needed to drop the rotated arrow.
            // The progress bar replaces it until onRefreshFinish shows the arrow again.
            ivArrow.clearAnimation();
            ivArrow.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            tvState.setText("正在刷新中..");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (Foot) {
            // Only at idle, so a scroll or fling ending at the bottom starts a single load.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (!isLoadMoring && isToBottom) {
                    isLoadMoring = true;
                    footerView.setPadding(0, 0, 0, 0);
                    // Jumps to the last row so the footer, just shown by the zero padding, is on
                    // screen.
                    setSelection(getCount());
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onLoadMoring();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisibleItemPosition = firstVisibleItem;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onScrollListener(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The last row must be visible and the list must be longer than the screen. Example: first
        // 5, visible 5, total 10 gives true. Eight rows that all fit (visible 8, total 8) give
        // false, so a short list never loads more.
        isToBottom = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > visibleItemCount;
    }
}

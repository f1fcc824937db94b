/*
 * A ListView with a pull-to-refresh header and a load-more footer, each hidden by a negative
 * padding equal to its own measured height. Touch events move the header through the three
 * DisplayMode states. Dragging shrinks the negative top padding, and crossing zero flips between
 * pull and release. Lifting the finger in the release state moves to Refreshing and calls
 * onPullDownRefresh. The view also listens to its own scrolling; reaching the bottom reveals the
 * footer and calls onLoadMoring. The caller ends either operation with onRefreshFinish, and the
 * empty-view helpers add a placeholder to the parent layout and edit its children.
 */
package com.nx.viewlibrary.customlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nx.controllibrary.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private final String TAG = "RefreshListView";
    /**
     * Y of the touch that began the current drag; -1 means no start point is recorded yet.
     */
    private int downY = -1;
    private Animation upAnimation;
    public enum DisplayMode {Pull_Down, Release_Reafresh, Refreshing}  //代表下拉刷新,松开刷新,正在刷新
    private DisplayMode currentState = DisplayMode.Pull_Down;  //默认为下拉刷新
    /**
     * RefreshListView的下拉刷新的头布局
     */
    private View headerView;  //在此定义成员变量
    private ImageView ivArrow;
    private Animation downAnimation;
    private ProgressBar mProgressBar;
    private TextView tvState;
    private TextView tvLastUpdateTime;
    /**
     * Measured once in initHeader; its negative is the top padding that hides the header
     * completely.
     */
    private int headerViewHeight;
    /**
     * Set by onScroll; a drag only moves the header while this is 0, meaning the header row is at
     * the top.
     */
    private int firstVisibleItemPosition;
    /**
     * Set by onScroll when the last row is visible and the list overflows the screen;
     * onScrollStateChanged reads it to start load-more.
     */
    private boolean isToBottom = false;
    private View footerView;
    private int footerViewHeight;
    /**
     * True while a load-more is pending or the no-more notice is shown; while set,
     * onScrollStateChanged will not call onLoadMoring again. onRefreshFinish or hideNoMoreData
     * clears it.
     */
    private boolean isLoadMoring = false;
    private OnRefreshListener mOnRefreshListener;
    /**
     * With Head false, touches skip the pull-down logic entirely; with Foot false, reaching the
     * bottom never starts load-more.
     */
    private boolean Head = true;
    private boolean Foot = true;
    private LinearLayout moreing;
    private LinearLayout ll_nomore;
    private boolean nomoreDate = false;

    /**
     * The view registers itself as its own scroll listener, because header tracking and load-more
     * both depend on onScroll and onScrollStateChanged reaching this class.
     */
    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
        initFooter();
        setOnScrollListener(this);
    }

    /**
     * 初始化底部加载数据View
     */
    private void initFooter() {
        // The footer is measured by hand because it is not attached yet; a bottom padding of minus
        // its height collapses it until a load starts.
        footerView = View.inflate(getContext(), R.layout.listview_footer, null);
        measureItem(footerView);
        footerViewHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, 0, 0, -footerViewHeight);

        ll_nomore = (LinearLayout) footerView.findViewById(R.id.ll_nomore);
        moreing = (LinearLayout) footerView.findViewById(R.id.ll_moreing);
        // The footer starts in its loading look, so revealing it by padding alone shows the
        // loading row.
        moreing.setVisibility(VISIBLE);
        ll_nomore.setVisibility(GONE);
        addFooterView(footerView);  //添加脚布局
    }

    /**
     * 初始化头布局
     */
    private void initHeader() {
        headerView = View.inflate(getContext(), R.layout.listview_header, null);
        ivArrow = (ImageView) headerView.findViewById(R.id.iv_listview_header_arrow);
        mProgressBar = (ProgressBar) headerView.findViewById(R.id.pb_listview_header);
        tvState = (TextView) headerView.findViewById(R.id.tv_listview_header_state);
        tvLastUpdateTime = (TextView) headerView.findViewById(R.id.tv_listview_header_last_update_time);

        ivArrow.setMinimumWidth(50);  //设置imageview最小宽度
        // The first time shown is when the view was built; onRefreshFinish updates it after each
        // refresh.
        tvLastUpdateTime.setText("最后刷新时间: " + getLastUpdateTime());

        measureItem(headerView);
        headerViewHeight = headerView.getMeasuredHeight();
        Log.i(TAG, "头布局的高度: " + headerViewHeight);

        // The top padding of -headerViewHeight pulls the header's content out of sight, and every
        // drag moves it down from that value.
        addHeaderView(headerView);
        headerView.setPadding(0, -headerViewHeight, 0, 0);
        //设置动画
        initAnimation();
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // The up animation turns the arrow from 0 to -180 degrees about its centre, and the down
        // animation goes on from -180 to -360, which looks like 0. Each swap therefore starts
        // where the last one stopped, and setFillAfter keeps the final angle on screen.
        upAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setDuration(500);
        upAnimation.setFillAfter(true); //保存动画执行后的状态
        downAnimation = new RotateAnimation(-180, -360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setDuration(500);
        downAnimation.setFillAfter(true); //保存动画执行后的状态
    }

    /**
     * 手动测量view
     *
     * @param view 这里为什么不用LinearLayout,listview_header里面是用什么来定义就得用什么来接收,否则会强制转换异常
     */
    private void measureItem(View view) {
        // A view inflated with a null parent usually has no layout params, so MATCH_PARENT width
        // and WRAP_CONTENT height are assumed.
        ViewGroup.LayoutParams lp = view.getLayoutParams();  //  >>>>开始测量头布局
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //参1,参2: 都-0,不--->因为填写0,可能view不可见,就测量不出来,这时参数传0,不是告诉程序员这个view初始化后为0
        //cpu测量的时候认为父亲的宽度是0,就使用不大于0测量
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // A positive layout height is measured exactly. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // fall to UNSPECIFIED, which lets the content report its natural height.
        int height = lp.height;
        int childHeightSpec;
        if (height > 0) {
            //如果在布局设置了高度
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            //如果没设定,占位的view有可能不是layoutParams,不能用父亲
            //parentHeightMeasureSpec父亲测量高度
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        //活得了子view控件能够被允许的大小了,再次测量
        view.measure(childWidthSpec, childHeightSpec);
        // 结束头布局的测量>>>>>>>
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With the head disabled, every event goes straight to ListView.
        if (!Head) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // During a refresh a new press is consumed here without reaching super, so the
                // list cannot be dragged until onRefreshFinish.
                if (currentState == DisplayMode.Refreshing) {
                    return true;
                }
                downY = (int) ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // During a refresh, MOVE returns false without calling super, so neither the
                // header nor the list moves.
                if (currentState != DisplayMode.Refreshing) {
                    // If no DOWN was recorded, the first MOVE becomes the start point.
                    if (downY == -1) {
                        downY = (int) ev.getY();
                    }
                    int moveY = (int) ev.getY();
                    // Example with a 120 px header: a 180 px drag gives diff 90 and paddingTop
                    // -30, which stays Pull_Down. A 300 px drag gives diff 150 and paddingTop 30,
                    // which switches to Release_Reafresh.
                    int diff = (moveY - downY) / 2;  //缩小效果 ->阻尼效果
                    int paddingTop = -headerViewHeight + diff;
                    //在移动的过程中,如果发现还滚出了头布局,则直接跳过不走
                    if (firstVisibleItemPosition == 0 && diff > 0) {
                        // The state changes only when the padding crosses zero, and only from the
                        // matching state. So refreshHeaderViewState and its arrow animation run
                        // once per crossing, not on every MOVE.
                        if (paddingTop > 0 && currentState == DisplayMode.Pull_Down) {
                            //下拉刷新----->>>松开刷新
                            currentState = DisplayMode.Release_Reafresh;
                            refreshHeaderViewState();
                        } else if (paddingTop < 0 && currentState == DisplayMode.Release_Reafresh) {
                            //松开刷新----->>>>>下拉刷新
                            currentState = DisplayMode.Pull_Down;
                            refreshHeaderViewState();
                        }
                        // The padding changes only while the first row is the header and the
                        // finger is below its start point. Otherwise the header keeps its last
                        // padding and ListView handles the scroll.
                        headerView.setPadding(0, paddingTop, 0, 0); // headerview已被listview管理,是个item
                    }
                } else {
                    //正在刷新时不处理移动事件
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Clearing the start point makes the next gesture record a fresh one.
                downY = -1;
                // If the finger is released short of the threshold, the header snaps hidden. If
                // released past it, the header locks at padding 0, fully shown, and the listener
                // starts the refresh. A release while Refreshing changes nothing here.
                if (currentState == DisplayMode.Pull_Down) {
                    headerView.setPadding(0, -headerViewHeight, 0, 0);
                } else if (currentState == DisplayMode.Release_Reafresh) {
                    //正在刷新
                    currentState = DisplayMode.Refreshing;
                    refreshHeaderViewState();
                    headerView.setPadding(0, 0, 0, 0);  //停留在正好看到整个刷新的状态,也就是紧贴着headerView
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onPullDownRefresh();
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never starts a refresh: a pending release drops back to
                // Pull_Down and the header is hidden again.
                downY = -1;
                if (currentState == DisplayMode.Release_Reafresh) {
                    currentState = DisplayMode.Pull_Down;
                    refreshHeaderViewState();
                }
                if (currentState == DisplayMode.Pull_Down) {
                    headerView.setPadding(0, -headerViewHeight, 0, 0);
                }
                break;
        }
        // Apart from DOWN and MOVE during a refresh, every event still reaches ListView, so normal
        // scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * 当刷新数据完成
     */
    public void onRefreshFinish() {
        // This method ends both operations, and each branch runs only if its operation is active,
        // so a call with nothing pending does nothing. The header is reset directly rather than
        // through refreshHeaderViewState, which for Pull_Down would also start the arrow's down
        // animation.
        if (currentState == DisplayMode.Refreshing) {  //正在刷新的状态
            currentState = DisplayMode.Pull_Down;
            headerView.setPadding(0, -headerViewHeight, 0, 0); // 隐藏
            mProgressBar.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            tvState.setText("下拉刷新");
            tvLastUpdateTime.setText("最后刷新时间: " + getLastUpdateTime());

        }
        // After showNoMoreData, isLoadMoring is also true, so this branch hides the no-more notice
        // as well and restores the loading row.
        if (isLoadMoring) {  //正在加载更多
            isLoadMoring = false;
            moreing.setVisibility(VISIBLE);
            ll_nomore.setVisibility(GONE);
            footerView.setPadding(0, 0, 0, -footerViewHeight);
        }
    }

    /**
     * 无更多数据
     */
    public void showNoMoreData() {
        // Setting isLoadMoring keeps onScrollStateChanged from calling onLoadMoring while the
        // notice stays visible at padding 0.
        nomoreDate = true;
        isLoadMoring = true;
        moreing.setVisibility(GONE);
        ll_nomore.setVisibility(VISIBLE);
        footerView.setPadding(0, 0, 0, 0);
    }

    /**
     * 显示正在加载更多
     */
    public void showNoMoreData1() {
        // Shows the loading footer at full size and marks a load as pending, without calling the
        // listener.
        nomoreDate = false;
        isLoadMoring = true;
        moreing.setVisibility(VISIBLE);
        ll_nomore.setVisibility(GONE);
        footerView.setPadding(0, 0, 0, 0);
    }

    /**
     * 隐藏无更多数据提示
     */
    public void hideNoMoreData() {
        // Returns the footer to its hidden, ready state, so reaching the bottom can start
        // load-more again.
        nomoreDate = false;
        isLoadMoring = false;
        moreing.setVisibility(VISIBLE);
        ll_nomore.setVisibility(GONE);
        footerView.setPadding(0, 0, 0, -footerViewHeight);
    }

    /**
     * 获取当前手机系统的时间
     *
     * @return 返回当前手机系统的时间
     */
    private String getLastUpdateTime() {
        // A new formatter is built on each call; the result uses the device's default locale and
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        return date;
    }

    /**
     * 根据当前的状态刷新headerView的内容显示
     */
    private void refreshHeaderViewState() {
        // Pull_Down and Release_Reafresh only swap the arrow animation and the text. The
        // Refreshing branch hides the arrow and shows the progress bar, and only onRefreshFinish
        // undoes that.
        if (currentState == DisplayMode.Pull_Down) {  //下拉刷新的状态
            ivArrow.startAnimation(downAnimation);
            tvState.setText("下拉刷新");
        } else if (currentState == DisplayMode.Release_Reafresh) {  //松开刷新
            ivArrow.startAnimation(upAnimation);
            tvState.setText("松开刷新");
        } else if (currentState == DisplayMode.Refreshing) {  //正在刷新的状态
            ivArrow.clearAnimation(); //清除动画
            ivArrow.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            tvState.setText("正在刷新中..");
        }
    }

    /**
     * 滚动状态的改变
     *
     * @param view        The view whose scroll state is being reported
     * @param scrollState The current scroll state. One of {@link #SCROLL_STATE_TOUCH_SCROLL} or
     *                    {@link #SCROLL_STATE_IDLE}.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (Foot) {
            // Both IDLE and FLING qualify, so a fling that reaches the bottom can start loading
            // before the list stops; isLoadMoring turns the later IDLE call into a no-op.
            if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
                //已到底--->闲置状态,或滑动过后的一瞬间状态
                if (!isLoadMoring && isToBottom) {
                    isLoadMoring = true;
                    Log.i(TAG, "加载更多信息");
                    footerView.setPadding(0, 0, 0, 0);
                    // getCount counts the header and footer as well as the data rows, so this
                    // selects a position at the very end, where the footer has just been expanded.
                    setSelection(getCount()); //让listview显示出最后一个条目
                    //回调接口,加载更多
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onLoadMoring();
                    }
                }
            }
        }
    }

    /**
     * listView滚动的过程
     *
     * @param view                   The view whose scroll state is being reported
     * @param firstVisibleItem       the index of the first visible cell (ignore if
     *                               visibleItemCount == 0)
     * @param visibleItemCount       the number of visible cells
     * @param totalItemCount         the number of items in the list adaptor
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //firstVisibleItem  第一个可见条目的下标 ,这个值是动态变化的
        //visibleItemCount  当前一个屏幕的可见条目个数
        //totalItemCount 总共条目的总数  这三个值监听ListView滚动的过程中,会自动调用,并且动态传递值
        firstVisibleItemPosition = firstVisibleItem;
        // The listener gets every scroll report before the bottom check, with the raw counts that
        // include the header and footer rows.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onScrollListener(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Example: first 8, visible 5, total 13 gives true. Three rows all on screen gives 0+3 ==
        // 3, but 3 is not greater than 3, so it stays false. A list that fits on one screen
        // therefore never loads more.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > visibleItemCount) {
            isToBottom = true;
        } else {
            isToBottom = false;
        }
    }

    /**
     * Both flags are read on each event, so they can be switched at any time; turning the head off
     * does not end a refresh already under way.
     */
    public void setHeadAndFoot(boolean Head, boolean Foot) {
        this.Head = Head;
        this.Foot = Foot;
    }

    public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    /**
     * 添加数据为空view
     *
     * @param icon_noData
     * @param tv_noData
     */
    public void addEmptyView(int icon_noData, String tv_noData) {
        // The empty view is added as a sibling in this list's parent, so the list must already sit
        // in a ViewGroup. setEmptyView then lets AdapterView switch between the empty view and the
        // list as the adapter empties or fills.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.default_empty_view, null, false);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) this.getParent()).addView(emptyView);
        //设置无数据显示
        ImageView ivnodata = (ImageView) emptyView.findViewById(R.id.iv_nodata);
        // Passing -1 as the icon hides the image instead of setting a background.
        if (icon_noData != -1) {
            ivnodata.setBackgroundResource(icon_noData);
        } else {
            ivnodata.setVisibility(GONE);
        }
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_nodata);
        tvNoData.setText(tv_noData);
        setEmptyView(emptyView);
    }

    /**
     * 添加数据为空view
     *
     * @param layoutId
     */
    public void addEmptyView(int layoutId) {
        // Same as the overload above but for any layout, with no child views filled in.
        View emptyView = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) this.getParent()).addView(emptyView);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setEmptyView(emptyView);

    }

    /**
     * 无数据点击view 修改状态
     *
     * @param onClickListener 点击事件
     */
    public void setEmptyClickListener(OnClickListener onClickListener) {
        // Does nothing when no empty view has been set.
        View emptyView = getEmptyView();
        if (emptyView != null) {
            emptyView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 无数据点击view 修改状态
     *
     * @param viewResId       控件id
     * @param onClickListener 点击事件
     */
    public void setEmptyClickListener(int viewResId, OnClickListener onClickListener) {
        // Needs an empty view to be set already; only a missing child view is tolerated.
        View emptyChildView = getEmptyView().findViewById(viewResId);
        if (emptyChildView != null) {
            emptyChildView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 无数据view 修改显示状态
     *
     * @param visibility 显示状态
     */
    public void setEmptyVisibility(int visibility) {
        // Needs an empty view to be set already; the value is passed straight to
        // View.setVisibility.
        View emptyView = getEmptyView();
        emptyView.setVisibility(visibility);
    }

    /**
     * 无数据子View 修改显示状态
     *
     * @param visibility 显示状态
     */
    public void setEmptyChildVisibility(int resId, int visibility) {
        // Needs both an empty view and a child with resId inside it.
        View emptyView = getEmptyView();
        View childView = emptyView.findViewById(resId);
        childView.setVisibility(visibility);
    }

    /**
     * 设置空view 文字
     */
    public ListView setEmptyText(int viewId, String text) {
        // Returns this list so that calls can be chained; a missing child is logged rather than
        // thrown.
        android.widget.TextView view = (android.widget.TextView) getEmptyView().findViewById(viewId);
        if (view == null)
            Log.e("ViewHolder", "没有找到控件:" + viewId + " - " + text);
        else
            view.setText(text);
        return this;
    }

    /**
     * 设置空view图像
     */
    public ListView setEmptyImageResource(int viewId, int drawableId) {
        // Same pattern as setEmptyText: the image is set only if the child exists, and this list
        // is returned for chaining.
        android.widget.ImageView view = (android.widget.ImageView) getEmptyView().findViewById(viewId);
        if (view == null)
            Log.e("ViewHolder", "没有找到控件:" + viewId + " - " + drawableId);
        else
            view.setImageResource(drawableId);
        return this;
    }

    /**
     * 设置空view图像
     */
    public ListView setEmptyImageBitmap(int viewId, Bitmap bm) {
        android.widget.ImageView view = (android.widget.ImageView) getEmptyView().findViewById(viewId);
        if (view == null)
            Log.e("ViewHolder", "没有找到控件:" + viewId + " - ");
        else
            view.setImageBitmap(bm);
        return this;
    }

    /**
     * 获取id控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getEmptyChildView(int viewId) {
        // The cast to T is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result, and an unknown id returns null.
        android.view.View view = getEmptyView().findViewById(viewId);
        return (T) view;
    }

}

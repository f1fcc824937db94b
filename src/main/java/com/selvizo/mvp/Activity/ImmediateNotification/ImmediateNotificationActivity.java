/*
 * Shows a paged, pull-to-refresh list of notification messages and keeps it in step with events
 * from other screens. The refresh callbacks and initData ask ImmediateNotificationPresent.getLoad
 * for the page held in the page field. The presenter answers through setData for page 1, which
 * replaces the rows, or through addData for later pages, which appends them. The activity
 * registers with EventBus in initView and unregisters in onDestroy, and in between it marks
 * messages read or reloads page 1 when events arrive.
 */
package com.selvizo.mvp.Activity.ImmediateNotification;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 直属业推
 */
public class ImmediateNotificationActivity extends EduActivity<ImmediateNotificationPresent> implements ImmediateNotificationView {

    private RefreshListView list;
    private TextView mTvTitle;
    /**
     * Backing list handed to the adapter when it is built; later loads reach the adapter through
     * its setData and addData.
     */
    private List<ImmediateNotificationBean.DataBean.MsgListBean> datas = new ArrayList<>();
    private ImmediateNotificationAdapter adapter; //适配器

    @Override
    public int getLayoutId() {
        return R.layout.activity_immediate_notice;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("直属业推");
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        list = (RefreshListView) findViewById(R.id.list);
    }

    /**
     * Builds the placeholder shown when the list has no rows. It inflates the given layout, sets
     * its icon and text, inserts it into the list's parent at child index 1 so it shares the
     * list's container, and registers it as the list's empty view so the list toggles it. It reads
     * list, so it needs initView to have run first.
     */
    private void initSearchEmpty(int constheRecyclerView) {
        View erroView = getLayoutInflater().inflate(constheRecyclerView, null);
        erroView.findViewById(R.id.iv_empty).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_nonotice));
        TextView error_text = (TextView) erroView.findViewById(R.id.tv_empty);
        error_text.setText("暂无通知");
        ViewGroup parent = (ViewGroup) list.getParent();
        erroView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.w("hanhsuai", "initSearchEmpty1111: " + parent.getChildCount());
        parent.addView(erroView, 1);
        list.setEmptyView(erroView);
    }

    @Override
    protected void initListener() {
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Pull-down restarts from page 1, which the presenter answers with setData, so the
                // whole list is replaced.
                page = 1;
                mPresenter.getLoad(page + "");
            }

            @Override
            public void onLoadMoring() {
                // Load-more moves to the next page before asking, for example from 2 to 3; the
                // presenter answers with addData because the page is no longer "1".
                page++;
                mPresenter.getLoad(page + "");
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        list.setHeadAndFoot(true, true);
        adapter = new ImmediateNotificationAdapter(this, datas, R.layout.item_list_notification);
        list.setAdapter(adapter);
    }

    /**
     * Current page, counted from 1; every full reload resets it to 1, and it is sent to the
     * presenter as a string.
     */
    private int page = 1;

    @Override
    protected void initData() {
        page = 1;
        mPresenter.getLoad(page + "");
        initSearchEmpty(R.layout.activity_notice_empty);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            default:
        }
    }

    @Override
    public void setData(List<ImmediateNotificationBean.DataBean.MsgListBean> list) {
        // Replaces every row with the first page and ends the refresh animation started by a
        // pull-down.
        adapter.setData(list);
        this.list.onRefreshFinish();
    }

    @Override
    public void addData(List<ImmediateNotificationBean.DataBean.MsgListBean> list) {
        // A page shorter than ConstantValue.pagesize is the last one. With a pagesize of 10, a
        // page of 7 rows is appended and the no-more-data footer shows, while a full page of 10
        // hides the footer so load-more stays possible. A null or empty page only shows the
        // footer.
        if (!StringUtil.isEmpty(list)) {
            adapter.addData(list);
            if (list.size() < ConstantValue.pagesize) {
                this.list.showNoMoreData();
            } else {
                this.list.hideNoMoreData();
            }
        } else {
            this.list.showNoMoreData();
        }
    }


    /**
     * 更改未读消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpUnreadCountEvent(UpUnreadCountEvent event) {
        //将对应消息标记为已读
        String msgId = event.msgId;
        // Nothing happens when the event carries no message id. Otherwise every row whose id
        // matches, duplicates included, gets isRead "1", and the list is handed back to the
        // adapter so the rows redraw without the unread marker.
        if (!TextUtils.isEmpty(msgId)) {
            List<ImmediateNotificationBean.DataBean.MsgListBean> data = adapter.getData();
            if (data != null) {
                for (ImmediateNotificationBean.DataBean.MsgListBean bean : data) {
                    if (msgId.equals(bean.getMsgId())) {
                        bean.setIsRead("1");
                    }
                }
            }
            adapter.setData(data);
        }
    }


    /**
     * 刷新公告列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeListRefreshEvent(NoticeListRefreshEvent event) {
        LogUtil.d("onNoticeListRefreshEvent");
        // Only a refresh request reloads; it restarts at page 1 so the reply replaces the current
        // rows.
        if (event.isRefresh) {
            page = 1;
            mPresenter.getLoad(page + "");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber registered in initView so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows a paged, pull-to-refresh list of notices, with a mode read from the launching intent
 * (default 3). Mode 4 changes the title, makes the presenter use a different route and makes the
 * adapter hide unread markers; the mode is also forwarded to the detail screen. The first load
 * runs in initData after the empty view is attached. Paging, read-marker updates and refresh
 * events work through EventBus registered in initView and unregistered in onDestroy.
 */
package com.selvizo.mvp.Activity.ImmediateNotice;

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

public class ImmediateNoticeActivity extends EduActivity<ImmediateNoticePresent> implements ImmediateNoticeView {

    private RefreshListView list;
    private ImmediateNoticeAdapter adapter;
    /**
     * Backing list given to the adapter at construction; updates go through the adapter.
     */
    private List<ImmediateNoticeBean.DataBean.MsgListBean> datas = new ArrayList<>();
    /**
     * Page counter shared by pull-down (reset to 1), load-more (incremented) and refresh events.
     * The string "1" tells the presenter to replace rather than append.
     */
    private int page = 1;
    private TextView mTvTitle;
    /**
     * Screen mode. Only the value 4 is tested anywhere; every other value behaves like the default
     * 3.
     */
    private int type=3;
    private TextView mTvfinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_immediate_notice;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView)findViewById(R.id.tv_title);
        // Falls back to 3 when the intent has no "type" extra.
        type=getIntent().getIntExtra("type",3);
        if(type==4){
            mTvTitle.setText("发布的公告");
        }else{
            mTvTitle.setText("直属公告");
        }
        // The presenter keeps its own copy of the mode, which picks the route on every later
        // getLoad.
        mPresenter.setType(type);



    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        list = (RefreshListView) findViewById(R.id.list);
    }

    /**
     * Unlike the headlines screen, this keeps the empty layout's icon and text as they are
     * inflated. It logs the parent's child count, then inserts the view at child index 1 and makes
     * it the list's empty view.
     */
    private void initSearchEmpty(int layout) {
        View emptyView = getLayoutInflater().inflate(layout, null);
        ViewGroup parentView = ((ViewGroup) list.getParent());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.w("NoticeDebug","initSearchEmpty1111: " + parentView.getChildCount());
        parentView.addView(emptyView, 1);
        list.setEmptyView(emptyView);
    }

    @Override
    protected void initListener() {
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                mPresenter.getLoad(page + "");
            }

            @Override
            public void onLoadMoring() {
                // Increments before the request, so the page after "1" is requested as "2" and
                // appended.
                page++;
                mPresenter.getLoad(page + "");
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        list.setHeadAndFoot(true, true);
        // The adapter keeps the mode value it receives here and uses it for marker visibility and
        // the detail screen's type extra.
        adapter = new ImmediateNoticeAdapter(this, datas, R.layout.item_noticelist,type);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initSearchEmpty(R.layout.activity_notice_empty);
        // The first load is issued only after the empty view exists, resetting to page 1 so the
        // reply replaces the list.
        page = 1;
        mPresenter.getLoad(page + "");

    }

    @Override
    public void onClickEvent(View v) {
        v.getId();
    }


    @Override
    public void setData(List<ImmediateNoticeBean.DataBean.MsgListBean> messageListsBean) {
        adapter.setData(messageListsBean);
        list.onRefreshFinish();
    }

    @Override
    public void addData(List<ImmediateNoticeBean.DataBean.MsgListBean> messageListsBean) {
        if (!StringUtil.isEmpty(messageListsBean)) {
            adapter.addData(messageListsBean);
            // A reply shorter than ConstantValue.pagesize shows the no-more-data footer. A full
            // page hides it so load-more can continue.
            if (messageListsBean.size() < ConstantValue.pagesize) {
                list.showNoMoreData();
            } else {
                list.hideNoMoreData();
            }
        } else {
            // A null or empty reply also ends paging.
            list.showNoMoreData();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpUnreadCountEvent(UpUnreadCountEvent event) {
        String msgId = event.msgId;
        if (!TextUtils.isEmpty(msgId)) {
            List<ImmediateNoticeBean.DataBean.MsgListBean> data = adapter.getData();
            if (null != data) {
                for (ImmediateNoticeBean.DataBean.MsgListBean bean : data) {
                    // Notices are matched on getMsgId, and each match is marked read with "1".
                    if (msgId.equals(bean.getMsgId())) {
                        bean.setIsRead("1");
                    }
                }
            }
            // Passes the changed list back through setData so rows rebind with the new read flags.
            adapter.setData(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeListRefreshEvent(NoticeListRefreshEvent event) {
        LogUtil.d("onNoticeListRefreshEvent");
        // Reloads page 1 only when the event asks for a refresh.
        if (event.isRefresh) {
            page = 1;
            mPresenter.getLoad(page + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initView.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a paged, pull-to-refresh list of news items loaded through the presenter, and keeps each
 * item's read marker in step with app-wide events. initView registers with EventBus and asks for
 * page 1. initListener wires the list's pull-down and load-more callbacks to the presenter through
 * the shared page counter and installs the adapter. initData attaches an empty-state view. The
 * presenter answers through setData for page 1 and addData for later pages, and the EventBus
 * registration is undone in onDestroy.
 */
package com.selvizo.mvp.Activity.ImmediateHeadlines;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmediateHeadlinesActivity extends EduActivity<ImmediateHeadlinesPresent> implements ImmediateHeadlinesView {

    private RefreshListView list;
    private ImmediateHeadlinesAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; later changes reach the adapter through
     * its setData and addData, not through this field.
     */
    private List<ImmediateHeadlinesBean.DataBean.ConsultBean> datas = new ArrayList<>();
    /**
     * Current page number. It is reset to 1 on pull-down and on refresh events and incremented on
     * load-more. It is sent as a string, and the presenter treats "1" as a replace and any other
     * value as an append.
     */
    private int page = 1;
    private TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_immediate_notice;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView)findViewById(R.id.tv_title);
        mTvTitle.setText("直属头条");
    }


    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        list = (RefreshListView) findViewById(R.id.list);
        // First load. The reply comes back asynchronously through setData, because the page is
        // "1".
        mPresenter.getLoad(page + "");
    }

    /**
     * Inflates the empty-state layout and sets its icon and text. It then adds it at full size to
     * the list's parent at child index 1 and registers it as the list's empty view, so it shows
     * whenever the adapter has no rows.
     */
    private void initSearchEmpty(int layout) {
        View emptyView = getLayoutInflater().inflate(layout, null);
        emptyView.findViewById(R.id.iv_empty).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_nonews));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无内容");
        ViewGroup parentView = ((ViewGroup) list.getParent());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
                // Increments before the request. For example, after page 1 a load-more sends "2",
                // which the presenter routes to addData.
                page++;
                mPresenter.getLoad(page + "");
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        list.setHeadAndFoot(true, true);
        adapter = new ImmediateHeadlinesAdapter(this, datas, R.layout.item_list_headlines);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initSearchEmpty(R.layout.activity_notice_empty);

    }

    @Override
    public void onClickEvent(View v) {
        v.getId();
    }

    @Override
    public void setData(List<ImmediateHeadlinesBean.DataBean.ConsultBean> messageListsBean) {
        // Replaces all rows with the first page, then ends the pull-down refresh indicator.
        adapter.setData(messageListsBean);
        list.onRefreshFinish();
    }

    @Override
    public void addData(List<ImmediateHeadlinesBean.DataBean.ConsultBean> messageListsBean) {
        if (!StringUtil.isEmpty(messageListsBean)) {
            adapter.addData(messageListsBean);
            // A page shorter than ConstantValue.pagesize is taken as the last one. For example,
            // with a page size of 10, a reply of 7 items shows the no-more-data footer and a reply
            // of 10 hides it.
            if (messageListsBean.size() < ConstantValue.pagesize) {
                list.showNoMoreData();
            } else {
                list.hideNoMoreData();
            }
        } else {
            // A null or empty page also means the end of the list.
            list.showNoMoreData();
        }
    }

    /**
     * Runs on the main thread. It sets isRead to "1" on every loaded item whose news id equals the
     * event's msgId; an empty msgId is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpUnreadCountEvent(UpUnreadCountEvent event) {
        String msgId = event.msgId;
        if (!TextUtils.isEmpty(msgId)) {
            List<ImmediateHeadlinesBean.DataBean.ConsultBean> data = adapter.getData();
            if (null != data) {
                for (ImmediateHeadlinesBean.DataBean.ConsultBean bean : data) {
                    if (msgId.equals(bean.getNewsId())) {
                        bean.setIsRead("1");
                    }
                }
            }
            // Hands the changed list back through the adapter's setData, the same path used for a
            // page-1 load, so rows are rebound with the new read flags.
            adapter.setData(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeListRefreshEvent(NoticeListRefreshEvent event) {
        // A refresh event with isRefresh set reloads from page 1, replacing the current rows.
        if (event.isRefresh) {
            page = 1;
            mPresenter.getLoad(page + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}

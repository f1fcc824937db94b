/*
 * Shows the test list requested with type 0, paged and refreshed like the type-1 list, with
 * reloads on resume gated by the isRefreshed flag that a TestListRefreshEvent sets. Row taps
 * arrive from the adapter through showTestSystemDialog, which keeps a single TestSysStartDialog
 * open. Confirming the dialog stores the test id and asks the presenter to check it. The presenter
 * answers in setData, which either opens TestSystemActivity for that id or shows a toast.
 */
package com.selvizo.mvp.Activity.TestSystemList.Undone;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ActivityTestSystem.TestSystemActivity;
import com.selvizo.mvp.Activity.TestSystemList.TestSystemListBean;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.Event.TestListRefreshEvent;
import com.selvizo.mvp.UI.TestSysStartDialog;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未完成考试
 */
public class UndoneFragment  extends EduFragment<UndonePresenter> implements IUndoneView {
    /**
     * True at first so the first onResume loads; after that, only a TestListRefreshEvent carrying
     * true triggers a reload on resume.
     */
    boolean isRefreshed = true;
    private static final int UNDONE_TYPE = 0;
    private UndoneAdapter undoneAdapter;
    private RefreshListView refreshListView;
    /**
     * Set on dialog confirm and read later in setData, because the presenter's reply carries no
     * test id. If two confirms are in flight, it holds the later one.
     */
    public String testId;
    /**
     * At most one dialog is referenced at a time: showTestSystemDialog replaces it and onDestroy
     * dismisses it.
     */
    private TestSysStartDialog dialog;

    @Override
    protected void init(View rootView) {
        refreshListView = (RefreshListView) rootView.findViewById(R.id.list);
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefreshed) {
            isRefreshed = false;
            mPresenter.getTestSystemList(true, UNDONE_TYPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity it was created on.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TestListRefreshEvent messageEvent) {
        isRefreshed = messageEvent.isRefresh;
    }
    @Override
    protected void initListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // No item click listener is set on the list; row taps are handled by the listener each row
        // gets in the adapter.
        refreshListView.setHeadAndFoot(true, true);
        refreshListView.addEmptyView(-1, "暂无数据");
        refreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                mPresenter.getTestSystemList(true, UNDONE_TYPE);
            }

            @Override
            public void onLoadMoring() {
                mPresenter.getTestSystemList(false, UNDONE_TYPE);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_undone;
    }

    @Override
    public void getTestSystemListSuccess(TestSystemListBean body) {
        List<TestSystemListBean.DataBean.ConsultBean> consult = body.getData().getConsult();
        // consult is non-null, since the presenter checks data and consult before calling this.
        // Passing this lets the adapter call showTestSystemDialog.
        undoneAdapter=new UndoneAdapter(getActivity(),this,consult,R.layout.item_fragment_undone);
        refreshListView.setAdapter(undoneAdapter);
        refreshListView.onRefreshFinish();
        // Fewer items than pagesize marks the last page, as in the type-1 list.
        if (consult.size() < ConstantValue.pagesize) {
            refreshListView.showNoMoreData();
        } else {
            refreshListView.hideNoMoreData();
        }
    }

    @Override
    public void AddTestSystemListSuccess(TestSystemListBean body) {
        // getData is non-null here because the presenter guarantees it; a null or empty page ends
        // paging.
        if (body.getData().getConsult() != null && body.getData().getConsult().size() > 0) {
            if (undoneAdapter != null) {
                undoneAdapter.addData(body.getData().getConsult());
            }
            if (body.getData().getConsult().size() < ConstantValue.pagesize) {
                refreshListView.showNoMoreData();
            } else {
                refreshListView.hideNoMoreData();
            }
        } else {
            refreshListView.showNoMoreData();
        }
    }

    @Override
    public void setData(BeginToTestBean.DataBean body) {
        // isTest is compared as a string: "1" opens TestSystemActivity with type 0 and the stored
        // testId, "2" and "3" show a long toast, and any other value does nothing.
        if (body.getIsTest().equals("1")) {
            Intent i = new Intent(getActivity(), TestSystemActivity.class);
            i.putExtra("type", 0);
            i.putExtra("TestID", testId);
            startActivity(i);
        } else if (body.getIsTest().equals("2")) {
            Toast.makeText(getActivity(), "考试时间已过不能参加考试!", Toast.LENGTH_LONG).show();
        } else if (body.getIsTest().equals("3")) {
            Toast.makeText(getActivity(), "考试暂未开始!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getTestSystemListFailed(boolean isRefresh) {
        // A failed refresh clears the rows shown; a failed load-more keeps them.
        if (isRefresh){
            if (undoneAdapter!=null){
                undoneAdapter.clearData();
            }
        }
        refreshListView.onRefreshFinish();
    }

    @Override
    public void showTestSystemDialog(final String testId,String url,String starTime) {
        // Dismissing the previous dialog first means only one start dialog is open and referenced.
        if (dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
        dialog=new TestSysStartDialog(getActivity(),url,starTime);
        dialog.setConfirmListener(new TestSysStartDialog.OnConfirmListener() {
            @Override
            public void complete() {
                // Copying the captured parameter into the field is what lets setData use it once
                // the asynchronous reply arrives.
                UndoneFragment.this.testId = testId;
                mPresenter.getLoad(testId);
            }
        });
        dialog.show();
    }
}

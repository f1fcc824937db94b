/*
 * Shows the user's messages in a pull-to-refresh list and routes taps on them. NewMessagePresent
 * fetches one page at a time and calls back setData for page "1" or addData for later pages; both
 * feed the adapter built over datas. The page counter is the only paging state: pull-down resets
 * it to 1 and load-more increments it. Tapping a type 1007 message asks the presenter for a
 * report, whose setReport answer may open customer service; any other message opens the detail
 * screen with its id.
 */
package com.selvizo.mvp.Activity.NewMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.selvizo.mvp.Activity.NewMessage.NewMessageDetails.NewMessageDetailsActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新消息
 */
public class NewMessageActivity extends EduActivity implements NewMessageView {

    /**
     * 需要的bean
     */
    private List<NewMessageBean> datas = new ArrayList<>();
    private NewMessageAdapter adapter;
    private RefreshListView list;
    private TextView mTvTitle;
    /**
     * Number of the last page requested; it is sent as a string, and the presenter compares it
     * with "1" to choose replace or append.
     */
    private int page = 1;
    private NewMessagePresent present;
    private NewMessageBean item;


    @Override
    public void initData() {
        present = new NewMessagePresent(this, this);
        present.getLoad(page + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_new_message;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("消息");
    }

    @Override
    public void initView() {
        list = (RefreshListView) findViewById(R.id.list);
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Going back to 1 makes the presenter answer with setData, so the list is replaced
                // rather than appended to.
                page = 1;
                present.getLoad(page + "");
            }


            @Override
            public void onLoadMoring() {
                // Incremented before the request, so after pages 1 and 2 are shown, load-more asks
                // for page 3 and its rows are appended through addData.
                page += 1;
                present.getLoad(page + "");
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        list.setHeadAndFoot(true, true);
        adapter = new NewMessageAdapter(this, datas, R.layout.item_list_new_message_one);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row through the list view's own adapter, so the position handed to the
                // listener maps to the same row the list shows.
                item = (NewMessageBean) parent.getAdapter().getItem(position);
                //1007为智能客服推送
                if ("1007".equals(item.getType())) {
                    // No screen opens here; setReport decides, from the report's answer, whether
                    // customer service is opened.
                    present.getReport(item.getTid());
                } else {
                    Bundle bundle = new Bundle();
                    // The detail screen reads the id back under this same "msgId" key.
                    bundle.putString("msgId", item.getMsg_id());
                    Token.IntentActivity(NewMessageActivity.this,NewMessageDetailsActivity.class,bundle);
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<NewMessageBean> newMessageList) {
        // Both branches replace the adapter data and end the refresh, so an empty first page
        // clears the list.
        if (!StringUtil.isEmpty(newMessageList)) {
            adapter.setData(newMessageList);
            list.onRefreshFinish();
        } else {
            adapter.setData(newMessageList);
            list.onRefreshFinish();

        }
    }

    @Override
    public void addData(List<NewMessageBean> newMessageList) {
        if (!StringUtil.isEmpty(newMessageList)) {
            adapter.addData(newMessageList);
            // A short page means the server has no more rows; for example, with a page size of 10,
            // a page of 7 items shows "no more data".
            if (newMessageList.size() < ConstantValue.pagesize) {
                list.showNoMoreData();
            } else {
                list.hideNoMoreData();
            }
        } else {
            // An empty later page also ends paging, although page has already been incremented.
            list.showNoMoreData();
        }
    }

    @Override
    public void setReport(String bean) {
        // The value is the report's is_expire; "0" leaves the user on this screen, and any other
        // value opens customer service.
        if (!bean.equals("0")) {
            Token.IntentActivity(this, IntelligentCustomerServiceActivity.class,null);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels this screen's pending requests before teardown, so no callback reaches the
        // destroyed views.
        present.onActivityDestroy();
        super.onDestroy();
    }
}

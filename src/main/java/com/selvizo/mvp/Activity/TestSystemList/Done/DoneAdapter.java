/*
 * Binds each record of the test list to one row: the CommonAdapter base holds the record list and
 * calls convert for each row it shows, which copies seven getters of the record into the row's
 * text views.
 */
package com.selvizo.mvp.Activity.TestSystemList.Done;

import android.content.Context;

import com.selvizo.R;
import com.selvizo.mvp.Activity.TestSystemList.TestSystemListBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class DoneAdapter extends CommonAdapter<TestSystemListBean.DataBean.ConsultBean> {
    public DoneAdapter(Context context, List<TestSystemListBean.DataBean.ConsultBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    /**
     * Sets text only and adds no click handling; DoneFragment reacts to row taps through the
     * list's own item click listener instead.
     */
    @Override
    public void convert(final int position, final ViewHolder helper, final TestSystemListBean.DataBean.ConsultBean item) {
        helper.setText(R.id.tv_testname,item.getTestName());
        helper.setText(R.id.tv_testtime,item.getTestTime());
        helper.setText(R.id.tv_someSource,item.getSomeSource());
        helper.setText(R.id.tv_mysource,item.getMySource());
        helper.setText(R.id.tv_myrankings,item.getMyRankings());
        helper.setText(R.id.tv_settime,item.getSetTime());
        helper.setText(R.id.tv_questiondepartment,item.getQuestionDepartment());
    }
}

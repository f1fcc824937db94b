/*
 * Binds each test record to a row and makes the whole row clickable. A tap passes the test's id,
 * rules and start time back to the view, which opens the start dialog.
 */
package com.selvizo.mvp.Activity.TestSystemList.Undone;

import android.content.Context;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.TestSystemList.TestSystemListBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class UndoneAdapter extends CommonAdapter<TestSystemListBean.DataBean.ConsultBean>
{
    /**
     * Kept so row taps can reach the fragment that implements IUndoneView.
     */
    private IUndoneView mview;
    public UndoneAdapter(Context context, IUndoneView view,List<TestSystemListBean.DataBean.ConsultBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        mview = view;
    }

    @Override
    public void convert(final int position, final ViewHolder helper, final TestSystemListBean.DataBean.ConsultBean item) {
        helper.setText(R.id.tv_testna,item.getTestName());
        helper.setText(R.id.tv_testtime,item.getTestTime());
        helper.setText(R.id.tv_someSource,item.getSomeSource());
        helper.setText(R.id.tv_keyword,item.getKeyWord());
        helper.setText(R.id.tv_question_department,item.getQuestionDepartment());
        // The listener is set again on each bind, so a recycled row view always captures the item
        // it currently shows. getTestRules is passed in as the url argument.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mview.showTestSystemDialog(item.getTestID(),item.getTestRules(),item.getStartTime());
            }
        });
    }
}

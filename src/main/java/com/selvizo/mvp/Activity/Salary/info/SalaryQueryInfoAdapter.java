/*
 * Binds each salary item to one row of the list. The item name goes in the left text view and the
 * particulars in the value text view, while the row's image view stays hidden.
 */
package com.selvizo.mvp.Activity.Salary.info;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.SalaryQueryBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

//薪酬查询适配器
public class SalaryQueryInfoAdapter extends CommonAdapter<SalaryQueryBean.DataBean.ListBean.MemberListBean> {

    /**
     * These fields are reassigned on every convert call, so they only ever point at the views of
     * the row bound last.
     */
    private TextView mTvSalaryContent;
    private TextView mTvSalaryValue;
    private ImageView mIvSalaryValue;

    public SalaryQueryInfoAdapter(Context context, List<SalaryQueryBean.DataBean.ListBean.MemberListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, SalaryQueryBean.DataBean.ListBean.MemberListBean item) {
        mTvSalaryContent = (TextView) helper.getView(R.id.tv_salary_content);
        mTvSalaryValue = (TextView) helper.getView(R.id.tv_salary_value);
        mIvSalaryValue = (ImageView) helper.getView(R.id.iv_salary_value);

        // Visibility is set on every bind rather than left to the layout. This way each row shows
        // the text value and hides the image, whatever state that view held before.
        mIvSalaryValue.setVisibility(View.GONE);
        mTvSalaryValue.setVisibility(View.VISIBLE);

        mTvSalaryContent.setText(item.getItemName());
        mTvSalaryValue.setText(item.getItemParticulars());

    }

}

/*
 * Binds each salary group row to its name, and when the row is tapped opens
 * SalaryQueryInfoActivity with that group's members.
 */
package com.selvizo.mvp.Activity.Salary;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.info.SalaryQueryInfoActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 数据展示的adapter
 */
public class SalaryQueryAdapter extends CommonAdapter<SalaryQueryBean.DataBean.ListBean> {

    /**
     * These view fields are overwritten on every convert call and only ever refer to the row bound
     * last.
     */
    private TextView mTvSalaryContent;
    private TextView mTvSalaryValue;
    private ImageView mIvSalaryValue;

    public SalaryQueryAdapter(Context context, List<SalaryQueryBean.DataBean.ListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, SalaryQueryBean.DataBean.ListBean item) {
        mTvSalaryContent = (TextView) helper.getView(R.id.tv_salary_content);
        mTvSalaryValue = (TextView) helper.getView(R.id.tv_salary_value);
        mIvSalaryValue = (ImageView) helper.getView(R.id.iv_salary_value);
        // Every row shows the image and hides the value text, which also resets recycled rows.
        mIvSalaryValue.setVisibility(View.VISIBLE);
        mTvSalaryValue.setVisibility(View.GONE);

        mTvSalaryContent.setText(item.getGroupName());

        // A new listener replaces any earlier one on a recycled row view, so a tap always uses
        // this row's item.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SalaryQueryInfoActivity.class);
                // The member list is passed as a Serializable extra, so its runtime list type must
                // be serializable.
                intent.putExtra("salary_data", (Serializable) item.getMemberList());
                intent.putExtra("salary_title", item.getGroupName());
                context.startActivity(intent);
            }
        });
    }
}

/*
 * Single-choice picker for the million-performance query option. It shows the option as selected
 * when the caller passed moneyId "1", and tapping the row returns that choice to the caller.
 */
package com.selvizo.mvp.Activity.MoneySelect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;

/**
 * 功能描述：选择百万业务
 */
public class MoneySelectActivity extends EduActivity {

    private TextView mTvMillionSelect;
    private RelativeLayout mLlMillionSelect;
    private ImageView mIvRight;
    private String mMoneyId; //传递过来的id

    @Override
    public int getLayoutId() {
        // Read here, and initData is the only other place that uses it; a missing extra leaves it
        // null and the row unselected.
        mMoneyId = getIntent().getStringExtra("moneyId");
        return R.layout.activity_money_select;
    }

    @Override
    public void initView() {
        mTvMillionSelect = findViewById(R.id.tv_million_select);
        mLlMillionSelect = findViewById(R.id.rl_money_select);
        mIvRight = findViewById(R.id.iv_right);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "百万业绩查询");
    }

    @Override
    protected void initData() {
        // TextUtils.equals accepts a null mMoneyId and simply returns false.
        if (TextUtils.equals("1", mMoneyId)) {
            mIvRight.setVisibility(View.VISIBLE);
            mTvMillionSelect.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    protected void initListener() {
        mLlMillionSelect.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_money_select:
                mIvRight.setVisibility(View.VISIBLE);
                mTvMillionSelect.setTextColor(getResources().getColor(R.color.main_color));
                // Result contract: moneyId is always "1" and moneyName is the row's displayed
                // text, returned with RESULT_OK just before the screen closes.
                Intent intent = new Intent();
                intent.putExtra("moneyId", "1");
                intent.putExtra("moneyName", mTvMillionSelect.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

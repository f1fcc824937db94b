/*
 * Menu of four followed-content categories; tapping a row opens MyAttentionListActivity with a
 * myAttentionListId that tells it which category to list. Each row registers this activity as its
 * click listener in initListener. onClickEvent maps the clicked row's id to a code, and setIntent
 * puts that code in a bundle and passes it with the target class to Token.IntentActivity.
 */
package com.selvizo.mvp.Activity.MyAttention;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MyAttention.MyAttentionList.MyAttentionListActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;

/**
 * 功能描述：我的关注
 */

public class MyAttentionActivity extends EduActivity {

    private LinearLayout mLlMyattentionHotComments;
    private LinearLayout mLlMyattentionTrainingContent;
    private LinearLayout mLlMyattentionFinancialResearchreport;
    private LinearLayout mLlMyattentionProductInformation;
    private String contentType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myattention;
    }

    @Override
    public void initView() {
        mLlMyattentionHotComments = (LinearLayout) findViewById(R.id.ll_myattention_hot_comments);
        mLlMyattentionTrainingContent = (LinearLayout) findViewById(R.id.ll_myattention_training_content);
        mLlMyattentionFinancialResearchreport = (LinearLayout) findViewById(R.id.ll_myattention_financial_research_report);
        mLlMyattentionProductInformation = (LinearLayout) findViewById(R.id.ll_myattention_product_information);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的关注");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mLlMyattentionTrainingContent.setOnClickListener(this);
        mLlMyattentionFinancialResearchreport.setOnClickListener(this);
        mLlMyattentionHotComments.setOnClickListener(this);
        mLlMyattentionProductInformation.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        // Codes per row: hot comments "1", training content "2", financial research report "3",
        // product information "4". These strings are the only data passed to the list screen.
        switch (view.getId()) {
            case R.id.ll_myattention_training_content:// 培训内容
                setIntent("2");
                break;
            case R.id.ll_myattention_financial_research_report:// 金融研究报告
                setIntent("3");
                break;
            case R.id.ll_myattention_hot_comments:// 热点评论
                setIntent("1");
                break;
            case R.id.ll_myattention_product_information://产品情报
                setIntent("4");
                break;
        }
    }

    /**
     * 这里是跳转
     */
    public void setIntent(String myAttentionListId){
        // Takes a String, so it overloads rather than overrides Activity.setIntent(Intent) and
        // leaves the activity's own intent unchanged. The code travels under the key
        // myAttentionListId.
        Bundle bundle=new Bundle();
        bundle.putString("myAttentionListId",myAttentionListId);
        Token.IntentActivity(this, MyAttentionListActivity.class,bundle);
    }

}

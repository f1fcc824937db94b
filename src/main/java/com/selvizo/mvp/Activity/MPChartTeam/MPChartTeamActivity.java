/*
 * Shows a combined line-and-bar chart of order counts and performance, switchable between team and
 * personal data and between performance and standard-reaching modes. The user id, day and tag come
 * in as intent extras in initData, which sends the first request. Each filter tap changes userType
 * or styleTag and requests again with all five current values, so the other filter is kept. The
 * presenter answers through setDealSuccess, which redraws the chart. The on-screen back button and
 * the back key both return a landscape screen to portrait first, and finish only from portrait.
 */
package com.selvizo.mvp.Activity.MPChartTeam;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.ChartBean;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.chart.MPChartHelper;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;

/**
 * @func 折线统计图-团队
 */
public class MPChartTeamActivity extends EduActivity<MPChartTeamPresenter> implements IMPChartTeamView{

    private LinearLayout mLlBack;
    private TextView mTvTitleTeam;
    private CombinedChart mCombineChartTeam;
    private TextView mTvFullScrenTeam;
    private TextView mTvPerformanceTeam;
    private TextView mTvStandardTeam;
    private RelativeLayout mRlTeam;
    private TextView mTvTeam;
    private TextView mTvTeamGang;
    private RelativeLayout mRlPeople;
    private TextView mTvPeople;
    private TextView mTvPeopleGang;
    /**
     * Taken from the "tag" intent extra and sent to the server as isTeam; like mUserId and day, it
     * does not change after initData.
     */
    private String mTag;
    private String mUserId;
    private String day;
    private String userType="1";//1-团队 2-个人
    //业绩（0）或达标（1）
    private String styleTag="0";
    /**
     * Chart series; each successful response replaces all three lists instead of appending to
     * them.
     */
    private List<String> xAxisValues=new ArrayList<>();
    private List<Float> lineValues=new ArrayList<>();
    private List<Float> barValues=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_chart_team;
    }

    @Override
    public void initView() {
        mLlBack = findViewById(R.id.ll_back);
        mTvTitleTeam = findViewById(R.id.tv_title_team);
        mCombineChartTeam = findViewById(R.id.combineChart_team);
        mTvFullScrenTeam = findViewById(R.id.tv_full_scren_team);
        mTvPerformanceTeam = findViewById(R.id.tv_performance_team);
        mTvStandardTeam = findViewById(R.id.tv_standard_team);
        mRlTeam = findViewById(R.id.rl_team);
        mTvTeam = findViewById(R.id.tv_team);
        mTvTeamGang = findViewById(R.id.tv_team_gang);
        mRlPeople = findViewById(R.id.rl_people);
        mTvPeople = findViewById(R.id.tv_people);
        mTvPeopleGang = findViewById(R.id.tv_people_gang);

    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {
        Intent mIntent = getIntent();
        mUserId = mIntent.getStringExtra("mUserId");
        day = mIntent.getStringExtra("day");
        mTag = mIntent.getStringExtra("tag");
        // The first load uses the field defaults: team data (userType "1") in performance mode
        // (styleTag "0").
        mPresenter.getChartInfo(userType,mTag,mUserId,day,styleTag);
        mTvTitleTeam.setText("报表");

    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvFullScrenTeam.setOnClickListener(this);
        mTvPerformanceTeam.setOnClickListener(this);
        mTvStandardTeam.setOnClickListener(this);
        mRlTeam.setOnClickListener(this);
        mRlPeople.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                // In landscape the back button only rotates to portrait and restores the button
                // label; a second press, now in portrait, finishes the activity.
                if (getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
                    finish();
                }else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//请求竖屏
                    mTvFullScrenTeam.setText("横屏查看");
                }
            break;
            case R.id.rl_team:
                //团队
                userType="1";
                mTvTeam.setTextColor(0xffc20f22);
                mTvTeamGang.setVisibility(View.VISIBLE);
                mTvPeople.setTextColor(0xff999999);
                mTvPeopleGang.setVisibility(View.GONE);
                // The request keeps the current styleTag, so tapping team while in standard mode
                // fetches team standard data.
                mPresenter.getChartInfo(userType,mTag,mUserId,day,styleTag);
            break;
            case R.id.rl_people:
                //个人
                userType="2";
                mTvTeam.setTextColor(0xff999999);
                mTvTeamGang.setVisibility(View.GONE);
                mTvPeople.setTextColor(0xffc20f22);
                mTvPeopleGang.setVisibility(View.VISIBLE);
                mPresenter.getChartInfo(userType,mTag,mUserId,day,styleTag);
            break;
            case R.id.tv_full_scren_team:
                //横竖屏幕旋转
                if (getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
                    // The label always offers the orientation the screen is not currently in, so
                    // it flips together with each rotation request.
                    mTvFullScrenTeam.setText("竖屏查看");
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//请求横屏
                    // After the switch to landscape, focus moves to the standard label in both
                    // touch and non-touch modes.
                    mTvStandardTeam.setFocusable(true);
                    mTvStandardTeam.setFocusableInTouchMode(true);
                    mTvStandardTeam.requestFocus();
                    mTvStandardTeam.requestFocusFromTouch();
                }else {
                    mTvFullScrenTeam.setText("横屏查看");
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//请求竖屏
                }
            break;
            case R.id.tv_performance_team:
                //业绩
                styleTag="0";
                // The selected option gets the 0xffc20f22 text colour and the other gets
                // 0xff999999, the same pair the team and person tabs use.
                mTvPerformanceTeam.setTextColor(0xffc20f22);
                mTvStandardTeam.setTextColor(0xff999999);
                mPresenter.getChartInfo(userType,mTag,mUserId,day,styleTag);
            break;
            case R.id.tv_standard_team:
                //达标
                styleTag="1";
                mTvPerformanceTeam.setTextColor(0xff999999);
                mTvStandardTeam.setTextColor(0xffc20f22);
                mPresenter.getChartInfo(userType,mTag,mUserId,day,styleTag);
            break;
        }
    }

    @Override
    public void setDealSuccess(ChartBean.DataBean dataBean) {
        xAxisValues=dataBean.getListX();
        lineValues=dataBean.getListOrderNum();
        barValues=dataBean.getListPerformance();
        // An empty X axis skips drawing and leaves the previous chart on screen, although the
        // three lists have already been replaced.
        if (xAxisValues.size()!=0){
            // The order counts form the line series and the performance values the bars, and the
            // two axis labels follow the same order.
            MPChartHelper.setCombineChart(mCombineChartTeam, xAxisValues, lineValues, barValues, "单数（个）", "业绩（万元）");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Same behaviour as the ll_back click. Returning true consumes the back key, so the
        // default back handling never runs; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
                finish();
            }else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//请求竖屏
                mTvFullScrenTeam.setText("横屏查看");
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}

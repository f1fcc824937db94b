/*
 * Personal performance chart screen with a combined line and bar chart. A time tab (year, quarter,
 * month) and a style toggle (performance or standard performance) together pick the data. Each tap
 * updates timeTag or styleTag, restyles the controls and asks MineMPChartPresenter for data again
 * with both tags. The presenter delivers the result to setDealSuccess, which redraws the chart
 * through MPChartHelper. A full-screen button switches between portrait and landscape. Both the
 * back button in the layout and the hardware back key leave landscape first, and only close the
 * screen when it is already portrait.
 */
package com.selvizo.mvp.Activity.MPChart.MineMPChart;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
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

public class MineMPChartActivity extends EduActivity<MineMPChartPresenter> implements  IMineMPChartView {


    private CombinedChart combineChart;

    /**
     * Chart series; each successful response replaces these lists, so they only hold the most
     * recent data.
     */
    private List<String> xAxisValues = new ArrayList<>();
    private List<Float> lineValues = new ArrayList<>();
    private List<Float> barValues = new ArrayList<>();
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private RelativeLayout mRlYear;
    private TextView mTvYear;
    private TextView mTvYearGang;
    private RelativeLayout mRlQuarter;
    private TextView mTvQuarter;
    private TextView mTvQuarterGang;
    private RelativeLayout mRlMonth;
    private TextView mTvMonth;
    private TextView mTvMonthGang;
    private TextView mTvPerformance;
    private TextView mTvStandard;
    private TextView mTvFullScren;
    /**
     * Current dateType sent to the server: "0" year, "1" quarter, "2" month. It starts as the year
     * tab.
     */
    private String timeTag = "0";
    /**
     * Current performanceType: "0" performance, "1" standard performance. Each request sends both
     * tags, so switching one keeps the other.
     */
    private String styleTag = "0";
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_chart;
    }

    @Override
    public void initView() {
        combineChart = (CombinedChart) findViewById(R.id.combineChart);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvTitle = (TextView)findViewById(R.id.tv_title);
        mRlYear = (RelativeLayout) findViewById(R.id.rl_year);
        mTvYear = (TextView) findViewById(R.id.tv_year);
        mTvYearGang = (TextView) findViewById(R.id.tv_year_gang);
        mRlQuarter = (RelativeLayout) findViewById(R.id.rl_quarter);
        mTvQuarter = (TextView) findViewById(R.id.tv_quarter);
        mTvQuarterGang = (TextView) findViewById(R.id.tv_quarter_gang);
        mRlMonth = (RelativeLayout) findViewById(R.id.rl_month);
        mTvMonth = (TextView) findViewById(R.id.tv_month);
        mTvMonthGang = (TextView) findViewById(R.id.tv_month_gang);
        mTvPerformance = (TextView)findViewById(R.id.tv_performance);
        mTvStandard = (TextView)findViewById(R.id.tv_standard);
        mTvFullScren = (TextView)findViewById(R.id.tv_full_scren);
    }

    @Override
    protected void initHeadData() {
        getIntent();
        // The first load uses the default tags, so a year / performance chart is requested once
        // the views exist.
        mPresenter.getChartInfo(timeTag,styleTag);
        mTvTitle.setText("2018业绩报表");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mRlYear.setOnClickListener(this);
        mRlQuarter.setOnClickListener(this);
        mRlMonth.setOnClickListener(this);
        mTvPerformance.setOnClickListener(this);
        mTvStandard.setOnClickListener(this);
        mTvFullScren.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            //返回
            case R.id.ll_back:
                // In landscape, back only returns to portrait and resets the toggle label, so the
                // user goes back to the portrait chart before the screen can close.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mTvFullScren.setText("横屏查看");
                }
                break;
            // Highlights the standard label, greys the other, and reloads for the current time
            // tab; for example, on the quarter tab this sends dateType "1" and performanceType
            // "1".
            case R.id.tv_standard:
                styleTag= "1";//以标准业绩统计
                mTvPerformance.setTextColor(Color.parseColor("#999999"));
                mTvStandard.setTextColor(Color.parseColor("#c20f22"));
                mPresenter.getChartInfo(timeTag,styleTag);
                break;
            case R.id.tv_full_scren:
                // The orientation actually in effect decides the direction of the toggle, and the
                // label then offers the opposite one.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mTvFullScren.setText("竖屏查看");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // After switching to landscape, focus moves onto the standard label, which is
                    // made focusable in touch mode.
                    mTvStandard.setFocusable(true);
                    mTvStandard.setFocusableInTouchMode(true);
                    // 请求获得焦点
                    mTvStandard.requestFocus();
                    //按下默认焦点
                    mTvStandard.requestFocusFromTouch();
                } else {
                    mTvFullScren.setText("横屏查看");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // Mirror of the standard case: performance is highlighted, and the chart reloads with
            // performanceType "0".
            case R.id.tv_performance:
                styleTag= "0";//以业绩统计
                mTvPerformance.setTextColor(Color.parseColor("#c20f22"));
                mTvStandard.setTextColor(Color.parseColor("#999999"));
                mPresenter.getChartInfo(timeTag,styleTag);
                break;

            case R.id.rl_year:
                timeTag= "0";//以年为基准动态图
                // Every tab is reset before the chosen one gets its underline and red text, so
                // exactly one time tab looks selected.
                allGone();
                mTvYearGang.setVisibility(View.VISIBLE);
                mTvYear.setTextColor(Color.parseColor("#c20f22"));
                mPresenter.getChartInfo(timeTag,styleTag);
                break;
            case R.id.rl_quarter:
                // Quarter tab: for example, with styleTag "0" this sends dateType "1" and
                // performanceType "0".
                timeTag= "1";//以季度为基准动态图
                allGone();
                mTvQuarterGang.setVisibility(View.VISIBLE);
                mTvQuarter.setTextColor(Color.parseColor("#c20f22"));
                mPresenter.getChartInfo(timeTag,styleTag);
                break;
            case R.id.rl_month:
                timeTag= "2";//以月为基准动态图
                allGone();
                mTvMonthGang.setVisibility(View.VISIBLE);
                mTvMonth.setTextColor(Color.parseColor("#c20f22"));
                mPresenter.getChartInfo(timeTag,styleTag);
                break;
            default:
                break;
        }
    }

    /**
     * Hides all three underline views and greys all three tab labels; each time-tab case calls
     * this before highlighting its own tab.
     */
    private void allGone(){
        mTvYearGang.setVisibility(View.GONE);
        mTvQuarterGang.setVisibility(View.GONE);
        mTvMonthGang.setVisibility(View.GONE);
        mTvYear.setTextColor(Color.parseColor("#999999"));
        mTvQuarter.setTextColor(Color.parseColor("#999999"));
        mTvMonth.setTextColor(Color.parseColor("#999999"));
    }
    @Override
    public void setDealSuccess(ChartBean.DataBean bean) {
        //设置x轴的数据
        xAxisValues = bean.getListX();
        //设置折线图数据
        lineValues = bean.getListOrderNum();
        //设置柱状图数据
        barValues =  bean.getListPerformance();
        // Draws the combined chart from the three series and the two axis label strings.
        MPChartHelper.setCombineChart(combineChart, xAxisValues, lineValues, barValues, "单数（个）", "业绩（万元）");
    }

    // 返回键：竖屏时退出，横屏时切回竖屏
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs for it;
        // any other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mTvFullScren.setText("横屏查看");
            }
        } else {
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }



}

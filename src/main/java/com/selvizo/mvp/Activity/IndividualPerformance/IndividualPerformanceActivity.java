/*
 * Shows one person's performance assessment on two tabs chosen by the type field: "1" for a month
 * the user picks and "2" for the current assessment season. Each tab click sets type, restyles the
 * tabs and asks IndividualPerformancePresenter for data, through getData with the selected month
 * or through getDataSeason. The answer comes back through setDataList, which reads type to decide
 * which header views to show and passes type on to the adapter. The month label and the request
 * string are built with the same pattern, so both always name the same month.
 */
package com.selvizo.mvp.Activity.IndividualPerformance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MineMPChart.MineMPChartActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.myListview;
import com.selvizo.mvp.Utils.DatePickerUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Describe：个人业绩考核
 */
public class IndividualPerformanceActivity extends EduActivity<IndividualPerformancePresenter> implements IIndividualPerformanceView {

    private TextView mtvTitle;
    private myListview myListView;
    private TextView mTvName;
    private TextView mTvPosition;
    private RelativeLayout mRelChart;
    private LinearLayout mLlIndividualRanking;
    private TextView mTvIndividualRanking;
    private View mViewIndividualRanking;
    private LinearLayout mLlMonthAssessment;
    private TextView mTvMonth;
    private View mViewMonth;
    private LinearLayout mLlDataChose;
    private TextView mTvTaskUnfinished;
    private TextView mTvTaskResults;
    private TextView mTvTaskResultsUnfinished;
    private TextView mTvTaskDetail;
    private TextView mTvTaskMonth;
    private TextView mTvChoseData;
    private ImageView mIconPulldown;
    private IndividualPerformanceAdapter mAdapter;
    /**
     * Current tab: "1" is the monthly view and "2" the season view. It starts as "1" to match the
     * month request that initData sends.
     */
    private String type = "1";
    private TextView mTvJiduTime;

    /**
     * Formats the selected month for both the label and the currentMonth request value, using the
     * default locale and time zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
    String serverUrl;
    /**
     * Selected month as sent to the server; it is kept so that switching back to the month tab
     * requests the same month again.
     */
    String mySelectDate;
    String identityCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_individual_performance;
    }

    @Override
    public void initView() {
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mtvTitle.setText("个人业绩考核");
        myListView = (myListview) findViewById(R.id.lv_individual_performance);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPosition = (TextView) findViewById(R.id.tv_position);
        mRelChart = (RelativeLayout) findViewById(R.id.rel_chart);
        mRelChart.setOnClickListener(this);
        mLlIndividualRanking = (LinearLayout) findViewById(R.id.ll_individual_ranking);
        mLlIndividualRanking.setOnClickListener(this);
        mTvIndividualRanking = (TextView) findViewById(R.id.tv_individual_ranking);
        mViewIndividualRanking = findViewById(R.id.view_individual_ranking);
        mLlMonthAssessment = (LinearLayout) findViewById(R.id.ll_month_assessment);
        mLlMonthAssessment.setOnClickListener(this);
        mTvMonth = (TextView) findViewById(R.id.tv_month);
        mViewMonth = findViewById(R.id.view_month);
        mLlDataChose = (LinearLayout) findViewById(R.id.ll_data_chose);
        mTvTaskUnfinished = (TextView) findViewById(R.id.tv_task_unfinished);
        mTvTaskResults = (TextView) findViewById(R.id.tv_task_results);
        mTvTaskResultsUnfinished = (TextView) findViewById(R.id.tv_task_results_unfinished);
        mTvTaskDetail = (TextView) findViewById(R.id.tv_task_detail);
        mTvTaskMonth = (TextView) findViewById(R.id.tv_task_month);
        mTvChoseData = (TextView) findViewById(R.id.tv_chose_data);
        mIconPulldown = (ImageView) findViewById(R.id.icon_pulldown);
        mTvJiduTime = (TextView) findViewById(R.id.tv_jidu_time);

    }

    @Override
    protected void initHeadData() {
    }

    @Override
    protected void initData() {
        // The adapter starts with no rows; setDataList fills it once a response arrives.
        mAdapter = new IndividualPerformanceAdapter(this, null, R.layout.item_individual_performance);
        myListView.setAdapter(mAdapter);
        // Defaults to the current month, formatted once and used for both the label and the first
        // request.
        mySelectDate = format.format(new Date());
        mTvChoseData.setText(mySelectDate);

        mPresenter.getData(mySelectDate);
    }

    @Override
    protected void initListener() {
        mLlDataChose.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rel_chart:
                Bundle bundle = new Bundle();
                bundle.putString("identityCard", identityCard);
                Token.IntentActivity(this, MineMPChartActivity.class, bundle);
                break;
            // Month tab: highlights this tab, hides the other tab's underline and reloads the
            // month last stored in mySelectDate.
            case R.id.ll_individual_ranking:
                type = "1";
                // Colors are ARGB ints; the selected tab gets the same color in both branches, and
                // the other tab gets the unselected one.
                mTvIndividualRanking.setTextColor(0xffc20f22);
                mViewIndividualRanking.setVisibility(View.VISIBLE);

                mTvMonth.setTextColor(0xffbbbbbb);
                mViewMonth.setVisibility(View.GONE);

                mPresenter.getData(mySelectDate);
                break;
            // Season tab: type becomes "2" before the request so that setDataList draws the season
            // layout. The pulldown icon is hidden at once, and setDataList also hides the month
            // chooser when data comes back.
            case R.id.ll_month_assessment:
                type = "2";
                mIconPulldown.setVisibility(View.GONE);

                mTvMonth.setTextColor(0xffc20f22);
                mViewMonth.setVisibility(View.VISIBLE);

                mTvIndividualRanking.setTextColor(0xffbbbbbb);
                mViewIndividualRanking.setVisibility(View.GONE);
                mPresenter.getDataSeason();
                break;

            case R.id.ll_data_chose://月份选择
                //时间选择器
                if ("1".equals(type)) {
                    Calendar selectedDate = Calendar.getInstance();
                    Calendar startDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    // A day-of-month of 0 makes the lenient Calendar roll back to the last day of
                    // the month before the one given, and that becomes the earliest selectable
                    // date; the latest is the current time.
                    startDate.set(2018, 7, 0);
                    DatePickerUtil pickerView = DatePickerUtil.getInstance();
                    // Only the first two of the six column flags are enabled.
                    pickerView.showDatePicker(IndividualPerformanceActivity.this, startDate, endDate, selectedDate,
                            new boolean[]{true, true, false, false, false, false}, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    mTvChoseData.setText(getTime(date));

                                    // The label and the request value use the same pattern; the
                                    // chosen month is then reloaded.
                                    mySelectDate = format.format(date);
                                    mPresenter.getData(mySelectDate);
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new formatter with the same pattern as format on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    @Override
    public void setDataList(IndividualPerformanceBean bean) {
        IndividualPerformanceBean.DataBean data = bean.getData();
        // A response without data leaves every view as it was.
        if (data != null) {
            // On the month tab the month chooser is shown and the season period label is hidden;
            // the season tab does the reverse and fills that label from getCurrentSeason.
            if ("1".equals(type)) {
                mTvChoseData.setVisibility(View.VISIBLE);
                mIconPulldown.setVisibility(View.VISIBLE);
                mTvJiduTime.setVisibility(View.GONE);
                mTvTaskMonth.setText("本月任务");
            } else {
                mTvChoseData.setVisibility(View.GONE);
                mIconPulldown.setVisibility(View.GONE);
                mTvJiduTime.setVisibility(View.VISIBLE);
                mTvJiduTime.setText("本次考核期： " + bean.getData().getCurrentSeason());
                mTvTaskMonth.setText("考核期任务");
            }


            mTvName.setText(bean.getData().getName());
            mTvPosition.setText(bean.getData().getPosition());
            mTvTaskResults.setText(bean.getData().getCurrentTask());
            mTvTaskResultsUnfinished.setText(bean.getData().getShowTask());
            // A finishTag of "1" selects the exceeded-task label; any other value, null included,
            // selects the unfinished one.
            if ("1".equals(bean.getData().getFinishTag())) {
                mTvTaskUnfinished.setText("已超出任务");
            } else {
                mTvTaskUnfinished.setText("未完成任务");
            }
            List<IndividualPerformanceBean.DataBean.ListBean> listBeen = data.getList();
            // A null list leaves the rows and the focus untouched. An empty list hides the task
            // detail heading but still clears the rows through setData.
            if (listBeen != null) {
                if (listBeen.size() == 0) {
                    mTvTaskDetail.setVisibility(View.GONE);
                } else {
                    mTvTaskDetail.setVisibility(View.VISIBLE);
                }
                mAdapter.setData(listBeen, type);

                // Moving focus to the name view at the top after the rows are replaced draws focus
                // away from the list rows.
                mTvName.setFocusable(true);
                mTvName.setFocusableInTouchMode(true);
                mTvName.requestFocus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the picker held by the DatePickerUtil instance before the activity is torn down,
        // so a picker opened here is not left on screen.
        DatePickerUtil.getInstance().dismissDatePicker();
        super.onDestroy();
    }
}

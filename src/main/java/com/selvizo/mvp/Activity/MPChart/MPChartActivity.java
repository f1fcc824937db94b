/*
 * Shows one person's performance as a combined bar-and-line chart. The user picks a period type
 * (year, quarter, month or day), a date, order or standard performance, and a portrait or
 * landscape view, and can open a detail screen with the same query. The lifecycle hooks run in a
 * fixed order: initData relies on views found in initView and on rangePosition read in
 * initHeadData. Every change writes the shared fields rangePosition, performanceType, dateStart
 * and dateEnd, then calls the presenter's getPersonQueryResultData with all of them. The answer
 * comes back through onMPChartDataSuccess, which redraws the chart and fills the totals.
 */
package com.selvizo.mvp.Activity.MPChart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MPChartDetail.MPChartDetailActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.LabelPopuWindow.LabelPopuWindow;
import com.selvizo.mvp.UI.YearYearDialog.YearYearDialog;
import com.selvizo.mvp.Utils.DateUtil;
import com.selvizo.mvp.Utils.chart.MPChartHelper;
import com.github.mikephil.charting.charts.CombinedChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class MPChartActivity extends EduActivity<MPChartPresenter> implements IMPChartView{

    private CombinedChart combineChart;
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private TextView mTvPerformance;
    private TextView mTvStandard;
    private TextView mTvFullScren;
    private TextView mTvRange;
    private ImageView mIvRange;
    private TextView mTvDate;
    private ImageView mIvDate;
    private RelativeLayout mRlDetail;
    private TextView mTvNumber;
    private TextView mTvGmyj;
    private TextView mTvBzyj;
    private LinearLayout mLlRange;
    private LinearLayout mLlDate;
    /**
     * Start empty and are replaced, not filled, by the lists from each response.
     */
    private List<String> xAxisValues = new ArrayList<>();
    private List<Float> lineValues = new ArrayList<>();
    private List<Float> barValues = new ArrayList<>();

    private String mWorkPlaceId;
    private String mUserId;
    private String mWorkPlaceName;
    private String mUserIdName;
    /**
     * Labels indexed by rangePosition, so their order must match the dateType codes 0 year, 1
     * quarter, 2 month, 3 day.
     */
    private List<String> rangeData;
    /**
     * Index into rangeData, also sent as the query's dateType string.
     */
    private int rangePosition = 0;
    /**
     * For the year range these hold a start and end year; for quarter and month both hold the same
     * year; for day, dateStart is the year and dateEnd the month.
     */
    private String dateStart;
    private String dateEnd;
    private LinearLayout llBottom;
    private RelativeLayout rlSelect;
    /**
     * Captured once in initData and used whenever the range is reset to its default period.
     */
    private String currentYear;
    private String currentMonth;
    private String performanceType;//数据类型 0订单业绩；1：标准业绩；默认 0


    @Override
    public int getLayoutId() {
        return R.layout.activity_combine_chart;
    }

    @Override
    public void initView() {
        combineChart = (CombinedChart) findViewById(R.id.combineChart);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvPerformance = (TextView) findViewById(R.id.tv_performance);
        mTvStandard = (TextView) findViewById(R.id.tv_standard);
        mTvFullScren = (TextView) findViewById(R.id.tv_full_scren);
        mTvRange = (TextView) findViewById(R.id.tv_range);
        mIvRange = (ImageView) findViewById(R.id.iv_range);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mIvDate = (ImageView) findViewById(R.id.iv_date);
        mRlDetail = (RelativeLayout) findViewById(R.id.rl_detail);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mTvGmyj = (TextView) findViewById(R.id.tv_gmyj);
        mTvBzyj = (TextView) findViewById(R.id.tv_bzyj);
        mLlRange = (LinearLayout) findViewById(R.id.ll_range);
        mLlDate = (LinearLayout) findViewById(R.id.ll_date);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rlSelect = (RelativeLayout) findViewById(R.id.rl_select);
    }

    @Override
    protected void initHeadData() {
        Intent intent = getIntent();
        mWorkPlaceId = intent.getStringExtra("workPlaceId");
        mUserId = intent.getStringExtra("userId");
        mWorkPlaceName = intent.getStringExtra("workPlaceName");
        mUserIdName = intent.getStringExtra("userIdName");
        // Defaults to 2, the month range, when the caller passes no position.
        rangePosition = intent.getIntExtra("rangePosition",2);
        // Every launch starts on order performance, matching the tab colours set in the layout.
        performanceType = "0";

        // With both names the title reads "workplace user"; with only a user name it shows that;
        // otherwise the layout's title is kept.
        if (!TextUtils.isEmpty(mWorkPlaceName) && !TextUtils.isEmpty(mUserIdName)) {
            setText(R.id.tv_title, mWorkPlaceName + " " + mUserIdName);
        } else if (!TextUtils.isEmpty(mUserIdName)) {
            setText(R.id.tv_title, mUserIdName);
        }
    }

    @Override
    protected void initData() {
        //查询周期选项
        rangeData = new ArrayList<>();
        // Order matters: the list index doubles as the dateType code sent to the server.
        rangeData.add("年");
        rangeData.add("季");
        rangeData.add("月");
        rangeData.add("日");

        Calendar date = Calendar.getInstance();
        currentYear = String.valueOf(date.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March gives "3", with no leading zero.
        currentMonth = String.valueOf(date.get(Calendar.MONTH)+1);

        // Only the day range needs a month. Every other range opens on the current year with its
        // own label.
        if (rangePosition==3) {
            // For a current year Y in March this gives dateStart Y, dateEnd "3" and a label of
            // "Y-3".
            dateStart = currentYear;
            dateEnd = currentMonth;
            mTvDate.setText(dateStart+"-"+dateEnd);
            mTvRange.setText("日");
        } else {
            dateStart = dateEnd = currentYear;
            mTvRange.setText(rangeData.get(rangePosition));
            // The year range is a span, so it shows "Y-Y"; quarter and month show the single year.
            mTvDate.setText(rangePosition == 0 ? dateStart + "-" + dateEnd : dateStart);
        }

        // First query, sent with the defaults set above.
        mPresenter.getPersonQueryResultData(mUserId, mWorkPlaceId, "" + rangePosition, performanceType, dateStart, dateEnd);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvPerformance.setOnClickListener(this);
        mTvStandard.setOnClickListener(this);
        mTvFullScren.setOnClickListener(this);
        mRlDetail.setOnClickListener(this);
        mLlRange.setOnClickListener(this);
        mLlDate.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back in portrait leaves the screen; in landscape it only restores the hidden
                // bars and returns to portrait, matching onKeyDown.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                    rlSelect.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mTvFullScren.setText("横屏查看");
                }
                break;
            case R.id.tv_performance:

                // Switches to order performance, turns this tab red and the other grey, and
                // re-queries with the current range and dates.
                performanceType = "0";
                mTvPerformance.setTextColor(0xFFC20F22);
                mTvStandard.setTextColor(0xFF999999);
                mPresenter.getPersonQueryResultData(mUserId, mWorkPlaceId, "" + rangePosition, performanceType, dateStart, dateEnd);
                break;

            case R.id.tv_standard:

                // Same as the order tab but with type "1", standard performance.
                performanceType = "1";
                mTvPerformance.setTextColor(0xFF999999);
                mTvStandard.setTextColor(0xFFC20F22);
                mPresenter.getPersonQueryResultData(mUserId, mWorkPlaceId, "" + rangePosition, performanceType, dateStart, dateEnd);
                break;

            case R.id.tv_full_scren:

                // Going landscape hides the bottom bar and selection row so the chart fills the
                // screen. The button label then offers the way back to portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mTvFullScren.setText("竖屏查看");
                    llBottom.setVisibility(View.GONE);
                    rlSelect.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // Focus is moved onto the standard tab while entering landscape.
                    mTvStandard.setFocusable(true);
                    mTvStandard.setFocusableInTouchMode(true);
                    mTvStandard.requestFocus();
                    mTvStandard.requestFocusFromTouch();
                } else {
                    mTvFullScren.setText("横屏查看");
                    llBottom.setVisibility(View.VISIBLE);
                    rlSelect.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.ll_range:

                showRangePopuWindow();

                break;
            case R.id.ll_date:

                showDateDialog();

                break;
            case R.id.rl_detail:

                // The detail screen gets the user, workplace, range and dates, but not
                // performanceType.
                Intent intent = new Intent(this, MPChartDetailActivity.class);
                intent.putExtra("uId", mUserId);
                intent.putExtra("workPlaceId", mWorkPlaceId);
                intent.putExtra("dateType", "" + rangePosition);
                intent.putExtra("dateStart", dateStart);
                intent.putExtra("dateEnd", dateEnd);
                startActivity(intent);

                break;
        }
    }

    private void showDateDialog() {
        // The year range picks a start and end year in one dialog; the other ranges use the
        // single-value wheel picker.
        if (rangePosition==0) {
            showYearYearDialog();//年
        }else {
            showTimePicker();//季、月、日
        }
    }

    private void showYearYearDialog() {
        // Years offered run from 2018 to the current year, with the current year preselected.
        String startYearRange = "2018";//从年
        String endYearRange = currentYear;//到年
        YearYearDialog dialog = new YearYearDialog(this);
        dialog.setDateRange(startYearRange,endYearRange,currentYear)
                .setOnCompleteListener(new YearYearDialog.OnCompleteListener() {
                    @Override
                    public void onComplete(String startYear, String endYear) {
                        // Both ends come straight from the dialog and the chart is re-queried for
                        // that span.
                        dateStart = startYear;
                        dateEnd = endYear;
                        mTvDate.setText(dateStart+"-"+dateEnd);
                        mPresenter.getPersonQueryResultData(mUserId, mWorkPlaceId, "" + rangePosition, performanceType, dateStart, dateEnd);

                    }
                });
        dialog.show();

    }

    /**
     * Kept as a field so the buttons wired inside the builder's custom-layout callback can reach
     * the built picker.
     */
    private TimePickerView pvTime;

    /**
     * 选择时间，年、季、月、日都可以，只需要调整好setDate的时间
     */
    private void showTimePicker() {

        // Opens the wheel on the last chosen period by parsing dateStart, plus dateEnd for the day
        // range, with the same pattern getTime uses. Any other position leaves it on the current
        // time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
       switch (rangePosition) {
           case 1: //季
           case 2: //月
               selectedDate.setTime(new Date(DateUtil.getFormatMillis(dateStart, getPattern())));
               break;
           case 3: //日
               selectedDate.setTime(new Date(DateUtil.getFormatMillis(dateStart + "-" + dateEnd, getPattern())));
               break;
       }

        Calendar startDate = Calendar.getInstance();
        // The earliest selectable value is parsed from "2018-1" with the range's pattern.
        startDate.setTime(new Date(DateUtil.getFormatMillis("2018"+"-"+"1", getPattern())));
        // Left at the current time, so no future period can be chosen.
        Calendar endDate = Calendar.getInstance();
        boolean showMonth = rangePosition == 3;//只有"日"的时候，才显示月，其他情况不显示月
        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Formatted with getPattern, so the day range yields "yyyy-MM", for example
                // "Y-03".
                String time = getTime(date);
                switch (rangePosition) {
                    case 0://年
                        dateStart = time;
                        dateEnd = time;
                        mTvDate.setText(dateStart+"-"+dateEnd);
                        break;
                    case 1://季
                    case 2://月
                        dateStart = time;
                        dateEnd = time;
                        mTvDate.setText(dateStart);
                        break;
                    case 3://日
                        // "Y-03" splits into dateStart "Y" and dateEnd "03". The month is
                        // zero-padded here, unlike the unpadded month set from currentMonth.
                        String[] times = time.split("-");
                        dateStart = times[0];
                        dateEnd = times[1];
                        mTvDate.setText(time);
                        break;
                }
                mPresenter.getPersonQueryResultData(mUserId, mWorkPlaceId, "" + rangePosition, performanceType, dateStart, dateEnd);
            }
        }).setLayoutRes(R.layout.mp_chart_time_picker, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom layout replaces the picker's own buttons, so confirm and cancel must
                // be wired by hand here.
                final TextView mTvSelect = (TextView) v.findViewById(R.id.tv_select);//完成
                TextView mTvCancle = (TextView) v.findViewById(R.id.tv_cancle);//取消
                View rlTitle = v.findViewById(R.id.rl_title);//标题
                rlTitle.setOnClickListener(null);

                mTvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the picker without calling onTimeSelect, so the fields
                        // keep their previous values.
                        pvTime.dismiss();
                    }
                });
                mTvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheel's value to onTimeSelect, so it must run
                        // before dismiss.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, showMonth, false, false, false, false})//显示年，"日"时另显示月
                .setLabel("", "", "", "", "", "")
                .setDividerColor(0xFF444444)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setLineSpacingMultiplier(1.6f)
                .setRangDate(startDate, endDate)

                .isDialog(true) //是否显示为对话框样式
                .setOutSideCancelable(true)
                .build();
        //调整dialog的显示位置
        Dialog mDialog = pvTime.getDialog();
        // The picker is built as a dialog, so its container is stretched to the full screen width
        // and pinned to the bottom with no side margins.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
        }

        //弹出时间
        pvTime.show(false);
    }

    /**
     * 选择 年 季 月 日
     */
    private void showRangePopuWindow() {
        // The arrow points up while the popup is open; onDismiss turns it back down.
        mIvRange.setBackgroundResource(R.drawable.iv_mp_up);
        LabelPopuWindow popuWindow = new LabelPopuWindow(this, new LabelPopuWindow.OnLabelPopuWindowListener() {
            @Override
            public void onLabelSelect(View label, String labelText, boolean isSelect, int position) {

                Log.d("BaseActivity", "onLabelSelect: 被选中的labelText：：" + labelText + " isSelect：" + isSelect);
                // Any exception in the handler is printed and swallowed, leaving whatever fields
                // were already changed.
                try {
                    // Only a selection triggers work; deselecting a label does nothing.
                    if (isSelect) {

                        // The popup position is used directly as the range code, so the labels set
                        // below must keep rangeData's order.
                        rangePosition = position;
                        mTvRange.setText(labelText);
                        // Changing the range resets the dates to its default period, so a value in
                        // the previous range's format is not carried over.
                        switch (rangePosition) {
                            case 0://年
                                dateStart = dateEnd = currentYear;
                                mTvDate.setText(dateStart+"-"+dateEnd);
                                break;
                            case 1://季
                            case 2://月
                                dateStart = dateEnd = currentYear;
                                mTvDate.setText(dateStart);
                                break;
                            case 3://日
                                // As in initData, the day range pairs the year with the unpadded
                                // current month.
                                dateStart = currentYear;
                                dateEnd = currentMonth;
                                mTvDate.setText(dateStart+"-"+dateEnd);
                                break;
                        }

                        mPresenter.getPersonQueryResultData(mUserId, mWorkPlaceId, "" + rangePosition, performanceType, dateStart, dateEnd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onDismiss() {
                mIvRange.setBackgroundResource(R.drawable.iv_mp_down);
            }

            @Override
            public void cancelAllLabel() {
            }
        });
        popuWindow.setLabelDatas(rangeData);
        // Preselects the current range so the popup opens on it.
        popuWindow.setSelectIndex(rangePosition);
        popuWindow.showAsDropDown(mLlRange);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. Portrait finishes the screen, and landscape
        // returns to portrait with the bars shown again. Other keys go to the superclass.
        boolean flag = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                llBottom.setVisibility(View.VISIBLE);
                rlSelect.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mTvFullScren.setText("横屏查看");
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onMPChartDataSuccess(MPChartBean.DataBean data) {

        // Expects a non-null data block. Its lists are handed to the chart helper as received,
        // order counts as the line series and performance as the bars.
        xAxisValues = data.getListX();
        lineValues = data.getListOrderNum();
        barValues = data.getListPerformance();
        // The axis labels read "count (units)" for the line and "performance (10k yuan)" for the
        // bars.
        MPChartHelper.setCombineChart(combineChart, xAxisValues, lineValues, barValues, "单数（个）", "业绩（万元）");
        // The summary totals arrive as strings and are shown without formatting.
        mTvNumber.setText(data.getNumber());
        mTvGmyj.setText(data.getGmyjTotal());
        mTvBzyj.setText(data.getBzyjTotal());
    }



    /**
     * Returns the width in pixels of the current display metrics, which swaps with height when the
     * orientation changes.
     */
    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;

        return width;
    }

    /**
     * Formats a picked date with the current range's pattern, so the output matches what
     * showTimePicker parses back.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
         String pattern = getPattern();
         SimpleDateFormat format = new SimpleDateFormat(pattern);
         return format.format(date);
    }


    /**
     * Only the day range (position 3) uses "yyyy-MM"; every other range formats and parses just
     * "yyyy".
     */
    private String getPattern() {
        String pattern = "yyyy";//默认显示年：year

        if (rangePosition == 3) {//"日"时显示年月
            pattern = "yyyy-MM";
        }
        return pattern;
    }
}

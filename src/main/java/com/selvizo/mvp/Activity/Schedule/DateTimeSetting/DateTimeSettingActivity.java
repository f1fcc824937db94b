/*
 * Lets the user pick a date and a start-end time range for a schedule event. Two fragments, one
 * for the date and one for the time, share the frame layout. The Intent supplies the display date,
 * raw date, time text, the tab to open first and a "from" value. onDateChange, onStartTimeChange
 * and onEndTimeChange rewrite the two header text views, which act as the shared state. The finish
 * button reads them back, rejects a start later than the end, posts a DateTimeEvent on EventBus
 * and closes.
 */
package com.selvizo.mvp.Activity.Schedule.DateTimeSetting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateChoice.DateChoiceFragment;
import com.selvizo.mvp.Activity.Schedule.DateTimeSetting.TimeChoice.TimeChoiceFragment;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.DateTimeEvent;
import com.selvizo.mvp.Utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 操作日程事件  日期时间的选择
 */
public class DateTimeSettingActivity extends EduActivity<DateTimeSettingPresenter> implements IDateTimeSettingView {
    private LinearLayout mLlBack;
    private TextView mTvScheduleFinish;
    /**
     * Its text holds the display form of the date and its tag holds the raw date. Both are set
     * together and both go into the posted event.
     */
    private TextView mMissionDate;
    /**
     * Holds the range as "start-end"; a side that is not yet chosen shows the "未设置" placeholder.
     */
    private TextView mMissionTimeNo;
    private DateChoiceFragment dateChoiceFragment;
    private TimeChoiceFragment timeChoiceFragment;
    private FrameLayout mFrameLayout;
    private FragmentManager fm;
    /**
     * switchFragment treats any type other than CHOICE_DATE_TYPE as the time tab.
     */
    public static final int CHOICE_DATE_TYPE = 0;
    public static final int CHOICE_TIME_TYPE = 1;
    /**
     * Copied unchanged into the posted DateTimeEvent.
     */
    private String from;
    private String date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_time_setting;
    }

    @Override
    public void initView() {
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvScheduleFinish = (TextView) findViewById(R.id.tv_schedule_finish);
        mMissionDate = (TextView) findViewById(R.id.mission_date);
        mMissionTimeNo = (TextView) findViewById(R.id.mission_time_no);
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_layout);
    }

    @Override
    protected void initHeadData() {


    }



    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        Intent intent = getIntent();
        String dateShow = intent.getStringExtra("date_show");
        date = intent.getStringExtra("date");
        String time = intent.getStringExtra("time");
        // A missing "type" extra opens the date tab.
        int type = intent.getIntExtra("type",CHOICE_DATE_TYPE);
        from = intent.getStringExtra("from");
        timeChoiceFragment = TimeChoiceFragment.newInstance(time);
        dateChoiceFragment = DateChoiceFragment.newInstance(date,dateShow);
        mMissionDate.setTag(date);
        mMissionDate.setText(dateShow);
        mMissionTimeNo.setText(time);

        // On this first switch neither fragment is added yet. switchContent skips hiding the old
        // one and adds the requested fragment.
        switchFragment(type);
    }

    @Override
    protected void initListener() {
        mMissionDate.setOnClickListener(this);
        mMissionTimeNo.setOnClickListener(this);
        mTvScheduleFinish.setOnClickListener(this);
        mLlBack.setOnClickListener(this);

        // The finish button colour reflects the time text at this point. Orange means no "未设置"
        // placeholder remains.
        setPostEnable();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_schedule_finish:
                String time = mMissionTimeNo.getText().toString();
                // Without a "-" in the text the finish button does nothing and the screen stays
                // open.
                if(time!=null&&time.contains("-")){
                    // For example, "09:00-10:30" splits into "09:00" and "10:30". Both are parsed
                    // with the "HH:mm" pattern. Start 09:00 is not after end 10:30, so the event
                    // is posted. Equal times are also accepted.
                    String timesArry[] = time.split("-");
                    long startTime = DateUtil.getFormatMillis(timesArry[0], "HH:mm");
                    long endTime = DateUtil.getFormatMillis(timesArry[1], "HH:mm");
                    if(startTime>endTime){
                        showToastMessage("开始时间不能大于结束时间");
                        // This break leaves the switch and keeps the screen open, so nothing is
                        // posted.
                        break;
                    }
                    // Posts the display date, the raw date from the tag, and the full time range,
                    // tagged with "from".
                    EventBus.getDefault().post(new DateTimeEvent(from,mMissionDate.getText().toString(),mMissionDate.getTag().toString(),time));
                    finish();
                }
                break;
            case R.id.mission_date:
                switchFragment(CHOICE_DATE_TYPE);
                break;
            case R.id.mission_time_no:
                switchFragment(CHOICE_TIME_TYPE);
                break;
        }
    }


    /**
     * 切换动画
     *
     * @param from 隐藏
     * @param to   展示
     */
    public void switchContent(Fragment from, Fragment to) {
        // Both branches share the bottom-in, top-out animation. A fragment is added the first time
        // it is shown, and after that only hidden and shown, so each fragment keeps its state
        // across switches.
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top);
        // For example, opening on the time tab first and then tapping the date: the time fragment
        // is hidden and the date fragment is added. Later taps take the hide/show branch.
        if (!to.isAdded()) { // 先判断是否被add过
            if (from.isAdded()) {
                ft.hide(from);
            }
            ft.add(R.id.frame_layout, to).commit(); // add下一个到Activity中
        } else {
            ft.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
        }
    }

    public void switchFragment(int type) {
        if (type == CHOICE_DATE_TYPE) {
            // The active header is orange. The inactive one turns dark grey on the date tab and
            // light grey on the time tab.
            mMissionTimeNo.setTextColor(0xFF4A4A4A);
            mMissionDate.setTextColor(0xFFF66800);
            switchContent(timeChoiceFragment, dateChoiceFragment);
        } else {
            mMissionTimeNo.setTextColor(0xFFF66800);
            mMissionDate.setTextColor(0xFFBEBEBE);
            switchContent(dateChoiceFragment, timeChoiceFragment);
        }
    }

    /**
     * 日期改变
     */
    public void onDateChange(String date, String dateShow){
        // The display text and the raw tag are updated together, since finish posts both.
        mMissionDate.setText(dateShow);
        mMissionDate.setTag(date);
    }

    public void onStartTimeChange(String startTime){
        // For example, a range of "09:00-10:00" with a start of "08:30" becomes "08:30-10:00".
        // Text with no "-" becomes "08:30-未设置", which turns the finish button grey.
        String timeRange = mMissionTimeNo.getText().toString();
        if(timeRange.contains("-")){
            String timeRangeArry[] = timeRange.split("-");
            mMissionTimeNo.setText(startTime+"-"+timeRangeArry[1]);
        }else{
            mMissionTimeNo.setText(startTime+"-未设置");
        }
        setPostEnable();
    }

    public void onEndTimeChange(String endTime){
        // For example, a range of "09:00-10:00" with an end of "11:00" becomes "09:00-11:00". Text
        // with no "-" becomes "未设置-11:00".
        String timeRange = mMissionTimeNo.getText().toString();
        if(timeRange.contains("-")){
            String timeRangeArry[] = timeRange.split("-");
            mMissionTimeNo.setText(timeRangeArry[0]+"-"+endTime);
        }else{
            mMissionTimeNo.setText("未设置"+"-"+endTime);
        }
        setPostEnable();
    }

    /**
     * Only the colour changes; the finish click handler does not consult verifyPostEnalble.
     */
    private void setPostEnable(){
        if(verifyPostEnalble()){
            mTvScheduleFinish.setTextColor(0xfff66800);
        }else{
            mTvScheduleFinish.setTextColor(0xFFCCCCCC);
        }
    }

    private boolean verifyPostEnalble(){
        boolean isEnable = true;
        String time = mMissionTimeNo.getText().toString();
        // Any occurrence of the placeholder, on either side of the range, marks the time as
        // incomplete.
        if(time!=null&&time.contains("未设置")){
            isEnable = false;
        }
        return isEnable;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the screen and consumes the event. Every other key returns false without
        // reaching the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK && isCosumenBackKey();
    }

    //返回键直接关闭当前页面
    private boolean isCosumenBackKey() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

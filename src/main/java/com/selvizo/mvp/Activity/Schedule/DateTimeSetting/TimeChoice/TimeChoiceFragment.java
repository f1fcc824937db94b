/*
 * Shows an hour-and-minute wheel inside the fragment's own layout, where the user sets either the
 * start or the end of a time range. Each change is reported to the hosting
 * DateTimeSettingActivity. initData splits the incoming "start-end" argument, or falls back to the
 * current time, then builds the picker and selects start mode. The picker's custom layout provides
 * the start and end labels, which switchTimeModel recolours and the wheel listener rewrites.
 * currentModel decides which label and which host callback receive a wheel change.
 */
package com.selvizo.mvp.Activity.Schedule.DateTimeSetting.TimeChoice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selvizo.R;
import com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateTimeSettingActivity;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.Utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeChoiceFragment extends EduFragment<TimeChoicePresenter> implements ITimeChoiceView {


    /**
     * These Calendars give the picker its initial value and range. In the fallback branch of
     * initData all three point to one shared instance.
     */
    Calendar selectedDate;
    private TimePickerView pvTime;
    Calendar startDate;
    Calendar endDate;
    private FrameLayout frame_layout;
    private String timeStart;
    private String timeEnd;
    private DateTimeSettingActivity activity;
    /**
     * Values for currentModel: 0 sends wheel changes to the start time, 1 sends them to the end
     * time.
     */
    private static final int START_TIME_MODEL=0;
    private static final int END_TIME_MODEL=1;
    private int currentModel;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvStartDescripe;
    private TextView tvEndDescripe;

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_time_choice;
    }

    @Override
    protected void init(View rootView) {
        frame_layout = rootView.findViewById(R.id.frame_layout);
        // Stored here because the fallback branch of initData calls the host's change methods
        // straight away.
        activity = (DateTimeSettingActivity)getActivity();

    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {


        Bundle arguments = getArguments();

        String time = arguments.getString("time");

        // Only a non-empty value that contains "-" and is not the 未设置 placeholder is split. For
        // example, 09:00-10:30 gives start 09:00 and end 10:30.
        if (!TextUtils.isEmpty(time)&&
                !time.equals("未设置")&&time.contains("-")){

            String[] times = time.split("-");

            timeStart = times[0];
            timeEnd = times[1];

            startDate = Calendar.getInstance();
            // DateUtil turns each part into milliseconds using the HH:mm pattern, and the result
            // is loaded into a Calendar. The wheel opens on the start time.
            startDate.setTime(new Date(DateUtil.getFormatMillis(timeStart,"HH:mm")));
            selectedDate=startDate;
            endDate = Calendar.getInstance();
            endDate.setTime(new Date(DateUtil.getFormatMillis(timeEnd,"HH:mm")));

        }else {
            // With no usable range, both ends become the current time as HH:mm. The host is told
            // at once so it holds the same values shown here.
            timeStart =timeEnd= DateUtil.getFormatDate(System.currentTimeMillis(),"HH:mm");

            activity.onStartTimeChange(timeStart);
            activity.onEndTimeChange(timeEnd);

            Calendar instance = Calendar.getInstance();
            endDate = instance;
            startDate = instance;
            selectedDate = instance;
        }

        // Must run before switchTimeModel, because the label views that method colours are
        // assigned in the picker's customLayout callback during the build.
        initTimePicker();

        switchTimeModel(START_TIME_MODEL);


    }

    /**
     * Records the mode, colours the chosen pair of labels orange and the other pair grey. It only
     * recolours; it does not move the wheel to the other time.
     */
    private void switchTimeModel(int mode) {
        currentModel = mode;

        if (mode==START_TIME_MODEL){
            tvStartTime.setTextColor(0xFFF67500);
            tvStartDescripe.setTextColor(0xFFF67500);
            tvEndTime.setTextColor(0xFFbebebe);
            tvEndDescripe.setTextColor(0xFFbebebe);
        }else {
            tvEndTime.setTextColor(0xFFF67500);
            tvEndDescripe.setTextColor(0xFFF67500);
            tvStartTime.setTextColor(0xFFbebebe);
            tvStartDescripe.setTextColor(0xFFbebebe);
        }
    }

    @Override
    protected void initListener() {
        // These labels are found while initTimePicker builds the picker, so this code needs
        // initData to have run first.
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        // Tapping a label chooses which end of the range the next wheel changes will edit.
        switch (view.getId()){
            case R.id.tv_start_time:
                switchTimeModel(START_TIME_MODEL);
                break;
            case R.id.tv_end_time:
                switchTimeModel(END_TIME_MODEL);
                break;
        }
    }

    private void initTimePicker() {
        // The builder gets no select listener. Values are taken from the time-select-change
        // listener set further down instead.
        pvTime = new TimePickerBuilder(getActivity(),null)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        tvStartTime = v.findViewById(R.id.tv_start_time);
                        tvEndTime = v.findViewById(R.id.tv_end_time);
                        tvStartDescripe = v.findViewById(R.id.tv_start_descripe);
                        tvEndDescripe = v.findViewById(R.id.tv_end_descripe);

                        // The labels start with the initial start and end strings, before the
                        // wheel is moved.
                        tvStartTime.setText(timeStart);
                        tvEndTime.setText(timeEnd);

                    }
                })
                .setType(new boolean[]{false,false,false,true,true,false})
                .setLabel("","","","","","")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.6f)
                .setGravity(new int[]{Gravity.CENTER,Gravity.CENTER,Gravity.CENTER,Gravity.RIGHT,Gravity.LEFT,Gravity.CENTER})
                .setRangDate(startDate,selectedDate)
                .setDecorView(frame_layout)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                        // Each wheel change is formatted as HH:mm and written to whichever label
                        // and host callback currentModel selects.
                        String time = getTime(date);

                        if (currentModel==START_TIME_MODEL){
                            tvStartTime.setText(time);
                            activity.onStartTimeChange(time);
                        }else {
                            tvEndTime.setText(time);
                            activity.onEndTimeChange(time);
                        }
                    }
                }).build();


        pvTime.show(false);

    }


    /**
     * time is expected as start-end in HH:mm. Any value without "-", including 未设置, makes initData
     * fall back to the current time.
     */
    public static TimeChoiceFragment newInstance(String time) {
        TimeChoiceFragment timeChoiceFragment = new TimeChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time",time);
        timeChoiceFragment.setArguments(bundle);
        return timeChoiceFragment;
    }



    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats in 24-hour time with zero padding, so five past nine in the evening becomes
        // 21:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }



}

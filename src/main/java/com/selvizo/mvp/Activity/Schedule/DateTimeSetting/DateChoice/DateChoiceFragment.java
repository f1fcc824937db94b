/*
 * Shows a month calendar that opens on a date passed in as text, and reports each picked date back
 * to the hosting DateTimeSettingActivity. newInstance puts the date strings into the fragment
 * arguments. initData parses the "date" string, scrolls the calendar to that day, and only then
 * stores the host activity. onDateSelected keeps year, month and day, updates the header label,
 * and sends the host a full and a short date string.
 */
package com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateChoice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateTimeSettingActivity;
import com.selvizo.mvp.Common.EduFragment;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateChoiceFragment extends EduFragment<DateChoicePresenter> implements IDateChoiceView , CalendarView.OnDateSelectedListener,CalendarView.OnYearChangeListener,View.OnClickListener{




    /**
     * Holds the last selected year, month and day. The month is 1-based, the same numbering that
     * initData passes to scrollToCalendar.
     */
    private int mYear;
    private CalendarView mSetCalendarView;
    private TextView mTvSetDate;
    private int mDay;
    private int mMonth;
    private DateTimeSettingActivity activity;

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_date_choice;
    }

    @Override
    protected void init(View rootView) {
        mTvSetDate = rootView.findViewById(R.id.tv_set_date);
        mSetCalendarView = rootView.findViewById(R.id.set_calendarView);

        mSetCalendarView.setOnDateSelectedListener(this);
        mSetCalendarView.setOnYearChangeListener(this);
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        String date=bundle.getString("date");
        String dateShow = bundle.getString("dateShow");

        Date d1=null;
        try {
            // Numeric fields also parse single digits, so unpadded year-month-day text in this
            // format is read correctly. On ParseException, d1 stays null and the calendar keeps
            // the current date.
            d1 = new SimpleDateFormat("yyyy年MM月dd日").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar instance = Calendar.getInstance();
        if (d1 != null) {
            instance.setTime(d1);
        }

        // java.util.Calendar counts months from 0, so 1 is added. For example, a MONTH value of 2
        // is passed as month 3.
        mSetCalendarView.scrollToCalendar(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH)+1,instance.get(Calendar.DAY_OF_MONTH));

        // This is assigned after scrollToCalendar, so a selection the calendar reports during that
        // scroll finds activity still null.
        activity = ((DateTimeSettingActivity) getActivity());

    }

    @Override
    protected void initListener() {


    }

    @Override
    public void onClickEvent(View view) {

    }


    public static DateChoiceFragment newInstance(String date, String dateShow){
        DateChoiceFragment dateChoiceFragment = new DateChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        bundle.putString("dateShow",dateShow);
        dateChoiceFragment.setArguments(bundle);
        return dateChoiceFragment;
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {

        mYear= calendar.getYear();
        mMonth= calendar.getMonth();
        mDay = calendar.getDay();
        // The header shows only year and month, neither padded.
        mTvSetDate.setText(mYear+"年"+mMonth+"月");

        // If a selection arrives before initData has stored the host, the label is still updated
        // but the host is not told.
        if (activity!=null){
            // Sends the full form (year年month月day日) and the short form (month月day日), both
            // unpadded. These are the same shapes the schedule screen keeps in its date tag and
            // date label.
            activity.onDateChange(mYear+"年"+mMonth+"月"+mDay+"日",mMonth+"月"+mDay+"日");
        }
    }
}

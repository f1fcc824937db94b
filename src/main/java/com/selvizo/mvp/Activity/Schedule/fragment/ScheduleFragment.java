/*
 * Shows a month calendar with two lists for the selected day, undone and finished, and marks the
 * days that have items. Picking a date, a posted ScheduleEvent, a confirmed delete or a click
 * reported by an adapter each clears the calendar marks and asks SchedulePresenter for data. Every
 * answer comes back through getInfoSuccess, which replaces scheduleDataBean, rebuilds both
 * adapters and marks the days again. The row click handlers read item ids from scheduleDataBean by
 * position, so they rely on the last getInfoSuccess. The EventBus registration in init is paired
 * with the unregister in onDestroyView.
 */
package com.selvizo.mvp.Activity.Schedule.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Schedule.MulitScheduCreate.MulitScheduCreateActivity;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.UI.myListview;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScheduleFragment extends EduFragment<SchedulePresenter>
        implements IScheduleView, CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener, View.OnClickListener {

    TextView mTextMonthDay;

    TextView mTextYear;
    TextView mTextLunar;
    private ImageView mIvTocreat;
    CalendarView mCalendarView;
    private ImageView mIbCalendar;
    RelativeLayout mRelativeTool;
    /**
     * mYear, mMonth and mDay hold the selected date and form the "year-month-day" string sent to
     * the presenter, without zero padding, e.g. 2020-3-5. mYear starts at the current year; mMonth
     * and mDay are set only in onDateSelected.
     */
    private int mYear;
    private LinearLayout mScheduleAllList;
    myListview listView;
    myListview list_unschedule;
    RelativeLayout mLlNoschedule;
    private LoginOutDialog loginOutDialog;
    CalendarLayout mCalendarLayout;
    private TextView  mUnfinishTime;
    RelativeLayout mRlFinishTitle;
    /**
     * Starts as an empty bean and is replaced by each server answer; the row click handlers index
     * into its lists by row position.
     */
    private ScheduleBean.DataBean scheduleDataBean = new ScheduleBean.DataBean();
    ScheduleAdapter adapterUnfinish;
    ScheduleAdapter adapterFinish;
    private int mMonth;
    private int mDay;
    /**
     * Day marks handed to the calendar; getInfoSuccess only appends to this list, so every path
     * that requests new data clears it first so that old marks are not kept.
     */
    List<Calendar> schemes = new ArrayList<>();

    @Override
    protected void init(View rootView) {
        // Must be matched by the unregister in onDestroyView, because EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
        mTextMonthDay = (TextView) rootView.findViewById(R.id.tv_month_day);
        mIvTocreat = (ImageView) rootView.findViewById(R.id.iv_tocreat);
        mTextYear = (TextView) rootView.findViewById(R.id.tv_year);
        mTextLunar = (TextView) rootView.findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) rootView.findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) rootView.findViewById(R.id.calendarView);
        mUnfinishTime = (TextView) rootView.findViewById(R.id.unfinish_time);
        mRlFinishTitle = (RelativeLayout) rootView.findViewById(R.id.rl_finish_title);
        mLlNoschedule = (RelativeLayout) rootView.findViewById(R.id.ll_noschedule);
        mScheduleAllList = (LinearLayout) rootView.findViewById(R.id.schedule_all_list);
        mIbCalendar = (ImageView) rootView.findViewById(R.id.ib_calendar);
        mCalendarLayout = (CalendarLayout) rootView.findViewById(R.id.calendarLayout);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The header starts on today's date; "今日" stays until a date is picked, and then
        // onDateSelected replaces it with the weekday.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear())+"年");
        mYear=mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay()+"日");
        mTextLunar.setText("今日");
        listView = (myListview) rootView.findViewById(R.id.list_schedule);
        list_unschedule = (myListview) rootView.findViewById(R.id.list_unschedule);

        // Rows of listView map to the undo list: type 1 plus that item's scheduleId opens
        // MulitScheduCreateActivity for it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent=new Intent(getActivity(), MulitScheduCreateActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("scheduleId",scheduleDataBean.getUndoList().get(position).getScheduleId());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The delete is sent only after the dialog is confirmed; marks are cleared first
                // because the delete response is drawn by getInfoSuccess like a fresh load.
                loginOutDialog=new LoginOutDialog(getActivity(), new LoginOutDialog.Outlogin() {
                    @Override
                    public void outlogin() {
                        schemes.clear();
                        mCalendarView.clearSchemeDate();
                        mPresenter.delScheduleList(scheduleDataBean.getUndoList().get(position).getScheduleId());
                    }
                },"确定要删除吗?");
                loginOutDialog.show();
                return true;
            }
        });

        // Rows of list_unschedule map to the finish list and open the editor with type 2.
        list_unschedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent=new Intent(getActivity(), MulitScheduCreateActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("scheduleId",scheduleDataBean.getFinishList().get(position).getScheduleId());
                startActivity(intent);
            }
        });
        list_unschedule.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                loginOutDialog=new LoginOutDialog(getActivity(), new LoginOutDialog.Outlogin() {
                    @Override
                    public void outlogin() {
                        schemes.clear();
                        mCalendarView.clearSchemeDate();
                        mPresenter.delScheduleList(scheduleDataBean.getFinishList().get(position).getScheduleId());
                    }
                },"确定要删除吗?");
                loginOutDialog.show();
                return true;
            }
        });

    }

    @Override
    protected void initHeadData(View rootView) {

    }

    /**
     * 监听EventBus
     *
     * @param mEventSchedule
     */
    @Subscribe
    public void getEventBus(ScheduleEvent mEventSchedule) {
        // Reloads the last selected date whenever a ScheduleEvent is posted, clearing the marks
        // first for the same reason as onDateSelected.
        schemes.clear();
        mCalendarView.clearSchemeDate();
        mPresenter.getScheduleInfo(mYear+"-"+mMonth+"-"+mDay);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so that events no longer reach a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mIvTocreat.setOnClickListener(this);
        mIbCalendar.setOnClickListener(this);
    }

    /**
     * Updates the header and the undone-list title, stores the date and then requests that day;
     * for example, picking 2020-3-5 sends "2020-3-5".
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay()+"日");
        mUnfinishTime.setText(calendar.getMonth() + "月" + calendar.getDay()+"日");
        mTextYear.setText(calendar.getYear() + "年");
        mTextLunar.setText("周" + toChinese(String.valueOf(calendar.getWeek())));
        this.mYear = calendar.getYear();
        mMonth = calendar.getMonth();
        mDay = calendar.getDay();
        schemes.clear();
        mCalendarView.clearSchemeDate();
        mPresenter.getScheduleInfo(mYear+"-"+mMonth+"-"+mDay);
    }

    /**
     * Turns a digit string into Chinese numerals. Each digit that is not the last and not zero
     * gets its word from s1 plus a place word from s2, chosen by its distance from the end; the
     * last digit gets only its s1 word. A single digit such as a weekday takes only the else
     * branch, so "3" gives "三" and "0" gives "日", shown as "周三" and "周日".
     */
    private String toChinese(String string) {
        String[] s1 = {"日", "一", "二", "三", "四", "五", "六", "日", "八", "九"};
        String[] s2 = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};

        String result = "";

        int n = string.length();
        for (int i = 0; i < n; i++) {

            // Expects characters '0' to '9', because num is used directly as an index into s1.
            int num = string.charAt(i) - '0';

            if (i != n - 1 && num != 0) {
                result += s1[num] + s2[n - 2 - i];
            } else {
                result += s1[num];
            }
        }
        return result;
    }


    /**
     * Builds one calendar mark for a date: the color and text come from the caller, and an empty
     * Scheme plus two fixed-color schemes are added to it.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    @Override
    public void onClickEvent(View v) {
        // The create button opens the editor with type 0 and no scheduleId; the calendar button
        // scrolls the view back to today.
        switch (v.getId()) {
            case R.id.iv_tocreat:
                Intent intent=new Intent(getActivity(), MulitScheduCreateActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.ib_calendar:
                mCalendarView.scrollToCurrent();
                break;


        }
    }

    @Override
    public void onYearChange(int year) {
        // A year change writes only the year number into the month-day header.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.schedule_fragment;
    }

    @Override
    public void getInfoSuccess(ScheduleBean bean) {
        // Each title shows only when its list is non-empty, and the empty placeholder replaces
        // both lists only when both are empty.
        scheduleDataBean = bean.getData();
        if(scheduleDataBean.getUndoList().size()>0){
            mUnfinishTime.setVisibility(View.VISIBLE);
        }else {
            mUnfinishTime.setVisibility(View.GONE);
        }
        if(scheduleDataBean.getFinishList().size()>0){
            mRlFinishTitle.setVisibility(View.VISIBLE);
        }else {
            mRlFinishTitle.setVisibility(View.GONE);

        }

        if(scheduleDataBean.getUndoList().size()==0&&scheduleDataBean.getFinishList().size()==0){
            mLlNoschedule.setVisibility(View.VISIBLE);
            mScheduleAllList.setVisibility(View.GONE);
        }else {
            mLlNoschedule.setVisibility(View.GONE);
            mScheduleAllList.setVisibility(View.VISIBLE);
        }

        // Both adapters get the whole bean and tell their list apart by "1" or "2". An adapter
        // click sends the scheduleId to changeScheduleList, whose answer comes back here.
        adapterUnfinish=new ScheduleAdapter(getActivity(),scheduleDataBean, "1", new ScheduleAdapter.returnInter() {
            @Override
            public void clickInfo(String scheduleId) {
                schemes.clear();
                mCalendarView.clearSchemeDate();
                mPresenter.changeScheduleList(scheduleId);
            }
        });
        listView.setAdapter(adapterUnfinish);

        adapterFinish=new ScheduleAdapter(getActivity(),scheduleDataBean, "2", new ScheduleAdapter.returnInter() {
            @Override
            public void clickInfo(String scheduleId) {
                schemes.clear();
                mCalendarView.clearSchemeDate();
                mPresenter.changeScheduleList(scheduleId);
            }
        });
        list_unschedule.setAdapter(adapterFinish);

        // Each markDay is split on '-' into year, month and day, e.g. "2020-3-5" gives 2020, 3 and
        // 5; markType "1" is marked red with "未", and any other value green with "完".
        List<ScheduleBean.DataBean.ScheduleListBean> listBeans = scheduleDataBean.getScheduleList();
        if(listBeans.size()!=0){
            for (int i = 0; i < listBeans.size(); i++) {
                String dayinfo = listBeans.get(i).getMarkDay();
                String markType = listBeans.get(i).getMarkType();
                String[] splitAddress = dayinfo.split("-");
                int myYear=Integer.parseInt(splitAddress[0].toString().trim());
                int myMonth=Integer.parseInt(splitAddress[1].toString().trim());
                int myDay=Integer.parseInt(splitAddress[2].toString().trim());
                if ("1".equals(markType)) {
                    schemes.add(getSchemeCalendar(myYear, myMonth, myDay, 0xFFF46464, "未"));
                } else {
                    schemes.add(getSchemeCalendar(myYear, myMonth, myDay, 0xFF128C4B, "完"));
                }
                // Runs inside the loop and hands the growing list to the calendar on each pass, so
                // the final call holds all the marks.
                mCalendarView.setSchemeDate(schemes);
            }
        }else {
            // When there are no marked days, the marks are dropped so that none from an earlier
            // answer remain.
            schemes.clear();
            mCalendarView.clearSchemeDate();
       }
    }
}

/*
 * Fills each reservation row with its date, weekday, activities with their categories and times,
 * head count and entry time. The update and cancel buttons are shown only when isCurrentDay is
 * "0". Button taps go to a listener that the fragment supplies, which opens the edit screen or the
 * cancel dialog.
 */
package com.selvizo.mvp.Activity.MyReservation;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.selvizo.R;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class MyReservationFragmentAdapter extends CommonAdapter<ExperienceCenterBean.DataBean.ConsultBean>{
    private MyReservationListListener listListener;
    private Context mcontext;

    public MyReservationFragmentAdapter(Context context, List<ExperienceCenterBean.DataBean.ConsultBean> datas, int itemLayoutId,MyReservationListListener listListener) {
        super(context, datas, itemLayoutId);
        mcontext = context;
        this.listListener = listListener;
    }

    @Override
    public void convert(int position, ViewHolder helper, ExperienceCenterBean.DataBean.ConsultBean item) {
         helper.setText(R.id.tv_myreservation_data_title,"预约日期");
         helper.setText(R.id.tv_myreservation_data_datas,item.getCalendar());
         helper.setText(R.id.tv_myreservation_data_week,item.getWeekName());

         helper.setText(R.id.tv_myreservation_project_title,"预约项目");

        // A null or empty activity list clears both text views, because list rows can be reused
        // and would otherwise keep another item's text.
        if(item.getActivitys() != null && item.getActivitys().size() > 0){
            // sbActivityCategory gets one line per activity. sbtime gets every time of every
            // activity, each followed by "\n".
            StringBuilder sbActivityCategory = new StringBuilder();
            StringBuilder sbtime = new StringBuilder();
            for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean activity : item.getActivitys()) {
                String activityName = activity.getActivityName();
                sbActivityCategory.append(activityName);
                for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean timesBean : activity.getTimes()) {
                    String times = timesBean.getTime();
                    sbtime.append(times+"\n");
                }

                if(activity.getCategory() != null && activity.getCategory().size() > 0){
                    for (int i = 0; i < activity.getCategory().size(); i++) {
                        String categroyName = activity.getCategory().get(i).getCategroyName();
                        // Several categories are joined with slashes inside one pair of brackets,
                        // e.g. A, B, C gives "  (A/B/C)" and A, B gives "  (A/B)"; a single
                        // category A gives "  (A)".
                        if(activity.getCategory().size() > 1){
                            if(i == 0){
                                sbActivityCategory.append("  (" + categroyName + "/");
                            }else if(i == activity.getCategory().size() - 1){
                                sbActivityCategory.append(categroyName + ")");
                            }else{
                                sbActivityCategory.append(categroyName + "/");
                            }
                        }else {
                            sbActivityCategory.append("  (" + categroyName + ")");
                        }
                    }
                }
                // Each activity line ends with "\n", so the type text keeps a trailing newline,
                // unlike the time text below.
                sbActivityCategory.append("\n");
            }
            String timesbean=sbtime.toString();
            // Strips the final "\n" when there is at least one time across all activities; an
            // empty builder gives an empty text.
            helper.setText(R.id.tv_myreservation_project_time,timesbean.isEmpty() ? "" : timesbean.substring(0,timesbean.length()-1));
            helper.setText(R.id.tv_myreservation_project_type,sbActivityCategory.toString());

        }else {
            helper.setText(R.id.tv_myreservation_project_time,"");
            helper.setText(R.id.tv_myreservation_project_type,"");
        }


        helper.setText(R.id.tv_myreservation_personnum_title,"预约人数");
        // The head count is the size of the persons list, e.g. three persons give "3人".
        helper.setText(R.id.tv_myreservation_personnum_num,String.valueOf(item.getPersons().size()+"人"));
        helper.setText(R.id.tv_myreservation_time_title,"录入时间");
        helper.setText(R.id.tv_myreservation_time_datas,item.getInputCalendar());
        helper.setText(R.id.tv_myreservation_time_minutes,item.getInputTime());

        // Any value other than "0", including null, hides the buttons.
        if("0".equals(item.getIsCurrentDay())){
            helper.setVisibility(R.id.ll_myreservation_isupandcancel, View.VISIBLE);
        }else {
            helper.setVisibility(R.id.ll_myreservation_isupandcancel, View.GONE);
        }

        // Listeners are set again on every bind, so a reused button reports the item it now shows.
        Button update = helper.getView(R.id.btn_myreservation_update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listListener.setOnClickUpdateReservation(item);
            }
        });
        Button cancel = helper.getView(R.id.btn_myreservation_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listListener.setOnClickCancelReservation(item);
            }
        });
    }

    /**
     * Implemented by the fragment; the adapter only forwards the tapped item.
     */
    public interface MyReservationListListener{
        void setOnClickUpdateReservation(ExperienceCenterBean.DataBean.ConsultBean item);
        void setOnClickCancelReservation(ExperienceCenterBean.DataBean.ConsultBean item);
    }
}

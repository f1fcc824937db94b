/*
 * Vertical list that shows one inflated row per reservation time slot, each row pairing that
 * slot's time with the same activity and category names. setTimeData rebuilds all rows from
 * scratch on every call.
 */
package com.selvizo.mvp.UI;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;

import java.util.List;

/**
 * 完善预约页面填入对应数据的时间布局（时间，预约项目和预约产品）
 */
public class PerfectSubscribeTimeLayout extends LinearLayout {

    private Context context;

    public PerfectSubscribeTimeLayout(Context context) {
        super(context);
        initViews(context);
    }

    public PerfectSubscribeTimeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PerfectSubscribeTimeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors end here, so the layout is vertical however it was created, and the
     * stored context is used later for inflating rows.
     */
    private void initViews(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setTimeData(List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times, String activityName, String catogryName) {
        // Old rows are removed first, so repeated calls replace rows rather than append them; a
        // null or empty list leaves the layout empty. For example, three time beans give three
        // rows, each showing its own time with identical project and product text.
        removeAllViews();
        if (times != null && times.size() > 0) {
            for (int i = 0; i < times.size(); i++) {
                View timeItem = View.inflate(context, R.layout.item_activity_perfectsubscribe_time_layout, null);
                TextView mTimeTv = (TextView) timeItem.findViewById(R.id.tv_subscribe_time);
                TextView mActivityNameTv = (TextView) timeItem.findViewById(R.id.tv_subscribe_project);
                TextView mCatogryNameTv = (TextView) timeItem.findViewById(R.id.tv_subscribe_product);
                ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean timesBean = times.get(i);
                mTimeTv.setText(timesBean.getTime());
                mActivityNameTv.setText(activityName);
                mCatogryNameTv.setText(catogryName);
                addView(timeItem);
            }
        }
    }
}

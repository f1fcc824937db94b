package com.selvizo.mvp.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;

import java.util.List;

/**
 * The time slots of one experience-centre activity, one line each: "time 仅剩N个名额", coloured as
 * selected, bookable or full (remaining count "0"), like the cells of the booking popup.
 */
public class ExperienceTimeLayout extends LinearLayout {

    public ExperienceTimeLayout(Context context) {
        this(context, null);
    }

    public ExperienceTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Rebuilds the lines from times; null or empty leaves the layout empty. */
    public void setTimeData(List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times) {
        removeAllViews();
        if (times == null) {
            return;
        }
        for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean bean : times) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(12);
            tv.setText(bean.getTime() + "  仅剩" + bean.getRemainCount() + "个名额");
            int color = bean.isSelected() ? R.color.color_82 : "0".equals(bean.getRemainCount()) ? R.color.color_DF : R.color.investor_color;
            tv.setTextColor(getResources().getColor(color));
            addView(tv);
        }
    }
}

package com.selvizo.mvp.Utils;

import android.app.Activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * One shared date picker: shows the columns named by type (year, month, day, hour, minute,
 * second) within start..end, opening on selected; the pick goes to the listener.
 */
public class DatePickerUtil {
    private static DatePickerUtil instance;
    private TimePickerView pvTime;

    public static synchronized DatePickerUtil getInstance() {
        if (instance == null) {
            instance = new DatePickerUtil();
        }
        return instance;
    }

    public void showDatePicker(Activity activity, Calendar start, Calendar end, Calendar selected, boolean[] type, OnTimeSelectListener listener) {
        dismissDatePicker();
        pvTime = new TimePickerBuilder(activity, listener)
                .setType(type)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setRangDate(start, end)
                .setDate(selected)
                .build();
        pvTime.show(false);
    }

    public void dismissDatePicker() {
        if (pvTime != null) {
            pvTime.dismiss();
            pvTime = null;
        }
    }
}

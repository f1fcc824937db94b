/*
 * Small working replacement of library Android-PickerView (com.bigkoo.pickerview.configure): the
 * settings a TimePickerBuilder collects for its TimePickerView.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public CustomListener customListener;
    public int layoutRes;

    /** year, month, day, hour, minute, second */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public int[] gravities;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic = false;

    public ViewGroup decorView;
    public boolean isDialog;
    public boolean cancelable = true;
    /** Colour of the dimmed area around the picker when it is not a dialog. */
    public int backgroundId = 0x60000000;

    public int dividerColor = 0xFFd5d5d5;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int gravity = Gravity.BOTTOM;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057dff;
    public int textColorCancel = 0xFF057dff;

    public PickerOptions(Context context) {
        this.context = context;
    }
}

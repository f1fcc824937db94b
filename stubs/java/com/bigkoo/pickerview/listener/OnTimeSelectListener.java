/*
 * Small working replacement of library Android-PickerView (com.bigkoo.pickerview.listener): gets
 * the date chosen on the time picker when it is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

/*
 * Small working replacement of library Android-PickerView (com.bigkoo.pickerview.listener): told
 * the wheels' date each time the user moves a wheel.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

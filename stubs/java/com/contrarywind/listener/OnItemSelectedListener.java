/*
 * Small working replacement of library Android-PickerView (com.contrarywind.listener): told the
 * index a WheelView settles on after the user moves it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

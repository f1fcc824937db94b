/*
 * Small working replacement of library Android-PickerView (com.bigkoo.pickerview.listener): gets
 * the picker's custom layout once it is inflated, to look up and wire its own views.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

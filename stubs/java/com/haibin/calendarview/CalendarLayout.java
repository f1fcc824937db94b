/*
 * Small working replacement of library CalendarView (com.haibin.calendarview.CalendarLayout): the
 * vertical container holding a CalendarView and the content under it. The library's month/week
 * collapsing is not kept.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

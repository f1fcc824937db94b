/*
 * Small working replacement of library Android-PickerView (com.bigkoo.pickerview.view): the six
 * wheels of a time picker (year, month, day, hour, minute, second) kept consistent with each other
 * and with the date range. Only year, month and day are held to the range; hours, minutes and
 * seconds always run over the whole day.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class WheelTime {

    /** Called after any wheel was moved by the user. */
    public interface OnChangeListener {
        void onChanged();
    }

    private static final int[] NATURAL_MIN = {1900, 1, 1, 0, 0, 0};

    private final WheelView[] wheels;
    private final int[] values = new int[6];
    private final int[] mins = new int[6];
    private int[] start = {1900, 1, 1};
    private int[] end = {2100, 12, 31};
    private OnChangeListener changeListener;

    /**
     * Takes the six wheels ready made, whereas the library's WheelTime is built from the picker's
     * root view, gravity and text size and looks its wheels up itself. Here wheel i is visible
     * only when type has an entry at index i and that entry is true.
     */
    public WheelTime(WheelView[] wheels, boolean[] type) {
        this.wheels = wheels;
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[field] = mins[field] + index;
                    refresh(field + 1);
                    if (changeListener != null) {
                        changeListener.onChanged();
                    }
                }
            });
        }
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            start = new int[]{startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1,
                    startDate.get(Calendar.DAY_OF_MONTH)};
        }
        if (endDate != null) {
            end = new int[]{endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1,
                    endDate.get(Calendar.DAY_OF_MONTH)};
        }
    }

    /** Puts the wheels on the given date (brought into the range). */
    public void setPicker(Calendar date) {
        values[0] = date.get(Calendar.YEAR);
        values[1] = date.get(Calendar.MONTH) + 1;
        values[2] = date.get(Calendar.DAY_OF_MONTH);
        values[3] = date.get(Calendar.HOUR_OF_DAY);
        values[4] = date.get(Calendar.MINUTE);
        values[5] = date.get(Calendar.SECOND);
        refresh(0);
    }

    /** Rebuilds the wheels from the given field down, keeping each value inside its bounds. */
    private void refresh(int fromField) {
        for (int i = fromField; i < 6; i++) {
            int min = lowerBound(i);
            int max = Math.max(min, upperBound(i));
            mins[i] = min;
            values[i] = Math.max(min, Math.min(max, values[i]));
            WheelView wheel = wheels[i];
            Object adapter = wheel.getAdapter();
            if (!(adapter instanceof NumericWheelAdapter)
                    || ((NumericWheelAdapter) adapter).getMinValue() != min
                    || ((NumericWheelAdapter) adapter).getMaxValue() != max) {
                wheel.setAdapter(new NumericWheelAdapter(min, max));
            }
            wheel.setCurrentItem(values[i] - min);
        }
    }

    private boolean onStartPath(int field) {
        for (int i = 0; i < field; i++) {
            if (values[i] != start[i]) {
                return false;
            }
        }
        return true;
    }

    private boolean onEndPath(int field) {
        for (int i = 0; i < field; i++) {
            if (values[i] != end[i]) {
                return false;
            }
        }
        return true;
    }

    private int lowerBound(int field) {
        if (field == 0) {
            return start[0];
        }
        if (field <= 2 && onStartPath(field)) {
            return start[field];
        }
        return NATURAL_MIN[field];
    }

    private int upperBound(int field) {
        int natural;
        switch (field) {
            case 0:
                return end[0];
            case 1:
                natural = 12;
                break;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                natural = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                return 23;
            default:
                return 59;
        }
        if (onEndPath(field)) {
            return Math.min(natural, end[field]);
        }
        return natural;
    }

    /** The date the wheels show now. */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return c.getTime();
    }
}

/*
 * Lets the user pick a moment between start and end with five NumberPicker columns in a plain
 * Dialog. The Calendar selected is the shared state: a column change rebuilds it from all five
 * columns, and refresh clamps it into the range and resets every column's bounds and value from
 * it. show must run first to fill the columns; confirming passes selected to handle, and every
 * close ends in handleDismiss.
 */
package com.selvizo.mvp.UI.Calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and optionally time) picker dialog limited to startDate..endDate ("yyyy-MM-dd HH:mm").
 * show(time) opens it on time ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm"); confirming hands the choice
 * to ResultHandler.handle as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private ResultHandler handler;
    private Calendar start = Calendar.getInstance(), end = Calendar.getInstance(), selected = Calendar.getInstance();
    private Dialog dialog;
    private NumberPicker year, month, day, hour, minute;
    private boolean loop;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        year = addPicker(pickers);
        month = addPicker(pickers);
        day = addPicker(pickers);
        hour = addPicker(pickers);
        minute = addPicker(pickers);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button sure = new Button(context);
        sure.setText("确定");
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pickers);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handle runs before dismiss, so on confirm handleDismiss follows it.
                handler.handle(format.format(selected.getTime()));
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.handleDismiss();
            }
        });
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        // Blocks the column's text field, so values change by scrolling, not by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                // The day starts at 1 so that changing the month cannot roll the date over; all
                // five columns are assigned before a user can scroll.
                selected.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
                // Then the day is cut to the new month's length: 31 January moved to February 2023
                // gives 28 February.
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                refresh();
            }
        });
        parent.addView(picker);
        return picker;
    }

    private java.util.Date parse(String time) {
        try {
            // A date without a space parses as midnight of that day.
            return time.contains(" ") ? format.parse(time) : dayFormat.parse(time);
        } catch (ParseException e) {
            return new java.util.Date();
        }
    }

    /** Keeps selected within start..end and shows it, each column limited to what the range allows. */
    private void refresh() {
        if (selected.before(start)) selected.setTime(start.getTime());
        if (selected.after(end)) selected.setTime(end.getTime());
        int y = selected.get(Calendar.YEAR), m = selected.get(Calendar.MONTH);
        set(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), y);
        boolean startYear = y == start.get(Calendar.YEAR), endYear = y == end.get(Calendar.YEAR);
        set(month, startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12, m + 1);
        boolean startMonth = startYear && m == start.get(Calendar.MONTH), endMonth = endYear && m == end.get(Calendar.MONTH);
        set(day, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        set(hour, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        set(minute, 0, 59, selected.get(Calendar.MINUTE));
    }

    private void set(NumberPicker picker, int min, int max, int value) {
        // NumberPicker rejects a maximum below its minimum, so the minimum is lowered first: going
        // from 15..31 to 1..10, setting max 10 straight away would fail.
        picker.setMinValue(Math.min(min, picker.getMaxValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        // setMinValue and setMaxValue reset wrapping, so the flag is applied after them.
        picker.setWrapSelectorWheel(loop);
    }

    public void show(String time) {
        selected.setTime(parse(time));
        refresh();
        dialog.show();
    }

    public void setIsLoop(boolean isLoop) {
        // Takes effect at the next show or column change.
        loop = isLoop;
    }

    /** false hides the hour and minute columns. */
    public void showSpecificTime(boolean show) {
        // Hidden columns still feed selected, so show("2024-05-01") still yields "2024-05-01
        // 00:00".
        hour.setVisibility(show ? View.VISIBLE : View.GONE);
        minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface ResultHandler {
        void handle(String time);

        void handleDismiss();
    }
}

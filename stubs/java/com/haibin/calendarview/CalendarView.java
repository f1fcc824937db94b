/*
 * Small working replacement of library CalendarView (com.haibin.calendarview.CalendarView): a month
 * grid (weeks start on Sunday) with the selected day circled, today's number coloured and marked
 * days ("schemes") drawn with their colour and text. A tap selects a day, a horizontal swipe goes to
 * the next or previous month; the selected day is reported to the OnDateSelectedListener (also
 * once, posted, when the listener is set), a change of year to the OnYearChangeListener.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A single View that draws the shown month in a seven-column, six-row grid under a weekday header.
 * select is the one path that moves the shown month: it redraws, tells the year listener when the
 * year changes, and gives the date listener the day with its marks copied in. Taps select a cell's
 * day and horizontal swipes call scrollToNext or scrollToPre, which pick today in the current
 * month and the first day otherwise. The library's CalendarView is a FrameLayout with paged month
 * views instead.
 */
public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * The weekday header is fixed here with Sunday first, while the library lets the first day of
     * the week be chosen.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private OnDateSelectedListener dateSelectedListener;
    private OnYearChangeListener yearChangeListener;
    private final List<Calendar> schemeDates = new ArrayList<>();

    /** Shown month (month 1..12). */
    private int shownYear;
    private int shownMonth;
    private Calendar selected;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        Calendar today = today();
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        selected = today;
    }

    // ---- today ----

    private static Calendar make(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar c = new Calendar();
        c.setYear(now.get(java.util.Calendar.YEAR));
        c.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        c.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return c;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    // ---- listeners ----

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
        if (listener != null) {
            // Reports the day selected at the time the message runs, like a first selection.
            post(new Runnable() {
                @Override
                public void run() {
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSelected(withScheme(selected), false);
                    }
                }
            });
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    // ---- moving ----

    /** Shows the month of the given day (month 1..12) and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        select(make(year, month, Math.max(1, Math.min(max, day))), false);
    }

    /** Shows the current month and selects today. */
    public void scrollToCurrent() {
        select(today(), false);
    }

    /** Next month: today when it is the current month, otherwise its first day. */
    public void scrollToNext() {
        int y = shownMonth == 12 ? shownYear + 1 : shownYear;
        int m = shownMonth == 12 ? 1 : shownMonth + 1;
        selectMonth(y, m);
    }

    /** Previous month: today when it is the current month, otherwise its first day. */
    public void scrollToPre() {
        int y = shownMonth == 1 ? shownYear - 1 : shownYear;
        int m = shownMonth == 1 ? 12 : shownMonth - 1;
        selectMonth(y, m);
    }

    private void selectMonth(int year, int month) {
        Calendar now = today();
        if (now.getYear() == year && now.getMonth() == month) {
            select(today(), false);
        } else {
            select(make(year, month, 1), false);
        }
    }

    private void select(Calendar day, boolean isClick) {
        int oldYear = shownYear;
        selected = day;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        invalidate();
        if (oldYear != shownYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(withScheme(day), isClick);
        }
    }

    // ---- marks ----

    /** Marks the given days (replacing earlier marks). */
    public void setSchemeDate(List<Calendar> schemes) {
        schemeDates.clear();
        if (schemes != null) {
            schemeDates.addAll(schemes);
        }
        invalidate();
    }

    public void clearSchemeDate() {
        schemeDates.clear();
        invalidate();
    }

    /** The marked days. */
    public List<Calendar> getSchemeDates() {
        return new ArrayList<>(schemeDates);
    }

    private Calendar schemeOf(int year, int month, int day) {
        for (int i = schemeDates.size() - 1; i >= 0; i--) {
            Calendar c = schemeDates.get(i);
            if (c.getYear() == year && c.getMonth() == month && c.getDay() == day) {
                return c;
            }
        }
        return null;
    }

    private Calendar withScheme(Calendar day) {
        Calendar mark = schemeOf(day.getYear(), day.getMonth(), day.getDay());
        if (mark != null) {
            day.setScheme(mark.getScheme());
            day.setSchemeColor(mark.getSchemeColor());
            day.setSchemes(mark.getSchemes());
        }
        return day;
    }

    // ---- grid ----

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float headerHeight() {
        return 32 * density;
    }

    private float rowHeight() {
        return (getHeight() - headerHeight()) / 6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (320 * density), widthMeasureSpec);
        int height = resolveSize((int) (headerHeight() + 6 * 52 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        textPaint.setTextSize(13 * density);
        textPaint.setColor(0xFF666666);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * (i + 0.5f), headerHeight() * 0.65f, textPaint);
        }
        int first = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float top = headerHeight() + rowHeight * (cell / 7);
            float cy = top + rowHeight * 0.4f;
            boolean isSelected = selected != null && selected.getYear() == shownYear
                    && selected.getMonth() == shownMonth && selected.getDay() == day;
            Calendar now = today();
            boolean isToday = now.getYear() == shownYear && now.getMonth() == shownMonth && now.getDay() == day;
            if (isSelected) {
                fillPaint.setColor(0xFFF67500);
                canvas.drawCircle(cx, cy - 5 * density, Math.min(cellWidth, rowHeight) * 0.35f, fillPaint);
            }
            textPaint.setTextSize(16 * density);
            textPaint.setColor(isSelected ? 0xFFFFFFFF : isToday ? 0xFFF67500 : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, cy, textPaint);
            Calendar mark = schemeOf(shownYear, shownMonth, day);
            if (mark != null) {
                textPaint.setTextSize(10 * density);
                textPaint.setColor(mark.getSchemeColor() != 0 ? mark.getSchemeColor() : 0xFF128C4B);
                String text = mark.getScheme() != null ? mark.getScheme() : "•";
                canvas.drawText(text, cx, top + rowHeight * 0.85f, textPaint);
            }
        }
    }

    /** The day at a point of the view, or 0. */
    private int dayAt(float x, float y) {
        if (y < headerHeight() || getWidth() == 0) {
            return 0;
        }
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - headerHeight()) / rowHeight());
        int day = row * 7 + column - firstColumn() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Here the month changes at once on release when the horizontal move exceeds 48dp
                // and the vertical move. The library pages months with a ViewPager.
                if (Math.abs(dx) > 48 * density && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                } else {
                    int day = dayAt(event.getX(), event.getY());
                    if (day > 0) {
                        select(make(shownYear, shownMonth, day), true);
                    }
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

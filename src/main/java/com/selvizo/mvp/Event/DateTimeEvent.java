package com.selvizo.mvp.Event;

/**
 * EventBus event from the date/time picker screen: the caller id (from), the date as shown, the
 * raw date and the time range.
 */
public class DateTimeEvent {
    private String from;
    private String date_show;
    private String date;
    private String time;

    public DateTimeEvent(String from, String date_show, String date, String time) {
        this.from = from;
        this.date_show = date_show;
        this.date = date;
        this.time = time;
    }

    public String getFrom() {
        return from;
    }

    public String getDate_show() {
        return date_show;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}

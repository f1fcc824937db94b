package com.selvizo.mvp.Event;

/**
 * EventBus event. Asks the daily-report screens to close.
 */
public class CloseDailyEvent {
    public boolean isClose;

    public CloseDailyEvent(boolean isClose) {
        this.isClose = isClose;
    }
}

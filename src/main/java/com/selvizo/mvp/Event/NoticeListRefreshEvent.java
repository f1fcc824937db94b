package com.selvizo.mvp.Event;

/**
 * EventBus event. Asks the notice lists to reload (isRefresh true).
 */
public class NoticeListRefreshEvent {
    public boolean isRefresh;

    public NoticeListRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}

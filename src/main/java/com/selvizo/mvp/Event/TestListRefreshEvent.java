package com.selvizo.mvp.Event;

/**
 * EventBus event. Asks the test lists (done and undone) to reload.
 */
public class TestListRefreshEvent {
    public boolean isRefresh;

    public TestListRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}

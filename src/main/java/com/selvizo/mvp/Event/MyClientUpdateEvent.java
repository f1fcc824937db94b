package com.selvizo.mvp.Event;

/**
 * EventBus event. Tells the client list that a client was changed and must reload.
 */
public class MyClientUpdateEvent {
    public boolean isRefresh;

    public MyClientUpdateEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}

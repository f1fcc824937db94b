package com.selvizo.mvp.Event;

/**
 * EventBus (sticky) event carrying the id (tid) of the customer-service chat group.
 */
public class GroupIdEvent {
    public String tid;

    public GroupIdEvent(String tid) {
        this.tid = tid;
    }
}

/*
 * Event posted through EventBus; TeamQueryResultActivity finishes when it receives one.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult;

public class CloseAllEvent {
    public String string;

    public CloseAllEvent(String string) {
        this.string = string;
    }
}

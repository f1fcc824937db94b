/*
 * Value holder that carries a single string tag, set at construction.
 */
package com.selvizo.mvp.Activity.Schedule.fragment;

public class ScheduleEvent {
    public String mTag;


    public ScheduleEvent(String tag) {
        mTag = tag;
    }
}

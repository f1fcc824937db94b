/*
 * Carries one refresh flag, which is set and read through its accessors.
 */
package com.selvizo.mvp.Activity.Main;

public class MainEvent {
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}

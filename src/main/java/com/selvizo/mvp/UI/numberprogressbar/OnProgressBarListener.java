/*
 * Callback receiving the current and maximum progress values on each change.
 */
package com.selvizo.mvp.UI.numberprogressbar;

public interface OnProgressBarListener {
    public void onProgressChange(int current, int max);
}

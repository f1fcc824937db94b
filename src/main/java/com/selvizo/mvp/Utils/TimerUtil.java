/*
 * Counts elapsed time with a java.util.Timer whose task adds interval to duration on each tick
 * while isRunning is set. init must run first, because the other control methods do nothing until
 * isInit is true. Pausing and resuming only toggle the flag and leave the timer thread alive.
 */
package com.selvizo.mvp.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器的工具, 单例模式
 */
public class TimerUtil {

    /**
     * The holder class creates the instance on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class TimerUtilHolder {
        private static TimerUtil holder = new TimerUtil();
    }

    private TimerUtil() {
        super();
    }

    public static TimerUtil getInstance() {
        return TimerUtilHolder.holder;
    }

    private boolean isInit = false;
    private long interval;
    private Timer timer;
    private boolean isRunning;
    public long duration = 0;

    /**
     * Resets duration and stops a timer that is already scheduled.
     */
    public TimerUtil init(long time) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isInit = true;
        duration = 0;
        interval = time;
        return this;
    }

    /**
     * Only sets the flag, so after cancel it does not restart counting; startTime does.
     */
    public void resumeTime() {
        if (isInit) {
            isRunning = true;
        }
    }

    /**
     * Schedules the task once; a call while it is already scheduled only resumes counting.
     */
    public void startTime() {
        if (isInit) {
            isRunning = true;
            if (timer != null) {
                return;
            }
            timer = new Timer();
            // With delay 0 the first tick fires at once. For example, init(1000) then startTime
            // gives duration 4000 after about 3.5 seconds, from ticks at 0, 1, 2 and 3 seconds.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isRunning) {
                        duration += interval;
                    }
                }
            }, 0, interval);
        }
    }

    public void pauseTime() {
        if (isInit) {
            isRunning = false;
        }
    }

    /**
     * duration is kept here; only init resets it.
     */
    public void cancel() {
        if (isInit) {
            isRunning = false;
            if (timer!=null){
                timer.cancel();
                timer = null;
            }
        }
    }

    public long getDuration() {
        return duration;
    }

}

/*
 * Mirrors one schedule answer. DataBean holds the title, date, start and end times, details and
 * picture addresses. It has only getters, so values are filled from outside and read as text,
 * never parsed here.
 */
package com.selvizo.mvp.Activity.Schedule.MulitScheduCreate;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of personal/detailschedule: one schedule (date "yyyy年M月d日", times "HH:mm", picture URLs).
 */
public class ScheduInfoBean extends BaseBean {

    /**
     * Null until set; check before reading the schedule.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String scheduleTitle;
        /**
         * The date and both times are strings in the formats noted above, so a reader needing real
         * dates must parse them with those patterns.
         */
        private String scheduleDate;
        private String scheduleStartTime;
        private String scheduleEndTime;
        private String scheduleDetails;
        /**
         * Picture addresses in the order received; null when never set.
         */
        private List<String> scheduleImages;

        public String getScheduleTitle() {
            return scheduleTitle;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public String getScheduleStartTime() {
            return scheduleStartTime;
        }

        public String getScheduleEndTime() {
            return scheduleEndTime;
        }

        public String getScheduleDetails() {
            return scheduleDetails;
        }

        public List<String> getScheduleImages() {
            return scheduleImages;
        }
    }
}

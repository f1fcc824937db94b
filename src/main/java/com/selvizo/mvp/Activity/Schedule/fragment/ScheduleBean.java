package com.selvizo.mvp.Activity.Schedule.fragment;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of personal/schedule, personal/clickschedule and personal/delschedule: the chosen day's
 * undone and finished schedules, and the marked days of the calendar.
 */
public class ScheduleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ScheduleItemBean> undoList;
        private List<ScheduleItemBean> finishList;
        private List<ScheduleListBean> scheduleList;

        public List<ScheduleItemBean> getUndoList() {
            return undoList;
        }

        public List<ScheduleItemBean> getFinishList() {
            return finishList;
        }

        public List<ScheduleListBean> getScheduleList() {
            return scheduleList;
        }

        /**
         * One schedule of the chosen day.
         */
        public static class ScheduleItemBean {
            private String scheduleId;
            private String scheduleTime;
            private String scheduleTitle;

            public String getScheduleId() {
                return scheduleId;
            }

            public String getScheduleTime() {
                return scheduleTime;
            }

            public String getScheduleTitle() {
                return scheduleTitle;
            }
        }

        /**
         * A marked day: markDay "year-month-day", markType "1" while something is undone.
         */
        public static class ScheduleListBean {
            private String markDay;
            private String markType;

            public String getMarkDay() {
                return markDay;
            }

            public String getMarkType() {
                return markType;
            }
        }
    }
}

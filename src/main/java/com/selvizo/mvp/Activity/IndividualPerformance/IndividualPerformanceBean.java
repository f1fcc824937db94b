/*
 * Holds one person's performance answer as parsed JSON. data gives the person, two task values, a
 * finish flag and a season label, plus one row for each work place and day. Both queries fill the
 * same shape, so a field an answer leaves out stays null. Unlike most answers here, the whole data
 * object can be replaced through setData.
 */
package com.selvizo.mvp.Activity.IndividualPerformance;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the monthly (dh-personal/personal-yeji-month) and the assessment-period
 * (dh-personal/season-assess) performance queries: the person, the task and its rows.
 */
public class IndividualPerformanceBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data object at once; no fields are merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String position;
        private String currentTask;
        /**
         * The task values are strings, so this class does no formatting or arithmetic on them.
         */
        private String showTask;
        /** "1" the task is exceeded. */
        private String finishTag;
        /**
         * A text label, read as given.
         */
        private String currentSeason;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getCurrentTask() {
            return currentTask;
        }

        public String getShowTask() {
            return showTask;
        }

        public String getFinishTag() {
            return finishTag;
        }

        public String getCurrentSeason() {
            return currentSeason;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One row: work place, day, scale (gmyj) and standard (bzyj) performance. */
        public static class ListBean {
            private String workPlace;
            private String day;
            /**
             * The performance values arrive as strings and must be parsed to numbers before they
             * are summed or compared.
             */
            private String gmyj;
            private String bzyj;

            public String getWorkPlace() {
                return workPlace;
            }

            public String getDay() {
                return day;
            }

            public String getGmyj() {
                return gmyj;
            }

            public String getBzyj() {
                return bzyj;
            }
        }
    }
}

/*
 * Holds one list of rows from the performance detail reply. Each row has its period, its workplace
 * name and two totals, all kept as strings, so any parsing or number formatting is left to the
 * caller.
 */
package com.selvizo.mvp.Activity.MPChart.MPChartDetail;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of yeji/personal-yeji-list: one row per period with its work place and both totals.
 */
public class MPChartDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Totals are strings, so a caller that adds them up must parse each one.
         */
        public static class ListBean {
            private String range;
            private String wkpName;
            private String gmyjTotal;
            private String bzyjTotal;

            public String getRange() {
                return range;
            }

            public String getWkpName() {
                return wkpName;
            }

            public String getGmyjTotal() {
                return gmyjTotal;
            }

            public String getBzyjTotal() {
                return bzyjTotal;
            }
        }
    }
}

package com.selvizo.mvp.Activity.TestSystemList.Undone;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of dh-exam/info-click: whether the chosen test may start now.
 */
public class BeginToTestBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** "1" may start, "2" the time is over, "3" not yet begun. */
        private String isTest;

        public String getIsTest() {
            return isTest;
        }
    }
}

package com.selvizo.mvp.Activity.Home;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of tool/report for a service-report notice: is_expire tells whether the report is still
 * open for the customer-service chat.
 */
public class ReportBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_expire;

        public String getIs_expire() {
            return is_expire;
        }
    }
}

package com.selvizo.mvp.Activity.experience.PerfectSubscribe;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of trade/complete: the success page on "0000", the places left when too few remain.
 */
public class PerfectSubscribeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String successUrl;
        private String remainCount;

        public String getSuccessUrl() {
            return successUrl;
        }

        public String getRemainCount() {
            return remainCount;
        }
    }
}

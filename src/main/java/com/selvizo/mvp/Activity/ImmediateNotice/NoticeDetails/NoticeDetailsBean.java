package com.selvizo.mvp.Activity.ImmediateNotice.NoticeDetails;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of message/content: the page that shows the notice.
 */
public class NoticeDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}

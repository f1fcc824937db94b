package com.selvizo.mvp.Web;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of the share check: isShare "1" allows the share, otherwise message says why not.
 */
public class ShareSpaceBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isShare;
        private String message;

        public String getIsShare() {
            return isShare;
        }

        public String getMessage() {
            return message;
        }
    }
}

package com.selvizo.mvp.Web;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of the detail routes (news, notice, space, message): the page to show and what a share
 * of it carries. isShare "1" allows sharing.
 */
public class DetailsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String brief;
        private String img;
        private String isShare;
        private String newsUrl;
        private String shareUrl;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public String getImg() {
            return img;
        }

        public String getIsShare() {
            return isShare;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}

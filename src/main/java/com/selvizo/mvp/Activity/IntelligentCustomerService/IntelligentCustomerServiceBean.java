/*
 * Holds the parsed reply of the customer service request. data carries settings for the whole
 * reply, and its list holds one entry per reply row with the row's text and avatar. Every value is
 * a plain string kept as given, so flags such as isJump stay text and are compared as text.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the customer service route (dh-tool/custom-service): the reply rows, how the reply is
 * shown (jumpType, isJump, keyWord for the FAQ list) and, for a human agent, the chat group (tid).
 */
public class IntelligentCustomerServiceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Settings shared by the whole reply; the individual rows are in list.
     */
    public static class DataBean {
        private String jumpType;
        /**
         * A string rather than a boolean, so callers check its text.
         */
        private String isJump;
        private String keyWord;
        private String tid;
        private String bannerImg;
        /**
         * The reply rows in order. Each row carries only content and headerImg, so any other row
         * data must come from elsewhere.
         */
        private List<ListBean> list;

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getIsJump() {
            return isJump;
        }

        public void setIsJump(String isJump) {
            this.isJump = isJump;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One reply row: its text and avatar URL.
         */
        public static class ListBean {
            private String content;
            private String headerImg;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHeaderImg() {
                return headerImg;
            }

            public void setHeaderImg(String headerImg) {
                this.headerImg = headerImg;
            }
        }
    }
}

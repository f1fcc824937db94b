/*
 * Parsed JSON for the home page. data carries three page-level string values next to the
 * recommended list, and each list entry is one video or article, told apart by its int type.
 * Everything is read-only through getters, so the page is shown as the server sent it.
 */
package com.selvizo.mvp.Activity.Home;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the home page route (dh-trade/recommend-consult): the shortcut and dialog flags and
 * the recommended items, videos (type 1) and articles mixed.
 */
public class HomeListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Page-level flags kept as text, so checks on them compare strings, not booleans.
         */
        private String subscribeQuery;
        private String isShowDialog;
        /**
         * Kept as a plain string; nothing here parses or checks it.
         */
        private String secrecyUrl;
        /**
         * Recommended items in JSON order, videos and articles mixed in one list.
         */
        private List<RecomendListBean> recomendList;

        public String getSubscribeQuery() {
            return subscribeQuery;
        }

        public String getIsShowDialog() {
            return isShowDialog;
        }

        public String getSecrecyUrl() {
            return secrecyUrl;
        }

        public List<RecomendListBean> getRecomendList() {
            return recomendList;
        }

        public static class RecomendListBean {
            /**
             * An int, unlike the string kinds in the other answers, so it is compared with 1
             * rather than "1". An absent value leaves the Java default 0.
             */
            private int type;
            private String contentId;
            private String newsName;
            private String thumbnail;
            private String headerImg;
            private String authorName;
            private String publishTime;
            /**
             * The like count is text, passed on as given.
             */
            private String likedNum;

            public int getType() {
                return type;
            }

            public String getContentId() {
                return contentId;
            }

            public String getNewsName() {
                return newsName;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getHeaderImg() {
                return headerImg;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getLikedNum() {
                return likedNum;
            }
        }
    }
}

/*
 * Holds one page of recommended videos as parsed JSON: data wraps a list whose entries give each
 * video's id, title, time, content type and thumbnail, all strings read through getters. Nothing
 * is set or checked here, so an empty or missing list reaches the caller unchanged.
 */
package com.selvizo.mvp.Activity.Home.VideoList;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * One page of recommended videos (dh-trade/recommend-video-list).
 */
public class VideoListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Key of the video; the other fields describe it for display.
             */
            private String contentId;
            private String newsName;
            private String publishTime;
            /**
             * Kept as the given text; this class does not interpret it.
             */
            private String contentType;
            private String thumbnail;

            public String getContentId() {
                return contentId;
            }

            public String getNewsName() {
                return newsName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getContentType() {
                return contentType;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}

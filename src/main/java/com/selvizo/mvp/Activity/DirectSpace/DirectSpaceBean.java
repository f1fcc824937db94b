/*
 * Holds one page of a space's items as parsed JSON: data wraps a consult list whose entries give
 * each item's id, title, publisher, time, thumbnail, kind, read state and labels. The read state
 * is the only field with a setter, so code can change it in memory without fetching the page
 * again.
 */
package com.selvizo.mvp.Activity.DirectSpace;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of space/list: one page of the space's items (type "2" training materials, "3" on the way).
 */
public class DirectSpaceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Items of this page, in the order of the JSON array; null if the answer has no consult
         * array.
         */
        private List<ConsultBean> consult;

        public List<ConsultBean> getConsult() {
            return consult;
        }

        public static class ConsultBean {
            private String newsId;
            private String newsName;
            private String organizationName;
            private String publishTime;
            private String thumbnail;
            /** "1" is a video, anything else an article. */
            private String type;
            /** "1" once read. */
            private String isRead;
            /**
             * The item's labels, each only a name; stays null when the JSON gives no labels.
             */
            private List<LabelsBean> labels;

            public String getNewsId() {
                return newsId;
            }

            public String getNewsName() {
                return newsName;
            }

            public String getOrganizationName() {
                return organizationName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getType() {
                return type;
            }

            public String getIsRead() {
                return isRead;
            }

            /**
             * Changes only this in-memory row. After "1" is set, getIsRead reports the item as
             * read until the page is loaded anew.
             */
            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public List<LabelsBean> getLabels() {
                return labels;
            }

            /**
             * A label holds nothing but its name.
             */
            public static class LabelsBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}

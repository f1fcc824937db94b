/*
 * Holds one page of the shared list as parsed JSON: data holds the page-wide kind and the rows.
 * Each row class carries folder fields and content fields side by side. Whichever set the JSON
 * leaves out stays null, so code reading a row must use the set that matches its type. type is the
 * only field that can be written after parsing.
 */
package com.selvizo.mvp.Activity.GuanpeiClub;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of dh-list-routing/list-data, shared by the club, industry and finance-school screens.
 * currentFeldType tells what the page holds ("0" contents, "1" folders); the presenter copies it
 * into each row's type.
 */
public class GuanpeiClubBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Page-wide kind, given once for the whole page rather than per row.
         */
        private String currentFeldType;
        /**
         * Rows of this page in JSON order; null if the answer has no list.
         */
        private List<ListBean> list;

        public String getCurrentFeldType() {
            return currentFeldType;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Holds the kind copied from the page, "0" or "1". With it, code that sees only one
             * row can tell a content row from a folder row without going back to the page.
             */
            private String type;
            // folder rows
            private String consultTypeId;
            /**
             * Folder fields: image, title, upload time and item count, all kept as strings.
             */
            private String documentImg;
            private String documentTitle;
            private String documentUpTime;
            /**
             * The count is text, so any arithmetic on it needs a parse first.
             */
            private String documentCount;
            // content rows
            private String contentId;
            /**
             * Content fields. contentId is the key of a content row, while folder rows are keyed
             * by consultTypeId instead.
             */
            private String contentType;
            private String newsName;
            private String publishTime;
            private String thumbnail;
            private String headerImg;
            private String authorName;
            /**
             * The like count is text and is shown as given; no number parsing happens here.
             */
            private String likedNum;
            private String introduction;

            public String getType() {
                return type;
            }

            /**
             * The only setter in the class. It overwrites whatever type came with the row's own
             * JSON.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getConsultTypeId() {
                return consultTypeId;
            }

            public String getDocumentImg() {
                return documentImg;
            }

            public String getDocumentTitle() {
                return documentTitle;
            }

            public String getDocumentUpTime() {
                return documentUpTime;
            }

            public String getDocumentCount() {
                return documentCount;
            }

            public String getContentId() {
                return contentId;
            }

            public String getContentType() {
                return contentType;
            }

            public String getNewsName() {
                return newsName;
            }

            public String getPublishTime() {
                return publishTime;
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

            public String getLikedNum() {
                return likedNum;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}

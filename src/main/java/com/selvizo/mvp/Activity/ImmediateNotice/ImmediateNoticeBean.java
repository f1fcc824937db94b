/*
 * Holds one page of notices as parsed JSON: data wraps msgList, and each entry has an id, title,
 * position name, time and read state, all strings. The read state alone has a setter, so a notice
 * can be shown as read in memory without a new request.
 */
package com.selvizo.mvp.Activity.ImmediateNotice;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of message/list and person/mes-list: one page of notices.
 */
public class ImmediateNoticeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Notices in the JSON array's order; null if the answer has no msgList.
         */
        private List<MsgListBean> msgList;

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public static class MsgListBean {
            private String msgId;
            private String title;
            private String positionName;
            private String time;
            /** "1" once read. */
            private String isRead;

            public String getMsgId() {
                return msgId;
            }

            public String getTitle() {
                return title;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getTime() {
                return time;
            }

            public String getIsRead() {
                return isRead;
            }

            /**
             * Accepts any string; of the possible values, only "1" is named as read on the field.
             */
            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }
        }
    }
}

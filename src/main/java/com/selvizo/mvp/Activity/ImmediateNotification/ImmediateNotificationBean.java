/*
 * Holds one page of direct notifications as parsed JSON: data wraps msgList, and each entry has an
 * id, title, position name, time and read state, all strings. Only the read state can be changed,
 * through its setter, which lets a row leave the unread state in memory.
 */
package com.selvizo.mvp.Activity.ImmediateNotification;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of notice/list: one page of direct notifications.
 */
public class ImmediateNotificationBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Notifications in JSON order; null if the answer has no msgList.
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
            /** "0" while unread. */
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
             * Accepts any string. Any value other than "0" no longer matches the unread state
             * named on the field.
             */
            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }
        }
    }
}

package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the chat history route (dh-tool/chat-list): one page of earlier messages. who 1 is
 * the user, anything else the service; send_time is in milliseconds; msg.type 0 text, 1 image,
 * 2 voice (url, dur in milliseconds).
 */
public class HistoryMessageBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int who;
        private long send_time;
        private String sender_name;
        private MsgBean msg;

        public int getWho() {
            return who;
        }

        public long getSend_time() {
            return send_time;
        }

        public String getSender_name() {
            return sender_name;
        }

        public MsgBean getMsg() {
            return msg;
        }

        public static class MsgBean {
            private int type;
            private String msg;
            private String url;
            private long dur;

            public int getType() {
                return type;
            }

            public String getMsg() {
                return msg;
            }

            public String getUrl() {
                return url;
            }

            public long getDur() {
                return dur;
            }
        }
    }
}

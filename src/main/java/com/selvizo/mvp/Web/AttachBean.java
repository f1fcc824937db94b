package com.selvizo.mvp.Web;

import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the attachment route: the files (PDFs) attached to a message.
 */
public class AttachBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ConsultBean> consult;

        public List<ConsultBean> getConsult() {
            return consult;
        }

        /** One attachment; passed between screens as an Intent extra. */
        public static class ConsultBean implements Serializable {
            private String attachName;
            private String attachUrl;
            private String isShare;
            private String img;

            public String getAttachName() {
                return attachName;
            }

            public String getAttachUrl() {
                return attachUrl;
            }

            public String getIsShare() {
                return isShare;
            }

            public String getImg() {
                return img;
            }
        }
    }
}

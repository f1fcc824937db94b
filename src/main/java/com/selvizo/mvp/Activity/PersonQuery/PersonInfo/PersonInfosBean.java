package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the person detail query: the person's own rows and their workplace rows, each a
 * key (label) and its value, shown in the order received.
 */
public class PersonInfosBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<InfoBean> personInfo;
        private List<InfoBean> personWork;

        public List<InfoBean> getPersonInfo() {
            return personInfo;
        }

        public void setPersonInfo(List<InfoBean> personInfo) {
            this.personInfo = personInfo;
        }

        public List<InfoBean> getPersonWork() {
            return personWork;
        }

        public void setPersonWork(List<InfoBean> personWork) {
            this.personWork = personWork;
        }

        /**
         * One labelled value; BeanUtils.convertListBean reads it through getKey()/getValue().
         */
        public static class InfoBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

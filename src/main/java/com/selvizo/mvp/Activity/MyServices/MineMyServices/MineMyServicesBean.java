package com.selvizo.mvp.Activity.MyServices.MineMyServices;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the question categories route (dh-question/sort) for one tab: its list of items, each
 * with an id (opens its question list), a title and a page url (opens the answer).
 */
public class MineMyServicesBean extends BaseBean {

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
            private String itemId;
            private String title;
            private String url;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

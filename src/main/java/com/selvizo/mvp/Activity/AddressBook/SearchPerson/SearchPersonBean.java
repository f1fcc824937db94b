/*
 * Holds one page of people found by a name search, as parsed JSON. The top-level data object wraps
 * a list, and each entry carries one person's id, name, position and picture. Values are only read
 * back through getters; nothing here sets or checks them.
 */
package com.selvizo.mvp.Activity.AddressBook.SearchPerson;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of mailbook/search-list: one page of the people whose name matches the keyword.
 */
public class SearchPersonBean extends BaseBean {

    /**
     * No setter exists, so this gets a value only from parsing; when the answer has no data object
     * it stays null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One matching person, identified by userId.
         */
        public static class ListBean {
            private String userId;
            private String userName;
            private String userPosition;
            private String userImg;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPosition() {
                return userPosition;
            }

            public String getUserImg() {
                return userImg;
            }
        }
    }
}

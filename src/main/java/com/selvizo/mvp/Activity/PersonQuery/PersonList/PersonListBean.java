/*
 * Mirrors one page of the people list: a data block holding rows, each row a text id and name with
 * plain accessors. Nothing is checked or converted.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonList;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the people list query: one page of people, each with id and name.
 */
public class PersonListBean extends BaseBean {
    /**
     * Null until set, so getData returns null when no data block was given.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Holds only the current page of people, or null when never set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The id is text, so it is compared as a string and never parsed here.
             */
            private String personId;
            private String personName;

            public String getPersonId() {
                return personId;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }
        }
    }
}

/*
 * Nests the matching people as a list inside data, each entry holding a name and an id as text.
 * There are only getters and setters. An answer without data or list leaves it null, so callers
 * check both before iterating.
 */
package com.selvizo.mvp.Bean;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the person search: the people whose name matches, each with name and id.
 */
public class PersonQueryBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One match. personName and personId are stored separately, and nothing ties one to the
         * other beyond this object.
         */
        public static class ListBean {
            private String personName;
            private String personId;

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getPersonId() {
                return personId;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }
        }
    }
}

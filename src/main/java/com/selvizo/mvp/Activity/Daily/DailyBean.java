/*
 * Holds the places that match the typed text, as parsed JSON: data wraps a list, and each entry
 * pairs an id with a display name.
 */
package com.selvizo.mvp.Activity.Daily;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of dh-report/get-workplace: the managed areas or workplaces whose name matches the typed
 * text.
 */
public class DailyBean extends BaseBean {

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
         * One match. The id is a string, so it is compared as text, not as a number.
         */
        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

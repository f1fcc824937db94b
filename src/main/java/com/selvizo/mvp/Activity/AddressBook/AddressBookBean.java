package com.selvizo.mvp.Activity.AddressBook;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of mailbook/index: one level of the organisation (its name and parent) with its
 * departments, jobs and people (itemType "4").
 */
public class AddressBookBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Parent node; "0"/"0" at the top level. */
        private String preItemId;
        private String preItemType;
        private String name;
        private List<ListBean> list;

        public String getPreItemId() {
            return preItemId;
        }

        public String getPreItemType() {
            return preItemType;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String itemId;
            /** "4" is a person, anything else a department or job. */
            private String itemType;
            private String itemName;
            private String personNum;
            private String itemPosition;
            private String itemImg;

            public String getItemId() {
                return itemId;
            }

            public String getItemType() {
                return itemType;
            }

            public String getItemName() {
                return itemName;
            }

            public String getPersonNum() {
                return personNum;
            }

            public String getItemPosition() {
                return itemPosition;
            }

            public String getItemImg() {
                return itemImg;
            }
        }
    }
}

package com.selvizo.mvp.Activity.Salary;

import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of dh-personal/salary: the salary groups, each with its items. A group's items are handed
 * to the detail screen as a Serializable list.
 */
public class SalaryQueryBean extends BaseBean {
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

        public static class ListBean implements Serializable {
            private String groupName;
            private List<MemberListBean> memberList;

            public String getGroupName() {
                return groupName;
            }

            public List<MemberListBean> getMemberList() {
                return memberList;
            }

            /** One item: its name and its value. */
            public static class MemberListBean implements Serializable {
                private String itemName;
                private String itemParticulars;

                public String getItemName() {
                    return itemName;
                }

                public String getItemParticulars() {
                    return itemParticulars;
                }
            }
        }
    }
}

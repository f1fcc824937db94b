/*
 * Parsed reply for the team result screen: a summary for one person plus rows for the detail list.
 * All values are strings, so the activity shows them as sent and adds units only where it builds
 * the text itself. DataBean holds the summary and ListBean holds one row. The activity reads
 * DataBean fields directly and passes the rows to its adapter.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

public class QueryResultTeamBean extends BaseBean {
    /**
     * When data is null, both view callbacks skip the whole update.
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
         * '1' makes the activity show team titles and any other value shows direct-group titles.
         * The value is also forwarded to the chart screen.
         */
        private String tag;
        /**
         * Shown as is in the header's standard-money field.
         */
        private String bzyjTotal;
        /**
         * Shown as is in the header's job-money field.
         */
        private String gmyjTotal;
        /**
         * Shown as the header name.
         */
        private String username;
        private String wkpName;
        private String level;
        /**
         * Shown with the '单' suffix that the activity appends.
         */
        private String number;
        /**
         * Shown inside the '开单人力' line with a '人' suffix.
         */
        private String teamNum;
        /**
         * Shown as is in the header time field.
         */
        private String day;
        /**
         * Rows for the detail list. On a full load a null list leaves the current rows in place;
         * on load-more a null or empty list ends paging.
         */
        private List<ListBean> list;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getBzyjTotal() {
            return bzyjTotal;
        }

        public void setBzyjTotal(String bzyjTotal) {
            this.bzyjTotal = bzyjTotal;
        }

        public String getGmyjTotal() {
            return gmyjTotal;
        }

        public void setGmyjTotal(String gmyjTotal) {
            this.gmyjTotal = gmyjTotal;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWkpName() {
            return wkpName;
        }

        public void setWkpName(String wkpName) {
            this.wkpName = wkpName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTeamNum() {
            return teamNum;
        }

        public void setTeamNum(String teamNum) {
            this.teamNum = teamNum;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One detail row. gmyj and bzyj sit on each row, where the summary holds gmyjTotal and
         * bzyjTotal.
         */
        public static class ListBean {
            private String uId;
            private String userState;
            private String username;
            private String wkpName;
            private String isTeam;
            private String level;
            private String number;
            private String gmyj;
            private String bzyj;
            private String teamNum;


            public String getTeamNum() {
                return teamNum;
            }

            public void setTeamNum(String teamNum) {
                this.teamNum = teamNum;
            }

            public String getuId() {
                return uId;
            }

            public void setuId(String uId) {
                this.uId = uId;
            }

            public String getIsTeam() {
                return isTeam;
            }

            public void setIsTeam(String isTeam) {
                this.isTeam = isTeam;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserState() {
                return userState;
            }

            public void setUserState(String userState) {
                this.userState = userState;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getGmyj() {
                return gmyj;
            }

            public void setGmyj(String gmyj) {
                this.gmyj = gmyj;
            }

            public String getBzyj() {
                return bzyj;
            }

            public void setBzyj(String bzyj) {
                this.bzyj = bzyj;
            }

            public String getWkpName() {
                return wkpName;
            }

            public void setWkpName(String wkpName) {
                this.wkpName = wkpName;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}

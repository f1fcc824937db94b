/*
 * Mirrors the breed query answer in two levels. DataBean holds the queried person's summary values
 * and one page of rows, and each ListBean row is one person. All values are text, including counts
 * and totals, so readers must parse before any arithmetic. Every field has a plain getter and
 * setter, and nothing here computes or checks anything.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the breed (育成) performance query: the queried person's summary and one page of the
 * people they brought up.
 */
public class BreedResultTeamBean extends BaseBean {
    /**
     * Null until set, so a reader must check getData before reaching the summary or the rows.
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
         * Summary of the queried person, each value kept as sent.
         */
        private String username;
        private String level;
        private String day;
        /**
         * Counts are kept as text, so no overflow or number error can occur in this class.
         */
        private String number;
        private String teamNum;
        /**
         * The gmyjTotal and bzyjTotal totals are stored as received; nothing here checks that the
         * per-row gmyj and bzyj values add up to them.
         */
        private String gmyjTotal;
        private String bzyjTotal;
        /**
         * Holds one page only; it stays null when never set, and an empty list is simply stored.
         */
        private List<ListBean> list;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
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

        public String getGmyjTotal() {
            return gmyjTotal;
        }

        public void setGmyjTotal(String gmyjTotal) {
            this.gmyjTotal = gmyjTotal;
        }

        public String getBzyjTotal() {
            return bzyjTotal;
        }

        public void setBzyjTotal(String bzyjTotal) {
            this.bzyjTotal = bzyjTotal;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One person row; a tap opens that person's team result.
         */
        public static class ListBean {
            /**
             * Person id as text; its getter is named getUId.
             */
            private String uId;
            private String username;
            private String level;
            private String number;
            /**
             * Name kept as it stands, as text.
             */
            private String wkpName;
            /**
             * The row's gmyj and bzyj values are stored as text, parsed by whoever sums or
             * compares them.
             */
            private String gmyj;
            private String bzyj;
            /**
             * User state as text; readers compare it as a string.
             */
            private String userState;

            public String getUId() {
                return uId;
            }

            public void setUId(String uId) {
                this.uId = uId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public String getWkpName() {
                return wkpName;
            }

            public void setWkpName(String wkpName) {
                this.wkpName = wkpName;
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

            public String getUserState() {
                return userState;
            }

            public void setUserState(String userState) {
                this.userState = userState;
            }
        }
    }
}

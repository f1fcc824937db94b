/*
 * Holds the parsed ranking response: data wraps recomendList, whose entries are the ranked people
 * or workplaces that the adapter shows in list order.
 */
package com.selvizo.mvp.Activity.WallFame;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

public class WallFameBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecomendListBean> recomendList;

        public List<RecomendListBean> getRecomendList() {
            return recomendList;
        }

        public void setRecomendList(List<RecomendListBean> recomendList) {
            this.recomendList = recomendList;
        }

        /**
         * One ranked entry; the personal list shows both honorName and honorWorkPlace, while the
         * workplace list uses honorWorkPlace as the title.
         */
        public static class RecomendListBean {

            private String honorHead;
            private String honorName;
            private String honorWorkPlace;
            /**
             * The adapter shows this as a plain integer string, with no formatting.
             */
            private int honorMoney;
            /**
             * The adapter does not read level; it derives the shown rank from the row position
             * instead.
             */
            private int level;
            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getHonorHead() {
                return honorHead;
            }

            public void setHonorHead(String honorHead) {
                this.honorHead = honorHead;
            }

            public String getHonorName() {
                return honorName;
            }

            public void setHonorName(String honorName) {
                this.honorName = honorName;
            }

            public String getHonorWorkPlace() {
                return honorWorkPlace;
            }

            public void setHonorWorkPlace(String honorWorkPlace) {
                this.honorWorkPlace = honorWorkPlace;
            }

            public int getHonorMoney() {
                return honorMoney;
            }

            public void setHonorMoney(int honorMoney) {
                this.honorMoney = honorMoney;
            }
        }
    }
}

/*
 * Mirrors one page of a result query. DataBean carries an int showType, a text total and the rows,
 * and each ListBean row holds eight text values. One row class serves every layout, so fields a
 * given layout does not use may stay null. Only showType is numeric; everything else is text.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of the workplace, person and million result queries: how rows are drawn (showType), the
 * total, and one page of rows.
 */
public class QueryResultBean extends BaseBean {
    /**
     * Null until set; a reader must check it before reaching showType, total or the rows.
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
         * Picks the row layout: 1 workplaces, 2 salespeople (job list); 1 to 4 in the million list;
         * 3 workplaces, 4 products in the person list.
         */
        private int showType;
        /**
         * A total kept as text; it is not derived from list, which holds only the current page.
         */
        private String total;
        /**
         * One page of rows; it stays null when never set.
         */
        private List<ListBean> list;

        /**
         * Returns 0 when showType was never set, which matches none of the layout values listed
         * above.
         */
        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row; every value is shown as received.
         */
        public static class ListBean {
            /**
             * Sale name and workplace name stored as text.
             */
            private String saleName;
            private String workPlaceName;
            /**
             * Scale and standard are text, so a reader must parse them before any arithmetic.
             */
            private String scale;
            private String standard;
            /**
             * Position state as text, compared as a string.
             */
            private String positionState;
            /**
             * Entry time as text; no date parsing happens here.
             */
            private String entryTime;
            /**
             * Product name and product type as text; only some layouts read them.
             */
            private String productName;
            private String productType;

            public String getSaleName() {
                return saleName;
            }

            public void setSaleName(String saleName) {
                this.saleName = saleName;
            }

            public String getWorkPlaceName() {
                return workPlaceName;
            }

            public void setWorkPlaceName(String workPlaceName) {
                this.workPlaceName = workPlaceName;
            }

            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public String getPositionState() {
                return positionState;
            }

            public void setPositionState(String positionState) {
                this.positionState = positionState;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }
        }
    }
}

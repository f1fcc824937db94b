package com.selvizo.mvp.Activity.DailyDetail;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of dh-report/report-app: one day's report table. columnTitle is the screen title,
 * tipColumn/tipRow the corner texts, columnText the column heads; each row has its name and one
 * value a column.
 */
public class DailyDetailInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String columnTitle;
        private String tipColumn;
        private String tipRow;
        private List<String> columnText;
        private List<RowsBean> rows;

        public String getColumnTitle() {
            return columnTitle;
        }

        public String getTipColumn() {
            return tipColumn;
        }

        public String getTipRow() {
            return tipRow;
        }

        public List<String> getColumnText() {
            return columnText;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String rowText;
            private List<String> rowValues;

            public String getRowText() {
                return rowText;
            }

            public List<String> getRowValues() {
                return rowValues;
            }
        }
    }
}

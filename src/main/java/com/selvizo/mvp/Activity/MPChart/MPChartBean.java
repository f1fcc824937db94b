/*
 * Maps the performance query response: BaseBean plus a data block. DataBean holds three parallel
 * lists (x-axis labels, performance values, order counts) and three totals kept as strings for
 * direct display. It is Serializable, which only works if the list instances it holds are
 * serializable too. The chart screen reads every field: listOrderNum drives the line,
 * listPerformance the bars, and number, gmyjTotal and bzyjTotal fill the summary text. No field is
 * validated, so any may be null.
 */
package com.selvizo.mvp.Activity.MPChart;

import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MPChartBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike ChartBean's holder, this one carries the totals and can be serialized.
     */
    public static class DataBean implements Serializable{
        private List<String> listX;
        private List<Float> listPerformance;
        private List<Float> listOrderNum;
        /**
         * The totals are strings so the view can set them on text views unchanged.
         */
        private String number;
        private String gmyjTotal;
        private String bzyjTotal;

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<String> getListX() {
            return listX;
        }

        public void setListX(List<String> listX) {
            this.listX = listX;
        }

        public List<Float> getListPerformance() {
            return listPerformance;
        }

        public void setListPerformance(List<Float> listPerformance) {
            this.listPerformance = listPerformance;
        }

        public List<Float> getListOrderNum() {
            return listOrderNum;
        }

        public void setListOrderNum(List<Float> listOrderNum) {
            this.listOrderNum = listOrderNum;
        }
    }
}

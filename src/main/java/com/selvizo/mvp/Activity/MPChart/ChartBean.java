/*
 * Maps a response whose data block holds three parallel lists: x-axis labels, performance values
 * and order counts. It extends BaseBean. The nested DataBean only stores and returns the lists
 * with no checks, so any of them may be null.
 */
package com.selvizo.mvp.Activity.MPChart;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

public class ChartBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * The three lists are meant to line up by index, one entry per x-axis label, but nothing here
     * enforces equal lengths.
     */
    public static class DataBean {
        private List<String> listX;
        private List<Float> listPerformance;
        private List<Float> listOrderNum;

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

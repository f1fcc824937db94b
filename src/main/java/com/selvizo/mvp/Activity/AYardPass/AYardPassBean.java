/*
 * Wraps a nested DataBean of three strings, each with a getter and a setter.
 */
package com.selvizo.mvp.Activity.AYardPass;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of dh-tool/qrcode: the text the pass's QR code is made from, and the holder's department
 * and position.
 */
public class AYardPassBean extends BaseBean {

    /**
     * Null until setData gives it a value; readers should check before calling getters on it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String qrCodeUrl;
        private String department;
        private String positions;

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getPositions() {
            return positions;
        }

        public void setPositions(String positions) {
            this.positions = positions;
        }
    }
}

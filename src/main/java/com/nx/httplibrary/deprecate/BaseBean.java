package com.nx.httplibrary.deprecate;

import java.io.Serializable;

/**
 * The envelope fields every answer carries: resCode ("0000" means success) and resMsg. Beans add
 * their own data field.
 */
public class BaseBean implements Serializable {

    public String resCode;
    public String resMsg;

    public BaseBean() {
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
}

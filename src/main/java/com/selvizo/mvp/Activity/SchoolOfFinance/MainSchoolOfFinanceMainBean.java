/*
 * Holds one group of consecutive video entries that share a type, built by the presenter; rBean
 * starts empty, so getrBean returns a list unless setrBean was given null.
 */
package com.selvizo.mvp.Activity.SchoolOfFinance;

import java.util.ArrayList;
import java.util.List;

public class MainSchoolOfFinanceMainBean {

    private String Type ;
    private List<SchoolOfFinanceMainBean> rBean = new ArrayList<SchoolOfFinanceMainBean>();

    public List<SchoolOfFinanceMainBean> getrBean() {
        return rBean;
    }

    public void setrBean(List<SchoolOfFinanceMainBean> rBean) {
        this.rBean = rBean;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}

/*
 * Holds one group of ManagementTrainingMainBean items under a Type string. The adapter uses Type
 * for sections and header ids and shows each group as one grid. rBean starts as an empty list.
 */
package com.selvizo.mvp.Activity.ManagementTraining;

import java.util.ArrayList;
import java.util.List;

public class MainManagementTrainingMainBean {

    private String Type;
    private List<ManagementTrainingMainBean> rBean = new ArrayList<>();

    public List<ManagementTrainingMainBean> getrBean() {
        return rBean;
    }

    public void setrBean(List<ManagementTrainingMainBean> rBean) {
        this.rBean = rBean;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}

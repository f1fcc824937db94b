/*
 * A mutable holder for one panel entry: an AddMoreEnum value naming its action, a text label and
 * an int icon reference, each with a getter and a setter.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

/**
 * One entry of the "add more" panel: its action, label and icon.
 */
public class AddMoreBean {

    private AddMoreEnum addMoreEnum;
    private String des;
    /**
     * The icon as an int resource id; it stays 0 until setRes is called.
     */
    private int res;

    public AddMoreEnum getAddMoreEnum() {
        return addMoreEnum;
    }

    public void setAddMoreEnum(AddMoreEnum addMoreEnum) {
        this.addMoreEnum = addMoreEnum;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}

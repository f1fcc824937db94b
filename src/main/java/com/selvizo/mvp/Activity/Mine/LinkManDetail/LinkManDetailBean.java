/*
 * Holds what a contact detail screen shows: the contact's nickname, user name, avatar URL and risk
 * assessment as strings, and the products of interest as a list of LinkManProductBean. Every value
 * is set and read through plain getters and setters with no checks.
 */
package com.selvizo.mvp.Activity.Mine.LinkManDetail;

import java.util.List;

/**
 * A contact's header data and one page of the products of interest.
 */
public class LinkManDetailBean {

    private String userNick;
    private String userName;
    private String userImage;
    private String riskAssessment;
    /**
     * The setter stores the list it is given without copying it, so later changes to that list
     * also show here.
     */
    private List<LinkManProductBean> linkManProductBeanList;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getRiskAssessment() {
        return riskAssessment;
    }

    public void setRiskAssessment(String riskAssessment) {
        this.riskAssessment = riskAssessment;
    }

    public List<LinkManProductBean> getLinkManProductBeanList() {
        return linkManProductBeanList;
    }

    public void setLinkManProductBeanList(List<LinkManProductBean> linkManProductBeanList) {
        this.linkManProductBeanList = linkManProductBeanList;
    }
}

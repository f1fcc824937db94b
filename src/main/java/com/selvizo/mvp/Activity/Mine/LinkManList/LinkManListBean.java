/*
 * Carries one contact row as five text values. Being Serializable lets the whole row travel as a
 * single Intent extra and be rebuilt on the other side. Nick, name and image have getters and
 * setters; the id and the registration flag can only be set here.
 */
package com.selvizo.mvp.Activity.Mine.LinkManList;

import java.io.Serializable;

/**
 * One contact row (userName holds the phone). Serializable because a tapped row travels to
 * LinkManDetailActivity under "userBean".
 */
public class LinkManListBean implements Serializable {

    private String userNick;
    private String userName;
    private String userImage;
    private String userId;
    /**
     * Kept as text rather than a boolean, so whatever value arrives is stored unchanged.
     */
    private String isRegister;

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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }
}

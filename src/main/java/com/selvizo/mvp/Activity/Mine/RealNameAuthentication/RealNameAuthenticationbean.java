/*
 * Holds a stored real-name record as three text values. Name and ID number can be both read and
 * written, and the status can only be set.
 */
package com.selvizo.mvp.Activity.Mine.RealNameAuthentication;

/**
 * The stored real-name state: name, ID number and review status.
 */
public class RealNameAuthenticationbean {

    private String userName;
    private String idNumber;
    /**
     * Write-only in this class: no getter returns the status once stored.
     */
    private String status;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

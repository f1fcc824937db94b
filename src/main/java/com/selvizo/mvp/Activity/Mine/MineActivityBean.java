/*
 * Holds the "My" page profile as thirteen text values, each with a plain getter and setter and no
 * checks or conversion. It is Serializable and declares no explicit serialization id, so the
 * runtime derives one from the class shape. Adding, removing or retyping a field therefore changes
 * that id, and an old serialized copy then fails to read back.
 */
package com.selvizo.mvp.Activity.Mine;

import java.io.Serializable;

/**
 * The "My" page profile as MinePresenter builds it from the dh-personal/mine answer. Serializable
 * because MineFragment hands it to AccountDetailActivity under "userBean".
 */
public class MineActivityBean implements Serializable {

    private String userNick;
    private String userHeader;
    private String userName;
    /**
     * A points value kept as text; callers must parse it before any arithmetic, and a non-numeric
     * value would fail there, not here.
     */
    private String integral;
    /**
     * Authentication state kept as text, compared as a string by whoever reads it.
     */
    private String realAuthentication;
    private String identity;
    /**
     * Query permissions are held as text flags rather than booleans, so a reader compares them to
     * the exact value sent.
     */
    private String subscribeQuery;
    private String salaryQuery;
    private String secrecyUrl;
    /**
     * Both Yeji flags are strings; null stays null, because nothing defaults them.
     */
    private String isShowYejiSelect;
    private String isShowYejiCheck;
    /**
     * Kept as text even though it holds a count, so no overflow or parse error can happen in this
     * class.
     */
    private String examNum;
    private String sex;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getRealAuthentication() {
        return realAuthentication;
    }

    public void setRealAuthentication(String realAuthentication) {
        this.realAuthentication = realAuthentication;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSubscribeQuery() {
        return subscribeQuery;
    }

    public void setSubscribeQuery(String subscribeQuery) {
        this.subscribeQuery = subscribeQuery;
    }

    public String getSalaryQuery() {
        return salaryQuery;
    }

    public void setSalaryQuery(String salaryQuery) {
        this.salaryQuery = salaryQuery;
    }

    public String getSecrecyUrl() {
        return secrecyUrl;
    }

    public void setSecrecyUrl(String secrecyUrl) {
        this.secrecyUrl = secrecyUrl;
    }

    public String getIsShowYejiSelect() {
        return isShowYejiSelect;
    }

    public void setIsShowYejiSelect(String isShowYejiSelect) {
        this.isShowYejiSelect = isShowYejiSelect;
    }

    public String getIsShowYejiCheck() {
        return isShowYejiCheck;
    }

    public void setIsShowYejiCheck(String isShowYejiCheck) {
        this.isShowYejiCheck = isShowYejiCheck;
    }

    public String getExamNum() {
        return examNum;
    }

    public void setExamNum(String examNum) {
        this.examNum = examNum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}

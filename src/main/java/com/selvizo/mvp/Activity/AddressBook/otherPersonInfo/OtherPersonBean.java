/*
 * Carries one person's card as read from JSON: a single data object of string fields for identity,
 * work details and contact details. It is exposed only through getters, so a screen fills its card
 * from getData() without changing it.
 */
package com.selvizo.mvp.Activity.AddressBook.otherPersonInfo;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of mailbook/person-info: one person's card.
 */
public class OtherPersonBean extends BaseBean {

    /**
     * Java leaves this null when the answer has no data object, so getData() can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every field is a string, including the work number and phone, so values keep the text form
     * they arrive in.
     */
    public static class DataBean {
        private String userImg;
        private String userName;
        private String userWorkNo;
        private String userWorkPlace;
        private String userPosition;
        private String userRank;
        private String telPhone;
        private String email;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserWorkNo() {
            return userWorkNo;
        }

        public String getUserWorkPlace() {
            return userWorkPlace;
        }

        public String getUserPosition() {
            return userPosition;
        }

        public String getUserRank() {
            return userRank;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public String getEmail() {
            return email;
        }
    }
}

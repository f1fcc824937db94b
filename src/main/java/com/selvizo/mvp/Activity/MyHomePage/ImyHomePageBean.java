/*
 * Plain data holder for one response: ImyHomePageBean carries a single DataBean, which splits into
 * user details, workplace details, attendance, work info and a list of history entries. Every leaf
 * value is a String with a getter and setter and no logic, so nothing is parsed, defaulted or
 * validated here. No class declares a constructor, so each gets the implicit no-argument one and
 * an instance can be created empty and filled field by field. Each nested class implements
 * Serializable, as Java serialization needs for every bean reachable from data.
 */
package com.selvizo.mvp.Activity.MyHomePage;

import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the data field is added at this level, and getData returns null until data is assigned, so
 * callers check it before reading any section.
 */
public class ImyHomePageBean extends BaseBean implements Serializable {



    /*
     * 正常数据的javabean
     * */
    private DataBean data;

    /**
     * Returns the held DataBean reference, not a copy, so a change made through it is seen by
     * every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No class here declares serialVersionUID, so Java derives one from the class shape; adding,
     * removing or retyping a field changes it and stops older serialized copies from being read
     * back.
     */
    public static class DataBean  implements Serializable{
        /**
         * Each of the five sections is a separate reference that stays null unless set,
         * independently of the others.
         */
        private UserInfoBean userInfo;
        private WorkplaceBean workplace;
        private AttendanceBean attendance;
        private WorkInfoBean workInfo;
        /**
         * List order is kept as delivered; the adapter treats the final element as the end of the
         * timeline.
         */
        private List<GrowHistoryBean> growHistory;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public WorkplaceBean getWorkplace() {
            return workplace;
        }

        public void setWorkplace(WorkplaceBean workplace) {
            this.workplace = workplace;
        }

        public AttendanceBean getAttendance() {
            return attendance;
        }

        public void setAttendance(AttendanceBean attendance) {
            this.attendance = attendance;
        }

        public WorkInfoBean getWorkInfo() {
            return workInfo;
        }

        public void setWorkInfo(WorkInfoBean workInfo) {
            this.workInfo = workInfo;
        }

        /**
         * Returns the stored list itself, not a copy; it is null until set, and the adapter calls
         * size() on the list it receives, so a null here must not reach it.
         */
        public List<GrowHistoryBean> getGrowHistory() {
            return growHistory;
        }

        /**
         * The reference is kept as given, so later edits to the caller's list appear here, though
         * an adapter built earlier keeps its original count.
         */
        public void setGrowHistory(List<GrowHistoryBean> growHistory) {

            this.growHistory = growHistory;
        }

        /**
         * One timeline entry; the adapter writes all three values into its row and hides the
         * content view when remarkContent equals the empty string.
         */
        public static class GrowHistoryBean  implements Serializable{
            private String remarkTitle;
            private String remarkTime;
            private String remarkContent;

            public String getRemarkTitle() {
                return remarkTitle;
            }

            public void setRemarkTitle(String remarkTitle) {
                this.remarkTitle = remarkTitle;
            }

            /**
             * Time is kept as raw text and shown unchanged; entries are not sorted by it here, so
             * list order alone decides which entry counts as last.
             */
            public String getRemarkTime() {
                return remarkTime;
            }

            public void setRemarkTime(String remarkTime) {
                this.remarkTime = remarkTime;
            }

            public String getRemarkContent() {
                return remarkContent;
            }

            public void setRemarkContent(String remarkContent) {
                this.remarkContent = remarkContent;
            }
        }

        /**
         * Two independent String values with no link or check between them.
         */
        public static class WorkInfoBean  implements Serializable{
            private String applyApprove;
            private String dealApprove;

            public String getDealApprove() {
                return dealApprove;
            }

            public void setDealApprove(String dealApprove) {
                this.dealApprove = dealApprove;
            }

            public String getApplyApprove() {
                return applyApprove;
            }

            public void setApplyApprove(String applyApprove) {
                this.applyApprove = applyApprove;
            }
        }

        /**
         * Three String values; any arithmetic on them needs parsing by the reader, since nothing
         * here converts them.
         */
        public static class AttendanceBean  implements Serializable{
            private String atMonth;
            private String atWorkDay;
            private String atLeaveDay;

            public String getAtMonth() {
                return atMonth;
            }

            public void setAtMonth(String atMonth) {
                this.atMonth = atMonth;
            }

            public String getAtWorkDay() {
                return atWorkDay;
            }

            public void setAtWorkDay(String atWorkDay) {
                this.atWorkDay = atWorkDay;
            }

            public String getAtLeaveDay() {
                return atLeaveDay;
            }

            public void setAtLeaveDay(String atLeaveDay) {
                this.atLeaveDay = atLeaveDay;
            }
        }

        /**
         * Seventeen String fields, each with its own getter and setter; the accessors appear in a
         * different order from the fields, so search by name rather than position when editing.
         */
        public static class WorkplaceBean  implements Serializable{
            private String wpInsurance;
            private String wpDimission;
            /**
             * The accessor pair keeps this exact spelling, getWpEntryTimel and setWpEntryTimel, so
             * renaming the field means renaming both and every caller.
             */
            private String wpEntryTimel;
            private String wpRecentEntry;
            private String wpRightTime;
            private String wpCheckResult;
            private String wpCheckTime;
            private String wpWorkTuype;
            private String wpSalaryDiscount;
            private String wpPermissionType;
            private String wpPrincipal;
            private String wpReferrer;
            private String wpWorkPlace;
            private String wpPositionType;
            private String wpPosition;
            private String wpRank;
            private String wpRemarkWorkTime;

            public String getWpWorkPlace() {
                return wpWorkPlace;
            }

            public void setWpWorkPlace(String wpWorkPlace) {
                this.wpWorkPlace = wpWorkPlace;
            }

            public String getWpPositionType() {
                return wpPositionType;
            }

            public void setWpPositionType(String wpPositionType) {
                this.wpPositionType = wpPositionType;
            }

            public String getWpRank() {
                return wpRank;
            }

            public void setWpRank(String wpRank) {
                this.wpRank = wpRank;
            }

            public String getWpPosition() {
                return wpPosition;
            }

            public void setWpPosition(String wpPosition) {
                this.wpPosition = wpPosition;
            }

            public String getWpPrincipal() {
                return wpPrincipal;
            }

            public void setWpPrincipal(String wpPrincipal) {
                this.wpPrincipal = wpPrincipal;
            }

            public String getWpReferrer() {
                return wpReferrer;
            }

            public void setWpReferrer(String wpReferrer) {
                this.wpReferrer = wpReferrer;
            }

            public String getWpPermissionType() {
                return wpPermissionType;
            }

            public void setWpPermissionType(String wpPermissionType) {
                this.wpPermissionType = wpPermissionType;
            }

            /**
             * Accessors repeat the field's spelling wpWorkTuype; a rename has to cover the field,
             * this getter, the setter and all their callers together.
             */
            public String getWpWorkTuype() {
                return wpWorkTuype;
            }

            public void setWpWorkTuype(String wpWorkTuype) {
                this.wpWorkTuype = wpWorkTuype;
            }

            public String getWpRemarkWorkTime() {
                return wpRemarkWorkTime;
            }

            public void setWpRemarkWorkTime(String wpRemarkWorkTime) {
                this.wpRemarkWorkTime = wpRemarkWorkTime;
            }


            public String getWpEntryTimel() {
                return wpEntryTimel;
            }

            public void setWpEntryTimel(String wpEntryTimel) {
                this.wpEntryTimel = wpEntryTimel;
            }

            public String getWpSalaryDiscount() {
                return wpSalaryDiscount;
            }

            public void setWpSalaryDiscount(String wpSalaryDiscount) {
                this.wpSalaryDiscount = wpSalaryDiscount;
            }

            public String getWpRightTime() {
                return wpRightTime;
            }

            public void setWpRightTime(String wpRightTime) {
                this.wpRightTime = wpRightTime;
            }

            public String getWpCheckResult() {
                return wpCheckResult;
            }

            public void setWpCheckResult(String wpCheckResult) {
                this.wpCheckResult = wpCheckResult;
            }

            public String getWpCheckTime() {
                return wpCheckTime;
            }

            public void setWpCheckTime(String wpCheckTime) {
                this.wpCheckTime = wpCheckTime;
            }

            public String getWpInsurance() {
                return wpInsurance;
            }

            public void setWpInsurance(String wpInsurance) {
                this.wpInsurance = wpInsurance;
            }

            public String getWpRecentEntry() {
                return wpRecentEntry;
            }

            public void setWpRecentEntry(String wpRecentEntry) {
                this.wpRecentEntry = wpRecentEntry;
            }

            public String getWpDimission() {
                return wpDimission;
            }

            public void setWpDimission(String wpDimission) {
                this.wpDimission = wpDimission;
            }
        }

        /**
         * Twelve String fields, each with a getter and setter pair and no derived values.
         */
        public static class UserInfoBean  implements Serializable{
            private String isPositive;
            private String userId;
            private String userName;
            private String positiveDate;
            private String workTime;
            private String userWorkPlace;
            private String sex;
            private String userWorkNo;
            private String phone;
            private String telPhone;
            private String email;
            private String userImg;

            /**
             * Because isPositive is a String, the getter is getIsPositive rather than the isX form
             * a boolean would take, and tests on it must compare text.
             */
            public String getIsPositive() {
                return isPositive;
            }

            public void setIsPositive(String isPositive) {
                this.isPositive = isPositive;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * userImg holds whatever text was assigned; nothing here checks or loads it.
             */
            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPositiveDate() {
                return positiveDate;
            }

            public void setPositiveDate(String positiveDate) {
                this.positiveDate = positiveDate;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }

            public String getUserWorkPlace() {
                return userWorkPlace;
            }

            public void setUserWorkPlace(String userWorkPlace) {
                this.userWorkPlace = userWorkPlace;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getUserWorkNo() {
                return userWorkNo;
            }

            public void setUserWorkNo(String userWorkNo) {
                this.userWorkNo = userWorkNo;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getTelPhone() {
                return telPhone;
            }

            public void setTelPhone(String telPhone) {
                this.telPhone = telPhone;
            }

            public String getEmail() {
                return email;
            }

            /**
             * Like every setter in this tree, it stores the value as given, including null or
             * empty text.
             */
            public void setEmail(String email) {
                this.email = email;
            }
        }

    }





}

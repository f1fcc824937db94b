/*
 * Data holder for a test list reply. BaseBean sits at the top, a data object holds the consult
 * list, and there is one ConsultBean per test with every field kept as a String.
 */
package com.selvizo.mvp.Activity.TestSystemList;

import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

public  class TestSystemListBean extends BaseBean {

    /**
     * Payload of the reply; it stays null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable, as ConsultBean does, so a whole DataBean with its list can be
     * written with Java serialization.
     */
    public static class DataBean implements Serializable{
        /**
         * One entry per test; it stays null until setConsult is called.
         */
        private List<ConsultBean> consult;

        public List<ConsultBean> getConsult() {
            return consult;
        }

        public void setConsult(List<ConsultBean> consult) {
            this.consult = consult;
        }

        /**
         * One test entry. Each field is a plain String stored exactly as given, with no parsing or
         * validation, so callers must convert any number or time value themselves.
         */
        public static class ConsultBean implements Serializable{

            /**
             * The identifiers are strings too, so compare them with equals rather than ==.
             */
            private String paperID;
            private String setTime;
            private String testID;
            private String testName;
            private String someSource;
            private String testRules;
            private String mySource;
            private String myRankings;
            private String startTime;
            private String stopTime;
            private String prohibitTime;
            private String keyWord;
            private String questionDepartment;
            private String testTime;

            /**
             * The accessors below are plain get/set pairs. They neither check nor convert values,
             * so null passes straight through.
             */
            public String getPaperID() {
                return paperID;
            }

            public void setPaperID(String paperID) {
                this.paperID = paperID;
            }

            public String getSetTime() {
                return setTime;
            }

            public void setSetTime(String setTime) {
                this.setTime = setTime;
            }

            public String getTestID() {
                return testID;
            }

            public void setTestID(String testID) {
                this.testID = testID;
            }

            public String getTestName() {
                return testName;
            }

            public void setTestName(String testName) {
                this.testName = testName;
            }

            public String getSomeSource() {
                return someSource;
            }

            public void setSomeSource(String someSource) {
                this.someSource = someSource;
            }

            public String getTestRules() {
                return testRules;
            }

            public void setTestRules(String testRules) {
                this.testRules = testRules;
            }

            public String getMySource() {
                return mySource;
            }

            public void setMySource(String mySource) {
                this.mySource = mySource;
            }

            public String getMyRankings() {
                return myRankings;
            }

            public void setMyRankings(String myRankings) {
                this.myRankings = myRankings;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getStopTime() {
                return stopTime;
            }

            public void setStopTime(String stopTime) {
                this.stopTime = stopTime;
            }

            public String getProhibitTime() {
                return prohibitTime;
            }

            public void setProhibitTime(String prohibitTime) {
                this.prohibitTime = prohibitTime;
            }

            public String getKeyWord() {
                return keyWord;
            }

            public void setKeyWord(String keyWord) {
                this.keyWord = keyWord;
            }

            public String getQuestionDepartment() {
                return questionDepartment;
            }

            public void setQuestionDepartment(String questionDepartment) {
                this.questionDepartment = questionDepartment;
            }

            public String getTestTime() {
                return testTime;
            }

            public void setTestTime(String testTime) {
                this.testTime = testTime;
            }
        }
    }
}

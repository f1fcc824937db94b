/*
 * Holds the result data handed to TestSystemActivity.setpapersData: the outer bean wraps one
 * DataBean with the test's state, scores, timing, ranking and identifiers, plus a list of
 * AnswerBean entries. setpapersData reads the DataBean's type and passes both that type and the
 * whole DataBean to FinishTestActivity as Intent extras. DataBean and everything it holds must
 * therefore be Serializable, and all three classes here are.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem;

import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PapersBean extends BaseBean implements Serializable {

    /**
     * Stays null until setData is called or a deserializer fills it, and getData returns it
     * without any check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with no logic: each getter returns its field exactly as stored, with no
     * conversion or default.
     */
    public static class DataBean implements Serializable {

        private String testTime;
        private String testState;
        private String testNumber;
        private String testCopyWriting;

        /**
         * Some number-like values are ints (score, type, totalNumber, paperID) and others are
         * Strings (totalScore, useTime, scoringRate, ranking, testID), so any code that fills
         * these fields has to supply the matching kind.
         */
        private int score;
        /**
         * setpapersData passes this unchanged as the "type" extra of the intent that opens
         * FinishTestActivity.
         */
        private int type;

        private String totalScore;
        private String useTime;
        private String scoringRate;
        private int totalNumber;
        private int paperID;
        private String testID;
        private String ranking;

        /**
         * May be null if never set. Its elements must stay Serializable, because the list is
         * written out with DataBean when DataBean is put into an Intent.
         */
        private List<AnswerBean> answer;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTestTime() {
            return testTime;
        }

        public void setTestTime(String testTime) {
            this.testTime = testTime;
        }

        public String getTestState() {
            return testState;
        }

        public void setTestState(String testState) {
            this.testState = testState;
        }

        public String getTestNumber() {
            return testNumber;
        }

        public void setTestNumber(String testNumber) {
            this.testNumber = testNumber;
        }

        public String getTestCopyWriting() {
            return testCopyWriting;
        }

        public void setTestCopyWriting(String testCopyWriting) {
            this.testCopyWriting = testCopyWriting;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public String getScoringRate() {
            return scoringRate;
        }

        public void setScoringRate(String scoringRate) {
            this.scoringRate = scoringRate;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        public int getPaperID() {
            return paperID;
        }

        public void setPaperID(int paperID) {
            this.paperID = paperID;
        }

        public String getTestID() {
            return testID;
        }

        public void setTestID(String testID) {
            this.testID = testID;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        public static class AnswerBean implements Serializable {

            private int answerList;

            public int getAnswerList() {
                return answerList;
            }

            public void setAnswerList(int answerList) {
                this.answerList = answerList;
            }
        }
    }
}

package com.selvizo.mvp.Activity.ActivityTestSystem;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of dh-exam/info: one paper to take, its rules page, its time window (seconds) and its
 * questions with their options.
 */
public class TestSystemBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Url of the exam rules page. */
        private String examinationRules;
        /** Start and stop as whole seconds; the count-down runs for their difference. */
        private String startTime;
        private String stopTime;
        private String paperID;
        private String testID;
        private String testName;
        private int allNumber;
        private List<QuestionListBean> questionList;

        public String getExaminationRules() {
            return examinationRules;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getPaperID() {
            return paperID;
        }

        public String getTestID() {
            return testID;
        }

        public String getTestName() {
            return testName;
        }

        public int getAllNumber() {
            return allNumber;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public static class QuestionListBean {
            private String questionID;
            private String questionName;
            /** "2" is multiple choice, anything else single choice. */
            private String selectType;
            private List<AnswerListBean> answerList;

            public String getQuestionID() {
                return questionID;
            }

            public String getQuestionName() {
                return questionName;
            }

            public String getSelectType() {
                return selectType;
            }

            public List<AnswerListBean> getAnswerList() {
                return answerList;
            }

            public static class AnswerListBean {
                /** 1 when the user has ticked this option, else 0. */
                private int isChecked;
                private String optionName;

                public int getIsChecked() {
                    return isChecked;
                }

                public void setIsChecked(int isChecked) {
                    this.isChecked = isChecked;
                }

                public String getOptionName() {
                    return optionName;
                }
            }
        }
    }
}

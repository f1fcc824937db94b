/*
 * Read-only tree: paper, then its list of questions, then each question's list of options, with
 * only getters at every level. Option numbers in myAnswer are 1-based, so a myAnswer of "1,3"
 * names answerlist.get(0) and answerlist.get(2).
 */
package com.selvizo.mvp.Activity.ActivityTestSystem;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of dh-exam/select-answer: a graded paper, each question with the reference answer, the
 * user's answer (1-based option numbers, comma separated), the analysis and each option's state.
 */
public class TestAnswerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String testName;
        private List<QuestionListrBean> questionListr;

        public String getTestName() {
            return testName;
        }

        /**
         * With no setters, this list and every other field keep their Java defaults unless filled
         * from outside the class.
         */
        public List<QuestionListrBean> getQuestionListr() {
            return questionListr;
        }

        public static class QuestionListrBean {
            private String selectType;
            private String questionName;
            private String referenceAnswer;
            private String myAnswer;
            private String analysis;
            /**
             * Its order is what the option numbers in myAnswer count, so option n is entry n - 1.
             */
            private List<AnswerlistBean> answerlist;

            public String getSelectType() {
                return selectType;
            }

            public String getQuestionName() {
                return questionName;
            }

            public String getReferenceAnswer() {
                return referenceAnswer;
            }

            public String getMyAnswer() {
                return myAnswer;
            }

            public String getAnalysis() {
                return analysis;
            }

            public List<AnswerlistBean> getAnswerlist() {
                return answerlist;
            }

            public static class AnswerlistBean {
                private String answerName;
                /** 1 marks the option right, 2 wrong. */
                private int answerState;

                public String getAnswerName() {
                    return answerName;
                }

                public int getAnswerState() {
                    return answerState;
                }
            }
        }
    }
}

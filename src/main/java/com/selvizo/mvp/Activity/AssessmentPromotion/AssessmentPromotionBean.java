package com.selvizo.mvp.Activity.AssessmentPromotion;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Answer of assessment/index for one tab (type 1 maintain, 2 promotion): the result header and the
 * indicator rows (list; for a promotion with a level, levelTypeList and teamList instead).
 */
public class AssessmentPromotionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userName;
        private String positionWkpName;
        private String assessmentPeriod;
        /** 1 维持, 2 未达到维持, 3 考核中, 4 晋级, 5 降级 */
        private String assessmentResult;
        private String tips;
        private String assessmentText;
        /** The tab's type as a number string ("1" or "2"). */
        private String type;
        /** "0" no level, "1".."4" the level whose rows levelTypeList holds. */
        private String levelType;
        private List<ListBean> list;
        private List<ListBean> levelTypeList;
        private List<ListBean> teamList;

        public String getUserName() {
            return userName;
        }

        public String getPositionWkpName() {
            return positionWkpName;
        }

        public String getAssessmentPeriod() {
            return assessmentPeriod;
        }

        public String getAssessmentResult() {
            return assessmentResult;
        }

        public String getTips() {
            return tips;
        }

        public String getAssessmentText() {
            return assessmentText;
        }

        public String getType() {
            return type;
        }

        public String getLevelType() {
            return levelType;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<ListBean> getLevelTypeList() {
            return levelTypeList;
        }

        public List<ListBean> getTeamList() {
            return teamList;
        }

        /** One indicator row. */
        public static class ListBean {
            private String text;
            /** "2" and "13" are amounts in 万, "12" has an explanation icon. */
            private String subType;
            /** "1" progress bar, "2" month timeline, "3" both. */
            private String displayType;
            /** Share reached, 0..1. */
            private double progress;
            private String progressText;
            private List<MonthListBean> monthList;

            public String getText() {
                return text;
            }

            public String getSubType() {
                return subType;
            }

            public String getDisplayType() {
                return displayType;
            }

            public double getProgress() {
                return progress;
            }

            public String getProgressText() {
                return progressText;
            }

            public List<MonthListBean> getMonthList() {
                return monthList;
            }

            /** One node of the month timeline. */
            public static class MonthListBean {
                private String month;
                private String money;
                /** "0" not reached yet (no amount shown). */
                private String isShow;
                /** "1" highlights the amount. */
                private String color;

                public String getMonth() {
                    return month;
                }

                public String getMoney() {
                    return money;
                }

                public String getIsShow() {
                    return isShow;
                }

                public String getColor() {
                    return color;
                }
            }
        }
    }
}

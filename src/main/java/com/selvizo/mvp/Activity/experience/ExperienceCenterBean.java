/*
 * Models the experience-centre answer on four levels: the answer, a day, a day's activities, and
 * each activity's categories and time slots. Most values are read-only texts. What changes after
 * parsing are the day's setters and the selected flags on activities, categories and time slots.
 * Serializing a ConsultBean, whether into an Intent or for a deep copy, needs every object it
 * reaches to be Serializable, including the MyClientBean entries in persons.
 */
package com.selvizo.mvp.Activity.experience;

import com.selvizo.mvp.Activity.Mine.MyClient.MyClientBean;
import com.nx.httplibrary.deprecate.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of trade/subscribe (and of the reservation list): the experience-centre picture, the
 * booking counts and one ConsultBean per day with its activities, categories and time slots.
 * ConsultBean and what it holds are Serializable: a day is handed to PerfectSubscribeActivity in
 * an Intent and deep-copied through serialization.
 */
public class ExperienceCenterBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean itself is not Serializable, so the whole answer cannot be put in an Intent; only a
     * day and what it holds can.
     */
    public static class DataBean {
        private String explorationImgUrl;
        /**
         * The counts are kept as texts and must be parsed before any arithmetic.
         */
        private String subscribeCount;
        private String completeCount;
        private List<ConsultBean> consult;

        public String getExplorationImgUrl() {
            return explorationImgUrl;
        }

        public String getSubscribeCount() {
            return subscribeCount;
        }

        public String getCompleteCount() {
            return completeCount;
        }

        public List<ConsultBean> getConsult() {
            return consult;
        }

        public static class ConsultBean implements Serializable {
            private String subscribeId;
            private String weekName;
            private String calendar;
            private String inputCalendar;
            private String inputTime;
            /**
             * A text flag, kept as the answer gives it, not as a boolean.
             */
            private String isCurrentDay;
            private String explain;
            /**
             * Each element must be Serializable for a day to be serialized; otherwise writing it
             * throws NotSerializableException.
             */
            private List<MyClientBean> persons;
            private List<ActivitysBean> activitys;

            public String getSubscribeId() {
                return subscribeId;
            }

            public String getWeekName() {
                return weekName;
            }

            public void setWeekName(String weekName) {
                this.weekName = weekName;
            }

            public String getCalendar() {
                return calendar;
            }

            public void setCalendar(String calendar) {
                this.calendar = calendar;
            }

            public String getInputCalendar() {
                return inputCalendar;
            }

            public void setInputCalendar(String inputCalendar) {
                this.inputCalendar = inputCalendar;
            }

            public String getInputTime() {
                return inputTime;
            }

            public String getIsCurrentDay() {
                return isCurrentDay;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public List<MyClientBean> getPersons() {
                return persons;
            }

            /**
             * Stores the list it is given, not a copy, so later changes to that list show through
             * this day.
             */
            public void setPersons(List<MyClientBean> persons) {
                this.persons = persons;
            }

            public List<ActivitysBean> getActivitys() {
                return activitys;
            }

            public void setActivitys(List<ActivitysBean> activitys) {
                this.activitys = activitys;
            }

            public static class ActivitysBean implements Serializable {
                private String activityName;
                private String activityImgUrl;
                /**
                 * Starts false unless set, and is changed only through setSelected.
                 */
                private boolean selected;
                private List<CategoryBean> category;
                private List<TimesBean> times;

                public String getActivityName() {
                    return activityName;
                }

                public String getActivityImgUrl() {
                    return activityImgUrl;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public List<CategoryBean> getCategory() {
                    return category;
                }

                public List<TimesBean> getTimes() {
                    return times;
                }

                public static class CategoryBean implements Serializable {
                    private String categroyId;
                    private String categroyName;
                    private boolean selected;

                    /**
                     * Needed because declaring the copy constructor removes Java's implicit
                     * no-argument constructor, and new CategoryBean() relies on it.
                     */
                    public CategoryBean() {
                    }

                    /** Copy for the picker popup, which edits copies until the user confirms. */
                    public CategoryBean(CategoryBean src) {
                        // Each field is copied. The Strings are immutable, so the copy shares
                        // nothing mutable with src, and toggling selected on the copy leaves src
                        // unchanged.
                        this.categroyId = src.categroyId;
                        this.categroyName = src.categroyName;
                        // The selection is copied too, so the copy opens showing the current
                        // choice.
                        this.selected = src.selected;
                    }

                    public String getCategroyId() {
                        return categroyId;
                    }

                    public String getCategroyName() {
                        return categroyName;
                    }

                    public boolean isSelected() {
                        return selected;
                    }

                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * Its selected flag and copy constructor work the same way as CategoryBean's.
                 */
                public static class TimesBean implements Serializable {
                    private String timeId;
                    private String time;
                    /**
                     * The places left in this slot, kept as text.
                     */
                    private String remainCount;
                    private boolean selected;

                    public TimesBean() {
                    }

                    /** Copy for the picker popup, which edits copies until the user confirms. */
                    public TimesBean(TimesBean src) {
                        // A field added to TimesBean must also be copied here, or copies lose its
                        // value.
                        this.timeId = src.timeId;
                        this.time = src.time;
                        this.remainCount = src.remainCount;
                        this.selected = src.selected;
                    }

                    public String getTimeId() {
                        return timeId;
                    }

                    public String getTime() {
                        return time;
                    }

                    public String getRemainCount() {
                        return remainCount;
                    }

                    public boolean isSelected() {
                        return selected;
                    }

                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }
                }
            }
        }
    }
}

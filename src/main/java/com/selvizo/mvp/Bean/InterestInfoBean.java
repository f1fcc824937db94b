package com.selvizo.mvp.Bean;

/**
 * One choice of a list dialog: its id, its title and whether it is checked.
 */
public class InterestInfoBean {
    private String topicId;
    private String topicTitle;
    private boolean checked;

    public InterestInfoBean() {
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

package com.selvizo.mvp.Bean;

import java.util.List;

/**
 * The content of a list dialog: its title and its choices; handed back with the checked choice.
 */
public class DialogListBean {
    private String title;
    private List<InterestInfoBean> list;

    public DialogListBean() {
    }

    public DialogListBean(String title, List<InterestInfoBean> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<InterestInfoBean> getList() {
        return list;
    }

    public void setList(List<InterestInfoBean> list) {
        this.list = list;
    }
}

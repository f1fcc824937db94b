package com.selvizo.mvp.Activity.MyServices.MyServicesList;

/**
 * One question of a category: its title and the page (url) that answers it.
 */
public class MyServicesListBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

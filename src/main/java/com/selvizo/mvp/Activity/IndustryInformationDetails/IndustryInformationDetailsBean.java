package com.selvizo.mvp.Activity.IndustryInformationDetails;

/**
 * A news item of the news route (dh-trade/news): its page, summary, image and like count and state.
 */
public class IndustryInformationDetailsBean {
    private String brief;
    private String img;
    private String is_liked;
    private String title;
    private String url;
    private String likes;

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }
}

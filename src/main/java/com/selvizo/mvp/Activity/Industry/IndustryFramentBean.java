/*
 * A plain holder for one news row. It is filled field by field through setters whose snake_case
 * names match the map keys they are copied from. It has setters only and no getters.
 */
package com.selvizo.mvp.Activity.Industry;

/**
 * One news row as IndustryPresenter builds it from a "consult" map entry.
 */
public class IndustryFramentBean {

    private String news_name;
    private String header_img;
    private String author_name;
    private String publish_time;
    private String thumbnail;
    /**
     * The liked state and count are kept as strings, copied from the map as they are.
     */
    private String is_liked;
    private String liked_num;
    private String news_type;
    private String news_id;

    /**
     * Each setter stores its argument as is, null included; nothing is trimmed or checked.
     */
    public void setNews_name(String news_name) {
        this.news_name = news_name;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public void setLiked_num(String liked_num) {
        this.liked_num = liked_num;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }
}

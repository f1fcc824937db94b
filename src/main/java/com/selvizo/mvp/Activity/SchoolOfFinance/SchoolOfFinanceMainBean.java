/*
 * Serializable holder for one video entry, with every field kept as a String; the presenter fills
 * it from one response row and groups these beans by video_type into MainSchoolOfFinanceMainBean.
 */
package com.selvizo.mvp.Activity.SchoolOfFinance;

import java.io.Serializable;

public class SchoolOfFinanceMainBean implements Serializable {
    private String video_name;
    private String video_img;
    private String introduction;
    private String video_live;
    private String video_id;
    /**
     * Grouping key: the presenter starts a new group whenever this value differs from the previous
     * row's.
     */
    private String video_type;
    private String clicked;
    /**
     * publish_date and clicked hold the text taken from the response; nothing here parses them.
     */
    private String publish_date;
    private String liveRights;
    /**
     * Filled from the response key live_pullUrl, which is spelled differently from this field
     * name.
     */
    private String livePullUrl;
    /**
     * Filled from the response key live_id.
     */
    private String liveId;

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getClicked() {
        return clicked;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getVideo_live() {
        return video_live;
    }

    public void setVideo_live(String video_live) {
        this.video_live = video_live;
    }

    public String getLiveRights() {
        return liveRights;
    }

    public void setLiveRights(String liveRights) {
        this.liveRights = liveRights;
    }

    public String getLivePullUrl() {
        return livePullUrl;
    }

    public void setLivePullUrl(String livePullUrl) {
        this.livePullUrl = livePullUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}

package com.selvizo.mvp.Activity.VitamioPlayer;

/**
 * A video's details from the video route (dh-trade/video): its page, its file and the user's like
 * and follow state.
 */
public class VitamioPlayBean {
    private String id;
    private String isFocus;
    private String is_liked;
    private String readNum;
    private String url;
    private String video_url;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}

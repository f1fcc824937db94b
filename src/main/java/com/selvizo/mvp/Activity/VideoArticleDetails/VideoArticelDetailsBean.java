/*
 * A plain holder for one content item's values. Each value is written through its setter and read
 * back through its getter, with no parsing, checking or conversion in between, so any field whose
 * setter never runs stays null.
 */
package com.selvizo.mvp.Activity.VideoArticleDetails;

/**
 * One content item (article, video or document) of the details route, filled key by key from the
 * answer; all values are kept as the answer's text (likeNum, readNum and playbackProgress are
 * number texts).
 */
public class VideoArticelDetailsBean {
    /**
     * All fields start as null and keep exactly the text they were given, so a reader has to
     * handle null as well as whatever text the setter received.
     */
    private String id;
    private String title;
    private String type;
    private String url;
    private String fileUrl;
    private String img;
    private String brief;
    private String authorHead;
    private String authorName;
    private String authorTime;
    private String readNum;
    private String likeNum;
    /**
     * The flags are kept as texts, not booleans, so callers compare string values;
     * "0".equals(getIsLiked()) is false for null as well as for "1".
     */
    private String isLiked;
    private String isFocus;
    private String attentionType;
    private String is_complete;
    /**
     * A caller that wants a number has to parse this text itself, and parsing throws on null or
     * non-numeric text.
     */
    private String playbackProgress;
    private String viewingTime;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setAuthorHead(String authorHead) {
        this.authorHead = authorHead;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorTime() {
        return authorTime;
    }

    public void setAuthorTime(String authorTime) {
        this.authorTime = authorTime;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * The setter replaces the text outright. A caller changing the count has to compute the new
     * text itself, for example parse "12", add one and store "13".
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(String attentionType) {
        this.attentionType = attentionType;
    }

    public String getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(String is_complete) {
        // The underscore name is kept as it stands, and its getter and setter follow it, so the
        // pair is getIs_complete and setIs_complete.
        this.is_complete = is_complete;
    }

    public String getPlaybackProgress() {
        return playbackProgress;
    }

    public void setPlaybackProgress(String playbackProgress) {
        this.playbackProgress = playbackProgress;
    }

    public String getViewingTime() {
        return viewingTime;
    }

    public void setViewingTime(String viewingTime) {
        this.viewingTime = viewingTime;
    }
}

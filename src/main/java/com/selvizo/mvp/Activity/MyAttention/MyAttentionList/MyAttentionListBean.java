/*
 * Holds one followed item as five text values with plain getters and setters. Nothing here checks,
 * trims or converts the values.
 */
package com.selvizo.mvp.Activity.MyAttention.MyAttentionList;

/**
 * One followed item; contentType picks the screen a tap opens.
 */
public class MyAttentionListBean {

    private String contentId;
    /**
     * Compared as text by the reader, so an unexpected or null value matches no screen choice.
     */
    private String contentType;
    private String newsName;
    /**
     * Stored as text, with no date parsing here.
     */
    private String publishTime;
    /**
     * Image address as text; null when never set.
     */
    private String thumbnail;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getNewsName() {
        return newsName;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}

package com.selvizo.mvp.Activity.Webview;

/**
 * The questionnaire's result as BrowserPresent reads it: the text to show (a "#" in it marks where
 * the type goes), the picture on top of the popup and the risk type.
 */
public class BrowserBase {
    private String content;
    private String img_url;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

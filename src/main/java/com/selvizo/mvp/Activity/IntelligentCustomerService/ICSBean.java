package com.selvizo.mvp.Activity.IntelligentCustomerService;

/**
 * One row of the intelligent customer service chat. type is the row's view type as a number
 * (LEFTTEXT for the service's replies, RIGHTTEXT for the user's own questions); xmlType "1" marks
 * content that is a page (HTML with links), "0" plain text.
 */
public class ICSBean {

    public static final int LEFTTEXT = 0;
    public static final int RIGHTTEXT = 1;

    private String type;
    private String xmlType;
    private String bannerImg;
    private String headerImg;
    private String content;
    private String jumpType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getXmlType() {
        return xmlType;
    }

    public void setXmlType(String xmlType) {
        this.xmlType = xmlType;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }
}

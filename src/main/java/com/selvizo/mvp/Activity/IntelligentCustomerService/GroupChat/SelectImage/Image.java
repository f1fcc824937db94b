/*
 * Holds a gallery image's file path and its selection flag, which PhotoGridViewAdapter toggles on
 * tap and reads when it redraws recycled grid cells.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

/**
 * 图片实体
 */

public class Image {
    private String path;

    private boolean isSeleted;

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setIsSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

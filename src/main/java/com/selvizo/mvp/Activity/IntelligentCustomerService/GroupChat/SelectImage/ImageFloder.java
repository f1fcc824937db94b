package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

/**
 * A picture folder found by the scan: its path, first picture and number of pictures.
 */
public class ImageFloder {

    private String dir;
    private String firstImgPath;
    private String name;
    private int count;

    public String getDir() {
        return dir;
    }

    /**
     * The folder's name is the last part of its path.
     */
    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

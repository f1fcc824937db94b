package com.selvizo.mvp.Activity.MyServices;

/**
 * One question category of the service screen. type "0" is a hot item, "1" a normal one; sorting
 * puts the hot items first and keeps each group's order.
 */
public class MyServicesHotBean implements Comparable<MyServicesHotBean> {

    private String itemId;
    private String title;
    private String type;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    @Override
    public int compareTo(MyServicesHotBean other) {
        return String.valueOf(type).compareTo(String.valueOf(other.type));
    }
}

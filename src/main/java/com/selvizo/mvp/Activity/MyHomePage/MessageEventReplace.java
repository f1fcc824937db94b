package com.selvizo.mvp.Activity.MyHomePage;

/**
 * Posted on the EventBus after a new avatar is uploaded, carrying the new image URL.
 */
public class MessageEventReplace {
    public final String imgurl;

    public MessageEventReplace(String imgurl) {
        this.imgurl = imgurl;
    }
}

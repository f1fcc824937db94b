package com.selvizo.mvp.Activity.PushStream;

import java.io.Serializable;

/**
 * A live the user may broadcast: its id, name and the address the stream is pushed to.
 */
public class LivePushBean implements Serializable {
    private String liveId;
    private String liveName;
    private String livePushUrl;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLivePushUrl() {
        return livePushUrl;
    }

    public void setLivePushUrl(String livePushUrl) {
        this.livePushUrl = livePushUrl;
    }
}

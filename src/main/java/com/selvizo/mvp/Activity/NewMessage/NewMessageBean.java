/*
 * Holds one message row as nine text values, each with a setter. Only seven have getters: read and
 * is_expire can be set but not read back here. The snake_case names are kept as they stand.
 */
package com.selvizo.mvp.Activity.NewMessage;

/**
 * One row of the message list, filled by NewMessagePresent from the "msg" entries of
 * dh-personal/msglist.
 */
public class NewMessageBean {

    private String img_url;
    /**
     * Kept as text; no date parsing or formatting happens in this class.
     */
    private String time;
    private String msg_title;
    private String msg_content;
    private String msg_id;
    /**
     * Read state as text, not a boolean, so any value given is stored unchanged.
     */
    private String read;
    /**
     * Stored and returned as text, with no check on its form.
     */
    private String tid;
    /**
     * Type kept as text; readers compare it as a string.
     */
    private String type;
    /**
     * Expiry flag as text; write-only in this class.
     */
    private String is_expire;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIs_expire(String is_expire) {
        this.is_expire = is_expire;
    }
}

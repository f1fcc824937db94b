/*
 * A LitePal model for a stored notice, with an id, a title, a return URL and a flag marking it as
 * a chat notice. The two static helpers read all rows or delete the chat-flagged ones.
 */
package com.selvizo.mvp.Bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NoticeLitapal extends DataSupport implements Serializable {
    private String notice_id;
    private String notice_title;
    private String return_url;
    private boolean isChat;

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public static List<NoticeLitapal> getNoticeLitapalLitapal() {
        List<NoticeLitapal> TypeConsult = DataSupport.findAll(NoticeLitapal.class);
        return TypeConsult;
    }
    public static void deleteNoticeLitapalLitapal() {
         // LitePal stores booleans as integers, so matching "1" removes only rows saved with
         // setChat(true). Other rows stay.
         DataSupport.deleteAll(NoticeLitapal.class,"isChat=?","1");
    }
}

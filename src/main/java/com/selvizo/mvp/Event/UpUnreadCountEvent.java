package com.selvizo.mvp.Event;

/**
 * EventBus event: the message msgId was read (isRead), so the lists update their unread marks.
 */
public class UpUnreadCountEvent {
    public String msgId;
    public boolean isRead;

    public UpUnreadCountEvent(String msgId, boolean isRead) {
        this.msgId = msgId;
        this.isRead = isRead;
    }
}

/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: sending messages, the current chat, unread counts and the message history (kept in memory by StandInIM).
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

public interface MsgService {

    /** Account to pass to setChattingAccount when no chat is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /**
     * The anchor's session's messages from the anchor on in the given direction, up to limit:
     * QUERY_OLD gives the ones before the anchor back to toTime (0: no bound), newest first;
     * QUERY_NEW the ones after it up to toTime (0: no bound), oldest first.
     */
    InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit,
                                                           QueryDirectionEnum direction, boolean persist);
}

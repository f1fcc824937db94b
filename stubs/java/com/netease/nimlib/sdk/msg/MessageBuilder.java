/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: makes messages from the logged-in account (see AuthService / NIMClient.init), stamped with the current time.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.StandInIM;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.StandInMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Each builder copies the session, message type, current time and the logged-in account with its
 * known nickname into a new StandInMessage, and file messages also take their path, size, MD5,
 * extension and display name from the file.
 */
public class MessageBuilder {

    private static StandInMessage base(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        StandInMessage message = new StandInMessage();
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setMsgType(type);
        message.setTime(System.currentTimeMillis());
        message.setFromAccount(StandInIM.getAccount());
        message.setFromNick(StandInIM.nickOf(StandInIM.getAccount()));
        return message;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        StandInMessage message = base(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               String displayName) {
        StandInMessage message = base(sessionId, sessionType, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        fill(attachment, file, displayName);
        message.setAttachment(attachment);
        return message;
    }

    /** duration in milliseconds. */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               long duration) {
        StandInMessage message = base(sessionId, sessionType, MsgTypeEnum.audio);
        AudioAttachment attachment = new AudioAttachment();
        fill(attachment, file, null);
        attachment.setDuration(duration);
        message.setAttachment(attachment);
        return message;
    }

    /** A message holding only a session and a time: an anchor for history queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        StandInMessage message = new StandInMessage();
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setTime(time);
        return message;
    }

    private static void fill(FileAttachment attachment, File file, String displayName) {
        if (file == null) {
            return;
        }
        attachment.setPath(file.getAbsolutePath());
        attachment.setSize(file.length());
        attachment.setMd5(md5(file));
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        attachment.setExtension(dot >= 0 ? name.substring(dot + 1) : "");
        attachment.setDisplayName(displayName != null ? displayName : name);
    }

    private static String md5(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Holds one chat message as the row model for the converters and as a record that can be
 * persisted. It extends LitePal's DataSupport and implements Serializable. Message data, including
 * the timestamp and position, is kept as Strings. The boolean flags steer BaseAdapterConvert
 * toward the invitation notice or a visible time label. Static helpers list the NIM message types
 * handled and split the view-type constants into left and right groups.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MessageChatBean extends DataSupport implements Serializable {

    // NIM消息类型
    private String msgType;
    //接收消息时间
    private String msgTimestamp;
    // 是否需要重发
    private String resendFlag;
    //消息位置
    private String position;
    //消息体,一般为文本或者自定义消息内容
    private String body;
    //消息附件地址
    private String attach;
    //发送者accountId
    private String fromAccount;
    //发送者备注户昵称
    private String fromNick;
    //是否显示消息时间
    private boolean isshowTime;
    //是否显示通知样式
    private boolean isshowType;

    /**
     * When true, BaseAdapterConvert puts the invitation line in tv_msg and hides LL_char.
     */
    public boolean isIsshowType() {
        return isshowType;
    }

    public void setIsshowType(boolean isshowType) {
        this.isshowType = isshowType;
    }

    /**
     * Returns the view-type code as text, for example "14" for SHUTUPMESSAGE. BaseAdapterConvert
     * calls equals on it, so it must be non-null.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    private String username;
    private String useravatar;

    /**
     * Left codes are even and right codes are odd; 14 marks the mute notice.
     */
    public static final int LEFT_TEXT = 0;
    public static final int RIGHT_TEXT = 1;
    public static final int LEFT_IMG = 2;
    public static final int RIGHT_IMG = 3;
    public static final int LEFT_VOICE = 4;
    public static final int RIGHT_VOICE = 5;
    public static final int SHUTUPMESSAGE = 14;

    /**
     * Builds a new list on each call holding text, image, audio and custom, so a caller can change
     * its copy without affecting other callers.
     */
    public static List<MsgTypeEnum> getViewTypeLAR() {
        List<MsgTypeEnum> viewtypelaf = new ArrayList<>();
        viewtypelaf.add(MsgTypeEnum.text);
        viewtypelaf.add(MsgTypeEnum.image);
        viewtypelaf.add(MsgTypeEnum.audio);
        viewtypelaf.add(MsgTypeEnum.custom);
        return viewtypelaf;
    }
    /**
     * Returns a new list of the left codes 0, 2 and 4. getPositionRightList does the same for 1, 3
     * and 5, so checking membership tells which side a code belongs to.
     */
    public static List<Integer> getPositionLeftList() {
        List<Integer> positionleft = new ArrayList<>();
        positionleft.add(LEFT_TEXT);
        positionleft.add(LEFT_IMG);
        positionleft.add(LEFT_VOICE);
        return positionleft;
    }
    public static List<Integer> getPositionRightList() {
        List<Integer> positionright = new ArrayList<>();
        positionright.add(RIGHT_TEXT);
        positionright.add(RIGHT_IMG);
        positionright.add(RIGHT_VOICE);
        return positionright;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getResendFlag() {
        return resendFlag;
    }

    public void setResendFlag(String resendFlag) {
        this.resendFlag = resendFlag;
    }

    /**
     * Read only when msgType is not "CUSTOM", since custom messages show the time regardless.
     */
    public boolean isIsshowTime() {
        return isshowTime;
    }

    public void setIsshowTime(boolean isshowTime) {
        this.isshowTime = isshowTime;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUseravatar() {
        return useravatar;
    }

    public void setUseravatar(String useravatar) {
        this.useravatar = useravatar;
    }
}

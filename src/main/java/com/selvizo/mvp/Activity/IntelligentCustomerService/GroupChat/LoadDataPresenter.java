/*
 * Converts one NIM message into a MessageChatBean. SaveMessage copies the sender, time, body and
 * attachment url. LoadsingleChat then picks the list position: it finds the message type in
 * MessageChatBean's view-type list and takes the entry at that index from the right list for the
 * current account's own messages, or from the left list otherwise.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import com.selvizo.mvp.Bean.Token;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class LoadDataPresenter {

    /**
     * 获取单点消息
     *
     * @param message
     */
    public static MessageChatBean LoadsingleChat(IMMessage message) {

        MessageChatBean cm = new MessageChatBean();
        //判断是否显示具体时间
        cm.setIsshowTime(ChatUtils.ShowData("" + message.getTime()));
        //保存消息
        SaveMessage(cm, message);
        //获取Item类型
        for (int x = 0; x < MessageChatBean.getViewTypeLAR().size(); x++) {
            if (MessageChatBean.getViewTypeLAR().get(x).equals(message.getMsgType())
                    && x < MessageChatBean.getPositionRightList().size()
                    && x < MessageChatBean.getPositionLeftList().size()) {
                if (Token.getAccId().equals(message.getFromAccount())) {  //自己发送
                    cm.setPosition("" + (MessageChatBean.getPositionRightList().get(x)));
                } else {
                    cm.setPosition("" + (MessageChatBean.getPositionLeftList().get(x)));
                }
            }
        }
        return cm;
    }

    private static void SaveMessage(MessageChatBean cm, IMMessage message) {

        Map<String, String> accToAvatarAndName = ChatUtils.getAccidToAvatarAndName(message.getFromAccount());

        cm.setUseravatar(accToAvatarAndName.get("useravatar"));
        cm.setUsername(accToAvatarAndName.get("username"));

        cm.setFromAccount(message.getFromAccount());
        cm.setFromNick(message.getFromNick());
        cm.setMsgTimestamp(message.getTime() + "");
        cm.setMsgType(message.getMsgType() + "");
        String url = "";
        // Image and audio messages set body and url only when the attachment url is non-empty;
        // otherwise the body stays unset and attach is "".
        if (MsgTypeEnum.image.equals(message.getMsgType())) {
            if (!"".equals(((FileAttachment) message.getAttachment()).getUrl()) &&
                    ((FileAttachment) message.getAttachment()).getUrl() != null) {
                url = ((FileAttachment) message.getAttachment()).getUrl();
                cm.setBody("[图片]");
            }
        } else if (MsgTypeEnum.audio.equals(message.getMsgType())) {
            if (!"".equals(((FileAttachment) message.getAttachment()).getUrl()) &&
                    ((FileAttachment) message.getAttachment()).getUrl() != null) {
                url = ((FileAttachment) message.getAttachment()).getUrl();
                // The body shows the audio duration divided by 1000.
                cm.setBody("[对讲]:" + (((AudioAttachment) message.getAttachment()).getDuration()) / 1000);
            }
        } else if (MsgTypeEnum.text.equals(message.getMsgType())) {
            cm.setBody(message.getContent());
        } else {
            // Any type other than image, audio or text gets this fixed body.
            cm.setBody("禁言");
        }
        cm.setAttach(url);
    }


}

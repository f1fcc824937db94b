/*
 * Static helpers for a group chat screen. They decide where time dividers go, map message kinds
 * and item view types to converter objects, build the extra-actions panel, size and play voice
 * bubbles, and look up user avatars and names through the NIM SDK. Voice playback keeps its state
 * in static fields, so only one bubble animates at a time across every listener. Clicking another
 * bubble restores the previous bubble's idle icon before the new one starts. ShowData and
 * setViewWidth also carry values between calls in static fields.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.ChatAdapterConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.LeftImageConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.LeftTextConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.LeftVoiceConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.RightImageConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.RightTextConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.RightVoiceConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert.ShutupMessageConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.AddMoreBean;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.AddMoreConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.AddMoreEnum;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.CameraConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.EvaluationConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.PicConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert.ReceiveAudioChatConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert.ReceiveChatConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert.ReceiveCustomChatConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert.ReceiveImageChatConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert.ReceiveTextChatConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.rec.RecordPlayer;
import com.selvizo.mvp.Utils.DisplayUtil;
import com.selvizo.mvp.Utils.Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ChatUtils {
    /**
     * Reference time for time dividers. It starts at class load time and moves to the time of each
     * message for which ShowData returns true.
     */
    public static long newTime = System.currentTimeMillis();

    /**
     * Duration last parsed by setViewWidth, returned again when a later body cannot be parsed.
     */
    private static int seconds = 0;

    /**
     * Returns true when the message is more than three minutes older than newTime, and then makes
     * that message the new reference. Example: with newTime at 1,000,000 ms, a createtime of
     * 800,000 gives a gap of 200,000 > 180,000, so the result is true and newTime becomes 800,000.
     * A next message at 700,000 is only 100,000 earlier, so it gets false. createtime must be a
     * decimal millisecond string, or parseLong throws.
     */
    public static boolean ShowData(String createtime) {
        boolean isshow = false;
        long pmMessageTime = Long.parseLong(createtime);
        long oneOoMin = 60 * 1000;//一分钟
        long txmin = oneOoMin * 1;// 限制

        if (newTime - pmMessageTime > txmin * 3) {//3分钟后
            newTime = Long.parseLong(createtime);
            isshow = true;
        }
        return isshow;
    }

    public static String ShowDataPM(long time) {
        return Util.formatDateTime(time);
    }


    /**
     * Handlers for incoming messages, keyed by NIM message type. Only text, image, audio and
     * custom are present, so any other type looks up null.
     */
    public static Map<MsgTypeEnum, ReceiveChatConvert> addChatConvert(Context context, GroupChatView view) {
        Map<MsgTypeEnum, ReceiveChatConvert> map = new Hashtable<MsgTypeEnum, ReceiveChatConvert>();
        map.put(MsgTypeEnum.text, new ReceiveTextChatConvert(context, view));
        map.put(MsgTypeEnum.image, new ReceiveImageChatConvert(context, view));
        map.put(MsgTypeEnum.audio, new ReceiveAudioChatConvert(context, view));
        map.put(MsgTypeEnum.custom, new ReceiveCustomChatConvert(context, view));
        return map;
    }

    /**
     * Maps adapter view types to bubble converters. 0, 2 and 4 are the left-hand text, image and
     * voice bubbles, 1, 3 and 5 the right-hand ones, and 14 uses ShutupMessageConvert. Any other
     * key has no converter.
     */
    public static Map<Integer, ChatAdapterConvert> addChatAdapterConvert(Context context) {
        Map<Integer, ChatAdapterConvert> map = new Hashtable<Integer, ChatAdapterConvert>();
        map.put(0, new LeftTextConvert(context));
        map.put(1, new RightTextConvert(context));
        map.put(2, new LeftImageConvert(context));
        map.put(3, new RightImageConvert(context));
        map.put(4, new LeftVoiceConvert(context));
        map.put(5, new RightVoiceConvert(context));
        map.put(14, new ShutupMessageConvert(context));
        return map;
    }

    /**
     * Sets the width of a voice bubble from its duration: 20% of the screen width plus 40% for
     * each minute. Example on a 1080 px screen: 30 s gives 216 + 0.5 × 432 = 432 px. 120 s gives
     * 1080 px, and since that plus time_width, the margin and 100 reaches the screen width, the
     * width is capped at the screen width minus those three.
     */
    public static int setViewWidth(View tv_content, MessageChatBean item, int time_width, Context context) {

        try {//正文形如 s:7，秒数末尾的 s 可有可无
            String bodys[] = item.getBody().split(":");
            // A body with no colon leaves the layout untouched and returns the previous duration.
            if (bodys.length < 2) {
                return seconds;
            }
            if (bodys[1].endsWith("s")) {
                bodys[1] = bodys[1].substring(0, (bodys[1].length() - 1));
            }
            seconds = Integer.parseInt(bodys[1]);
            Point point = DisplayUtil.getScreenMetrics(context);
            ViewGroup.LayoutParams lp = tv_content.getLayoutParams();
            float mw = seconds / 60.0f;
            int ctw = (int) (point.x * 0.2f + mw * (point.x * 0.4f));
            int time_marginRight = (int) context.getResources().getDimension(R.dimen.DIMEN_50PX);
            int appoint_size = ctw + time_width + time_marginRight + 100;
            if (appoint_size >= point.x) {
                lp.width = (int) (point.x - time_width - time_marginRight - 100);
            } else {
                lp.width = ctw;
            }
            tv_content.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Binds a fresh play listener to the tv_content image of the row and sets the idle icon for
     * its side. This clears any playing animation the row showed for an earlier item.
     */
    public static RecordOnclickListener getRecordOnclickListener(MessageChatBean item, ViewHolder helper, boolean isLeft) {
        ImageView animaction = (ImageView) helper.getView(R.id.tv_content);
        RecordOnclickListener recordOnclickListener = new RecordOnclickListener(item, animaction);
        animaction.setOnClickListener(recordOnclickListener);
        if (isLeft) {
            animaction.setImageResource(R.drawable.voice_a_left);
        } else {
            animaction.setImageResource(R.drawable.voice_a_right);
        }
        return recordOnclickListener;
    }


    /**
     * Starts or stops playback of one voice message. The message's position string is parsed as
     * its view type, 4 for a left bubble and 5 for a right one, which selects the idle and
     * animated icons.
     */
    public static class RecordOnclickListener implements View.OnClickListener {
        public RecordOnclickListener(MessageChatBean PMMessage, ImageView animImageView) {
            chatMessage = PMMessage;
            this.animImageView = animImageView;
        }

        private MessageChatBean chatMessage = null;
        private ImageView animImageView;

        /**
         * View type of the bubble that is animating. It is shared so that a later click or the
         * completion callback restores the correct idle icon.
         */
        private static int aniviewType;
        @Override
        public void onClick(View v) {
            int viewType=Integer.parseInt(chatMessage.getPosition());
            // When nothing is active, this view becomes the active one, its animation starts and
            // the clip at getAttach plays. On completion the player is released, the idle icon is
            // restored and the active view is cleared.
            if(animaction==null){
                animaction = (ImageView) v;
                aniviewType=viewType;
                if(viewType==4){
                    animaction.setImageResource(R.drawable.down_voice_list_left);
                }else if(viewType==5){
                    animaction.setImageResource(R.drawable.down_voice_list_right);
                }
                ((AnimationDrawable) animaction.getDrawable()).start();
                RecordPlayer.paly(chatMessage.getAttach(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        RecordPlayer.release();
                        if(aniviewType==4){
                            animaction.setImageResource(R.drawable.voice_a_left);
                        }else if(aniviewType==5){
                            animaction.setImageResource(R.drawable.voice_a_right);
                        }
                        animaction=null;
                    }
                });
            }else {
                // The tag holds the attachment of the clip last started on the active view. A
                // match means the click is on the clip that is already active.
                String type = (String) animaction.getTag();
                if (type != null && type.equals(chatMessage.getAttach())) {
                    if (RecordPlayer.isPlay()) {
                        if(viewType==4){
                            animaction.setImageResource(R.drawable.voice_a_left);
                        }else if(viewType==5){
                            animaction.setImageResource(R.drawable.voice_a_right);
                        }
                        RecordPlayer.release();
                    } else {
                        if(viewType==4){
                            animaction.setImageResource(R.drawable.down_voice_list_left);
                        }else if(viewType==5){
                            animaction.setImageResource(R.drawable.down_voice_list_right);
                        }
                        ((AnimationDrawable) animaction.getDrawable()).start();
                        RecordPlayer.paly(chatMessage.getAttach(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                RecordPlayer.release();
                                if(aniviewType==4){
                                    animaction.setImageResource(R.drawable.voice_a_left);
                                }else if(aniviewType==5){
                                    animaction.setImageResource(R.drawable.voice_a_right);
                                }
                                animaction=null;
                            }
                        });
                    }
                } else {
                    // A different clip: the old bubble gets back its idle icon, chosen by its own
                    // saved view type, before this view takes over and plays.
                    Log.d("aaaa","播放中点击不一样的语音");
                            if(aniviewType==4){
                            animaction.setImageResource(R.drawable.voice_a_left);
                        }else if(aniviewType==5){
                            animaction.setImageResource(R.drawable.voice_a_right);
                        }
                    //另一个文件
                    animaction = (ImageView) v;
                    aniviewType=viewType;
                    if(viewType==4){
                        animaction.setImageResource(R.drawable.down_voice_list_left);
                    }else if(viewType==5){
                        animaction.setImageResource(R.drawable.down_voice_list_right);
                    }
                    ((AnimationDrawable) animaction.getDrawable()).start();
                    RecordPlayer.paly(chatMessage.getAttach(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            RecordPlayer.release();
                            if(aniviewType==4){
                                animaction.setImageResource(R.drawable.voice_a_left);
                            }else if(aniviewType==5){
                                animaction.setImageResource(R.drawable.voice_a_right);
                            }
                            animaction=null;
                        }
                    });
                }
            }
            animaction.setTag(chatMessage.getAttach());
        }
    }

    /**
     * The image view showing the playing animation, or null when none is active. Each completion
     * callback resets it.
     */
    private static ImageView animaction;


    /**
     * Creates one panel entry per AddMoreEnum constant, in declaration order. Each key becomes the
     * icon resource and each value the label.
     */
    public static List<AddMoreBean> addMoreData(Context context) {
        List<AddMoreBean> addMoreBeans = new ArrayList<AddMoreBean>();
        AddMoreEnum[] addMoreEnums = AddMoreEnum.class.getEnumConstants();
        for (int i = 0; i < addMoreEnums.length; i++) {
            AddMoreBean cameraBean = new AddMoreBean();
            addMoreEnums[i].getKey();
            addMoreEnums[i].getValue();
            cameraBean.setAddMoreEnum(addMoreEnums[i]);
            cameraBean.setDes(addMoreEnums[i].getValue());
            cameraBean.setRes(addMoreEnums[i].getKey());
            addMoreBeans.add(cameraBean);
        }
        return addMoreBeans;
    }


    /**
     * Maps the camera, pic and evaluation actions to their handlers. Any other AddMoreEnum
     * constant looks up null.
     */
    public static Map<AddMoreEnum, AddMoreConvert> addMoreConvert(Context context, GroupChatView view) {
        Map<AddMoreEnum, AddMoreConvert> map = new Hashtable<AddMoreEnum, AddMoreConvert>();
        map.put(AddMoreEnum.camera, new CameraConvert(context, view));
        map.put(AddMoreEnum.pic, new PicConvert(context, view));
        map.put(AddMoreEnum.evaluation, new EvaluationConvert(context, view));
        return map;
    }


    /**
     * Returns a map with the keys useravatar and username for accId. The server fetch reports
     * through a callback that fills the map only when the first result has a non-empty avatar, and
     * that callback may run after this method returns. Straight after the request is sent, a
     * missing or empty avatar leads to a read of the SDK's stored user info, which fills both keys
     * when that info exists.
     */
    public static Map<String, String> getAccidToAvatarAndName(String accId) {
        final Map<String, String> aan = new HashMap<String, String>();
        List<String> ls = new ArrayList<String>();
        ls.add(accId);
        // 从服务器获取用户信息
        NIMClient.getService(UserService.class).fetchUserInfo(ls).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                // The list is checked before get(0). A user without an avatar leaves the map
                // unchanged even when a name exists.
                if(!param.isEmpty()&&!"".equals(param.get(0).getAvatar())&&param.get(0).getAvatar()!=null) {
                    NimUserInfo userInfo = param.get(0);
                    aan.put("useravatar", userInfo.getAvatar());
                    aan.put("username", userInfo.getName());
                }


            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        if ("".equals(aan.get("useravatar"))||aan.get("useravatar")==null) {
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(accId);
            if (userInfo!=null) {
                aan.put("useravatar", userInfo.getAvatar());
                aan.put("username", userInfo.getName());
            }
        }

        return aan;
    }
}

/*
 * Runs a customer-service team chat on top of the NIM SDK. When a send method gets a null session
 * id, it first calls getLoadData, which asks the app server for a service team. If one is granted,
 * getLoadData stores its id, appends a header item and resends the pending text, image or voice
 * message with that id. Outgoing messages are built by the Send*Presenter helpers, sent through
 * MsgService and appended to the view after the SDK reports success. Incoming messages reach the
 * ReceiveChatConvert map through the registered observer or through setData. History comes from
 * the app server (loadData) or from NIM cloud history (pullMessageHistory); page 1 replaces the
 * list and later pages add to it.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageProcess;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert.ReceiveChatConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SplitPresenter.SendAudioPresenter;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SplitPresenter.SendImagePresenter;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SplitPresenter.SendTextPresenter;
import com.selvizo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.AppCallBack;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.selvizo.mvp.Utils.Util;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatPresenter extends BasePresenter<GroupChatView> {

    private GroupChatActivity mcontext;
    private String teamID;
    /**
     * Rebuilt as a new list on every history load, so each list handed to fillData or addData
     * holds only that page.
     */
    private List<MessageChatBean> listData;
    /**
     * Set once the update broadcast receiver is registered, so repeated startUpdataViewReceive
     * calls register it only once.
     */
    private boolean isstartbroadcast = false;
    private MyBroadcastReciver myBroadcastReciver = null;
    /**
     * Message type to converter; incoming messages whose type has no entry are ignored by both
     * setData and the observer.
     */
    public Map<MsgTypeEnum, ReceiveChatConvert> convert;

    /**
     * Captured once when the presenter is created, so every page-1 history pull anchors at the
     * same instant.
     */
    private long newTime = System.currentTimeMillis();
    /**
     * 3600000 ms (one hour) before newTime; passed as the far bound of each cloud history pull.
     */
    private long oldTime = newTime - 3600000;
    /**
     * Paging cursor for pullMessageHistory: reset on page 1, then moved to the oldest message of
     * each returned batch.
     */
    private IMMessage anchor = null;

    public GroupChatPresenter(GroupChatActivity context, GroupChatView view) {
        super(context, view);
        mcontext = context;
        // Built once and reused for every incoming message instead of being looked up per message.
        convert = ChatUtils.addChatConvert(mcontext, this.view);
    }

    public String getTeamID() {
        return this.teamID;
    }

    public void setTeamID(String GroupId) {
        this.teamID = GroupId;
    }


    /**
     * The send methods use type to say which message to resend once a team is granted: 0 is text
     * (content), 1 is image (sessionname, path), 2 is voice (seconds, filePath). Arguments for the
     * other types are passed as empty strings or 0.
     */
    public void getLoadData(String keyWord, String jumpType, int type, String content, String sessionname, String path,
                            int seconds, String filePath) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.TOOLCUSTOMSERVICE);
        params.put("keyWord", keyWord);
        params.put("msgType", jumpType);

        // Tagged with this presenter, so cancelTag(this) in onActivityDestroy drops the request if
        // the screen closes first.
        NXHttpManager.post(ConstantValue.ServerURL).tag(this).params(params).execute(
                new AppCallBack<IntelligentCustomerServiceBean>(view) {

                    @Override
                    protected void onDHJinFuSuccess(Response<IntelligentCustomerServiceBean> nxResponse) {

                        IntelligentCustomerServiceBean guanpeiClubBean = nxResponse.body();

                        IntelligentCustomerServiceBean.DataBean dataBeanList = guanpeiClubBean.getData();

                        // A team is granted only when both jumpType and isJump are "1". Otherwise
                        // no id is stored and the pending message is not sent.
                        if (dataBeanList.getJumpType().equals("1") && dataBeanList.getIsJump().equals("1")) {
                            String GroupId = dataBeanList.getTid();
                            // Stored before the resend below, so the send methods see a non-null
                            // id and go to NIM instead of calling back into getLoadData. Example:
                            // sendTextMsg(null, "hi") leads to getLoadData(..., 0, "hi", ...),
                            // which on a grant calls sendTextMsg(tid, "hi").
                            teamID = GroupId;
                            Log.i("chatdebug", "GroupChatPresenter:GroupId " + GroupId);
                            mcontext.setGroupId(GroupId);
                            // The header item is appended before the resend, so it sits above the
                            // first message in the list.
                            ADDMessage();

                            if (type == 0) {
                                sendTextMsg(GroupId, content);
                            } else if (type == 1) {
                                sendImageFromUri(GroupId, sessionname, path);
                            } else if (type == 2) {
                                sendSecord(seconds, GroupId, filePath);
                            }

                        } else {
                            // Shows the server's first list entry as the reason; when the list is
                            // empty, shows a fixed fallback text.
                            if (dataBeanList.getList().size() > 0) {
                                view.showToastMessage(dataBeanList.getList().get(0).getContent());
                            } else {
                                view.showToastMessage("无法联系客服，请稍后再试");
                            }

                        }


                    }

                });

    }

    public void loadData(int page) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", Token.getToken());
        params.put("page", page + "");
        params.put("pagesize", ConstantValue.pagesize + "");
        params.put("route", ConstantValue.toolChatList);

        // This request is tagged with context rather than this, so the cancelTag(this) call in
        // onActivityDestroy does not cover it.
        NXHttpManager.post(ConstantValue.ServerURL).params(params).cacheMode(CacheMode.NO_CACHE).cacheTime(-1).tag(context).execute(
                new NTCommonCallBack<HistoryMessageBean>(view) {

                    @Override
                    protected void onDHJinFuSuccess(Response<HistoryMessageBean> response) {

                        listData = new ArrayList<MessageChatBean>();

                        List<HistoryMessageBean.DataBean> list1 = response.body().getData();

                        if (list1 != null) {

                            for (int i = 0; i < list1.size(); i++) {
                                HistoryMessageBean.DataBean item = list1.get(i);

                                MessageChatBean mitem = new MessageChatBean();

                                // Message type 0 is text, 1 is image (url as attach, placeholder
                                // body), and 2 is voice (url as attach, body shows the duration
                                // divided by 1000). Any other type leaves body and attach unset.
                                if (item.getMsg().getType() == 0) {
                                    mitem.setAttach("");
                                    mitem.setBody(item.getMsg().getMsg());
                                } else if (item.getMsg().getType() == 1) {
                                    mitem.setAttach(item.getMsg().getUrl());
                                    mitem.setBody("[图片]");
                                } else if (item.getMsg().getType() == 2) {
                                    mitem.setAttach(item.getMsg().getUrl());
                                    mitem.setBody("[对讲]:" + item.getMsg().getDur() / 1000);
                                }
                                // Default position. Own messages (who == 1) map types 0/1/2 to
                                // "1"/"3"/"5", and others map them to "0"/"2"/"4". Example: who 1,
                                // type 2 gives "5". An unknown type keeps "0".
                                mitem.setPosition("0");
                                if (item.getWho() == 1) {  //自己

                                    if (item.getMsg().getType() == 0) {
                                        mitem.setPosition("1");
                                    } else if (item.getMsg().getType() == 1) {
                                        mitem.setPosition("3");
                                    } else if (item.getMsg().getType() == 2) {
                                        mitem.setPosition("5");
                                    }
                                } else {  //客服

                                    if (item.getMsg().getType() == 0) {
                                        mitem.setPosition("0");
                                    } else if (item.getMsg().getType() == 1) {
                                        mitem.setPosition("2");
                                    } else if (item.getMsg().getType() == 2) {
                                        mitem.setPosition("4");
                                    }
                                }

                                // Every server-history item shows its timestamp, unlike cloud
                                // history, where only the first item is forced on.
                                mitem.setIsshowTime(true);
                                mitem.setMsgTimestamp(item.getSend_time() + "");
                                mitem.setUsername(item.getSender_name());

                                mitem.setFromNick(item.getSender_name());
                                mitem.setFromAccount("");

                                mitem.setResendFlag("");
                                mitem.setUseravatar("");
                                mitem.setToDefault("");

                                listData.add(mitem);

                            }

                            // Page 1 replaces the whole list and later pages are added. A null
                            // data list leaves the view untouched.
                            if (page == 1) {
                                view.fillData(listData);
                            } else {
                                view.addData(listData);
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onError(Response<HistoryMessageBean> response) {
                        super.onError(response);

                    }
                });
    }


    /**
     * 获取单点消息
     *
     * @param messages
     */
    private void getMessageHistory(List<IMMessage> messages, int page) {

        // Items whose position comes back empty are dropped; LoadsingleChat leaves position empty
        // for types not listed in MessageChatBean's view types.
        listData = new ArrayList<MessageChatBean>();

        for (IMMessage message : messages) {
            MessageChatBean messageChatBean = LoadDataPresenter.LoadsingleChat(message);
            Log.i("chatdebug", "getMessageHistory==========GroupChatPresenter==========云信号"
                    + messageChatBean.getBody() + messageChatBean.getPosition());
            if (!Util.isEmpty(messageChatBean.getPosition())) {
                listData.add(messageChatBean);
            }
        }

        // Reversed so the page is shown in the opposite order to the one the SDK returned it in.
        Collections.reverse(listData);

        if (listData != null) {
            if (listData.size() > 0) {
                // Only the first item of a page has its time flag forced on; the rest keep the
                // value from ChatUtils.ShowData.
                listData.get(0).setIsshowTime(true);
            }
            if (page == 1) {
                view.fillData(listData);
            } else {
                view.addData(listData);
            }
        }
    }


    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void setData(ArrayList<IMMessage> messages, String teamID) {
        Log.i("chatdebug", messages.size() + "接收到新的消息后清下未读信息===========GroupChatPresenter=========setData" + messages.size());
        // Sets teamID for later sends. Unlike the observer, this path converts every message with
        // a known type without checking its session.
        this.teamID = teamID;
        if (messages != null) {
            for (int x = 0; x < messages.size(); x++) {

                if (convert.containsKey(messages.get(x).getMsgType())) {
                    convert.get(messages.get(x).getMsgType()).convert(messages.get(x), new ReceiveChatMessageProcess());
                }
            }
        }
    }


    //开启标准消息接收&处理器
    public void startReceiverChatMessage() {
        // Must be paired with stopReceiverChatMessage, because both register or unregister the
        // same observer instance.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }
    
    //结束标准消息接收&处理器
    public void stopReceiverChatMessage() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }
    
    /**
     * 文本
     */
    public void sendTextMsg(String sessionId, String content) {
        //发送文本信息
        if (sessionId == null) {
            //创建对话
            ConstantValue.ischat = 0;
            // A null session means no team has been granted yet. The text is carried through
            // getLoadData as type 0 and sent once the server grants one.
            getLoadData("", "1", 0, content, "", "", 0, "");
        } else {
            Map<String, String> parames = new HashMap<String, String>();
            parames.put("sessionId", sessionId);
            parames.put("content", content);
            sendChatMessage(SendTextPresenter.getIMMessage(parames), sessionId);
            // Called right after the message is handed to the SDK, before the send callback
            // reports the outcome.
            view.processed();
        }
    }

    /**
     * 音频
     *
     * @param seconds
     * @param sessionId
     * @param filePath
     */
    public void sendSecord(int seconds, String sessionId, String filePath) {
        if (sessionId == null) {
            //创建对话
            ConstantValue.ischat = 0;
            getLoadData("", "1", 2, "", "", "", seconds, filePath);
        } else {
            Map<String, String> parames = new HashMap<String, String>();
            parames.put("seconds", seconds + "");
            // The map uses the teamID field as sessionId. The sessionId argument only decides
            // whether a team must be requested first.
            parames.put("sessionId", teamID);
            parames.put("path", filePath);
            sendChatVoiceMessage(SendAudioPresenter.getIMMessage(parames));
        }
    }

    /**
     * 照片
     *
     * @param sessionId
     * @param sessionname
     * @param path
     */
    public void sendImageFromUri(String sessionId, String sessionname, String path) {
        if (sessionId == null) {
            //创建对话
            ConstantValue.ischat = 0;
            // Image requests are carried as type 1 with sessionname and path, and resent through
            // this method once a team is granted.
            getLoadData("", "1", 1, "", sessionname, path, 0, "");
        } else {
            Map<String, String> parames = new HashMap<String, String>();
            parames.put("sessionId", sessionId);
            parames.put("sessionname", sessionname);
            parames.put("path", path);
            sendImageviewChatMessage(SendImagePresenter.getIMMessage(parames));
            view.processed();
        }
    }

    /**
     * On success, appends the sent text built from the message and session id. Failure code 13004
     * appends the local notice from setdShutUpMessage instead of a toast, and other codes show a
     * toast with the code.
     */
    private void sendChatMessage(final IMMessage message, final String sessionId) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                view.append(SendTextPresenter.getMessageChatBean(message, sessionId));
            }

            @Override
            public void onFailed(int code) {
                if (code == 13004) {
                    view.append(setdShutUpMessage());
                } else {
                    view.showToastMessage("消息发送失败：code:" + code);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // logOut broadcasts only when "1000" equals ConstantValue.OGTOLOGINCODE; a toast
                // always reports the failed send.
                view.showToastMessage("消息发送失败");
                logOut("1000");
            }
        });
    }


    /**
     * 发送语音信息
     */
    private void sendChatVoiceMessage(final IMMessage message) {
        // Handles results the same way as sendChatMessage, but the appended bean comes from
        // SendAudioPresenter.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                view.append(SendAudioPresenter.getMessageChatBean(message));
            }

            @Override
            public void onFailed(int code) {
                if (code == 13004) {
                    view.append(setdShutUpMessage());
                } else {
                    view.showToastMessage("消息发送失败：code:" + code);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                view.showToastMessage("消息发送失败");
                logOut("1000");
            }
        });
    }

    /**
     * 发送imageview信息
     *
     * @param message
     */
    private void sendImageviewChatMessage(final IMMessage message) {
        // Handles results the same way as sendChatMessage, but the appended bean comes from
        // SendImagePresenter.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                view.append(SendImagePresenter.getMessageChatBean(message));
            }

            @Override
            public void onFailed(int code) {
                if (code == 13004) {
                    view.append(setdShutUpMessage());
                } else {
                    view.showToastMessage("消息发送失败：code:" + code);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                view.showToastMessage("消息发送失败");
                logOut("1000");
            }
        });
    }

    /**
     * Builds a list item that exists only locally: nothing is sent, the time is hidden, and
     * position "14" selects its view type.
     */
    public MessageChatBean setdShutUpMessage() {
        MessageChatBean localmessage = new MessageChatBean();
        localmessage.setIsshowTime(false);
        localmessage.setMsgTimestamp(System.currentTimeMillis() + "");
        localmessage.setPosition("14");
        return localmessage;
    }

    public void startUpdataViewReceive() {
        if (!isstartbroadcast) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConstantValue.UPDATAVIEW);
            myBroadcastReciver = new MyBroadcastReciver();
            // Registered on the activity, so stopUpdataViewReceive must unregister it on the same
            // activity.
            mcontext.registerReceiver(myBroadcastReciver, intentFilter);
            isstartbroadcast = true;
        }
    }

    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConstantValue.UPDATAVIEW)) {
            }
        }
    }

    public void stopUpdataViewReceive() {
        // Skips the call when startUpdataViewReceive never ran, because no receiver exists to
        // unregister.
        if (myBroadcastReciver != null) {
            mcontext.unregisterReceiver(myBroadcastReciver);
        }
    }

    //标记已读信息
    public void sendMessageReceipt(String sessionId) {
        // Clears the unread count of this team session in the SDK.
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.Team);
    }

    /**
     * 拉取云端历史聊天记录
     */
    public void pullMessageHistory(String teamID, final int page) {

        // Page 1 restarts the cursor at newTime. Later pages continue from the anchor left by the
        // previous success, so pages must be requested in order, one at a time.
        if (page == 1) {
            anchor = MessageBuilder.createEmptyMessage(teamID, SessionTypeEnum.Team, newTime);
        }

        // Pulls at most 100 messages older than the anchor, bounded by oldTime.
        NIMClient.getService(MsgService.class).pullMessageHistoryEx(anchor, oldTime, 100, QueryDirectionEnum.QUERY_OLD, false).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> imMessages) {

                Log.i("chatdebug", anchor + "pullMessageHistory====================云信号" + oldTime + imMessages.size());

                getMessageHistory(imMessages, page);

                if (imMessages.size() > 0) {
                    // The last returned message becomes the next anchor. An empty batch leaves the
                    // anchor unchanged.
                    anchor = imMessages.get(imMessages.size() - 1);
                }
            }

            // Failures show a toast.
            @Override
            public void onFailed(int i) {
                view.showToastMessage("历史消息加载失败");
            }

            @Override
            public void onException(Throwable throwable) {
                view.showToastMessage("历史消息加载失败");
            }
        });
    }

    public void logOut(String status) {
        // Only a status equal to ConstantValue.OGTOLOGINCODE broadcasts goToLogin; any other
        // status does nothing.
        if (ConstantValue.OGTOLOGINCODE.equals(status)) {
            String mess = "发现您的帐号在其它设备上登录,请重新登录";
            Intent intent = new Intent();
            intent.setAction(ConstantValue.goToLogin);
            intent.putExtra("message", mess);
            intent.putExtra("msgType", status);
            mcontext.sendBroadcast(intent);
        }
    }
    
    /**
     * Builds the header item appended when a team is granted. It has position "4", shows its type
     * and time, uses newTime as its timestamp, and has empty text fields.
     */
    public void ADDMessage() {
        MessageChatBean mitem = new MessageChatBean();
        mitem.setIsshowType(true);
        mitem.setIsshowTime(true);
        mitem.setMsgTimestamp(newTime + "");
        mitem.setAttach("");
        mitem.setBody("");
        mitem.setPosition("4");

        mitem.setUsername("");
        mitem.setFromNick("");
        mitem.setFromAccount("");

        mitem.setResendFlag("");
        mitem.setUseravatar("");
        mitem.setToDefault("");
        view.append(mitem);
        
    }

    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (int x = 0; x < messages.size(); x++) {
                // The JSON is built only for the log line.
                Gson gson = new Gson();
                String json = gson.toJson(messages.get(x));
                Log.i("chatdebug", messages.size() + messages.get(x).getContent() + "接收到新的消息后清下未读信息===========GroupChatPresenter========json" + json);
                // Messages from another session are dropped. While teamID is still null,
                // equals(null) is false, so every incoming message is dropped until a team is set.
                if (convert.containsKey(messages.get(x).getMsgType())
                        && messages.get(x).getSessionId().equals(teamID)) {
                    convert.get(messages.get(x).getMsgType()).convert(messages.get(x), new ReceiveChatMessageProcess());
                }
            }
        }
    };
}

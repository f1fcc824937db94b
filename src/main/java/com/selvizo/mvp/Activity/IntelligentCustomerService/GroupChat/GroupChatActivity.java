/*
 * Runs a team chat screen on the NetEase NIM SDK. It reads the group name, the group id and an
 * optional preloaded message list from the launching Intent, then builds a GroupChatPresenter that
 * loads pages of history and sends text, voice and image messages. The presenter reports back
 * through fillData, addData, append and newappend, which push MessageChatBean rows into
 * GroupChatListAdapter_bak and scroll the list. The screen switches between the text box, a voice
 * record panel and an add-more grid. It marks the team as the current chatting account while
 * resumed and hides the input bar when a ShutSession event arrives. Leaving an open session goes
 * through an exit dialog that opens the evaluation screen.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvizo.R;
import com.selvizo.mvp.Activity.CustomerServiceEvaluation.CustomerServiceEvaluationActivity;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.AddMoreAdapter;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.AddMoreBean;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.AddMoreConvert;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.AddMoreEnum;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore.AddMoreView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageProcess;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.rec.RecorderButton;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.GroupChatOutDialog.GroupChatOutDialog;
import com.selvizo.mvp.Event.GroupIdEvent;
import com.selvizo.mvp.Event.ShutSession;
import com.selvizo.mvp.Utils.ABFileUtil;
import com.selvizo.mvp.Utils.ABImageProcess;
import com.selvizo.mvp.Utils.Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.Utils.ABAppUtil;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.viewlibrary.TagsGridView.TagsGridView;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatActivity extends EduActivity<GroupChatPresenter> implements GroupChatView, AddMoreView {
    private EditText ev_content = null;
    private ImageButton but_more = null;
    private Button but_send_recorder = null;
    private Button but_send = null;
    private GroupChatListAdapter_bak adapter = null;
    private RefreshListView lv_forum;
    private View addRecordPanel = null;
    private RecorderButton but_record = null;
    /**
     * History page number, starting at 1. Each pull-down refresh increments it before asking the
     * presenter for that page, so older pages are fetched one at a time.
     */
    private int page = 1;

    /**
     * Request codes matched in onActivityResult. A TO_CAMEIA result starts a crop, and the crop's
     * result comes back as TO_ZOOM_PHOTO.
     */
    private static final int TO_CAMEIA = 1001;
    private static final int TO_PHOTO = 1002;
    private static final int TO_ZOOM_PHOTO = 1004;
    /**
     * One temp file used for camera capture, compression and crop output. It is set in initView,
     * so each new capture overwrites the previous one.
     */
    private String capturePath = null;
    /**
     * True while the text box is shown. The but_send_recorder tap flips it, and the back key
     * resets it to true.
     */
    private boolean isvoice = true;
    private TagsGridView mGvImage;
    private LinearLayout addMorePanel;
    private ImageView mIV;
    /**
     * Team id. When it is null, history still loads, but back and the back arrow finish without
     * the exit dialog.
     */
    public String GroupId;
    private String GroupName;
    private LinearLayout sendContentPanel;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_CODE = 0x155;
    private AddMoreAdapter addMoreAdapter;
    /**
     * Maps each add-more grid entry to its handler. It is built in initView and looked up in
     * setItemClick.
     */
    private Map<AddMoreEnum, AddMoreConvert> convert;
    private LinearLayout llMainBack;
    private Context mcontext;
    /**
     * Messages passed in the Intent under "List". They reach the presenter in initData only when a
     * group id exists and the list is non-empty.
     */
    private ArrayList<IMMessage> messages;


    public String getGroupId() {
        return GroupId;
    }

    /**
     * Besides storing the id, this posts it as a sticky GroupIdEvent, so subscribers that register
     * later still get the latest id.
     */
    public void setGroupId(String groupId) {
        GroupId = groupId;
        EventBus.getDefault().postSticky(new GroupIdEvent(GroupId));
    }

    /**
     * Reads the Intent extras and creates the presenter while returning the layout id. initData,
     * initView and onDestroy rely on the mPresenter, GroupId and extras set here. The two
     * presenter receivers started here are stopped in onDestroy.
     */
    @Override
    public int getLayoutId() {
        GroupName = getIntent().getStringExtra("GroupName");
        GroupId = getIntent().getStringExtra("GroupId");
        messages = (ArrayList) getIntent().getSerializableExtra("List");
        mPresenter = new GroupChatPresenter(this, GroupChatActivity.this);
        mPresenter.startUpdataViewReceive();
        mPresenter.startReceiverChatMessage();
        return R.layout.activity_group_chat;
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, GroupName);
        mIV = (ImageView) findViewById(R.id.img_title);
        mIV.setImageResource(R.drawable.icon_association);
    }

    @Override
    public void initView() {
        this.mcontext = this;
        this.capturePath = ABFileUtil.getAppTmpPath() + "/TMP.jpg"; // 缓存路径
        this.ev_content = (EditText) findViewById(R.id.ev_content);
        this.but_send = (Button) findViewById(R.id.but_send);
        this.but_send_recorder = (Button) findViewById(R.id.but_send_recorder);
        this.but_more = (ImageButton) findViewById(R.id.but_more);
        this.addMorePanel = (LinearLayout) findViewById(R.id.addMorePanel);
        llMainBack = (LinearLayout) findViewById(R.id.ll_main_back1);
        llMainBack.setOnClickListener(this);
        this.addRecordPanel = findViewById(R.id.addRecordPanel);
        this.but_record = (RecorderButton) findViewById(R.id.but_record);
        this.lv_forum = (RefreshListView) findViewById(R.id.lv_forum);
        lv_forum.setHeadAndFoot(true, false);
        sendContentPanel = (LinearLayout) findViewById(R.id.ll_sendContentPanel);

        addMoreView();
        // The activity itself is passed as the GroupChatView for the add-more handlers. mcontext
        // was set to this just above, so the cast holds.
        convert = ChatUtils.addMoreConvert(this, (GroupChatView) mcontext);

        /**
         * 注册用户信息变更监听
         */
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, true);
    }

    /**
     * Reposts the sticky GroupIdEvent, attaches a fresh adapter and loads page 1. With a group id,
     * the presenter first gets the team id and runs ADDMessage, and any preloaded Intent messages
     * are passed after the load. Without an id, only page 1 is requested.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().postSticky(new GroupIdEvent(GroupId));
        this.adapter = new GroupChatListAdapter_bak(GroupChatActivity.this);
        lv_forum.setAdapter(adapter);
        if (GroupId != null)
            mPresenter.setTeamID(GroupId);
        if (GroupId != null) {
            mPresenter.ADDMessage();
            mPresenter.loadData(page);
            if (messages != null && messages.size() > 0) {
                mPresenter.setData(messages, GroupId);
            }
        } else {
            mPresenter.loadData(page);
        }
    }

    /**
     * Undoes the registrations made in initListener, getLayoutId and initView: EventBus, the
     * presenter's two receivers and the NIM user-info observer. ConstantValue.ischat is set to 1
     * before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ConstantValue.ischat = 1;
        super.onDestroy();
        mPresenter.stopReceiverChatMessage();
        mPresenter.stopUpdataViewReceive();
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, false);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        this.lv_forum.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onLoadMoring() {
            }

            @Override
            public void onPullDownRefresh() {
                // Pull-down fetches the next older page: the first pull moves page from 1 to 2,
                // and addData prepends the result. The refresh header is closed right after the
                // request, not when the data arrives.
                page++;
                mPresenter.loadData(page);
                lv_forum.onRefreshFinish();
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.ev_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the send button only when Util.isEmpty reports text, and the more button
                // otherwise, so the two are never visible together.
                if (Util.isEmpty(ev_content.getText().toString())) {
                    but_more.setVisibility(View.VISIBLE);
                    but_send.setVisibility(View.GONE);
                } else {
                    but_more.setVisibility(View.GONE);
                    but_send.setVisibility(View.VISIBLE);
                }
            }
        });
        this.ev_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus in the text box closes the add-more grid.
                if (hasFocus) {
                    if (addMorePanel.getVisibility() == View.VISIBLE)
                        addMorePanel.setVisibility(View.GONE);
                }
            }
        });
        this.but_record.setAudioFinshListener(new RecorderButton.AudioFinshListener() {
            @Override
            public void onFinish(float second, String filePath) {
                // The recorder reports seconds as a float, which is truncated, so a 2.9 s clip is
                // sent as 2.
                mPresenter.sendSecord((int) second, GroupId, filePath);
            }
        });

        ABAppUtil.hideSoftInput(this);
        but_send_recorder.setOnClickListener(this);
        but_send.setOnClickListener(this);
        but_more.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_main_back1:
                newback();
                break;
            case R.id.but_send_recorder:
                ABAppUtil.hideSoftInput(this);
                addMorePanel.setVisibility(View.GONE);
                // When isvoice is true, the first tap shows the record panel, hides the text box
                // as INVISIBLE (keeping its space) and swaps the button background. The next tap
                // reverses all three.
                if (isvoice) {
                    addRecordPanel.setVisibility(View.VISIBLE);
                    but_send_recorder.setBackgroundResource(R.drawable.but_character_selector);
                    ev_content.setVisibility(View.INVISIBLE);
                    isvoice = false;
                } else {
                    addRecordPanel.setVisibility(View.GONE);
                    but_send_recorder.setBackgroundResource(R.drawable.nim_message_button_bottom_audio_selector);
                    ev_content.setVisibility(View.VISIBLE);
                    isvoice = true;
                }
                break;
            case R.id.but_send:
                // The text is sent unchanged. Clearing the field afterwards fires
                // afterTextChanged, which brings the more button back.
                String text = ev_content.getText().toString();
                mPresenter.sendTextMsg(GroupId, text);
                ev_content.setText("");
                break;
            case R.id.but_more:
                ABAppUtil.hideSoftInput(this);
                if (ev_content != null && ev_content.hasFocus()) {
                    ev_content.clearFocus();
                }
                // Toggles the add-more grid. Opening it also closes the record panel, restores the
                // text box and resets the voice button background.
                if (addMorePanel.getVisibility() == View.VISIBLE) {
                    addMorePanel.setVisibility(View.GONE);
                } else {
                    addMorePanel.setVisibility(View.VISIBLE);
                    addRecordPanel.setVisibility(View.GONE);
                    but_send_recorder.setBackgroundResource(R.drawable.nim_message_button_bottom_audio_selector);
                    ev_content.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the photo at capturePath is compressed and handed to the crop activity
        // rather than sent directly.
        if (requestCode == TO_CAMEIA
                && resultCode == Activity.RESULT_OK) {// 相机
            File file = new File(capturePath);
            Uri uri = Uri.fromFile(file);
            startPhotoZoom(uri);
        } else if (requestCode == TO_PHOTO
                && resultCode == Activity.RESULT_OK) {// 相册
            // Album result: every path in the "images" string array is sent as a separate image
            // message.
            if (null != data) {
                Bundle bundle = data.getExtras();
                String[] images = bundle.getStringArray("images");
                for (String path : images) {
                    mPresenter.sendImageFromUri(GroupId, GroupName, path);
                }
            }
        } else if (requestCode == TO_ZOOM_PHOTO) {// 裁剪
            if (null != data) {
                mPresenter.sendImageFromUri(GroupId, GroupName, capturePath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses the capture in place to fit 712 by 960 at quality 85. It then asks the system
     * crop action to write its output back over the same file instead of returning a bitmap, which
     * is why onActivityResult reads the image from capturePath.
     */
    private void startPhotoZoom(Uri uri) {
        float maxWidth = 712.0F;
        float maxHeight = 960.0F;// 限制图片最大的大小
        ABImageProcess.compressImage2SD(new File(capturePath), capturePath, maxWidth, maxHeight, 85);// 压缩
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", Uri.fromFile(new File(capturePath)));
        intent.putExtra("scale", true);

        startActivityForResult(intent, TO_ZOOM_PHOTO);
    }

    // ==================================实现方法
    @Override
    public void fillData(List<MessageChatBean> chatMessageList) {
        // The adapter keeps this list by reference and then jumps to the last row.
        this.adapter.setData(chatMessageList);
        if (lv_forum.getCount() > 0) {
            lv_forum.setSelection(lv_forum.getCount() - 1);
        }
    }

    /**
     * The scroll is posted to the message queue so it runs after the list has laid out the rows
     * prepended in addData. Selecting index size keeps the former first message in view. For
     * example, after 20 older messages arrive, the old first row sits at adapter index 20 and
     * position 20 is selected.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (lv_forum.getCount() > 0) {
                int Changedsize = msg.getData().getInt("size");
                lv_forum.setSelection(Changedsize);
            }
        }
    };

    @Override
    public void addData(List<MessageChatBean> chatMessageList) {
        // An empty page means there is no older history. It is reported with a toast and the list
        // stays unchanged.
        if (chatMessageList.size() > 0) {
            adapter.addheaddata(chatMessageList);
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putInt("size", chatMessageList.size());
            msg.setData(b);
            mHandler.sendMessage(msg);

        } else {
            MyToast.DefaultmakeText(mcontext,"没有更多数据",0);
        }
    }

    @Override
    public void append(MessageChatBean message) {
        this.adapter.addData(message);
        if (lv_forum.getCount() > 0) {
            lv_forum.setSelection(lv_forum.getCount() - 1);
        }
    }

    /**
     * Same as append, but also rebuilds the add-more grid afterwards.
     */
    @Override
    public void newappend(MessageChatBean message) {
        this.adapter.addData(message);
        if (lv_forum.getCount() > 0) {
            lv_forum.setSelection(lv_forum.getCount() - 1);
        }
        addMoreView();
    }

    @Override
    public void processed() {
        // Notifies other components through a broadcast on ConstantValue.UPDATAVIEW with msgType
        // "Diaoprocessed". This screen's own views are not touched.
        Intent intent = new Intent();
        intent.setAction(ConstantValue.UPDATAVIEW);
        intent.putExtra("msgType","Diaoprocessed");
        sendBroadcast(intent);
    }

    /**
     * Rebuilds the add-more grid with a new adapter over ChatUtils.addMoreData on every call. It
     * is called from initView and after each newappend.
     */
    private void addMoreView() {

        this.mGvImage = (TagsGridView) findViewById(R.id.gv_image);
        this.mGvImage.setIsIntercept(false);
        List<AddMoreBean> addMoreBeans = ChatUtils.addMoreData(this);
        addMoreAdapter = new AddMoreAdapter(this, addMoreBeans, R.layout.item_chat_addmore);
        mGvImage.setAdapter(addMoreAdapter);
    }

    @Override
    public void setItemClick(int position, ViewHolder helper, AddMoreBean item) {
        // Items whose AddMoreEnum has no registered handler are ignored. Matched handlers also
        // receive capturePath and a new ReceiveChatMessageProcess.
        if (convert.containsKey(item.getAddMoreEnum()))
            convert.get(item.getAddMoreEnum()).convert(helper, item, capturePath, new ReceiveChatMessageProcess());
    }


    @Override
    protected void onResume() {
        // Paired with onPause, this marks the team as the chatting account only while the screen
        // is in the foreground.
        super.onResume();
        // 设置当前会话
        NIMClient.getService(MsgService.class).setChattingAccount(GroupId, SessionTypeEnum.Team);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 取消设置当前会话
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /**
     * 用户资料变更监听
     */
    private Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {
            if (users != null && users.isEmpty()) {
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMailListEvent(ShutSession event) {
        // A shut session hides the input bar and stops message receiving. With the bar hidden,
        // back and the back arrow finish without the exit dialog.
        if (event.isShut) {
            sendContentPanel.setVisibility(View.GONE);
            mPresenter.stopReceiverChatMessage();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open add-more or record panel and returns to text mode. With no
        // panel open, it follows the same rule as newback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            if (addMorePanel.getVisibility() == View.VISIBLE || addRecordPanel.getVisibility() == View.VISIBLE) {
                addMorePanel.setVisibility(View.GONE);
                addRecordPanel.setVisibility(View.GONE);
                but_send_recorder.setBackgroundResource(R.drawable.nim_message_button_bottom_audio_selector);
                ev_content.setVisibility(View.VISIBLE);
                isvoice = true;
            } else {
                if (GroupId == null) {
                    this.finish();
                } else if (sendContentPanel.getVisibility() == View.VISIBLE) {
                    Dialog();
                } else {
                    this.finish();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys return false so the system still handles them. Every other key, back
            // included, is consumed by the final return true.
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Returns false for every key, leaving key-up handling to the system.
        return false;
    }

    /**
     * Finishes directly when there is no group id or when a ShutSession event has hidden the input
     * bar. An active session asks for confirmation through Dialog first.
     */
    public void newback() {
        if (GroupId == null) {
            this.finish();
        } else if (sendContentPanel.getVisibility() == View.VISIBLE) {
            Dialog();
        } else {
            this.finish();
        }
    }

    /**
     * The dialog's confirm callback opens CustomerServiceEvaluationActivity through
     * Token.IntentActivity. This method itself does not finish the activity.
     */
    public void Dialog() {
        GroupChatOutDialog loginOutDialog = new GroupChatOutDialog(this, new GroupChatOutDialog.Outlogin() {
            @Override
            public void outlogin() {
                Token.IntentActivity(mcontext, CustomerServiceEvaluationActivity.class, null);
            }
        });
        loginOutDialog.show();
    }
}

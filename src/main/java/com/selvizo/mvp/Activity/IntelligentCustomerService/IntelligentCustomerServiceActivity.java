/*
 * Runs a chat screen for an automated customer service. A header with a banner image and a history
 * button sits above a list of message rows. Text the user sends is filtered as it is typed, shown
 * at once as the user's own row, and sent to the presenter. The presenter's reply comes back
 * through setData. setData either opens the services list, or appends rows to the shared list
 * `data` and scrolls to the newest row. `initView` must run before `initListener`, since the
 * listeners are set on the views it looks up.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatActivity;
import com.selvizo.mvp.Activity.MyServices.MyServicesDetailsActivity;
import com.selvizo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.ABAppUtil;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class IntelligentCustomerServiceActivity extends EduActivity<IntelligentCustomerServicePresenter> implements IntelligentCustomerServiceView  {

    private ListView listView;
    private IntelligentCustomerServiceAdapter adapter;


    /**
     * Message rows shared with the adapter by reference: setData appends here, then hands this
     * same list to the adapter. It is created in initData, so that must run before the first reply
     * arrives.
     */
    private List<ICSBean> data;

    private View headerView;
    private ImageView mIvCustomsHead;
    private Button mBtnMessageHistory;

    private EditText mEvContent = null;
    private ImageView mButSend = null;
    private View mView;

    private String GroupId;
    /**
     * Sent to the server as the message type; it starts as "1" and is reset to "1" before every
     * send.
     */
    private String jumpType = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_customerservice;
    }


    @Override
    public void initView() {
        mEvContent = (EditText) findViewById(R.id.ev_content);
        mButSend = (ImageView) findViewById(R.id.but_send);
        // Inflated without a parent and added as the list header, so it takes list position 0
        // ahead of every message row.
        headerView = View.inflate(this, R.layout.head_customer_service, null);

        mIvCustomsHead = (ImageView) headerView.findViewById(R.id.iv_customs_head);
        mBtnMessageHistory = (Button) headerView.findViewById(R.id.btn_message_history);

        Glide.with(this).load("http://static.customer-banner.example/uploads/static/img/custom_banner.png").placeholder(R.drawable.pic_customer_service).into(mIvCustomsHead);
        mIvCustomsHead.setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.lv_ics_list);
        listView.addHeaderView(headerView);
        adapter = new IntelligentCustomerServiceAdapter(this);
        listView.setAdapter(adapter);

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        // First request uses an empty keyword; its reply is shown as left-side rows.
        mPresenter.getLoadData("", jumpType, ICSBean.LEFTTEXT);
    }

    @Override
    protected void initListener() {
        mButSend.setOnClickListener(this);
        mBtnMessageHistory.setOnClickListener(this);

        //实时监听edittext内容有没有变化
        mEvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Re-reads the whole field and sets it only when filtering changed it. setText
                // fires this watcher again, but the second pass finds nothing to change, so it
                // stops. Example: typing "hi there" becomes "hithere" with the cursor at 7.
                String editable = mEvContent.getText().toString();
                String str = stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    mEvContent.setText(str);
                    //设置新的光标所在位置
                    mEvContent.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClickEvent(View view) {

        switch (view.getId()) {
            case R.id.but_send:
                // Already filtered by the watcher, so it holds no spaces.
                String text = mEvContent.getText().toString();
                if (!StringUtil.isEmpty(text)) {
                    // Wraps the user's text and own avatar as a one-item reply. jumpType, isJump
                    // and tid are all "0", so setData adds it as a normal row instead of
                    // navigating.
                    IntelligentCustomerServiceBean.DataBean dataBeanList = new IntelligentCustomerServiceBean.DataBean();
                    List<IntelligentCustomerServiceBean.DataBean.ListBean> listitem = new ArrayList<>();
                    IntelligentCustomerServiceBean.DataBean.ListBean item = new IntelligentCustomerServiceBean.DataBean.ListBean();
                    item.setContent(text);
                    item.setHeaderImg(Token.getHeader_img());
                    listitem.add(item);
                    dataBeanList.setList(listitem);
                    dataBeanList.setJumpType("0");
                    dataBeanList.setIsJump("0");
                    dataBeanList.setTid("0");
                    //设置自己的数据
                    setData(dataBeanList, ICSBean.RIGHTTEXT);

                    ABAppUtil.hideSoftInput(this, mEvContent);
                    jumpType = "1";
                    // The typed text is the keyword; the reply is shown as left-side rows.
                    mPresenter.getLoadData(text, jumpType, ICSBean.LEFTTEXT);
                } else {
                    MyToast.DefaultmakeText(this, "发送内容不能为空", Toast.LENGTH_SHORT);
                }
                // Runs in both branches, so the field is emptied even after the empty-content
                // toast.
                mEvContent.setText("");
                break;
            case R.id.btn_message_history:
                // Opens the chat with the service staff, which shows the earlier messages.
                Bundle bundle = new Bundle();
                // The button's own label becomes the group name passed to the chat screen.
                bundle.putString("GroupName", mBtnMessageHistory.getText().toString());
                Token.IntentActivity(this, GroupChatActivity.class, bundle);
                break;
        }

    }


    /**
     * 只保留字母、数字、汉字和标点，去掉空格等其他字符
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Removes any character that is not an ASCII letter, a digit, a CJK ideograph in U+4E00 to
        // U+9FA5, or Unicode punctuation (\p{P}). Example: "a b!" gives "ab!".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5\\p{P}]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }


    /**
     * Expects a JSON string. A null or empty value is ignored, and bad JSON is only printed.
     */
    @JavascriptInterface
    public void setDataToAndroid(final String data) {
        if (data != null && data.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optString returns "" for a missing key, so a missing jumpType goes to the
                // details branch. That branch likewise sends "" when "url" is absent.
                if (jsonObject.optString("jumpType").equals("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "");
                    bundle.putString("keyword", "");
                    Token.IntentActivity(IntelligentCustomerServiceActivity.this, MyServicesListActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", jsonObject.optString("url"));
                    Token.IntentActivity(this, MyServicesDetailsActivity.class, bundle);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Handles both the user's own rows and server replies; the second parameter is the row type. A
     * reply with jumpType "1" and isJump "1" only opens the services list with its keyword and
     * adds no row. A null bean, or a bean with a null list, changes nothing.
     */
    @Override
    public void setData(IntelligentCustomerServiceBean.DataBean dataBeanList, int RIGHTTEXT) {
        if (dataBeanList != null) {
            // getJumpType and getIsJump must both be non-null here, since equals is called on
            // them.
            if (dataBeanList.getJumpType().equals("1") && dataBeanList.getIsJump().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "");
                bundle.putString("keyword", dataBeanList.getKeyWord());
                Token.IntentActivity(IntelligentCustomerServiceActivity.this, MyServicesListActivity.class, bundle);
            } else {
                if (dataBeanList.getList() != null) {
                    for (int i = 0; i < dataBeanList.getList().size(); i++) {
                        ICSBean icsBean = new ICSBean();
                        // Only a type of 1 is kept as given; any other value is stored as
                        // LEFTTEXT.
                        if (RIGHTTEXT == 1) {
                            icsBean.setType(RIGHTTEXT + "");
                        } else {
                            icsBean.setType(ICSBean.LEFTTEXT + "");
                        }
                        // The reply's single banner image is copied onto every row it produces.
                        icsBean.setBannerImg(dataBeanList.getBannerImg());
                        // jumpType "5" selects xmlType "1"; every other jumpType gives xmlType
                        // "0".
                        if ("5".equals(dataBeanList.getJumpType())) {
                            icsBean.setXmlType("1");
                            icsBean.setHeaderImg(dataBeanList.getList().get(i).getHeaderImg());
                            icsBean.setContent(dataBeanList.getList().get(i).getContent());
                            icsBean.setJumpType(dataBeanList.getJumpType());
                            data.add(icsBean);
                        } else {
                            icsBean.setXmlType("0");
                            icsBean.setHeaderImg(dataBeanList.getList().get(i).getHeaderImg());
                            icsBean.setContent(dataBeanList.getList().get(i).getContent());
                            icsBean.setJumpType(dataBeanList.getJumpType());
                            if (dataBeanList.getJumpType().equals("1") && dataBeanList.getIsJump().equals("1")) {

                            } else {
                                data.add(icsBean);
                            }
                        }
                    }
                    // Passes the same list again, so the adapter redraws with the rows just
                    // appended.
                    adapter.setData(data);
                    // Posted so the selection runs after the list has taken the new rows. Because
                    // of the header, the last row sits at position getCount(): with 3 messages,
                    // positions run 0 to 3.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(adapter.getCount());
                        }
                    });

                }
            }
        }


    }


}

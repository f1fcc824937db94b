/*
 * Client list screen that works in one of two modes, chosen by the "isCheck" intent extra: a pick
 * mode that shows checkboxes and a confirm button, and a browse mode where tapping a row opens the
 * client's details. MyClientPresenter loads or searches clients and hands them back through
 * setDatas, which marks rows already picked by the caller before passing them to MyClientAdapter.
 * The activity and the adapter share one selection list: pickedDatas is handed to the adapter,
 * which edits it in place, and confirm returns it as the result. An EventBus subscription reloads
 * the list when another screen reports a change. The lifecycle hooks depend on each other: PageTag
 * must be set before initData reads it, and initListener needs the adapter that initData creates.
 */
package com.selvizo.mvp.Activity.Mine.MyClient;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Mine.MyClient.CustomerInformation.CustomerInformationActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.MyClientUpdateEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MyClientActivity extends EduActivity<MyClientPresenter> implements  MyClientView{
    /**
     * Result code set on the returned intent when the user confirms a selection in pick mode.
     */
    public static final int RESPONSE_CLIENT = 1;
    private EditText mEtContactSearch;
    private TextView mTvContactCancle;
    /**
     * 是否为选择客户模式
     */
    private boolean PageTag = true;
    /**
     * Seeded from the "checkData" extra and then given to the adapter as its checked list, so the
     * adapter's add and remove calls change this same list.
     */
    private List<MyClientBean> pickedDatas;
    private MyClientAdapter mAdapter;
    private StickyListHeadersListView mLvContact;
    private LinearLayout mInTittle;
    private Button mBtnConfirm;
    private LinearLayout mLlMainPage;
    private RelativeLayout mLlSearchPage;
    private int linkPage = 1;
    private LinearLayout mLlContactSearch;//搜索框
    /**
     * Stays 0 in browse mode, because only pick mode reads the "maxClientCount" extra, whose
     * fallback is -1.
     */
    private int maxClientCount;
    /**
     * Background overlay shown when the search page opens and hidden again as soon as any text
     * change reaches afterTextChanged.
     */
    private LinearLayout mLlinkBg;
    private TextView mTvTitle;
    private ImageView mIvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_client;
    }


    @Override
    public void initView() {
        mLlContactSearch = (LinearLayout) findViewById(R.id.ll_contact_search);

        /**
         * 搜索框 跟搜索页面
         */
        mLlContactSearch.setOnClickListener(this);
        //主页面的表头
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvTitle = (ImageView) findViewById(R.id.iv_title);
        mIvTitle.setOnClickListener(this);
        mInTittle = (LinearLayout) findViewById(R.id.in_tittle);

        //内容页面
        mLvContact = (StickyListHeadersListView) findViewById(R.id.lv_contact);
        // Returning false leaves every touch event to the list, so scrolling and row clicks behave
        // as if no listener were set.
        mLvContact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mLlMainPage = (LinearLayout) findViewById(R.id.ll_main_page);

        //搜索背景
        mLlinkBg = (LinearLayout) findViewById(R.id.ll_link_bg);

        //搜索页面
        mEtContactSearch = (EditText) findViewById(R.id.et_contact_search);
        mTvContactCancle = (TextView) findViewById(R.id.tv_contact_cancle);
        mTvContactCancle.setOnClickListener(this);
        mLlSearchPage = (RelativeLayout) findViewById(R.id.ll_search_page);

        //确认按钮
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);
        //设置空View
        initEmptyView();
    }

    @Override
    protected void initHeadData() {

        Intent intent = getIntent();
        // Defaults to pick mode when the caller sends no "isCheck" extra; the title text below
        // follows the mode.
        PageTag = intent.getBooleanExtra("isCheck", true);
        if (PageTag) {
            mTvTitle.setText("完善预约信息");
        }else{
            mTvTitle.setText("我的客户");
        }
    }

    @Override
    protected void initData() {
        pickedDatas = new ArrayList<>();
        mPresenter=new MyClientPresenter(this);
        if (PageTag) {
            Intent intent = getIntent();
            // A null extra leaves the selection empty; otherwise the caller's earlier picks are
            // copied in so they show as checked once data arrives.
            List<MyClientBean> myClientBeens = (List<MyClientBean>) intent.getSerializableExtra("checkData");
            if (myClientBeens == null) {
                pickedDatas.clear();
            } else {
                pickedDatas.addAll(myClientBeens);

            }

            maxClientCount = getIntent().getIntExtra("maxClientCount",-1);
        }

        // The adapter gets the mode and the cap once here and keeps them for its whole lifetime.
        mAdapter = new MyClientAdapter(this, PageTag,maxClientCount);
        mAdapter.setCheckedList(pickedDatas);
        if (PageTag) {
            mBtnConfirm.setVisibility(View.VISIBLE);
        } else {
            mBtnConfirm.setVisibility(View.GONE);
        }

        mLvContact.setAdapter(mAdapter);
        // Results arrive asynchronously through setDatas; until then the adapter holds no data and
        // the empty view is shown.
        mPresenter.loadData();

    }

    @Override
    protected void initListener() {
        // Registered here and unregistered in onDestroy, which keeps the subscription tied to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        // Must come before setCount below, because setCount calls this listener straight away.
        mAdapter.setOnCheckedChangeListener(new MyClientAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(int count) {
                // With two clients picked, the label reads "确认（2)"; at zero the button turns grey
                // and stops taking clicks.
                mBtnConfirm.setText("确认（" + count + ")");
                if (count == 0) {
                    mBtnConfirm.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    mBtnConfirm.setClickable(false);
                } else {
                    mBtnConfirm.setBackgroundResource(R.drawable.client_btn_background);
                    mBtnConfirm.setClickable(true);
                }
            }
        });

        // Starts the adapter's counter from the preselected entries, so the button label and the
        // cap check begin at, say, 2 when two clients were passed in.
        mAdapter.setCount(pickedDatas.size());

        mEtContactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering rewrites the text, and setText re-enters this watcher; on that second
                // pass the text already equals its filtered form, so the loop stops after one
                // round.
                String string = mEtContactSearch.getText().toString();
                String result = stringFilter(string.toString());
                if (!string.equals(result)) {
                    mEtContactSearch.setText(result);
                    //设置新的光标所在位置
                    mEtContactSearch.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit, including clearing the text, sends a new search with the current
                // text.
                mPresenter.searchClient(mEtContactSearch.getText().toString());
                mLlinkBg.setVisibility(View.GONE);
            }
        });




    }


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // Swaps the main page and title bar out for the search page and its overlay.
            case R.id.ll_contact_search:
                mLlMainPage.setVisibility(View.GONE);
                mInTittle.setVisibility(View.GONE);
                mLlSearchPage.setVisibility(View.VISIBLE);
                mLlinkBg.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_contact_cancle:
                mLlMainPage.setVisibility(View.VISIBLE);
                mInTittle.setVisibility(View.VISIBLE);
                mLlSearchPage.setVisibility(View.GONE);
                mLlinkBg.setVisibility(View.GONE);
                // Clearing the text fires the watcher, which searches with an empty string; the
                // loadData call that follows reloads the full list.
                mEtContactSearch.setText("");
                mPresenter.loadData();
                break;
            case R.id.btn_confirm:
                List<MyClientBean> checkedList = mAdapter.getCheckedList();

                Intent mIntent = new Intent();
                // The adapter's list is the ArrayList created in initData, so the cast to
                // Serializable holds.
                mIntent.putExtra("response", (Serializable) checkedList);
                setResult(RESPONSE_CLIENT, mIntent);


                finish();

                break;

            case R.id.iv_title:
                Intent intent = new Intent(this,CustomerInformationActivity.class);
                // Type 1 here, whereas a row tap in the adapter sends type 0 together with the
                // contact's fields.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }



    /**
     * Builds the placeholder shown when the list has no rows; its icon and text are chosen once,
     * from whether the main page is visible when this runs.
     */
    private void initEmptyView() {
        View emptyview = View.inflate(this, R.layout.empty_linkman, null);
        ImageView mIvLinkPage = (ImageView) emptyview.findViewById(R.id.iv_link_page);
        TextView mTvLinkPage = (TextView) emptyview.findViewById(R.id.tv_link_page);

        //设置图片
        if (mLlMainPage.getVisibility() == View.VISIBLE) {
            mIvLinkPage.setImageResource(R.drawable.icon_nocontact);
        } else {
            mIvLinkPage.setImageResource(R.drawable.icon_search_smal);
        }

        //设置字体
        if (mLlMainPage.getVisibility() == View.VISIBLE) {
            mTvLinkPage.setText("暂无联系客户哦");
        } else {
            mTvLinkPage.setText("没有该联系人哦");
        }


        // 获取StickyListHeadersListView的父控件
        ViewGroup parent = (ViewGroup) mLvContact.getParent();

        // 设置Layout参数
        emptyview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 然后将View加入到父控件中
        parent.addView(emptyview);

        // The empty view sits next to the list in the same parent, and setEmptyView lets the list
        // show one or the other depending on whether the adapter has rows.
        mLvContact.setEmptyView(emptyview);
    }


    /**
     * Keeps only ASCII letters, digits, CJK ideographs from U+4E00 to U+9FA5 and Unicode
     * punctuation, then trims; for example "张三 a!" becomes "张三a!", because the space is removed.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5\\p{P}]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Receives each loaded or searched page of clients from the presenter.
     */
    @Override
    public void setDatas(List<MyClientBean> datas) {
        if (pickedDatas.size() > 0) {
            for (MyClientBean item : datas) {
                Iterator<MyClientBean> iterator = pickedDatas.iterator();
                while (iterator.hasNext()) {
                    MyClientBean repeatItem = iterator.next();
                    // Compares by contactId, because loaded items are new objects that never equal
                    // the picked ones; a match only ever sets the flag, and unmatched items keep
                    // the flag they came with.
                    if (repeatItem.getContactId().equals(item.getContactId())) {
                        item.setChecked(true);
                    }
                }
            }
        }

        mAdapter.setData(datas);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyClientUpdateEvent(MyClientUpdateEvent event) {
        if (event.isRefresh) {
            mPresenter.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}

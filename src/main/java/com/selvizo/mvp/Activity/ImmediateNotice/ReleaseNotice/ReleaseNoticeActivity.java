/*
 * Form for publishing a notice with a title, a department and content. A single TextWatcher on all
 * three fields rereads them on every change and colours the publish button by whether all are
 * filled. It also strips characters that StringUtil.stringFilter rejects and warns the user.
 * Tapping publish rereads and checks the fields again and calls ReleaseNoticePresent.Release. On
 * success, ReleaseSuccesed posts list-refresh and unread-count events before closing.
 */
package com.selvizo.mvp.Activity.ImmediateNotice.ReleaseNotice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:发布公告的界面
 */

public class ReleaseNoticeActivity extends EduActivity<ReleaseNoticePresent> implements ReleaseNoticeView,TextWatcher {
    private EditText mEtTitle;
    private EditText mEtPositionName;
    private EditText mEtContent;
    private TextView mTvfinish;
    /**
     * Latest text of the three fields, written by both onTextChanged and isUpdatepassCheckOk and
     * sent by the publish click.
     */
    private String Title, PositionName, Content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_releasenotice;
    }

    @Override
    public void initView() {
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mEtPositionName = (EditText) findViewById(R.id.et_positionName);
        mEtContent = (EditText) findViewById(R.id.et_content);

    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "发布公告");
        mTvfinish = (TextView) findViewById(R.id.tv_finish);
        mTvfinish.setText("发布");
        // Starts grey, and onTextChanged switches it to the main colour once all three fields are
        // non-empty. The colour is only a hint: the click is handled either way.
        mTvfinish.setTextColor(getResources().getColor(R.color.gray_999));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mEtTitle.addTextChangedListener(this);
        mEtPositionName.addTextChangedListener(this);
        mEtContent.addTextChangedListener(this);

        mTvfinish.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // The check rereads the fields, so Release receives the text on screen at the
                // moment of the tap.
                if (isUpdatepassCheckOk()) {
                    mPresenter.Release(Title, PositionName, Content);
                }
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are read whichever one changed, since this activity is the watcher for
        // each of them.
        Title = mEtTitle.getText().toString();
        PositionName = mEtPositionName.getText().toString();
        Content = mEtContent.getText().toString();
        if (!TextUtils.isEmpty(Title) && !TextUtils.isEmpty(PositionName ) && !TextUtils.isEmpty(Content )) {
            mTvfinish.setTextColor(getResources().getColor(R.color.main_color));

        } else {
            mTvfinish.setTextColor(getResources().getColor(R.color.gray_999));
        }
      String startitle = StringUtil.stringFilter(Title.toString());
        String stringPositionName = StringUtil.stringFilter(PositionName.toString());
        String stringContent = StringUtil.stringFilter(Content.toString());

        // When the filter changed the text, setText replaces it and moves the cursor to the end.
        // setText fires onTextChanged again, and that pass changes nothing once the text equals
        // its filtered form.
        if (!Title.equals(startitle)) {
            Toast.makeText(ReleaseNoticeActivity.this, "请输入合法字符", Toast.LENGTH_SHORT).show();
            mEtTitle.setText(startitle);
            mEtTitle.setSelection(startitle.length());//设置新的光标所在位置
        }
        if (!PositionName.equals(stringPositionName)) {
            Toast.makeText(ReleaseNoticeActivity.this, "请输入合法字符", Toast.LENGTH_SHORT).show();
            mEtPositionName.setText(stringPositionName);
            mEtPositionName.setSelection(stringPositionName.length());//设置新的光标所在位置
        }
        if (!Content.equals(stringContent)) {
            Toast.makeText(ReleaseNoticeActivity.this, "请输入合法字符", Toast.LENGTH_SHORT).show();
            mEtContent.setText(stringContent);
            mEtContent.setSelection(stringContent.length());//设置新的光标所在位置
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //点击发布时候的校验方法
    private Boolean isUpdatepassCheckOk() {
        // Fields are checked in the order title, department, content. The first empty one sets
        // false and shows its own toast, so only one message appears per tap. Whitespace-only text
        // counts as filled.
        Title = mEtTitle.getText().toString();
        PositionName = mEtPositionName.getText().toString();
        Content = mEtContent.getText().toString();
        Boolean ischeck = true;
        if ("".equals(Title) && Title != null) {
            ischeck = false;
            MyToast.DefaultmakeText(ReleaseNoticeActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
        } else if ("".equals(PositionName) && PositionName != null) {
            ischeck = false;
            MyToast.DefaultmakeText(ReleaseNoticeActivity.this, "请输入部门", Toast.LENGTH_SHORT).show();
        } else if ("".equals(Content) && Content != null) {
            ischeck = false;
            MyToast.DefaultmakeText(ReleaseNoticeActivity.this, "请输入公告内容", Toast.LENGTH_SHORT).show();
        }

        return ischeck;
    }

    @Override
    public void ReleaseSuccesed() {
        // Both events go out before finish. The unread-count event carries an empty msgId because
        // it is not about one notice.
        EventBus.getDefault().post(new NoticeListRefreshEvent(true));
        EventBus.getDefault().post(new UpUnreadCountEvent("",true));
        finish();
    }
}

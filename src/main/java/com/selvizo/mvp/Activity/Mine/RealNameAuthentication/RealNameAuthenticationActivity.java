/*
 * Collects a real name and ID number and hands them to RealNameAuthenticationPresenter for
 * verification. initView wires both fields to this class's TextWatcher, disables the commit button
 * and asks the presenter for any stored details. The presenter answers through
 * getRealNameInformation, which fills in and locks the fields already on record. afterTextChanged
 * enables commit only while both fields hold text, and a click validates the trimmed values before
 * getLode submits them. The presenter reports the outcome through getData, which shows a toast and
 * closes the screen in both cases.
 */
package com.selvizo.mvp.Activity.Mine.RealNameAuthentication;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.MyToast;

/**
 * 功能描述：实名认证
 */
public class RealNameAuthenticationActivity extends EduActivity implements RealNameAuthenticationView, TextWatcher {
    private EditText mEtRealName;
    private EditText mEtIdCard;
    private Button mBtnCommit;
    private RealNameAuthenticationPresenter presenter;
    /**
     * Trimmed values captured by the last isUpdateRealNameOk call; getLode receives them and
     * getData writes them back into the fields.
     */
    private String realname;

    private String idcard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证");
    }


    @Override
    public void initView() {
        mEtRealName = (EditText) findViewById(R.id.et_realname);
        mEtIdCard = (EditText) findViewById(R.id.et_idcard);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mEtRealName.addTextChangedListener(this);
        mEtIdCard.addTextChangedListener(this);
        mBtnCommit.setOnClickListener(this);
        // Starts disabled because afterTextChanged only runs once a field changes, and until then
        // both fields are empty.
        mBtnCommit.setEnabled(false);
        presenter = new RealNameAuthenticationPresenter(this, this);
        presenter.getRealNameInformation();

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // An enabled button only proves both fields were non-empty before trimming, so the
                // trimmed check here is still needed.
                if (isUpdateRealNameOk()) {
                    presenter.getLode(realname, idcard);
                }
                break;
        }
    }

    /**
     * 修改实名认证判断
     */
    private Boolean isUpdateRealNameOk() {
        Boolean isOk = false;
        realname = mEtRealName.getText().toString().trim();
        idcard = mEtIdCard.getText().toString().trim();
        // Checks run in order and only the first failure is toasted. Example: a name of three
        // spaces has length 3, so the watcher enables the button, but it trims to "" and fails
        // here. Only maximum lengths are enforced, so a 17-character ID passes and a 19-character
        // one is rejected.
        if ("".equals(realname) || realname == null) {
            MyToast.DefaultmakeText(this, "请输入真实姓名或真实姓名不能为空格", Toast.LENGTH_SHORT).show();
        } else if (realname.length() > 30) {
            MyToast.DefaultmakeText(this, "真实姓名不能超过30个字符", Toast.LENGTH_SHORT).show();
        } else if ("".equals(idcard) || idcard == null) {
            MyToast.DefaultmakeText(this, "请输入您的18位身份证号或身份证号不能为空格", Toast.LENGTH_SHORT).show();
        } else if (idcard.length() > 18) {
            MyToast.DefaultmakeText(this, "身份证号不能超过18个字符", Toast.LENGTH_SHORT).show();
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 获取修改实名认证返回的数据
     */
    @Override
    public void getData(Boolean flag) {
        if (flag) {
            mEtRealName.setText(realname);
            mEtIdCard.setText(idcard);
            MyToast.DefaultmakeText(this, "实名认证成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            MyToast.DefaultmakeText(this, "实名认证失败,请与7个工作日之后再来", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 获取实名认证信息
     */
    @Override
    public void getRealNameInformation(RealNameAuthenticationbean realNameAuthenticationbean) {
        // Calling setText fires afterTextChanged, so loaded values re-evaluate the button. When an
        // ID number is on record the button is hidden outright, so its enabled state no longer
        // matters.
        if (!TextUtils.isEmpty(realNameAuthenticationbean.getUserName())) {
            mEtRealName.setText(realNameAuthenticationbean.getUserName());
            mEtRealName.setEnabled(false);
        } else {
            mEtRealName.setHint("请输入您的真实姓名");
        }
        if (!TextUtils.isEmpty(realNameAuthenticationbean.getIdNumber())) {
            mEtIdCard.setText(realNameAuthenticationbean.getIdNumber());
            mEtIdCard.setEnabled(false);
            mBtnCommit.setVisibility(View.GONE);
        } else {
            mEtIdCard.setHint("请输入您的18位身份证号");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isAthenNumber = false;
        boolean isAthenPassword = false;
        // Lengths here are untrimmed, so whitespace alone counts as text; isUpdateRealNameOk
        // catches that on click.
        if (mEtRealName.getText().length() > 0) {
            isAthenNumber = true;
        } else {
            isAthenNumber = false;
        }
        if (mEtIdCard.getText().length() > 0) {
            isAthenPassword = true;
        } else {
            isAthenPassword = false;
        }
        if (isAthenNumber && isAthenPassword) {
            mBtnCommit.setBackgroundColor(Color.parseColor("#ff9500"));
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setBackgroundColor(Color.LTGRAY);
            mBtnCommit.setEnabled(false);
        }
    }
}

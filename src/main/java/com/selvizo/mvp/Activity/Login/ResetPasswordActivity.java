/*
 * Screen for setting a new password once a verification code is confirmed; the code arrives as the
 * "confirmCode" intent extra. A TextWatcher on the new and confirm fields makes the submit button
 * clickable only while both are non-empty. On a tap, isCheckOk checks both entries, and if they
 * pass ResetPasswordPresent sends them with the code. On success the presenter calls
 * ResetPassWordOk, which closes the screen. Each field has its own eye toggle for plain-text
 * display, and a back row starts LoginActivity.
 */
package com.selvizo.mvp.Activity.Login;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.CommonUtils;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

public class ResetPasswordActivity extends EduActivity implements RegisterView {
    private LinearLayout mLlBackLogin, mLlResetPasswordImg, mLlHideImg, mLlIvNewPass;
    private EditText mNewPassword;
    private EditText mForgotPassword;
    private Button mLoginlogin;
    private ImageView mHideImg, mIvNewPass;
    private boolean isShow = false;
    private boolean isShowConfirm = false;
    private String newPassWord = "";
    private String newPassWordTwo = "";
    /**
     * Set from the intent extras in initHeadData and sent unchanged with the reset request.
     */
    private String confirmcode;
    private TextWatcher watcher;
    private ResetPasswordPresent present;

    @Override
    public void initData() {
        // The activity serves as both the Context that tags the request and the RegisterView that
        // receives the result.
        present = new ResetPasswordPresent(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initHeadData() {
        // getExtras() returns null when the intent carries no extras, so the launching intent must
        // supply a bundle with this key.
        confirmcode = getIntent().getExtras().getString("confirmCode");
    }

    @Override
    public void initView() {
        mNewPassword = (EditText) findViewById(R.id.new_password);
        mForgotPassword = (EditText) findViewById(R.id.forgot_password);
        mHideImg = (ImageView) findViewById(R.id.hide_img);
        mIvNewPass = (ImageView) findViewById(R.id.iv_new_pass);
        mLlHideImg = (LinearLayout) findViewById(R.id.ll_hide_img);
        mLlIvNewPass = (LinearLayout) findViewById(R.id.ll_iv_new_pass);
        mLlHideImg.setOnClickListener(this);
        mLlIvNewPass.setOnClickListener(this);
        mLoginlogin = (Button) findViewById(R.id.login_login);
        mLoginlogin.setOnClickListener(this);
        // Starts unclickable after setOnClickListener, which would otherwise leave it clickable;
        // the watcher enables it once both fields have text.
        mLoginlogin.setClickable(false);
        mLlBackLogin = (LinearLayout) findViewById(R.id.ll_back_login);
        mLlBackLogin.setOnClickListener(this);
        // Listeners are attached from here because the overridden initListener is left empty.
        initLinstener();
    }

    @Override
    protected void initListener() {

    }

    private void initLinstener() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads both fields on every change because the same watcher is attached to each.
                String newpsw = mNewPassword.getText().toString();
                String confirm = mForgotPassword.getText().toString();
                if (StringUtil.isEmpty(newpsw) || StringUtil.isEmpty(confirm)) {
                    mLoginlogin.setClickable(false);
                    mLoginlogin.setBackgroundResource(R.drawable.register_circle_normal);
                } else {
                    mLoginlogin.setClickable(true);
                    mLoginlogin.setBackgroundResource(R.drawable.register_circle_pressed);
                }
            }
        };
        mNewPassword.addTextChangedListener(watcher);
        mForgotPassword.addTextChangedListener(watcher);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.login_login: {
                if (isCheckOk()) {
                    // Sends the trimmed values that isCheckOk has just stored from the fields.
                    present.getResetPasswordOk(newPassWord, newPassWordTwo, confirmcode);
                }
                break;
            }
            case R.id.ll_hide_img: {
                if (isShow) {
                    mHideImg.setBackgroundResource(R.mipmap.icon_visible_gray);
                    //密文
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Keeps the cursor at the end after switching between hidden and plain
                    // display.
                    mNewPassword.setSelection(mNewPassword.getText().length());
                    //密文
                    isShow = false;
                } else {
                    mHideImg.setBackgroundResource(R.mipmap.icon_visible_red);
                    //明文
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mNewPassword.setSelection(mNewPassword.getText().length());
                    //明文
                    isShow = true;
                }
                break;
            }
            case R.id.ll_iv_new_pass: {
                if (isShowConfirm) {
                    mIvNewPass.setBackgroundResource(R.mipmap.icon_visible_gray);
                    //密文
                    mForgotPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mForgotPassword.setSelection(mForgotPassword.getText().length());
                    //密文
                    isShowConfirm = false;
                } else {
                    mIvNewPass.setBackgroundResource(R.mipmap.icon_visible_red);
                    //明文
                    mForgotPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mForgotPassword.setSelection(mForgotPassword.getText().length());
                    //明文
                    isShowConfirm = true;
                }
                break;
            }
            case R.id.ll_back_login: {
                // Goes back by starting LoginActivity through Token.IntentActivity with no extras.
                Token.IntentActivity(ResetPasswordActivity.this, LoginActivity.class, null);
                break;
            }
        }
    }

    /**
     * Checks both fields after trimming and stops at the first failure. The new password must be
     * non-empty and 6 to 15 characters long, then the confirmation must meet the same rules, then
     * the two must match, and last the new password must pass CommonUtils.identify. For example,
     * "abc123" and "abc124" pass the length checks but fail the match, which also clears both
     * fields for re-entry.
     */
    private Boolean isCheckOk() {
        Boolean b = true;
        newPassWord = mNewPassword.getText().toString().trim();
        newPassWordTwo = mForgotPassword.getText().toString().trim();
        if ("".equals(newPassWord) && newPassWord != null) {
            b = false;
            MyToast.DefaultmakeText(this, "请输入密码(5-16为数字字母混排)", Toast.LENGTH_SHORT).show();
            return b;
        } else if (newPassWord.length() < 6 || newPassWord.length() > 15) {
            b = false;
            MyToast.DefaultmakeText(this, "请输入5-16为数字字母混排", Toast.LENGTH_SHORT).show();
            return b;
        }
        if ("".equals(newPassWordTwo) && newPassWordTwo != null) {
            b = false;
            MyToast.DefaultmakeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
            return b;
        } else if (newPassWordTwo.length() < 6 || newPassWordTwo.length() > 15) {
            b = false;
            MyToast.DefaultmakeText(this, "请输入正确的确认密码", Toast.LENGTH_SHORT).show();
            return b;
        } else if (!newPassWord.equals(newPassWordTwo)) {
            b = false;
            MyToast.DefaultmakeText(this, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
            mNewPassword.setText("");
            mForgotPassword.setText("");
            return b;
        } else if (!CommonUtils.identify(ResetPasswordActivity.this, newPassWord)) {
            b = false;
            MyToast.DefaultmakeText(this, "密码应为5-16为数字字母混排", Toast.LENGTH_SHORT).show();
            return b;
        }
        return b;
    }

    @Override
    public void ResetPassWordOk() {
        // The presenter calls this only when the server reports success.
        finish();

    }
}

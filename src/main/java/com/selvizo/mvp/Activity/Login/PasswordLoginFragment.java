/*
 * Phone-and-password login screen that sends a checked request to LoginPresenter and forwards
 * success and the reset-password jump to the host LoginActivity. An anonymous TextWatcher on both
 * fields makes the login button clickable and restyled only while both are non-empty. On a tap,
 * isCheckOk re-reads and checks the fields before login is called, and a tap on the eye row
 * toggles whether the password shows as plain text.
 */
package com.selvizo.mvp.Activity.Login;

import android.annotation.SuppressLint;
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
import com.nx.commonlibrary.BaseFragment.BaseFragment;
import com.nx.commonlibrary.Utils.ABAppUtil;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

@SuppressLint("ValidFragment")
public class PasswordLoginFragment extends BaseFragment<LoginPresenter> implements LoginView {
    private TextWatcher watcher;
    private ImageView ivloginpass;
    private LinearLayout llloginpass;
    /**
     * True while the password shows as plain text; each tap on the eye row flips it.
     */
    private boolean isShow = false;
    /**
     * Refreshed from the fields in isCheckOk on every login tap.
     */
    private String phoneNum = "", PassWord = "";
    private EditText loginPhone, loginPassword;
    private Button loginLogin;
    private LoginActivity activity;

    public PasswordLoginFragment() {
    }

    @SuppressLint("ValidFragment")
    public PasswordLoginFragment(int poi) {
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_passwordlogin;
    }

    @Override
    protected void init(View rootView) {
        activity = (LoginActivity) getActivity();
        loginLogin = (Button) rootView.findViewById(R.id.login_login);
        loginPhone = (EditText) rootView.findViewById(R.id.login_phone);
        loginPassword = (EditText) rootView.findViewById(R.id.login_password);
        ivloginpass = (ImageView) rootView.findViewById(R.id.iv_login_pass);
        llloginpass = (LinearLayout) rootView.findViewById(R.id.ll_login_pass);
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Values are read untrimmed here; isCheckOk trims the phone before checking it.
                String phoneNum = loginPhone.getText().toString();
                String psw = loginPassword.getText().toString();
                if (StringUtil.isEmpty(phoneNum) || StringUtil.isEmpty(psw)) {
                    loginLogin.setClickable(false);
                    loginLogin.setBackgroundResource(R.drawable.register_circle_normal);
                } else {
                    loginLogin.setClickable(true);
                    loginLogin.setBackgroundResource(R.drawable.register_circle_pressed);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        loginPhone.addTextChangedListener(watcher);
        loginPassword.addTextChangedListener(watcher);
        loginLogin.setOnClickListener(this);
        // Android's setOnClickListener makes a view clickable, so the button is set unclickable
        // after registering, keeping it disabled until the watcher sees both fields filled.
        loginLogin.setClickable(false);
        llloginpass.setOnClickListener(this);
        loginLogin.setOnClickListener(this);
        loginLogin.setClickable(false);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.login_login: {
                if (isCheckOk()) {
                    ABAppUtil.hideSoftInput(getActivity());
                    // Passes "0" as the third argument, where the code-login screen passes "1";
                    // the password is sent untrimmed.
                    mPresenter.login(loginPhone.getText().toString().trim(),
                            loginPassword.getText().toString(), "0");
                }
                break;
            }
            case R.id.ll_login_pass: {
                if (isShow) {
                    ivloginpass.setBackgroundResource(R.mipmap.icon_visible_gray);
                    //密文
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the display switch.
                    loginPassword.setSelection(loginPassword.getText().length());
                    isShow = false;
                } else {
                    ivloginpass.setBackgroundResource(R.mipmap.icon_visible_red);
                    //明文
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginPassword.setSelection(loginPassword.getText().length());
                    isShow = true;
                }
                break;
            }
        }
    }

    /**
     * Checks in order and stops at the first failure: empty phone after trimming, then empty
     * password, then a password length outside 6 to 15 inclusive. "abc12" (5 characters) is
     * rejected and "abc123" (6) passes, and the password's content is not checked.
     */
    private Boolean isCheckOk() {
        phoneNum = loginPhone.getText().toString().trim();
        PassWord = loginPassword.getText().toString();
        Boolean b = true;
        //判断手机号
        if ("".equals(phoneNum) && phoneNum != null) {
            MyToast.DefaultmakeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            b = false;
        } else if ("".equals(PassWord) && PassWord != null) {
            //密码
            MyToast.DefaultmakeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (PassWord.length() < 6 || PassWord.length() > 15) {
            MyToast.DefaultmakeText(getActivity(), "请输入正确的密码", Toast.LENGTH_SHORT).show();
            b = false;
        }
        return b;
    }

    @Override
    public void loginSucceed() {
        activity.loginSucceed();
    }

    @Override
    public void getInvitationCode() {

    }

    @Override
    public void getInvitationCodeFail() {

    }

    @Override
    public void intentResetPassActivity() {
        activity.intentResetPassActivity();
    }
}

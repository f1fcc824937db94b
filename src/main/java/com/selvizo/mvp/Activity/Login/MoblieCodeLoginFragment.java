/*
 * Phone-number plus verification-code login screen that checks input locally and passes requests
 * to LoginPresenter, which answers through the LoginView callbacks. One TextWatcher on both fields
 * caches the trimmed phone and code into phoneNum and VerificationCode and restyles the login
 * button. The click handlers check those cached values, not the fields. When the presenter reports
 * a code was sent, a 60-second MyCount timer locks and relabels the code button. A failure unlocks
 * it at once, and onDestroyView cancels a running timer.
 */
package com.selvizo.mvp.Activity.Login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.nx.commonlibrary.BaseFragment.BaseFragment;
import com.nx.commonlibrary.Utils.ABAppUtil;
import com.nx.commonlibrary.Utils.MyToast;

@SuppressLint("ValidFragment")
public class MoblieCodeLoginFragment extends BaseFragment<LoginPresenter> implements LoginView, TextWatcher {
    private EditText mEtLoginPhone;
    private EditText mEtGetVerificationCode;
    private TextView mBtnGetVerificationCode;
    /**
     * Only onTextChanged sets these, so both stay null until the user first edits a field, and the
     * checks treat null as empty.
     */
    private String phoneNum, VerificationCode;
    private Button loginLogin;
    private LoginActivity activity;
    private MyCount myCount;

    public MoblieCodeLoginFragment() {
    }

    /**
     * The position argument is ignored, so this builds the same fragment as the no-argument
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public MoblieCodeLoginFragment(int poi) {
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_mobliecodelogin;
    }

    @Override
    protected void init(View rootView) {
        // The cast assumes the host is LoginActivity, which loginSucceed and
        // intentResetPassActivity forward to.
        activity = (LoginActivity) getActivity();
        mEtGetVerificationCode = (EditText) rootView.findViewById(R.id.et_get_verification_code);
        mBtnGetVerificationCode = (TextView) rootView.findViewById(R.id.btn_get_verification_code);
        mEtLoginPhone = (EditText) rootView.findViewById(R.id.et_login_phone);
        loginLogin = (Button) rootView.findViewById(R.id.login_login);
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mBtnGetVerificationCode.setOnClickListener(this);
        loginLogin.setOnClickListener(this);
        mEtLoginPhone.addTextChangedListener(this);
        mEtGetVerificationCode.addTextChangedListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.login_login: {
                if (isCheckOk()) {
                    ABAppUtil.hideSoftInput(mContext);
                    // Passes "1" as the third argument, where the password screen passes "0"; the
                    // code itself is sent untrimmed.
                    mPresenter.login(mEtLoginPhone.getText().toString().trim(),
                            mEtGetVerificationCode.getText().toString(), "1");
                } else {
                    ABAppUtil.hideSoftInput(mContext);
                }
                break;
            }
            case R.id.btn_get_verification_code: {
                if (isCheckPhoneOk()) {
                    mPresenter.getInvitationCode(phoneNum);
                }
                break;
            }
        }
    }

    /**
     * Checks only the cached phone: null or empty gives the enter-phone prompt, and any length
     * other than 11 gives the wrong-number prompt. A 10-digit entry fails and an 11-digit one
     * passes, with no check on which characters it holds.
     */
    private boolean isCheckPhoneOk() {
        boolean b = false;
        if (TextUtils.isEmpty(phoneNum)) {
            MyToast.DefaultmakeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT);
        } else if (phoneNum.length() != 11) {
            MyToast.DefaultmakeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
        } else {
            b = true;
        }
        return b;
    }

    /**
     * Applies the same phone rules as isCheckPhoneOk, then requires a non-empty cached code,
     * stopping at the first rule that fails so one prompt shows per tap.
     */
    private Boolean isCheckOk() {
        Boolean b = true;
        if (TextUtils.isEmpty(phoneNum)) {
            b = false;
            MyToast.DefaultmakeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT);
        } else if (phoneNum.length() != 11) {
            b = false;
            MyToast.DefaultmakeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(VerificationCode)) {
            b = false;
            MyToast.DefaultmakeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT);
        }
        return b;
    }

    @Override
    public void loginSucceed() {
        activity.loginSucceed();
    }

    @Override
    public void getInvitationCode() {
        // The button is disabled before the timer starts, so it cannot be tapped again during the
        // countdown.
        mBtnGetVerificationCode.setEnabled(false);
        // 60 * 1000 = 60000 ms in total with a tick every 1000 ms, so the label counts down in
        // whole seconds from about 60.
        myCount = new MyCount(60 * 1000, 1000);
        myCount.start();
    }

    @Override
    public void onDestroyView() {
        // Cancels a running countdown so its callbacks stop writing to the button once the view is
        // torn down.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
        super.onDestroyView();
    }

    @Override
    public void getInvitationCodeFail() {
        // Puts the button back in its idle state so the user can ask for a code again.
        mBtnGetVerificationCode.setClickable(true);
        mBtnGetVerificationCode.setEnabled(true);
        mBtnGetVerificationCode.setText("获取验证码");
        mBtnGetVerificationCode.setTextColor(Color.parseColor("#C20F22"));
    }

    @Override
    public void intentResetPassActivity() {
        activity.intentResetPassActivity();
    }

    /**
     * 倒数计时
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 45800 ms left shows as 45.
            mBtnGetVerificationCode.setText(millisUntilFinished / 1000 + "秒");
            mBtnGetVerificationCode.setTextColor(Color.parseColor("#C20F22"));
        }

        @Override
        public void onFinish() {
            mBtnGetVerificationCode.setText("获取验证码");
            mBtnGetVerificationCode.setTextColor(Color.parseColor("#C20F22"));
            mBtnGetVerificationCode.setEnabled(true);
            mBtnGetVerificationCode.setClickable(true);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same watcher serves both fields, so each edit re-reads both fields instead of using
        // the changed CharSequence.
        phoneNum = mEtLoginPhone.getText().toString().trim();
        VerificationCode = mEtGetVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(VerificationCode)) {
            // Only the background signals readiness; clicks stay enabled and isCheckOk still
            // decides whether login proceeds.
            loginLogin.setBackgroundResource(R.drawable.register_circle_normal);
        } else {
            loginLogin.setBackgroundResource(R.drawable.register_circle_pressed);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

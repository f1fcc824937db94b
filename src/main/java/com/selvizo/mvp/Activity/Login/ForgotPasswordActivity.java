/*
 * Runs the forgot-password screen, where the user asks for an SMS code for a phone number, enters
 * it, and moves on to resetting the password. Taps reach onClickEvent, which checks the inputs and
 * then calls ForgotPasswordPresenter; the presenter replies through the ForgotPasswordView methods
 * getInvitationCode, getInvitationCodeFail and NextOK. A successful code request saves the
 * server's confirm code and starts a 60-second countdown on the code button. NextOK passes that
 * confirm code on to ResetPasswordActivity. The check methods store the trimmed inputs in fields,
 * and onClickEvent reads those fields right after the check.
 */
package com.selvizo.mvp.Activity.Login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.PassWordCallDialog.PasswordCallDialog;
import com.selvizo.mvp.Dialog.PassWordCallDialog.PasswordCallDialogView;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

/**
 * description: 找回密码
 */

public class ForgotPasswordActivity extends EduActivity implements ForgotPasswordView, PasswordCallDialogView {

    /**
     * Created in initData with this activity as both context and view, so every presenter result
     * comes back into the callbacks below.
     */
    private ForgotPasswordPresenter presenter;


    private LinearLayout mLlForgotPasswordImg;
    private EditText mLoginPhone;
    private EditText mForgotCode;
    private Button mForgotPasswordGetVerificationCode;
    private TextView mTvFindpassCall;
    private Button mLoginLogin;
    private TextWatcher watcher;


    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private MyCount myCount;
    /**
     * phoneNum and VerificationCode are written only by isCheckOk and isNextCheckOk, so they hold
     * the trimmed input from the latest check.
     */
    private String phoneNum = "";
    private String VerificationCode = "";
    private LinearLayout mLlFindPassCall;
    /**
     * Set from the server's confirm_code when the SMS request succeeds; it stays null if NextOK
     * runs before any code was received in this instance.
     */
    private String confirmCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    public void initView() {

        mLlForgotPasswordImg = (LinearLayout) findViewById(R.id.ll_forgot_password_img);
        mLlForgotPasswordImg.setOnClickListener(this);

        mLoginPhone = (EditText) findViewById(R.id.login_phone);

        mForgotCode = (EditText) findViewById(R.id.forgot_code);
        mForgotPasswordGetVerificationCode = (Button) findViewById(R.id.forgot_password_get_verification_code);
        mForgotPasswordGetVerificationCode.setOnClickListener(this);
        mTvFindpassCall = (TextView) findViewById(R.id.tv_findpass_call);
        mTvFindpassCall.setOnClickListener(this);


        mLoginLogin = (Button) findViewById(R.id.login_login);
        mLoginLogin.setOnClickListener(this);
        // setOnClickListener on a View makes it clickable, so the button has to be made
        // unclickable after the listener is set; it stays unclickable until the watcher sees both
        // fields filled.
        mLoginLogin.setClickable(false);

        mLlFindPassCall = (LinearLayout) findViewById(R.id.ll_findpass_call);
        mLlFindPassCall.setOnClickListener(this);


    }

    @Override
    protected void initListener() {

        // One watcher is attached to both the phone and the code fields, so an edit in either one
        // re-evaluates the login button.
        watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Reads both fields no matter which one changed. For example, phone "138" with an
            // empty code leaves the button unclickable with the normal background. The local
            // phoneNum does not touch the field of the same name.
            public void afterTextChanged(Editable s) {
                String phoneNum = mLoginPhone.getText().toString();
                String code = mForgotCode.getText().toString();
                if (!StringUtil.isEmpty(phoneNum) && !StringUtil.isEmpty(code)) {
                    mLoginLogin.setClickable(true);
                    mLoginLogin.setBackgroundResource(R.drawable.register_circle_pressed);
                } else {
                    mLoginLogin.setClickable(false);
                    mLoginLogin.setBackgroundResource(R.drawable.register_circle_normal);
                }
            }
        };
        mLoginPhone.addTextChangedListener(watcher);
        mForgotCode.addTextChangedListener(watcher);


    }

    @Override
    protected void initData() {
        presenter = new ForgotPasswordPresenter(this, this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_forgot_password_img:
                finish();
                break;
            case R.id.forgot_password_get_verification_code:
                // The check fills phoneNum, so it must run before the presenter call that sends
                // it.
                if (isCheckOk()) {
                    // Sets the button background before the request; getInvitationCodeFail or the
                    // countdown's onFinish restores it.
                    mForgotPasswordGetVerificationCode.setBackgroundResource(R.drawable.btn_code_normal);
                    presenter.getInvitationCode(phoneNum);
                }
                break;
            case R.id.login_login:
                // Sends the trimmed phone and code from the check; a successful reply leads to
                // NextOK.
                if (isNextCheckOk()) {
                    presenter.getNextPage(phoneNum, VerificationCode);
                }
                break;
            case R.id.tv_findpass_call:
                PasswordCallDialog passwordCallDialog = new PasswordCallDialog(this, this,"400-000-0000","拨打");
                passwordCallDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials right away without the dialer's confirm step, and
                        // Android allows it only when the CALL_PHONE permission is granted.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                        startActivity(intent);
                    }
                });
                passwordCallDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Empty input gets the enter-phone toast; any other length than 11 gets the wrong-phone toast.
     * Only the length is checked, so "13800000000" passes and "1380000000" does not.
     */
    private Boolean isCheckOk() {
        phoneNum = mLoginPhone.getText().toString().trim();
        if ("".equals(phoneNum) && phoneNum != null) {
            MyToast.DefaultmakeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (phoneNum.length() != 11) {
            MyToast.DefaultmakeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private Boolean isNextCheckOk() {
        phoneNum = mLoginPhone.getText().toString().trim();
        VerificationCode = mForgotCode.getText().toString().trim();
        if ("".equals(phoneNum) && phoneNum != null) {
            MyToast.DefaultmakeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (phoneNum.length() != 11) {
            MyToast.DefaultmakeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(VerificationCode) && VerificationCode != null) {
            MyToast.DefaultmakeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (VerificationCode.length() != 6) {
            MyToast.DefaultmakeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void getInvitationCode(String confirmCode) {
        ForgotPasswordActivity.this.confirmCode = confirmCode;
        mForgotPasswordGetVerificationCode.setEnabled(false);
        // 60000 ms in total with a 1000 ms interval gives about one onTick per second for one
        // minute.
        myCount = new MyCount(60000, 1000);
        myCount.start();
    }

    @Override
    public void getInvitationCodeFail() {
        // Undoes both the disabled state and the appearance set by the click and the countdown, so
        // the user can request a code again at once.
        mForgotPasswordGetVerificationCode.setClickable(true);
        mForgotPasswordGetVerificationCode.setEnabled(true);
        mForgotPasswordGetVerificationCode.setBackgroundResource(R.drawable.register_circle_normal);
        mForgotPasswordGetVerificationCode.setText("获取验证码");
        mForgotPasswordGetVerificationCode.setTextColor(Color.parseColor("#ff9500"));
    }

    @Override
    public void NextOK() {
        Bundle bundle = new Bundle();
        bundle.putString("confirmCode", confirmCode);
        Token.IntentActivity(ForgotPasswordActivity.this, ResetPasswordActivity.class, bundle);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that onTick and onFinish do not write to the button after the
        // activity is gone.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class that shows the countdown on the code button and restores the button when time
     * runs out.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mForgotPasswordGetVerificationCode.setText("获取验证码");
            mForgotPasswordGetVerificationCode.setTextColor(Color.parseColor("#ff9500"));
            mForgotPasswordGetVerificationCode.setEnabled(true);
            mForgotPasswordGetVerificationCode.setClickable(true);
            mForgotPasswordGetVerificationCode.setBackgroundResource(R.drawable.register_circle_normal);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division cuts off the fraction: 42300 ms left shows "42秒".
            mForgotPasswordGetVerificationCode.setText((millisUntilFinished / 1000) + "秒");
            mForgotPasswordGetVerificationCode.setTextColor(Color.parseColor("#ffffff"));
        }
    }


}

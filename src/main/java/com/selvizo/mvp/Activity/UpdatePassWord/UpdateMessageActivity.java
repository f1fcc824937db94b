/*
 * Lets the user change the password with an SMS verification code: one presenter requests the
 * code, and the other submits the code with the new password. A successful code request disables
 * the request button and starts a 60-second countdown that shows the remaining seconds on the
 * button and restores it when done; a failed request restores the button at once. A text watcher
 * shared by both inputs keeps the submit button unclickable until both hold text, and submit
 * validates the inputs locally before calling the presenter. A successful change closes the
 * screen, and onDestroy cancels any running countdown.
 */
package com.selvizo.mvp.Activity.UpdatePassWord;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.CommonUtils;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

public class UpdateMessageActivity extends EduActivity implements UpdateMessageView, UpdatePassMessageView {
    private TextView tvTitle;
    private TextView tvUpdpassPhoneSend;
    private EditText mEtUpdpassPhoneVerificationCode;
    private Button mBtnUpdpassPhoneGetVerificationCode;
    private EditText mEtUpdpassPhoneNewpass;
    private ImageView mIvUpdpassPhoneNewpass;
    private Button mBtnUpdpassPhoneSureUpd;
    private UpdateMessagePresent presenter;
    private UpdatePassMessagePresent updatePassMessagePresent;
    private String confirmCode;
    /**
     * Tracks whether the new-password field currently shows plain text; each tap on the eye icon
     * flips it.
     */
    private boolean isShow = false;
    private TextWatcher watcher;
    private String newPassWord = "";
    public String phoneNum = "";
    private String newMessagePass;
    /**
     * Countdown started after a code is sent; it is kept so onDestroy can cancel it and stop it
     * from touching the button after the screen is gone.
     */
    private MyCount myCount;
    private String updateVerificationCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updpass_phone;
    }

    @Override
    protected void initHeadData() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("修改密码");
    }

    @Override
    public void initView() {
        tvUpdpassPhoneSend = (TextView) findViewById(R.id.tv_updpass_phone_send);
        mEtUpdpassPhoneVerificationCode = (EditText) findViewById(R.id.et_updpass_phone_verification_code);
        mBtnUpdpassPhoneGetVerificationCode = (Button) findViewById(R.id.btn_updpass_phone_get_verification_code);
        mEtUpdpassPhoneNewpass = (EditText) findViewById(R.id.et_updpass_phone_newpass);
        mIvUpdpassPhoneNewpass = (ImageView) findViewById(R.id.iv_updpass_phone_newpass);
        mBtnUpdpassPhoneSureUpd = (Button) findViewById(R.id.btn_updpass_phone_sure_upd);
        mBtnUpdpassPhoneSureUpd.setClickable(false);
        mIvUpdpassPhoneNewpass.setOnClickListener(this);
        mBtnUpdpassPhoneGetVerificationCode.setOnClickListener(this);
        mBtnUpdpassPhoneSureUpd.setOnClickListener(this);
        newMessagePass = mEtUpdpassPhoneNewpass.getText().toString();
        // Both presenters take this activity as context and as their view, so their callbacks land
        // in getInvitationCode, getInvitationCodeFail and UpdatePassMessageSuccesed.
        presenter = new UpdateMessagePresent(this, this);
        updatePassMessagePresent = new UpdatePassMessagePresent(this, this);

    }

    @Override
    protected void initListener() {
        // One watcher serves both fields, so an edit to either re-checks both; the submit button
        // becomes clickable and takes the pressed background only while neither field is empty.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = mEtUpdpassPhoneVerificationCode.getText().toString();
                String newpsw = mEtUpdpassPhoneNewpass.getText().toString();
                if (StringUtil.isEmpty(code) || StringUtil.isEmpty(newpsw)) {
                    mBtnUpdpassPhoneSureUpd.setClickable(false);
                    mBtnUpdpassPhoneSureUpd.setBackgroundResource(R.drawable.register_circle_normal);
                } else {
                    mBtnUpdpassPhoneSureUpd.setClickable(true);
                    mBtnUpdpassPhoneSureUpd.setBackgroundResource(R.drawable.register_circle_pressed);
                }
            }
        };
        mEtUpdpassPhoneVerificationCode.addTextChangedListener(watcher);
        mEtUpdpassPhoneNewpass.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_updpass_phone_get_verification_code:
                // Requests a verification code; the button is only disabled later, in
                // getInvitationCode, once the request succeeds.
                presenter.UpdatePassLoad(phoneNum);
                break;
            case R.id.iv_updpass_phone_newpass:

                // Switches between a masked field and plain text: HideReturnsTransformationMethod
                // shows the characters, PasswordTransformationMethod hides them, and the icon
                // colour follows the state.
                if (isShow) {

                    mIvUpdpassPhoneNewpass.setBackgroundResource(R.mipmap.icon_visible_gray);
                    mEtUpdpassPhoneNewpass.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    isShow = false;


                } else {

                    mIvUpdpassPhoneNewpass.setBackgroundResource(R.mipmap.icon_visible_red);
                    mEtUpdpassPhoneNewpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    isShow = true;


                }
                break;
            case R.id.btn_updpass_phone_sure_upd:
                // Submits only when isCheckOk passes; the check also fills the two fields read on
                // the next line.
                if (isCheckOk()) {
                    updatePassMessagePresent.UpdatePassLoad(updateVerificationCode, newPassWord);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates in order and stops at the first failure, showing one toast for it: code present,
     * code exactly 6 characters, new password present, new password 6 to 15 characters, then
     * CommonUtils.identify. Only the password is trimmed, so a code typed as "123456 " has length
     * 7 and is rejected as incorrect, while " abc123 " becomes "abc123", length 6, and goes on to
     * the identify check.
     */
    private Boolean isCheckOk() {
        newPassWord = mEtUpdpassPhoneNewpass.getText().toString().trim();
        updateVerificationCode = mEtUpdpassPhoneVerificationCode.getText().toString();

        Boolean b;
        if ("".equals(updateVerificationCode) && updateVerificationCode != null) {
            MyToast.DefaultmakeText(UpdateMessageActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (updateVerificationCode.length() != 6) {
            MyToast.DefaultmakeText(UpdateMessageActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if ("".equals(newPassWord) && newPassWord != null) {
            MyToast.DefaultmakeText(UpdateMessageActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (!(newPassWord.length() >= 6 && newPassWord.length() <= 15)) {
            MyToast.DefaultmakeText(UpdateMessageActivity.this, "请输入正确的新密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else {
            boolean identify;
            identify = CommonUtils.identify(UpdateMessageActivity.this, newPassWord);
            if (identify) {
                b = true;
            } else {
                MyToast.DefaultmakeText(UpdateMessageActivity.this, "密码应为英文数字混排", Toast.LENGTH_SHORT).show();
                b = false;
            }
        }
        return b;
    }

    /**
     * Called when the code request succeeds. Disabling the button blocks repeat requests until
     * MyCount.onFinish or getInvitationCodeFail enables it again, and the timer runs 60000 ms with
     * a tick every 1000 ms.
     */
    @Override
    public void getInvitationCode() {
        mBtnUpdpassPhoneGetVerificationCode.setBackgroundResource(R.drawable.btn_code_normal);
        mBtnUpdpassPhoneGetVerificationCode.setEnabled(false);
        tvUpdpassPhoneSend.setText("验证码已发送到手机");
        myCount = new MyCount(60000, 1000);
        myCount.start();
    }

    @Override
    public void UpdatePassMessageSuccesed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // myCount stays null if no code was ever sent, hence the check.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void getInvitationCodeFail() {
        // Puts the request button back in its idle look and text so the user can try again.
        mBtnUpdpassPhoneGetVerificationCode.setClickable(true);
        mBtnUpdpassPhoneGetVerificationCode.setEnabled(true);
        mBtnUpdpassPhoneGetVerificationCode.setBackgroundResource(R.drawable.register_circle_normal);
        mBtnUpdpassPhoneGetVerificationCode.setText("获取验证码");
        mBtnUpdpassPhoneGetVerificationCode.setTextColor(Color.parseColor("#ff9500"));
    }
    /**
     * Drives the request button during the 60-second wait; as an inner class it writes straight to
     * the activity's button.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the same text, colour, enabled state and background that
            // getInvitationCodeFail sets.
            mBtnUpdpassPhoneGetVerificationCode.setText("获取验证码");
            mBtnUpdpassPhoneGetVerificationCode.setTextColor(Color.parseColor("#ff9500"));
            mBtnUpdpassPhoneGetVerificationCode.setEnabled(true);
            mBtnUpdpassPhoneGetVerificationCode.setClickable(true);
            mBtnUpdpassPhoneGetVerificationCode.setBackgroundResource(R.drawable.register_circle_normal);
        }

        @Override
        public void onTick( long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, so 59987 ms
            // shows as 59 followed by the seconds suffix.
            mBtnUpdpassPhoneGetVerificationCode.setText(millisUntilFinished / 1000 + "秒");
            mBtnUpdpassPhoneGetVerificationCode.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}

/*
 * Lets the user change the password by typing the current password and a new one. A text watcher
 * shared by both fields keeps the submit button unclickable until both hold text, and each eye
 * icon toggles masking of its own field. On submit the inputs are validated locally and, if they
 * pass, UpdateOldPassPresent sends them; its success callback closes the screen. The presenter is
 * created in initData, so a submit tap relies on initData having run before it.
 */
package com.selvizo.mvp.Activity.UpdatePassWord;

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

public class UpdateOldPassActivity extends EduActivity implements UpdateOldPassView {
    private TextView mtvTitle;
    private EditText mEtUpdpassOldpassOld;
    private ImageView mIvUpdpassOldpassOld;
    private EditText mEtUpdpassOldpassNew;
    private ImageView mIvUpdpassOldpassNew;
    private Button mBtnUpdpassOldpass;
    /**
     * isShow belongs to the old-password field and isShowNew to the new one, so the two toggles
     * work independently.
     */
    private boolean isShow = false;
    private boolean isShowNew = false;
    private UpdateOldPassPresent present;
    //原密码
    private String oldPass;
    //新密码
    private String newPass;
    private TextWatcher watcher;


    @Override
    public void initView() {
        // The title is set here because initHeadData is left empty in this screen.
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mtvTitle.setText("修改密码");
        mEtUpdpassOldpassOld = (EditText) findViewById(R.id.et_updpass_oldpass_old);
        mIvUpdpassOldpassOld = (ImageView) findViewById(R.id.iv_updpass_oldpass_old);
        mIvUpdpassOldpassOld.setOnClickListener(this);
        mEtUpdpassOldpassNew = (EditText) findViewById(R.id.et_updpass_oldpass_new);
        mIvUpdpassOldpassNew = (ImageView) findViewById(R.id.iv_updpass_oldpass_new);
        mIvUpdpassOldpassNew.setOnClickListener(this);
        mBtnUpdpassOldpass = (Button) findViewById(R.id.btn_updpass_oldpass);
        mBtnUpdpassOldpass.setOnClickListener(this);
        // Placed after setOnClickListener, which makes a view clickable, so the button starts
        // unclickable until the watcher enables it.
        mBtnUpdpassOldpass.setClickable(false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updpass_oldpass;
    }


    @Override
    protected void initHeadData() {

    }



    @Override
    protected void initListener() {
        // Re-checks both fields on every edit of either; the button is clickable with the pressed
        // background only while neither field is empty.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               String old = mEtUpdpassOldpassOld.getText().toString();
               String newp = mEtUpdpassOldpassNew.getText().toString();
                if (StringUtil.isEmpty(old) || StringUtil.isEmpty(newp)) {
                    mBtnUpdpassOldpass.setClickable(false);
                    mBtnUpdpassOldpass.setBackgroundResource(R.drawable.register_circle_normal);
                } else {
                    mBtnUpdpassOldpass.setClickable(true);
                    mBtnUpdpassOldpass.setBackgroundResource(R.drawable.register_circle_pressed);
                }
            }
        };
        mEtUpdpassOldpassOld.addTextChangedListener(watcher);
        mEtUpdpassOldpassNew.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
        present = new UpdateOldPassPresent(this, this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_updpass_oldpass_old:

                // Flips the old field between plain text and masked text and swaps the icon to
                // match; the next case does the same for the new field.
                if (isShow) {

                    mIvUpdpassOldpassOld.setBackgroundResource(R.mipmap.icon_visible_gray);
                    mEtUpdpassOldpassOld.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    isShow = false;


                } else {

                    mIvUpdpassOldpassOld.setBackgroundResource(R.mipmap.icon_visible_red);
                    mEtUpdpassOldpassOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    isShow = true;


                }
                break;
            case R.id.iv_updpass_oldpass_new:

                if (isShowNew) {

                    mIvUpdpassOldpassNew.setBackgroundResource(R.mipmap.icon_visible_gray);
                    mEtUpdpassOldpassNew.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    isShowNew = false;


                } else {

                    mIvUpdpassOldpassNew.setBackgroundResource(R.mipmap.icon_visible_red);
                    mEtUpdpassOldpassNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    isShowNew = true;


                }
                break;
            case R.id.btn_updpass_oldpass:
                // Only sends when validation passes; the check also stores oldPass and newPass,
                // which are read on the next line.
                if (isUpdatepassCheckOk()){
                    present.UpdatePassLoad(oldPass,newPass);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 输入框数据是否合法的校验
     */
    private Boolean isUpdatepassCheckOk() {
        // Fields are read untrimmed, so spaces count toward length. Checks stop at the first
        // failure with one toast: old password present and 6 to 15 characters, then new password
        // present, 6 to 15 characters, and accepted by CommonUtils.identify. For example, an old
        // password of 5 characters gets the 6-15 message, and a 16-character new password falls to
        // the final else.
        oldPass = mEtUpdpassOldpassOld.getText().toString();
        newPass = mEtUpdpassOldpassNew.getText().toString();

        Boolean b;
        if ("".equals(oldPass) && oldPass != null) {
            MyToast.DefaultmakeText(UpdateOldPassActivity.this, "请输入原密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (!(oldPass.length() >= 6 && oldPass.length() <= 15)) {
            MyToast.DefaultmakeText(UpdateOldPassActivity.this, "请输入6-15位原密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if ("".equals(newPass) && newPass != null) {
            MyToast.DefaultmakeText(UpdateOldPassActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
            b = false;
        } else if (newPass.length() >= 6 && newPass.length() <= 15) {
            // 判断新密码的格式是否正确
            boolean identify = CommonUtils.identify(UpdateOldPassActivity.this, newPass);
            if (identify) {
                b = true;
            } else {
                MyToast.DefaultmakeText(UpdateOldPassActivity.this, "密码应为英文数字混排", Toast.LENGTH_SHORT).show();
                b = false;
            }
        } else {
            MyToast.DefaultmakeText(UpdateOldPassActivity.this, "请输入6-15位新密码", Toast.LENGTH_SHORT).show();
            b = false;
        }
        return b;
    }

    @Override
    public void UpdateoldPassSuccesed() {
        // Called by the presenter after the server accepts the change; closing the screen ends the
        // flow.
        finish();
    }
}

/*
 * Identity check before the salary query. The user types an ID number, and a watcher makes the
 * submit button clickable and restyles it whenever the field is non-empty. Submit passes the text
 * to SalaryValidationPresenter. The presenter answers through getInvitationCode, which opens
 * SalaryQueryActivity with the code under the "code" extra and closes this screen. It can instead
 * answer through getInvitationCodeFail, which shows the reusable CustomDialog.
 */
package com.selvizo.mvp.Activity.Salary.validation;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.SalaryQueryActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.SalaryQuery.CustomDialog;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

/**
 * 薪酬查询-身份验证界面
 */
public class SalaryValidationActivity extends EduActivity implements SalaryValidationView {

    private TextView mtvTitle;
    private EditText mEtIdNumber;
    private Button mBtnSubmit;
    private TextWatcher watcher;
    private CustomDialog mCustomDialog;

    private SalaryValidationPresenter present;
    private boolean isShow = false;
    /**
     * Holds the field text captured by the last submit check; this is the value sent to the
     * presenter.
     */
    private String IdNumber;

    @Override
    public void initView() {
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mtvTitle.setText("身份验证");

        mEtIdNumber = (EditText) findViewById(R.id.et_id_number);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so setClickable(false) has to follow it for
        // the button to start inactive until text is entered.
        mBtnSubmit.setClickable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_salary_validation;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initListener() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This local shadows the IdNumber field, so typing never updates the field; only
                // isUpdatepassCheckOk does.
                String IdNumber = mEtIdNumber.getText().toString();
                if (!StringUtil.isEmpty(IdNumber)) {
                    mBtnSubmit.setClickable(true);
                    mBtnSubmit.setBackgroundResource(R.drawable.salary_circle_pressed);
                } else {
                    mBtnSubmit.setClickable(false);
                    mBtnSubmit.setBackgroundResource(R.drawable.salary_circle_normal);
                }
            }
        };
        mEtIdNumber.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
        // present stays null until this runs, and onClickEvent calls it on submit.
        present = new SalaryValidationPresenter(this, this);
    }

    @Override
    public void onClickEvent(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:

                // The check also stores the current text into IdNumber, which is why the request
                // below reads the field rather than the EditText.
                if (isUpdatepassCheckOk()) {

                    present.getInvitationCode(IdNumber);

                }
                break;
            default:
                break;
        }

    }

    private Boolean isUpdatepassCheckOk() {
        IdNumber = mEtIdNumber.getText().toString();
        // Only an exactly empty string is rejected, and the toast asks for the 18-digit ID number.
        // Length and format are not checked here, so any non-empty text, even spaces, is sent.
        if ("".equals(IdNumber) && IdNumber != null) {
            MyToast.DefaultmakeText(this, "请输入您的18位身份证号", android.widget.Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * The dialog is built once and kept in mCustomDialog. The confirm listener is set again on
     * each call and only dismisses it.
     */
    protected void showNoNetWorkDialog() {
        //防止重复创建
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
        }

        mCustomDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });

        // Repeated failures while the dialog is up do not call show again.
        if (!mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }
    }

    //获得邀请码成功跳转
    @Override
    public void getInvitationCode(String confirmCode) {
        // Success path: the code received from the server travels under the "code" extra. finish
        // removes this screen from the back stack.
        Intent intent = new Intent(SalaryValidationActivity.this, SalaryQueryActivity.class);
        intent.putExtra("code", confirmCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void getInvitationCodeFail() {

        // Every failure, whether a rejected answer or a request error, ends in the same dialog.
        showNoNetWorkDialog();

    }

}

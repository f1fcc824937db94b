/*
 * Lets the user edit a phone number and submit it. The current number arrives in the "tel" extra
 * and fills the field. A text watcher enables the finish button only while the field is non-empty,
 * and tapping the button asks the presenter to save the number. On success the activity returns
 * the new number to its caller and closes.
 */
package com.selvizo.mvp.Activity.ChangeTel;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;

public class ChangeTelActivity extends EduActivity<ChangeTelPresenter> implements IChangeTelView {

    private LinearLayout mChangeTelBack;
    private TextView mChangeTelFinish;
    private EditText mEdPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_tel;
    }

    @Override
    public void initView() {
        mChangeTelBack = (LinearLayout) findViewById(R.id.change_tel_back);
        mChangeTelFinish = (TextView) findViewById(R.id.change_tel_finish);
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        // The button starts disabled; only the text watcher below turns it back on.
        mChangeTelFinish.setEnabled(false);
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {
        String tel = getIntent().getStringExtra("tel");
        mEdPhone.setText(tel);
    }

    @Override
    protected void initListener() {
        mChangeTelBack.setOnClickListener(this);
        mChangeTelFinish.setOnClickListener(this);

        mEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, enables the button with blue text;
                // clearing the field greys the text and disables the button.
                if (s.length() != 0) {
                    mChangeTelFinish.setTextColor(0xff3296fa);
                    mChangeTelFinish.setEnabled(true);
                } else {
                    mChangeTelFinish.setTextColor(0xffbbbbbb);
                    mChangeTelFinish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.change_tel_back:
                finish();
                break;
            case R.id.change_tel_finish:
                // mPresenter comes from the EduActivity base; the field text is sent exactly as
                // typed.
                mPresenter.changeTel(mEdPhone.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void changeSuccess() {
        Intent intent = new Intent();
        intent.putExtra("result", mEdPhone.getText().toString());
        // The caller receives result code 2 with the "result" extra, which holds the number that
        // was sent, read again from the field.
        setResult(2, intent);
        finish();
    }
}

/*
 * Screen that makes the user choose a new password, entered twice, before going on to the main
 * screen. One TextWatcher is shared by both fields. It keeps the cached inputPass and surePass
 * strings current, greys out or enables the finish button in the header, and toggles the hint rows
 * under each field. Tapping finish runs isCheckOk over those cached strings. Only if that passes
 * are both entries handed to ResetPassPresenter, which calls ResetPassSuccesed when the server
 * reply succeeds.
 */
package com.selvizo.mvp.Activity.ResetPass;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Main.MainActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

/**
 * Desc: 强制修改密码
 */
public class ResetPassActivity extends EduActivity<ResetPassPresenter> implements IResetPassView{
    private TextView mTvDefaultPass;
    private TextView mTvInputPass;
    private EditText mEtInputPass;
    private TextView mTvSurePass;
    private EditText mEtSurePass;
    private LinearLayout mLlInput;
    private LinearLayout mLlSure;

    private RelativeLayout mRlFinish;
    private TextView mTvFinish;
    private TextWatcher textWatcher;
    /**
     * Latest text of the first field, refreshed by the watcher on every edit. It is null until the
     * first edit, and isCheckOk and isAccording both read it.
     */
    private String inputPass;
    /**
     * Latest text of the confirmation field, kept in step with inputPass by the same watcher.
     */
    private String surePass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    public void initView() {
        mTvDefaultPass = (TextView) findViewById(R.id.tv_default_pass);
        mTvInputPass = (TextView) findViewById(R.id.tv_input_pass);
        mEtInputPass = (EditText) findViewById(R.id.et_input_pass);
        mTvSurePass = (TextView) findViewById(R.id.tv_sure_pass);
        mEtSurePass = (EditText) findViewById(R.id.et_sure_pass);
        mLlInput = (LinearLayout) findViewById(R.id.ll_input);
        mLlSure = (LinearLayout) findViewById(R.id.ll_sure);
    }

    @Override
    protected void initHeadData() {
        // The back control in the shared header is hidden on this screen.
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setVisibility(View.GONE);
        mRlFinish = (RelativeLayout) findViewById(R.id.rl_finish);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvFinish.setText("完成");
        mTvFinish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // Starts grey to match the non-clickable state set in initListener; the watcher switches
        // it to the main colour.
        mTvFinish.setTextColor(this.getResources().getColor(R.color.grey_bbb));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mRlFinish.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable again. The button
        // stays inert until the watcher sees text in both fields.
        mRlFinish.setClickable(false);
        // Tapping either field hides the two prompt texts; see onClickEvent.
        mEtInputPass.setOnClickListener(this);
        mEtSurePass.setOnClickListener(this);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read again on every change, so one watcher instance can serve
                // both EditTexts whichever one fired.
                inputPass = mEtInputPass.getText().toString();
                surePass = mEtSurePass.getText().toString();
                // Example: "abc" in the first field and an empty second field leaves the button
                // disabled and grey, and typing one character in the second enables it. Length
                // rules are left to isCheckOk.
                if ((!StringUtil.isEmpty(inputPass)&&!StringUtil.isEmpty(surePass))) {//包含文本显示或者隐藏相应的按钮
                    mRlFinish.setClickable(true);
                    mTvFinish.setTextColor(ResetPassActivity.this.getResources().getColor(R.color.main_color));
                } else {
                    mRlFinish.setClickable(false);
                    mTvFinish.setTextColor(ResetPassActivity.this.getResources().getColor(R.color.grey_bbb));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for the same edit, so isAccording sees the freshly
                // cached strings rather than null.
                isAccording();
            }
        };
        mEtInputPass.addTextChangedListener(textWatcher);
        mEtSurePass.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                if (isCheckOk()) {
                    // Sends the live field contents, which equal the cached strings isCheckOk has
                    // just checked.
                    mPresenter.getResetPass(mEtInputPass.getText().toString(),mEtSurePass.getText().toString());
                }
                break;
            case R.id.et_input_pass:
                // Both prompts are hidden whichever field is tapped, and nothing in this screen
                // shows them again.
                mTvInputPass.setVisibility(View.GONE);
                mTvSurePass.setVisibility(View.GONE);
                break;
            case R.id.et_sure_pass:
                mTvInputPass.setVisibility(View.GONE);
                mTvSurePass.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. They test that
     * the first entry is present, that it is 5 to 15 characters, that the confirmation is present
     * and 5 to 15 characters, that the two entries are equal, and that the entry differs from the
     * fixed literal the toast calls the default password. Example: "abcde" and "abcdf" pass the
     * length checks but fail the equality check.
     */
    private Boolean isCheckOk() {
        Boolean flag;
        if ("".equals(inputPass) && inputPass != null) {
            MyToast.DefaultmakeText(this, "请输入密码(5-15为数字字母混排)", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (inputPass.length() < 5 || inputPass.length() > 15) {
            MyToast.DefaultmakeText(this, "请输入5-15为数字字母混排", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if ("".equals(surePass) && surePass != null) {
            MyToast.DefaultmakeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (surePass.length() < 5 || surePass.length() > 15) {
            MyToast.DefaultmakeText(this, "请输入正确的确认密码", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (!inputPass.equals(surePass)) {
            MyToast.DefaultmakeText(this, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
            // Clearing both fields fires the watcher, which disables and greys the finish button
            // until both are typed again.
            mEtInputPass.setText("");
            mEtSurePass.setText("");
            flag = false;
        } else if (inputPass.equals(surePass) && ("nx123456").equals(inputPass) && "nx123456".equals(surePass)) {
            MyToast.DefaultmakeText(this, "不可与默认密码重复，请重新输入",Toast.LENGTH_SHORT).show();
            flag = false;
        }else {
            flag = true;
        }
        return flag;
    }

    /**
     * Each hint row is shown once its field holds at least 5 characters. The default-password
     * label turns lighter grey only when both fields do; for example, 6 and 3 characters show the
     * first row only and keep the label dark.
     */
    private void isAccording() {
        if (inputPass.length() >= 5) {
            mLlInput.setVisibility(View.VISIBLE);
        } else {
            mLlInput.setVisibility(View.GONE);
        }
        if (surePass.length() >= 5) {
            mLlSure.setVisibility(View.VISIBLE);
        } else {
            mLlSure.setVisibility(View.GONE);
        }
        if (inputPass.length() >= 5 && surePass.length() >= 5) {
            mTvDefaultPass.setTextColor(this.getResources().getColor(R.color.gray_999));
        } else {
            mTvDefaultPass.setTextColor(this.getResources().getColor(R.color.black_222));
        }
    }

    @Override
    public void ResetPassSuccesed() {
        MyToast.DefaultmakeText(this, "重置密码成功~", Toast.LENGTH_SHORT).show();
        // Opens the main screen and finishes this one, so back does not return to the forced
        // reset.
        Token.IntentActivity(this,MainActivity.class,null);
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

/*
 * Lets the user edit their nickname. The field is prefilled from Token, and a TextWatcher strips
 * disallowed characters as they are typed. Tapping the finish text validates the trimmed value
 * before NicknamePresenter posts it. When the server accepts it, the presenter calls back getData,
 * which stores the new nickname in Token and closes the screen. The presenter is created in
 * initData, so a click can reach it only after that setup has run.
 */
package com.selvizo.mvp.Activity.Nickname;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.MyToast;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NicknameActivity extends EduActivity implements NicknameView {
    private EditText mEtMineSetNickname;
    private TextView mTvFinish;
    private String nickname;
    private TextView mTvTitle;
    private NicknamePresenter presenter;

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // Nothing is sent when validation fails; isUpdateNickNameOk also stores the
                // trimmed text in nickname, which getLode and later getData both read.
                if (isUpdateNickNameOk()) {
                    presenter.getLode(nickname);
                }
                break;
        }
    }

    /**
     * Returns false with a toast for an empty value or one longer than 10 characters; for example
     * "  ab  " becomes "ab" and passes, while an 11-character name is rejected.
     */
    private Boolean isUpdateNickNameOk() {
        Boolean ok = true;
        nickname = mEtMineSetNickname.getText().toString().trim();
        if ("".equals(nickname) || nickname == null) {
            MyToast.DefaultmakeText(this, "请输入昵称或昵称不能为空格", 0).show();
            ok = false;
        } else {
            if (nickname.length() > 10) {
                MyToast.DefaultmakeText(this, "昵称不能超过10个字符", 0).show();
                ok = false;
            }
        }
        return ok;
    }

    @Override
    public void getData() {
        // Runs only after the server accepted the change, so Token gets the value that was
        // actually sent.
        Token.setNick_name(nickname);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_a_nickname;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("修改昵称");
        mTvFinish = findViewById(R.id.tv_finish);
        mTvFinish.setText("完成");
    }

    @Override
    public void initView() {
        mEtMineSetNickname = findViewById(R.id.et_mine_set_nickname);
    }

    @Override
    protected void initListener() {
        mTvFinish.setOnClickListener(this);
        mEtMineSetNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writing the filtered text back fires this listener again, but the second pass
                // finds nothing to strip, so it does not loop; the selection is then placed after
                // the last character so typing continues at the end.
                String editable = mEtMineSetNickname.getText().toString();
                String str = stringFilter(editable);
                if (!editable.equals(str)) {
                    Toast.makeText(NicknameActivity.this, "请输入合法字符", Toast.LENGTH_SHORT).show();
                    mEtMineSetNickname.setText(str);
                    mEtMineSetNickname.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // Setting the stored nickname here also passes through the TextWatcher, so a stored name
        // with disallowed characters is filtered and a toast is shown.
        mEtMineSetNickname.setText(Token.getNick_name());
        presenter = new NicknamePresenter(this, this);
    }

    /**
     * 只允许字母、数字、汉字和标点符号
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Removes every character that is not an ASCII letter, digit, CJK ideograph in U+4E00 to
        // U+9FA5 or Unicode punctuation, spaces included; for example "ab c!" becomes "abc!".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5\\p{P}]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }
}

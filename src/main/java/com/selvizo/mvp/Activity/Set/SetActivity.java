/*
 * Settings screen with three clickable rows: change password, about, and log out. initView
 * registers the activity itself as the listener for each row, and onClickEvent switches on the
 * view id. The password row opens a dialog and the about row opens RegardsActivity. The logout row
 * first asks for confirmation in a LoginOutDialog whose callback runs loginoutok.
 */
package com.selvizo.mvp.Activity.Set;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Activity.Schedule.fragment.LoginOutDialog;
import com.selvizo.mvp.Dialog.UpdataDialog.UpdatePassDialog;
import com.selvizo.mvp.Utils.DirectUnderUtil;

public class SetActivity extends EduActivity {
    private RelativeLayout rlMineSetUpdPass;
    private RelativeLayout rlvMineSetRegards;
    private Button btnBackLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_set;
    }

    @Override
    protected void initHeadData() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("设置");
    }

    @Override
    public void initView() {
        // Each id registered here has a matching case in onClickEvent, so a new clickable row
        // needs both a registration and a case, or its clicks fall into the empty default branch.
        rlMineSetUpdPass = findViewById(R.id.rl_mine_set_upd_pass);
        rlMineSetUpdPass.setOnClickListener(this);
        rlvMineSetRegards = findViewById(R.id.rl_mine_set_regards);
        rlvMineSetRegards.setOnClickListener(this);
        btnBackLogin = findViewById(R.id.btn_back_login);
        btnBackLogin.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_set_upd_pass:
                // 密码修改
                UpdatePassDialog dialog = new UpdatePassDialog(this);
                dialog.show();
                break;
            case R.id.rl_mine_set_regards:
                Token.IntentActivity(this, RegardsActivity.class, null);
                break;
            case R.id.btn_back_login:
                // 退出登录
                LoginOutDialog loginOutDialog = new LoginOutDialog(this, new LoginOutDialog.Outlogin() {
                    @Override
                    public void outlogin() {
                        loginoutok();
                    }
                }, "确定要退出登录吗？");
                loginOutDialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * 退出登录
     */
    public void loginoutok() {
        // Reached only from the confirmation callback above; the activity is passed both as the
        // first and second argument.
        DirectUnderUtil.logOut(this, this, "0");
    }

}

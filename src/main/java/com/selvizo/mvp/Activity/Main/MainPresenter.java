/*
 * Presenter for the main screen; when the activity is destroyed it cancels the HTTP requests
 * tagged with its context.
 */
package com.selvizo.mvp.Activity.Main;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;

public class MainPresenter extends BasePresenter<MainView> {
    private Context mcontext;
    private Boolean flag = false;

    public MainPresenter(Context context, MainView view) {
        super(context, view);
        mcontext = context;
        this.flag = true;
    }

    /**
     * Stores the account and the given token through Token, with the token going into the password
     * slot.
     */
    private void saveLoginInfo(String account, String token) {
        Token.setAccId(account);//设置帐号
        Token.setAccPwd(token);//设置密码
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(context);
    }
}

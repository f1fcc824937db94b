/*
 * Ends the user's session and returns to LoginActivity. gotoLoginActivity clears local state at
 * once. logOut first posts a logout request, and only inside its success callback does it do the
 * same cleanup, also clearing cached images and finishing the calling Activity. Both remove the
 * push alias before Token.logout(), so the alias is read while the session still exists.
 */
package com.selvizo.mvp.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selvizo.mvp.Activity.Login.LoginActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

public class DirectUnderUtil {




    /**
     * 删除推送别名并跳转到登录页
     */
    public static void gotoLoginActivity(Context context, String jumpType, String cueText) {
        UmPushManager.getInstance(context).removeAlias(Token.getAlias(), "ID");
        Token.logout();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("jumpType",jumpType);
        intent.putExtra("cueText",cueText);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK drops the existing
        // back stack so Back cannot return to the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        context.startActivity(intent);

    }

    public static void logOut(final Activity activity, IBaseView view, final String type) {
        HttpParams params = Token.createRequest();
        params.put("route", ConstantValue.PersonLogout, new boolean[0]);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .execute(new NTCommonCallBack<BaseBean>(view) {

                    @Override
                    protected void onDHJinFuSuccess(Response<BaseBean> response) {
                        Log.i("tester_b", "onPocketNonoSuccess: " + response.body().getResMsg());

                        // type only chooses which log line is written; the cleanup below is the
                        // same for every value.
                        if (type.equals("1")) {
                            Log.i("tester_b", "onPocketNonoSuccess: 1111");
                        } else {
                            Log.i("tester_b", "onPocketNonoSuccess: 000000");
                        }
                        UmPushManager.getInstance(activity).removeAlias(Token.getAlias(), "ID");
                        // Empties the loader's memory and disk caches, so images fetched during
                        // this session are not served from cache afterwards.
                        LoaderImage.clearCache();
                        Token.logout();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();

                    }

                });
    }

}

/*
 * Loads the daily detail for a screen. It posts the token, route, day, managerId and workplaceId
 * to the server and passes the result, or a failure, to the view. Each request is tagged with this
 * presenter, so onActivityDestroy cancels any request still running when the screen goes away.
 */
package com.selvizo.mvp.Activity.DailyDetail;

import android.content.Context;
import android.text.TextUtils;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class DailyDetailPresenter extends BasePresenter<IDailyDetailView> {
    public DailyDetailPresenter(Context context, IDailyDetailView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void getDailyDetailData(String day, String managerId, String workplaceId) {
        // Requires a day plus at least one of managerId and workplaceId. With day="2", managerId
        // empty and workplaceId="7", the request still goes out, and the empty managerId is put
        // into the map as given.
        if (TextUtils.isEmpty(day) || (TextUtils.isEmpty(managerId) && TextUtils.isEmpty(workplaceId))) {
            view.showToastMessage("缺少必要参数");
            view.onDailyDetailFailed();
        } else {
            Map<String, String> Map = new HashMap<>();
            Map.put("token", Token.getToken());
            Map.put("route", ConstantValue.reportGetApp);
            Map.put("day", day);
            Map.put("managerId", managerId);
            Map.put("workplaceId", workplaceId);
            NXHttpManager.post(ConstantValue.ServerURL)
                    .params(Map)
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//缓存策略是先获取网络数据，失败再读取缓存
                    .cacheTime(-1)
                    .tag(this)
                    .execute(new NTCommonCallBack<DailyDetailInfo>(view) {
                        @Override
                        public void onDHJinFuSuccess(Response<DailyDetailInfo> response) {
                            // Hands the body's data straight to the view, which builds the table
                            // from it.
                            view.onDailyDetailSuccess(response.body().getData());
                        }

                        @Override
                        public void onError(Response<DailyDetailInfo> response) {
                            // Runs the base callback's error handling first, then switches the
                            // screen to its empty state.
                            super.onError(response);
                            view.onDailyDetailFailed();
                        }
                    });
        }
    }
}

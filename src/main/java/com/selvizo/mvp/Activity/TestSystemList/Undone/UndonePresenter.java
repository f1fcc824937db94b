/*
 * Fetches the paged test list and checks whether a chosen test may start, on behalf of
 * IUndoneView. getTestSystemList resets or advances page, sends it with the page size, route and
 * type, steps back on a failed load-more, and routes the reply to the refresh, append or failure
 * callback. getLoad posts the test id without caching and hands the returned data to setData.
 */
package com.selvizo.mvp.Activity.TestSystemList.Undone;

import android.content.Context;

import com.selvizo.mvp.Activity.TestSystemList.TestSystemListBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class UndonePresenter extends BasePresenter<IUndoneView> {
    public UndonePresenter(Context context, IUndoneView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // getLoad is tagged with context, so only the list requests, which are tagged with this
        // presenter, are cancelled here.
        NXHttpManager.getInstance().cancelTag(this);
    }
    /**
     * Holds the page most recently requested and is shared by refresh and load-more.
     */
    private int page = 1;
    public void getTestSystemList(final boolean isRefresh, final int type) {
        // Example: a refresh asks for 1 and two load-mores ask for 2 and 3. If the request for 3
        // fails, page returns to 2, so the next load-more asks for 3 again.
        if (isRefresh){
            page=1;
        }else {
            page++;
        }
        HttpParams params = Token.createRequest();
        params.put("page",page);
        params.put("pageSize", ConstantValue.pagesize);
        params.put("route", ConstantValue.TEST_SYSTEM_LIST);
        params.put("type", type);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<TestSystemListBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<TestSystemListBean> nxResponse) {
                        TestSystemListBean body = nxResponse.body();
                        // A refresh needs both data and consult, since the fragment reads consult
                        // unchecked; if either is missing, the refresh is reported as failed.
                        if (isRefresh){
                            if (body.getData()==null){
                                view.getTestSystemListFailed(isRefresh);
                            }else if (body.getData().getConsult()==null){
                                view.getTestSystemListFailed(isRefresh);
                            }else {
                                view.getTestSystemListSuccess(body);
                            }
                        }else {
                            // Load-more needs only data; a null consult goes to
                            // AddTestSystemListSuccess, which treats it as the last page.
                            if (body.getData()==null){
                                page--;
                                view.getTestSystemListFailed(isRefresh);
                            }else {
                                view.AddTestSystemListSuccess(body);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<TestSystemListBean> response) {
                        super.onError(response);
                        // Only load-more rolls page back; a refresh keeps page at 1.
                        if (!isRefresh){
                            page--;
                        }
                        view.getTestSystemListFailed(isRefresh);
                    }
                });
    }
    public void getLoad(String testID) {
        Map<String,String> params=new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.dhinfoClick);
        params.put("testID",testID);
        // Posted with NO_CACHE and tagged with context, with false as the second NTCommonCallBack
        // argument, unlike the list request.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<BeginToTestBean>(view,false) {
                    @Override
                    protected void onDHJinFuSuccess(Response<BeginToTestBean> response) {
                        BeginToTestBean.DataBean listitem=response.body().getData();
                        view.setData(listitem);
                    }

                    // onFinish and onError only delegate to NTCommonCallBack, so setData is not
                    // called when the check fails.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<BeginToTestBean> response) {
                        super.onError(response);
                    }
                });
    }
}

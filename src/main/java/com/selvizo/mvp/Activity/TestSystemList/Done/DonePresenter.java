/*
 * Requests the paged test list and one test's paper from the server on behalf of IDoneView.
 * getTestSystemList keeps the page number in a field, sends it with the page size, route and type,
 * and routes the reply to the refresh, append or failure callback. A failed load-more steps page
 * back so the same page is asked for again. getPapers posts the test and paper ids and hands the
 * returned data to setpapersData.
 */
package com.selvizo.mvp.Activity.TestSystemList.Done;

import android.content.Context;

import com.selvizo.mvp.Activity.ActivityTestSystem.PapersBean;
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

public class DonePresenter extends BasePresenter<IDoneView> {
    public DonePresenter(Context context, IDoneView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // This matches only requests tagged with the presenter, which are the list requests;
        // getPapers is tagged with context, so it is not cancelled here.
        NXHttpManager.getInstance().cancelTag(this);
    }
    /**
     * A single counter shared by refresh and load-more, holding the page most recently requested.
     */
    private int page = 1;
    public void getTestSystemList(final boolean isRefresh, final int type) {
        // Example: a refresh sets page to 1 and two load-mores ask for 2 and 3. If the request for
        // 3 fails, page drops back to 2, so the next load-more asks for 3 again.
        if (isRefresh){
            page=1;
        }else {
            page++;
        }
        // Token.createRequest supplies the base parameters, and the paging, route and type fields
        // are added on top.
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
                        // A refresh needs both data and its consult list, since
                        // getTestSystemListSuccess reads consult unchecked; if either is missing,
                        // the refresh is reported as failed.
                        if (isRefresh){
                            if (body.getData()==null){
                                view.getTestSystemListFailed(isRefresh);
                            }else if (body.getData().getConsult()==null){
                                view.getTestSystemListFailed(isRefresh);
                            }else {
                                view.getTestSystemListSuccess(body);
                            }
                        }else {
                            // Load-more needs only data. A null consult list passes through to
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
                        // A refresh leaves page alone; it stays at the 1 set above.
                        if (!isRefresh){
                            page--;
                        }
                        view.getTestSystemListFailed(isRefresh);
                    }
                });
    }


    public void getPapers(String testID,String paperID) {
        Map<String,String> params=new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.dhExamcheckExam);
        params.put("paperID", paperID);
        params.put("testID", testID);
        // Unlike the list request, this one is tagged with context and uses
        // REQUEST_FAILED_READ_CACHE, so a failed request can be answered from the cache.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<PapersBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<PapersBean> response) {
                        PapersBean.DataBean listitem=response.body().getData();
                        view.setpapersData(listitem);
                    }

                    // onFinish and onError only delegate to NTCommonCallBack, so the view gets no
                    // callback of its own when the paper request fails.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<PapersBean> response) {
                        super.onError(response);
                    }
                });
    }


}

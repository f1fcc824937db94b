/*
 * Sends the people search request and routes each reply to the view: page 1 replies replace the
 * list and later pages are appended. Only the reply to the newest request is delivered, so replies
 * that arrive out of order cannot overwrite fresher results.
 */
package com.selvizo.mvp.Activity.AddressBook.SearchPerson;

import android.content.Context;
import android.text.TextUtils;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class SearchPersonPresenter extends BasePresenter<ISearchPersonView> {
    /**
     * Id of the most recent request; each call increments it and its callback keeps its own copy.
     */
    private int latestRequestId;
    public SearchPersonPresenter(Context context, ISearchPersonView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    //查询后的数据源
    public void getQueryResultData(String keyWord, final int page){
        HttpParams params = Token.createRequest();
        params.put("route", ConstantValue.MAILBOOK_SEARCHs);
        params.put("keyWord", keyWord);
        // The page is sent as text, e.g. page 3 as "3".
        params.put("page", page + "");
        params.put("pageSize", ConstantValue.pagesize);
        // A load-more call also takes a new id, so it supersedes any page 1 request still pending.
        final int requestId = ++latestRequestId;
        PostRequest<SearchPersonBean> request = NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this)
                .params(params);
        request.execute(new NTCommonCallBack<SearchPersonBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<SearchPersonBean> nxResponse) {
                // e.g. typing "a" then "ab" issues ids 1 and 2; if the "a" reply arrives after
                // that, its id 1 no longer matches 2 and it is dropped.
                if (requestId != latestRequestId) {
                    return;
                }
                SearchPersonBean body = nxResponse.body();
                // Uses the page captured when the request was made, not the activity's current
                // field. A reply for page 1 replaces the list, and later pages append.
                if (TextUtils.equals("1", page + "")) {
                    view.setDataList(body);
                } else {
                    view.loadMoreData(body);
                }
            }
        });
    }
}

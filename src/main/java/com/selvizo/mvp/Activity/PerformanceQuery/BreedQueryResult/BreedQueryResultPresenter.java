/*
 * Fetches one user's breed performance for one day, one page at a time, and hands the parsed
 * answer to the view. Page "1" goes to setDataList and any other page to loadMoreData, so the
 * caller chooses between replacing and appending just by the page it puts in the bean.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult;

import android.content.Context;
import android.text.TextUtils;

import com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult.QueryBeanTeam;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class BreedQueryResultPresenter extends BasePresenter<IBreedQueryResultView> {
    public BreedQueryResultPresenter(Context context, IBreedQueryResultView iBaseView) {
        super(context, iBaseView);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    /**
     * 育成业绩数据
     *
     * @param bean
     */
    public void getPersonQueryResultData(QueryBeanTeam bean) {
        HttpParams mParams = Token.createRequest();
        mParams.put("route", ConstantValue.YEJI_BREED);
        // uId and day are sent only when non-empty; TextUtils.isEmpty also treats null as empty,
        // so missing extras are left out.
        if (!TextUtils.isEmpty(bean.getuId())) {
            mParams.put("uId", bean.getuId());
        }
        if (!TextUtils.isEmpty(bean.getDay())) {
            mParams.put("day", bean.getDay());
        }
        // pageSize is the same ConstantValue.pagesize that loadMoreData compares the returned row
        // count against.
        mParams.put("page", bean.getPage());
        mParams.put("pageSize", ConstantValue.pagesize);
        PostRequest request = NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this).params(mParams);
        // The page is read when the request is sent, so a page change by the activity in between
        // does not change where the response goes.
        final boolean firstPage = TextUtils.equals("1", bean.getPage());
        request.execute(new NTCommonCallBack<BreedResultTeamBean>(view) {
            @Override
            public void onError(Response<BreedResultTeamBean> response) {
                // Errors stay in NTCommonCallBack's handling, and neither view method is called.
                super.onError(response);
            }

            @Override
            protected void onDHJinFuSuccess(Response<BreedResultTeamBean> nxResponse) {
                BreedResultTeamBean body = nxResponse.body();
                if (firstPage) {
                    view.setDataList(body);
                } else {
                    view.loadMoreData(body);
                }
            }
        });
    }
}

/*
 * Fetches one page of team performance results and hands it to the team result view.
 * getPersonQueryResultData builds the POST parameters from a query bean and an isTeam flag. On
 * success, page "1" goes to setDataList and every other page goes to loadMoreData. So the bean's
 * page decides whether results replace the list or extend it.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult;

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

public class TeamQueryResultPresenter extends BasePresenter<ITeamQueryResultView> {
    public TeamQueryResultPresenter(Context context, ITeamQueryResultView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }
    public void getPersonQueryResultData(final QueryBeanTeam bean,String isTeam){
        HttpParams params = Token.createRequest();

        params.put("route", ConstantValue.YEJI_TEAM, new boolean[0]);
        // uId and day are sent only when non-empty, so a blank value adds no key at all; isTeam
        // and page are always sent.
        if(!TextUtils.isEmpty(bean.getuId())){
            params.put("uId",bean.getuId(), new boolean[0]);
        }
        if(!TextUtils.isEmpty(bean.getDay())){
            params.put("day", bean.getDay(), new boolean[0]);
        }

        params.put("isTeam",isTeam,new boolean[0]);
        params.put("page", bean.getPage(), new boolean[0]);
        params.put("pageSize", ConstantValue.pagesize, new boolean[0]);


        PostRequest request = NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this)
                .params(params);

        request.execute(new NTCommonCallBack<QueryResultTeamBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<QueryResultTeamBean> nxResponse) {
                QueryResultTeamBean body = nxResponse.body();

                // The page is compared as the string "1", so a value such as "01" is treated as a
                // later page and appended.
                if (TextUtils.equals("1", bean.getPage())) {
                    // 第一页
                    ((ITeamQueryResultView) TeamQueryResultPresenter.this.view).setDataList(body);
                } else {
                    // 加载更多
                    ((ITeamQueryResultView) TeamQueryResultPresenter.this.view).loadMoreData(body);
                }

            }

            @Override
            public void onError(Response<QueryResultTeamBean> response) {
                super.onError(response);
            }
        });
    }
}

/*
 * Posts three paged performance queries built from a QueryBean: by workplace, by person and by
 * amount. Each one sets its route, adds only the non-empty filters, sends page and pageSize, and
 * passes page-"1" answers to setDataList and all others to loadMoreData. The view therefore
 * replaces or appends just by the page it set. Every request is tagged with this presenter, and
 * onActivityDestroy cancels them by that tag.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult;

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

public class QueryResultPresent extends BasePresenter<QueryResultView> {
    public QueryResultPresent(Context context, QueryResultView iBaseView) {
        super(context, iBaseView);
    }

    /**
     * 门店详情页数据
     *
     * @param bean
     */
    public void getJobQueryResultData(QueryBean bean) {
        // The route separates this query from the person and amount ones; its filters are the
        // workplace id and the two dates.
        HttpParams mParams = Token.createRequest();
        mParams.put("route", ConstantValue.QUERY_WORK_LIST);
        // Empty or null filters are left out of the request rather than sent as empty values.
        if (!TextUtils.isEmpty(bean.getWorkPlaceId())) {
            mParams.put("workPlaceId", bean.getWorkPlaceId());
        }
        if (!TextUtils.isEmpty(bean.getStartDate())) {
            mParams.put("startDate", bean.getStartDate());
        }
        if (!TextUtils.isEmpty(bean.getEndDate())) {
            mParams.put("endDate", bean.getEndDate());
        }
        // page is sent as the string held in the bean; pageSize is the same constant the view uses
        // to spot the last page.
        mParams.put("page", bean.getPage());
        mParams.put("pageSize", ConstantValue.pagesize);
        // Tagging with this presenter lets onActivityDestroy cancel any request still in flight.
        PostRequest request = NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this).params(mParams);
        // The page is read when the request is sent, so a page change by the activity in between
        // does not change where the response goes.
        final boolean firstPage = TextUtils.equals("1", bean.getPage());
        request.execute(new NTCommonCallBack<QueryResultBean>(view) {
            @Override
            public void onError(Response<QueryResultBean> response) {
                // Failures stay in NTCommonCallBack's handling; the view's list methods are not
                // called, so its page counter does not move.
                super.onError(response);
            }

            @Override
            protected void onDHJinFuSuccess(Response<QueryResultBean> nxResponse) {
                QueryResultBean body = nxResponse.body();
                if (firstPage) {
                    view.setDataList(body);
                } else {
                    view.loadMoreData(body);
                }
            }
        });
    }


    /**
     * 人员业绩数据
     *
     * @param bean
     */
    public void getPersonQueryResultData(QueryBean bean) {
        // Same flow as the workplace query, with its own route and userId added as a filter.
        HttpParams mParams = Token.createRequest();
        mParams.put("route", ConstantValue.QUERY_PERSON_LIST);
        if (!TextUtils.isEmpty(bean.getWorkPlaceId())) {
            mParams.put("workPlaceId", bean.getWorkPlaceId());
        }
        if (!TextUtils.isEmpty(bean.getUserId())) {
            mParams.put("userId", bean.getUserId());
        }
        if (!TextUtils.isEmpty(bean.getStartDate())) {
            mParams.put("startDate", bean.getStartDate());
        }
        if (!TextUtils.isEmpty(bean.getEndDate())) {
            mParams.put("endDate", bean.getEndDate());
        }
        mParams.put("page", bean.getPage());
        mParams.put("pageSize", ConstantValue.pagesize);
        PostRequest request = NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this).params(mParams);
        final boolean firstPage = TextUtils.equals("1", bean.getPage());
        request.execute(new NTCommonCallBack<QueryResultBean>(view) {
            @Override
            public void onError(Response<QueryResultBean> response) {
                super.onError(response);
            }

            @Override
            protected void onDHJinFuSuccess(Response<QueryResultBean> nxResponse) {
                QueryResultBean body = nxResponse.body();
                if (firstPage) {
                    view.setDataList(body);
                } else {
                    view.loadMoreData(body);
                }
            }
        });
    }

    /**
     * 按金额查询成交单
     *
     * @param bean
     */
    public void getMillionQueryResultData(QueryBean bean) {
        // Adds the money filter to the person filters; it is sent as the bean's text only when
        // non-empty.
        HttpParams mParams = Token.createRequest();
        mParams.put("route", ConstantValue.QUERY_HUNDRED_LIST);
        if (!TextUtils.isEmpty(bean.getWorkPlaceId())) {
            mParams.put("workPlaceId", bean.getWorkPlaceId());
        }
        if (!TextUtils.isEmpty(bean.getUserId())) {
            mParams.put("userId", bean.getUserId());
        }
        if (!TextUtils.isEmpty(bean.getStartDate())) {
            mParams.put("startDate", bean.getStartDate());
        }
        if (!TextUtils.isEmpty(bean.getEndDate())) {
            mParams.put("endDate", bean.getEndDate());
        }
        if (!TextUtils.isEmpty(bean.getMoney())) {
            mParams.put("money", bean.getMoney());
        }
        mParams.put("page", bean.getPage());
        mParams.put("pageSize", ConstantValue.pagesize);
        PostRequest request = NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this).params(mParams);
        final boolean firstPage = TextUtils.equals("1", bean.getPage());
        request.execute(new NTCommonCallBack<QueryResultBean>(view) {
            @Override
            public void onError(Response<QueryResultBean> response) {
                super.onError(response);
            }

            @Override
            protected void onDHJinFuSuccess(Response<QueryResultBean> nxResponse) {
                QueryResultBean body = nxResponse.body();
                // Uses the same page-one test as the other two queries, so the view handles all
                // three answers alike.
                if (firstPage) {
                    view.setDataList(body);
                } else {
                    view.loadMoreData(body);
                }
            }
        });
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request sent with tag(this), so none is left running for a destroyed
        // activity.
        NXHttpManager.getInstance().cancelTag(this);
    }
}

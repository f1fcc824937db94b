package com.selvizo.mvp.Activity.DirectSpace.OnTheWay;

import android.content.Context;

import com.selvizo.mvp.Activity.DirectSpace.DirectSpaceBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.List;

/**
 * Fetches one page of type "3" space-list entries from the server and routes the result to the
 * view by page number.
 */
public class OnTheWayPresenter extends BasePresenter<IOnTheWayView> {


    public OnTheWayPresenter(Context context, IOnTheWayView iBView) {
        super(context, iBView);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
    }

    /**
     * Starts from the request params that Token.createRequest returns, adds page, pageSize, route
     * and type, and posts them to ServerURL. On success it hands the consult list to the view.
     */
    void getData(final int page) {
        HttpParams params = Token.createRequest();
        params.put("page", page + "");
        params.put("pageSize", ConstantValue.pagesize);
        params.put("route", ConstantValue.SPACE_LIST);
        params.put("type", "3");
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .execute(new NTCommonCallBack<DirectSpaceBean>(view) {

                    @Override
                    protected void onDHJinFuSuccess(Response<DirectSpaceBean> nxResponse) {
                        List<DirectSpaceBean.DataBean.ConsultBean> bean = nxResponse.body().getData().getConsult();
                        // The page is compared as text. Page 1 gives "1" and goes to setData, so
                        // the view replaces its rows; page 2 gives "2" and goes to addData, so
                        // rows are appended.
                        if ("1".equals(page + "")) {
                            ((IOnTheWayView) (view)).setData(bean);
                        } else {
                            ((IOnTheWayView) (view)).addData(bean);
                        }
                    }
                });
    }

}

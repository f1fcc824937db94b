/*
 * Fetches the salary list for a verification code and routes the result to SalaryQueryView. The
 * request carries the stored token, the code and the salary route. It is tagged with the presenter
 * so onActivityDestroy cancels it.
 */
package com.selvizo.mvp.Activity.Salary;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

public class SalaryQueryPresenter extends BasePresenter {
    /**
     * Typed reference to the view; the raw BasePresenter superclass is given the same object.
     */
    private SalaryQueryView view;

    public SalaryQueryPresenter(Context context, SalaryQueryView view) {
        super(context, view);
        this.view = view;
    }

    // 获取数据
    public void getData(String code) {
        NXHttpManager.post(ConstantValue.ServerURL)
                .params("token", Token.getToken())
                .params("code", code)
                .params("route", "dh-personal/salary")
                .tag(this).execute(new NTCommonCallBack<SalaryQueryBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<SalaryQueryBean> nxResponse) {
                SalaryQueryBean body = nxResponse.body();
                // Any result code other than "0000" counts as failure. The server message is
                // always toasted, and the placeholder is shown only when no list came back.
                // Example: code "0000" with three groups goes straight to setListData, while an
                // error code with an empty list shows both the placeholder and the toast.
                if (!"0000".equals(nxResponse.body().getResCode())) {
                    if (body.getData() == null || body.getData().getList() == null || body.getData().getList().size() == 0) {
                        SalaryQueryPresenter.this.view.showEmptyListData();
                    }
                    SalaryQueryPresenter.this.view.showToastMessage(body.getResMsg());
                } else {
                    // Relies on a success body always having data and a list.
                    SalaryQueryPresenter.this.view.setListData(body.getData().getList());
                }
            }

            @Override
            public void onError(Response<SalaryQueryBean> response) {
                super.onError(response);
                // Transport errors also show the placeholder, which stops the refresh indicator.
                SalaryQueryPresenter.this.view.showEmptyListData();
            }
        });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }
}

/*
 * Wraps the HTTP library's callback so that each request shows and hides the view's loading dialog
 * and its response is sorted before subclasses see it. onStart opens the dialog, onSuccess
 * inspects the result code in the body, and onFinish closes the dialog. Only a body whose code
 * equals "0000" reaches onDHJinFuSuccess. Codes that start with OGTOLOGINCODE open the login
 * screen instead, and other codes in a recognised body type become an HttpException passed to
 * onError.
 */
package com.selvizo.mvp.Common;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.DirectUnderUtil;
import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.deprecate.NXDeprecateCallback;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.exception.HttpException;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

public abstract class NTCommonCallBack<T> extends NXDeprecateCallback<T> {

    private IBaseView view;
    /**
     * Defaults to true, so the one-argument constructor shows the dialog; pass false to run a
     * request without it.
     */
    private boolean isShowDialog = true;


    public NTCommonCallBack(IBaseView view) {
        this.view = view;
    }

    public NTCommonCallBack(IBaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Uses the same guard as onFinish, so the dialog opened here is the one closed there.
        if (view != null && isShowDialog)
            view.showLoadingDialog("正在加载...");
        super.onStart(request);
    }

    @Override
    public void onSuccess(Response<T> response) {
        // A missing response or body is reported with a network-error toast, and neither the
        // success nor the error callback runs.
        if (response == null || response.body() == null) {
            if (view != null)
                view.showToastMessage("网络异常");
            return;
        }
        Object body = response.body();
        if (parameterType == NXResponse.class) {
            NXResponse nxResponse = (NXResponse) body;
            // The login check runs first, so a code starting with the login prefix never reaches
            // onDHJinFuSuccess or onError.
            if (nxResponse != null && nxResponse.getResCode().startsWith(ConstantValue.OGTOLOGINCODE)) {
                DirectUnderUtil.gotoLoginActivity(Token.getContext(), "", "");
            } else if (nxResponse != null && "0000".equals(nxResponse.getResCode())) {
                onDHJinFuSuccess(response);
            } else {
                // The server's message becomes the exception text, so onError receives it through
                // the exception set on the response.
                HttpException httpException = new HttpException(HttpException.ERRORTYPE.RESPONSE_CUSTOM_ERROR, nxResponse.getResMsg());
                response.setException(httpException);
                onError(response);
            }
        } else if (parameterType.getSuperclass() == BaseBean.class || parameterType == BaseBean.class) {
            BaseBean baseBean = (BaseBean) body;
            if (response != null && baseBean.getResCode().startsWith(ConstantValue.OGTOLOGINCODE)) {
                DirectUnderUtil.gotoLoginActivity(Token.getContext(), "", "");
            } else if (baseBean != null && "0000".equals(baseBean.getResCode())) {
                onDHJinFuSuccess(response);
            } else {
                HttpException httpException = new HttpException(HttpException.ERRORTYPE.RESPONSE_CUSTOM_ERROR, baseBean.getResMsg());
                response.setException(httpException);
                onError(response);
            }
        }
    }

    @Override
    public void onFinish() {
        if (view != null && isShowDialog)
            view.cancelLoadingDialog();
        super.onFinish();
    }


    /**
     * Called only for a recognised body type whose result code is exactly "0000", after the
     * login-prefix check has failed.
     */
    protected abstract void onDHJinFuSuccess(Response<T> response);


}

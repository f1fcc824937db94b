/*
 * Presenter that sends two POST requests to the shared server endpoint and hands their results to
 * an IVideoWebViewView. getUrl fetches detail data for an item and passes it to view.loadUrl.
 * checkShare asks the server whether an item may be shared and answers through canShareSuccess or
 * through a toast plus deniedShareFailed. Both requests are tagged with this presenter, so
 * onActivityDestroy cancels whatever is still pending from either one.
 */
package com.selvizo.mvp.Activity.VideoWebView;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.selvizo.mvp.UI.NtShareDialog;
import com.selvizo.mvp.Web.DetailsBean;
import com.selvizo.mvp.Web.ShareSpaceBean;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class VideoWebViewPresenter extends BasePresenter<IVideoWebViewView> {

    public VideoWebViewPresenter(Context context, IVideoWebViewView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance()
                .cancelTag(this);
    }

    /**
     * The type selects the route: "0" asks for news details and "1" asks for space details, both
     * keyed by newsId. Any other type sends only the token parameters. The type must be non-null
     * because equals is called on it.
     */
    void getUrl(String mid,String type) {
        HttpParams params = Token.createRequest();
        if(type.equals("0")){
            params.put("route", ConstantValue.NewsDetails);
            params.put("newsId", mid);
        }else if (type.equals("1")){
            params.put("newsId", mid);
            params.put("route", ConstantValue.SPACE_DETAIL);
        }
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<DetailsBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<DetailsBean> nxResponse) {
                        // Only the data part of the response body reaches the view; the rest of
                        // the response is not used here.
                        DetailsBean.DataBean bean = nxResponse.body().getData();
                        view.loadUrl(bean);
                    }
                });
    }

    /**
     * The info argument is not sent to the server. It is handed back unchanged to canShareSuccess
     * so the view knows which share target was chosen.
     */
    public void checkShare(String msgId, NtShareDialog.ShareId info) {
        HttpParams params = Token.createRequest();
        params.put("id", msgId);
        params.put("route", ConstantValue.SPACE_SHARE);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<ShareSpaceBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<ShareSpaceBean> nxResponse) {
                        String isShare = nxResponse.body().getData().getIsShare();
                        // Only the exact string "1" allows sharing. A null or any other value
                        // takes the denied branch, which shows the server's message before
                        // reporting the denial.
                        if ("1".equals(isShare)) {
                            view.canShareSuccess(info);
                        } else {
                            view.showToastMessage(nxResponse.body()
                                    .getData()
                                    .getMessage());
                            view.deniedShareFailed();
                        }
                    }
                });
    }
}

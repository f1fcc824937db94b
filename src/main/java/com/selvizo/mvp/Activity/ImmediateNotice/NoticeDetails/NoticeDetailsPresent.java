/*
 * Sends the three requests behind the notice details screen and passes their results to its view.
 * Each request starts from Token.createRequest, adds msgId and a route constant, and posts to
 * ConstantValue.ServerURL. Each is tagged with this presenter so that onActivityDestroy can cancel
 * whatever is still pending. geturl feeds setData, delete shows the server message and then calls
 * deleteOk, and getAttachList hands the consult list to setAttachList. Only success callbacks
 * reach the view; errors go to NTCommonCallBack's own handling.
 */
package com.selvizo.mvp.Activity.ImmediateNotice.NoticeDetails;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.selvizo.mvp.Web.AttachBean;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

public class NoticeDetailsPresent extends BasePresenter<NoticeDetailsView> {
    public NoticeDetailsPresent(Context context, NoticeDetailsView v) {
        super(context, v);
    }

    public void geturl(String msgId) {
        HttpParams params = Token.createRequest();
        // The route parameter selects the server operation; all three calls share one endpoint
        // URL.
        params.put("msgId", msgId);
        params.put("route", ConstantValue.MessageContent);

        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this)
                .execute(new NTCommonCallBack<NoticeDetailsBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<NoticeDetailsBean> response) {
                        // Only the data part of the response reaches the view, where the Activity
                        // loads its jump URL.
                        NoticeDetailsBean.DataBean bean = response.body().getData();
                        ((NoticeDetailsView) NoticeDetailsPresent.this.view).setData(bean);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<NoticeDetailsBean> response) {
                        super.onError(response);
                    }
                });
    }
    public void delete(String msgId) {
        HttpParams params = Token.createRequest();
        params.put("msgId", msgId);
        params.put("route", ConstantValue.PersonDelMsg);

        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this)
                .execute(new NTCommonCallBack<BaseBean>(view) {
                    // The server's message is shown first; deleteOk then posts the list refresh
                    // and finishes the Activity.
                    @Override
                    protected void onDHJinFuSuccess(Response<BaseBean> response) {
                        ((NoticeDetailsView) NoticeDetailsPresent.this.view).showToastMessage(response.body().getResMsg());
                        ((NoticeDetailsView) NoticeDetailsPresent.this.view).deleteOk();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels requests still pending under this presenter's tag when the Activity is
        // destroyed.
        NXHttpManager.getInstance().cancelTag(this);

    }

    /**
     * Called from the WebView's JavaScript bridge, so it starts off the UI thread. Its msgId and
     * msgType come from the page, not from the intent.
     */
    public void getAttachList(String msgId, String msgType) {
        HttpParams params = Token.createRequest();
        params.put("msgId", msgId);
        params.put("msgType", msgType);
        params.put("route", ConstantValue.ATTACH_LIST);

        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this)
                .execute(new NTCommonCallBack<AttachBean>(view) {
                    // The consult list's size decides in setAttachList between opening a single
                    // PDF and opening the list screen.
                    @Override
                    protected void onDHJinFuSuccess(Response<AttachBean> response) {
                        ((NoticeDetailsView) NoticeDetailsPresent.this.view).setAttachList(response.body().getData().getConsult());
                    }
                });
    }
}

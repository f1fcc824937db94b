/*
 * Presenter for the details screens. Each public method builds a parameter set from
 * Token.createRequest, adds a route constant and the ids, and posts it to ConstantValue.ServerURL.
 * Responses come back through NTCommonCallBack subclasses. Their success handlers unwrap the body
 * and call the matching DetailsView method. Every request is tagged with this presenter, so
 * onActivityDestroy can cancel the pending ones together.
 */
package com.selvizo.mvp.Web;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.selvizo.mvp.UI.NtShareDialog;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class DetailsPresent extends BasePresenter<DetailsView> {

    public DetailsPresent(Context context, DetailsView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels by the one tag that every request below was posted with, which is this presenter
        // instance.
        NXHttpManager.getInstance().cancelTag(this);
    }


    /**
     * type selects the route and the id key. "0" gives NewsDetails with newsId. "1" and "8" give
     * NoticeDetail with msgId. "2" gives SPACE_DETAIL with newsId. Any other value, such as "3" or
     * "4", gives MessageContent with msgId. type must not be null, because type.equals is called
     * on it.
     */
    public void getLoad(String type, String mid) {
        HttpParams params = Token.createRequest();
        if (type.equals("0")) {
            params.put("route", ConstantValue.NewsDetails);
            params.put("newsId", mid);
        } else if(type.equals("1")){
            params.put("route", ConstantValue.NoticeDetail);
            params.put("msgId", mid);
        }else if(type.equals("2")){
            params.put("route", ConstantValue.SPACE_DETAIL);
            params.put("newsId", mid);
        }else if (type.equals("8")){
            params.put("route", ConstantValue.NoticeDetail);
            params.put("msgId", mid);
        }else{
            params.put("msgId", mid);
            params.put("route", ConstantValue.MessageContent);
        }
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this).execute(new NTCommonCallBack<DetailsBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<DetailsBean> nxResponse) {
                // Only the data part of the body reaches the view. The rest of the response stays
                // here.
                DetailsBean.DataBean bean = nxResponse.body().getData();
                view.setData(bean);
            }
        });
    }

    /**
     * Removes one message through the PersonDelMsg route. On success the server's resMsg is
     * toasted first, and deleteOk is called after it.
     */
    public void delete(String msgId) {
        HttpParams params = Token.createRequest();
        params.put("msgId", msgId);
        params.put("route", ConstantValue.PersonDelMsg);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this).execute(new NTCommonCallBack<BaseBean>(view) {

            @Override
            protected void onDHJinFuSuccess(Response<BaseBean> nxResponse) {
                view.showToastMessage(nxResponse.body().getResMsg());
                view.deleteOk();
            }
        });
    }

    /**
     * msgId and msgType are passed through unchanged. The view receives only the consult list from
     * the response data.
     */
    public void getAttachList(String msgId, String msgType) {
        HttpParams params = Token.createRequest();
        params.put("msgId", msgId);
        params.put("msgType", msgType);
        params.put("route", ConstantValue.ATTACH_LIST);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this).execute(new NTCommonCallBack<AttachBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<AttachBean> nxResponse) {
                view.setAttachList(nxResponse.body().getData().getConsult());
            }
        });
    }

    /**
     * info is final so the callback can hand the chosen share target on to canShareSuccess once
     * the server allows it.
     */
    public void checkShare(String msgId, final NtShareDialog.ShareId info) {
        HttpParams params = Token.createRequest();
        params.put("id", msgId);
        params.put("route", ConstantValue.SPACE_SHARE);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this).execute(new NTCommonCallBack<ShareSpaceBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<ShareSpaceBean> nxResponse) {
                // Sharing is permitted only when isShare is exactly "1". "0", any other text, or
                // null leads to deniedShareFailed and a toast of the server's message. The
                // constant-first equals tolerates null.
                if ("1".equals(nxResponse.body().getData().getIsShare())) {
                    view.canShareSuccess(info);
                } else {
                    view.deniedShareFailed();
                    view.showToastMessage(nxResponse.body().getData().getMessage());
                }
            }
        });

    }

}

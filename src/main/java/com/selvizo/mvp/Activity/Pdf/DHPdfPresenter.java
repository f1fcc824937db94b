/*
 * Supplies DHPdfActivity with content details, document files and follow updates. launch posts the
 * content id and passes the details as a VideoArticelDetailsBean to setViewData. downLoadFromNet
 * returns a local copy of a remote file through displayDoc, reusing one already on external
 * storage. getAttention posts a follow or unfollow, then calls setAttentionOK and shows a matching
 * toast. The two POST requests carry the token from Token and a route value, and a failed response
 * shows the server's resMsg through the view.
 */
package com.selvizo.mvp.Activity.Pdf;

import android.content.Context;
import android.os.Environment;

import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.callback.FileCallback;
import com.nx.httplibrary.okhttp.convert.FileConvert;
import com.nx.httplibrary.okhttp.model.Progress;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.GetRequest;
import com.nx.httplibrary.okhttp.request.PostRequest;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DHPdfPresenter extends BasePresenter<IPdfView> {

    public DHPdfPresenter(Context context, IPdfView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
    }

    /**
     * Works in two steps: a lookup by file name in the download folder, then a GET download that
     * is skipped when that file is found.
     */
    public void downLoadFromNet(String docHttpPath) {

        // reuse a previously downloaded copy if one exists
        if (!StringUtil.isEmpty(docHttpPath) && docHttpPath.contains("/")) {
            // The name is everything after the last "/", so an address ending in "/docs/a.pdf"
            // looks for "a.pdf" in the folder named by FileConvert.DM_TARGET_FOLDER under external
            // storage.
            int start = docHttpPath.lastIndexOf("/");
            String fileName = docHttpPath.substring(start + 1, docHttpPath.length());
            LogUtil.d(fileName);
            File cacheFile = new File(Environment.getExternalStorageDirectory() + FileConvert.DM_TARGET_FOLDER, fileName);
            // Returning here avoids a second download of a file that is already present.
            if (cacheFile.exists()) {
                view.displayDoc(cacheFile);
                return;
            }
        }

        // The download skips the HTTP cache and is tagged with the presenter, while launch and
        // getAttention are tagged with context, so cancelling by tag needs the matching object.
        GetRequest<File> request = NXHttpManager.<File>get(docHttpPath).cacheMode(CacheMode.NO_CACHE);
        request.tag(this).execute(new FileCallback() {

            @Override
            public void onSuccess(Response<File> response) {
                // The response body is the downloaded File, which goes straight to the view for
                // display.
                File target = response.body();
                view.displayDoc(target);
            }

            @Override
            public void onError(Response<File> response) {
                // The view gets a toast before the base callback handles the error; displayDoc is
                // not called, so no document is shown.
                view.showToastMessage("下载文件失败,请检查网络，重新启动更新");
                super.onError(response);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
            }
        });
    }

    /**
     * Loads content details by id; the view receives them only on a successful response.
     */
    public void launch(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("contentId", id);
        params.put("route", ConstantValue.DetailsUrl);
        // REQUEST_FAILED_READ_CACHE lets a failed request fall back to a cached response, so
        // details can still appear when the network fails.
        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL).params(params).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1).tag(context);
        request.execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            public void onStart(Request<NXResponse, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onDHJinFuSuccess(Response<NXResponse> response) {
                boolean isCache = response.isFromCache();
                if (response.isSuccessful()) {
                    // Each field is copied by its key from the response body; the activity reads
                    // fileUrl, attentionType, title, authorTime, readNum and isFocus from the
                    // bean.
                    VideoArticelDetailsBean videoArticelDetailsBean = new VideoArticelDetailsBean();
                    videoArticelDetailsBean.setBrief(response.body().getString("brief"));
                    videoArticelDetailsBean.setImg(response.body().getString("img"));
                    videoArticelDetailsBean.setIsLiked(response.body().getString("isLiked"));
                    videoArticelDetailsBean.setTitle(response.body().getString("title"));
                    videoArticelDetailsBean.setUrl(response.body().getString("url"));
                    videoArticelDetailsBean.setLikeNum(response.body().getString("likeNum"));
                    videoArticelDetailsBean.setId(response.body().getString("id"));
                    videoArticelDetailsBean.setFileUrl(response.body().getString("fileUrl"));
                    videoArticelDetailsBean.setAuthorHead(response.body().getString("authorHead"));
                    videoArticelDetailsBean.setAuthorTime(response.body().getString("authorTime"));
                    videoArticelDetailsBean.setAuthorName(response.body().getString("authorName"));
                    videoArticelDetailsBean.setReadNum(response.body().getString("readNum"));
                    videoArticelDetailsBean.setIsFocus(response.body().getString("isFocus"));
                    videoArticelDetailsBean.setAttentionType(response.body().getString("attentionType"));
                    DHPdfPresenter.this.view.setViewData(videoArticelDetailsBean);
                } else {
                    DHPdfPresenter.this.view.showToastMessage(response.body().getResMsg());
                }
            }

            @Override
            public void onError(Response<NXResponse> response) {
                super.onError(response);
            }
        });
    }

    /**
     * attentionStatus is "1" to follow and "0" to unfollow, as DHPdfActivity sends it;
     * attentionType is the value the detail response supplied.
     */
    public void getAttention(String contentId, String attentionType, String attentionStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("contentId", contentId);
        params.put("attentionType", attentionType);
        params.put("attentionStatus", attentionStatus);
        params.put("route", ConstantValue.AttentionUrl);
        // No cache is used, so every follow change reaches the server.
        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL).params(params).cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1).tag(context);
        request.execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            public void onStart(Request<NXResponse, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onDHJinFuSuccess(Response<NXResponse> response) {
                boolean isCache = response.isFromCache();
                if (response.isSuccessful()) {
                    // The view sets the follow state it asked for before the toast is shown.
                    DHPdfPresenter.this.view.setAttentionOK();
                    // The toast is chosen from the status that was sent, not from the response:
                    // "1" gets the followed message, any other value the unfollowed one.
                    if ("1".equals(attentionStatus)) {
                        DHPdfPresenter.this.view.showToastMessage("您已关注。请前往我的，我的关注查看！");
                    } else {
                        DHPdfPresenter.this.view.showToastMessage("您已取消关注");
                    }


                } else {
                    DHPdfPresenter.this.view.showToastMessage(response.body().getResMsg());
                }

            }

            @Override
            public void onError(Response<NXResponse> response) {
                super.onError(response);
            }
        });
    }
}

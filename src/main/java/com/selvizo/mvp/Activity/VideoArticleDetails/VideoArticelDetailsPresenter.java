/*
 * Drives a content detail screen: it loads the details, toggles like and follow, reports video
 * watch progress and fetches an attached document. Each server call posts a form to one server
 * address. The form holds the stored token, the call's own fields and a route name, and the answer
 * goes back through the view. Server calls are tagged with the context, and the document download
 * is tagged with the presenter. onActivityDestroy cancels both tags, so pending callbacks stop
 * reaching the view after the screen ends. Only launch falls back to cached data when the request
 * fails; every other call uses NO_CACHE.
 */
package com.selvizo.mvp.Activity.VideoArticleDetails;

import android.content.Context;
import android.os.Environment;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.BaseBean;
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

public class VideoArticelDetailsPresenter extends BasePresenter {
    private Context context;
    private VideoArticelDetailsView view;

    public VideoArticelDetailsPresenter(Context context, VideoArticelDetailsView view) {
        super(context, view);
        this.context=context;
        this.view=view;
    }

    /**
     * Loads one content item by id, sent as contentId. The REQUEST_FAILED_READ_CACHE mode lets a
     * stored copy answer when the network request fails.
     */
    public void launch(String id) {
        Map<String,String> params=new HashMap<>();
        params.put("token",Token.getToken());
        params.put("contentId",id);
        params.put("route", ConstantValue.DetailsUrl);

        // Every call in this class posts to the same ServerURL and differs only in its route value
        // and fields.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onStart(Request<NXResponse, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        response.isFromCache();
                        if (response.isSuccessful()){
                            // On success, each field is read from the response body by key, always
                            // as a string, and copied into a fresh bean.
                            VideoArticelDetailsBean videoArticelDetailsBean=new VideoArticelDetailsBean();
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
                            videoArticelDetailsBean.setViewingTime(response.body().getString("viewingTime"));
                            videoArticelDetailsBean.setPlaybackProgress(response.body().getString("playbackProgress"));
                            videoArticelDetailsBean.setType(response.body().getString("type"));
                            videoArticelDetailsBean.setIs_complete(response.body().getString("is_complete"));
                            // The bean goes to the view only on success; flags such as isLiked and
                            // isFocus stay strings, so the view has to compare text.
                            view.setViewData(videoArticelDetailsBean);
                        }else {
                            // On failure, the view gets only the server message and no data.
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void onActivityResume() {

    }

    /**
     * Sends a like for the content. The id goes in the newsId field, not in contentId as in
     * launch.
     */
    public void getLinkd(String  contentId) {

        Map<String,String> params=new HashMap<>();
        params.put("token",Token.getToken());
        params.put("newsId",contentId);
        params.put("route",ConstantValue.LikedUrl);

        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onStart(Request<NXResponse, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        response.isFromCache();
                        if (response.isSuccessful()){
                            //在详情界面的点赞
                              view.setLinkOK();
                              // The view is told about the like first, and the server message is
                              // shown after it.
                              view.showToastMessage(response.body().getResMsg());
                        }else {
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Follows or unfollows the content. The caller's attentionStatus is sent as given and also
     * picks the local success toast.
     */
    public void getAttention(String id, String type, String attentionStatus) {

        Map<String,String> params=new HashMap<>();
        params.put("token",Token.getToken());
        params.put("contentId",id);
        params.put("attentionType",type);
        params.put("attentionStatus",attentionStatus);//关注与否，1为关注
        params.put("route",ConstantValue.AttentionUrl);

        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onStart(Request<NXResponse, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        response.isFromCache();
                        if (response.isSuccessful()){
                              view.setAttentionOK();
                              // The toast depends on the requested status, not on the response:
                              // "1" gives the followed message, and any other value, null
                              // included, gives the unfollowed one.
                              if ("1".equals(attentionStatus)){
                                  view.showToastMessage("您已关注。请前往我的，我的关注查看！");
                              }else {
                                  view.showToastMessage("您已取消关注");
                              }
                        }else {
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Reports watch progress for a video, and all four values are sent as strings without checks.
     * Unlike the other calls, this one parses into BaseBean and sets no cache time.
     */
    public void getCommitLooking(String videoId, String playbackProgress, String viewingTime,String totalTime) {
        Map<String,String> params = new HashMap();
        params.put("token",Token.getToken());
        params.put("videoId",videoId);
        params.put("playbackProgress",playbackProgress);
        params.put("viewingTime",viewingTime);
        params.put("totalTime",totalTime);
        params.put("route",ConstantValue.GrowUpVideoAdd);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(context)
                .execute(new NTCommonCallBack<BaseBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<BaseBean> response) {
                        // An unsuccessful response and a network error both end in
                        // setCommitLookingFail, so the view sees a single failure signal either
                        // way.
                        if (response.isSuccessful()){
                            view.setCommitLookingSuccess();
                        }else {
                            view.setCommitLookingFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Does not call the base onError, so the base error handling used by the other
                    // requests is skipped here and only the fail callback runs.
                    @Override
                    public void onError(Response<BaseBean> response) {
                        view.setCommitLookingFail();
                    }

                });
    }


    @Override
    public void onActivityDestroy() {
        // The context tag covers the detail, like, follow and progress calls, and it also cancels
        // any other request tagged with the same context.
        NXHttpManager.getInstance().cancelTag(context);
        // The presenter tag covers the document download.
        NXHttpManager.getInstance().cancelTag(this);
    }

    /**
     * Shows a document and reuses a local copy when one exists. The file name is the text after
     * the last slash, so a path ending in /docs/guide.pdf is looked up as guide.pdf under external
     * storage plus the library's download folder.
     */
    public void downLoadFromNet(String docHttpPath) {
        // An empty path, or a path with no slash, skips the local lookup and goes straight to the
        // download.
        if(!StringUtil.isEmpty(docHttpPath)&&docHttpPath.contains("/")){
            int start=docHttpPath.lastIndexOf("/");
            String fileName=docHttpPath.substring(start+1,docHttpPath.length());
            LogUtil.d(fileName);
            //判断文件是否已经下载
            File cacheFile=new File(Environment.getExternalStorageDirectory() + FileConvert.DM_TARGET_FOLDER, fileName);
            //直接显示文件
            if (cacheFile.exists()){
                view.displayDoc(cacheFile);
                // Returning here skips the network download entirely when the file is already on
                // disk.
                return;
            }
        }
        //否则进行文件网络下载
        NXHttpManager.get(docHttpPath)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The callback delivers the saved file, and it reaches the view the same
                        // way as a cached copy.
                        File target = response.body();
                        view.displayDoc(target);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // The failure toast is shown first, and then the base error handling runs.
                        view.showToastMessage("下载文件失败,请检查网络，重新启动更新");
                        super.onError(response);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Progress is only passed on to the base callback, and the view is not
                        // updated while downloading.
                        super.downloadProgress(progress);

                    }
                });
    }
}

/*
 * Downloads a remote document for the viewer and asks the server whether a message's attachment
 * may be shared, reporting each result through PdfView. downLoadFromNet keeps the last path
 * segment in fileName, and deletes an old "total"-prefixed copy when the request starts. It then
 * renames the downloaded file with that prefix and hands it to displayDoc, while progress and
 * errors reach the view as they arrive. checkShare posts a share-check route and calls
 * canShareSuccess or deniedShareFailed. Both kinds of request are tagged with this presenter, so
 * onActivityDestroy cancels them together.
 */
package com.selvizo.mvp.Activity.Pdf;

import android.content.Context;
import android.os.Environment;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.selvizo.mvp.UI.NtShareDialog;
import com.selvizo.mvp.Web.ShareSpaceBean;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.callback.FileCallback;
import com.nx.httplibrary.okhttp.convert.FileConvert;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Progress;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.GetRequest;
import com.nx.httplibrary.okhttp.request.PostRequest;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.io.File;

public class PdfPresenter extends BasePresenter<PdfView> {

    public PdfPresenter(Context context, PdfView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels the downloads and share checks tagged with this presenter, so their callbacks do
        // not reach a view that is gone.
        NXHttpManager.getInstance().cancelTag(this);
    }

    /**
     * Last path segment of the current download; it is set before the request starts and read by
     * onStart to find the old cached copy.
     */
    private String fileName;

    public void downLoadFromNet(String docHttpPath) {
        // Rejects null or empty input and any string without a slash, because the name is taken
        // after the last "/".
        if (StringUtil.isEmpty(docHttpPath) || !docHttpPath.contains("/")) {
            view.showToastMessage("打开文件失败，请重试");
            return;
        }
        // A path ending in "/files/report.pdf" gives "report.pdf"; a path ending in "/" gives an
        // empty name.
        fileName = docHttpPath.substring(docHttpPath.lastIndexOf("/") + 1);
        // No cache mode is used, so every call fetches the file again.
        NXHttpManager.get(docHttpPath)//
                .cacheMode(CacheMode.NO_CACHE).tag(this)//
                .execute(new FileCallback() {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        // Removes a copy saved earlier under the "total" prefix, so the rename in
                        // onSuccess does not meet an existing file of that name.
                        File cacheFile = new File(Environment.getExternalStorageDirectory() + FileConvert.DM_TARGET_FOLDER, "total" + fileName);
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Does nothing if the activity is finishing or destroyed.
                        if (view.isActive()) {
                            File target = response.body();
                            // Adds the "total" prefix in the same folder, so report.pdf becomes
                            // totalreport.pdf; only the renamed file is displayed.
                            File newFile = new File(target.getParent() + File.separator + "total" + target.getName());
                            boolean b = target.renameTo(newFile);
                            if (b) {
                                view.displayDoc(newFile);
                            } else {
                                view.showToastMessage("下载文件失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        view.showToastMessage("下载文件失败");
                        super.onError(response);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        view.showDownloadPreogress(progress);
                        super.downloadProgress(progress);
                    }
                });

    }

    public void checkShare(String msgId, final NtShareDialog.ShareId info) {
        // Starts from the token-bearing base parameters, then adds the message id and the share
        // route.
        HttpParams params = Token.createRequest();
        params.put("id", msgId);
        params.put("route", ConstantValue.SPACE_SHARE);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this).execute(new NTCommonCallBack<ShareSpaceBean>(view) {

            @Override
            protected void onDHJinFuSuccess(Response<ShareSpaceBean> nxResponse) {
                // Sharing is allowed only for the exact string "1"; any other value denies it and
                // shows the server's message.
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

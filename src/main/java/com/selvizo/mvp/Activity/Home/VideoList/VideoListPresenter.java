/*
 * Fetches one page of recommended videos and routes it to the VideoListView. Each call posts the
 * token, route, page and fixed page size to the server URL, tagged with this presenter so
 * onActivityDestroy can cancel it. The list goes to setData when the page string is "1" and to
 * addData for any other page.
 */
package com.selvizo.mvp.Activity.Home.VideoList;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class VideoListPresenter extends BasePresenter<VideoListView>{
    public VideoListPresenter(Context context, VideoListView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // requests are tagged with this presenter
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void getLoadData(final String page) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.RECOMMENDVIDEOLISTURL);
        params.put("page",page);
        // The page size sent here is the same constant VideoListActivity compares against to
        // decide whether a page was the last.
        params.put("pageSize", "" + ConstantValue.pagesize);
        PostRequest post = NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this).params(params);
        post.execute(new NTCommonCallBack<VideoListBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<VideoListBean> nxResponse) {
                VideoListBean guanpeiClubBean = nxResponse.body();
                // The test is a string comparison, so only exactly "1" replaces the list. The
                // result code is not checked, and the list is passed on as the server returned it.
                if ("1".equals(page)) {
                    ((VideoListView) VideoListPresenter.this.view).setData(guanpeiClubBean.getData().getList());
                }else {
                    ((VideoListView) VideoListPresenter.this.view).addData(guanpeiClubBean.getData().getList());
                }
            }

        });
    }
}

/*
 * Requests one page of videos of a given type and turns the flat reply into groups. A new
 * MainManagementTrainingMainBean starts whenever video_type differs from the previous entry's
 * type, and each entry becomes a ManagementTrainingMainBean in the current group. The request is
 * tagged with the presenter so onActivityDestroy can cancel it. The result goes to the view
 * through setData for page "1" and through addData for any other page.
 */
package com.selvizo.mvp.Activity.ManagementTraining;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads a page of the live and video list (dh-trade/videos) and groups adjacent entries by
 * video_type, as the finance school's list does.
 */
public class ManagementTrainingMainPresenter extends BasePresenter<ManagementTrainingMainView> {

    public ManagementTrainingMainPresenter(Context context, ManagementTrainingMainView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels the requests tagged with this presenter, so their callbacks do not reach a
        // destroyed view.
        NXHttpManager.getInstance().cancelTag(this);
    }

    /**
     * page "1" replaces the list through setData, any other page is appended through addData.
     */
    public void getLoad(final String page, String videoType) {
        HttpParams params = Token.createRequest();
        params.put("videoType", videoType);
        params.put("page", page);
        // The page size is sent as text, like the other parameters.
        params.put("pagesize", ConstantValue.pagesize + "");
        params.put("route", ConstantValue.VideosUrl);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this).execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<NXResponse> response) {
                List<MainManagementTrainingMainBean> groups = new ArrayList<>();
                List<Map<String, String>> maps = response.body().getListData("video");
                // Grouping starts again on each page, so a run of one type split across two pages
                // arrives as two separate groups.
                MainManagementTrainingMainBean group = null;
                // When the reply has no video list, maps is null, the loop runs zero times and the
                // view gets an empty group list.
                for (int x = 0; maps != null && x < maps.size(); x++) {
                    Map<String, String> map = maps.get(x);
                    String type = StringUtil.toString(map.get("video_type"));
                    // A change of type closes the run collected so far: types A,A,B give two groups.
                    if (group == null || !type.equals(group.getType())) {
                        group = new MainManagementTrainingMainBean();
                        group.setType(type);
                        groups.add(group);
                    }
                    ManagementTrainingMainBean bean = new ManagementTrainingMainBean();
                    bean.setVideo_id(StringUtil.toString(map.get("video_id")));
                    bean.setVideo_name(StringUtil.toString(map.get("video_name")));
                    bean.setVideo_img(StringUtil.toString(map.get("video_img")));
                    bean.setIntroduction(StringUtil.toString(map.get("introduction")));
                    bean.setVideo_type(type);
                    bean.setVideo_live(StringUtil.toString(map.get("video_live")));
                    bean.setLivePullUrl(StringUtil.toString(map.get("live_pullUrl")));
                    bean.setLiveId(StringUtil.toString(map.get("live_id")));
                    // group is never null here, because the first entry always creates one.
                    group.getrBean().add(bean);
                }
                // page is compared as text, so only exactly "1" replaces the list.
                if ("1".equals(page)) {
                    view.setData(groups);
                } else {
                    view.addData(groups);
                }
            }
        });
    }
}

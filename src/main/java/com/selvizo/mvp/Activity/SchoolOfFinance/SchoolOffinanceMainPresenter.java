/*
 * Loads one page of videos from the server and turns the flat rows into groups of consecutive rows
 * that share a video type. getLoad posts the request tagged with this presenter. The callback
 * builds the groups in onDHJinFuSuccess and delivers them in onFinish, using setData for page "1"
 * and addData for any other page. onActivityDestroy cancels requests still running under that tag.
 */
package com.selvizo.mvp.Activity.SchoolOfFinance;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolOffinanceMainPresenter extends BasePresenter {
    private SchoolOfFinanceMainView view;
    private Context mcontext;

    public SchoolOffinanceMainPresenter(Context context, SchoolOfFinanceMainView view) {
        super(view);
        this.mcontext = context;
        this.view = view;
    }


    /**
     * page is a string and is later compared literally with "1", so "01" would be treated as a
     * later page; route selects the videos endpoint on the shared server URL.
     */
    public void getLoad(final String page, String videoType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("videoType", videoType);
        params.put("page", page);
        params.put("pagesize", ConstantValue.pagesize + "");
        params.put("route", ConstantValue.VideosUrl);
        NXHttpManager.post(ConstantValue.ServerURL).params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    // These lists belong to this one callback, so each request builds its groups
                    // from scratch.
                    private List<Map<String, String>> maps = new ArrayList<>();
                    private List<SchoolOfFinanceMainBean> homeBeanList = new ArrayList<>();
                    private List<MainSchoolOfFinanceMainBean> mainHomeBeanList = new ArrayList<>();
                    // "-1" means no row has been seen yet; for an empty response it stays "-1" and
                    // no group is added.
                    private String video_type = "-1";

                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        // Rows are read only when the HTTP call succeeded and resCode is "0000";
                        // any other reply leaves mainHomeBeanList empty.
                        if (response.isSuccessful() && response.body().getResCode().equals("0000")) {
                            maps = response.body().getListData("video");
                            // Trace for types A, A, B, A: x=0 sets A and x=1 matches; x=2 differs,
                            // so the two A rows close into a group and a new list starts for B;
                            // x=3 closes B and starts A, and the last A closes after the loop,
                            // giving groups A(2), B(1), A(1). Equal types that are not adjacent
                            // are not merged.
                            for (int x = 0; x < maps.size(); x++) {
                                if (x == 0) {
                                    video_type = StringUtil.toString(maps.get(x).get("video_type"));
                                } else {
                                    if (!video_type.equals(StringUtil.toString(maps.get(x).get("video_type")))) {
                                        // Skips closing a group while no type has been seen.
                                        if (!video_type.equals("-1")) {
                                            MainSchoolOfFinanceMainBean mainSchoolOfFinanceMainBean = new MainSchoolOfFinanceMainBean();
                                            mainSchoolOfFinanceMainBean.setrBean(homeBeanList);
                                            mainSchoolOfFinanceMainBean.setType(video_type);
                                            mainHomeBeanList.add(mainSchoolOfFinanceMainBean);
                                            // each type group gets its own list
                                            homeBeanList = new ArrayList<>();
                                        }

                                        video_type = StringUtil.toString(maps.get(x).get("video_type"));
                                    }
                                }
                                // Each row becomes one bean in the current group, after any group
                                // close above, so it lands in the group of its own type.
                                SchoolOfFinanceMainBean homeBean = new SchoolOfFinanceMainBean();
                                homeBean.setVideo_name(StringUtil.toString(maps.get(x).get("video_name")));
                                homeBean.setVideo_img(StringUtil.toString(maps.get(x).get("video_img")));
                                homeBean.setIntroduction(StringUtil.toString(maps.get(x).get("introduction")));
                                homeBean.setVideo_id(StringUtil.toString(maps.get(x).get("video_id")));
                                homeBean.setVideo_type(StringUtil.toString(maps.get(x).get("video_type")));
                                homeBean.setVideo_live(StringUtil.toString(maps.get(x).get("video_live")));
                                homeBean.setPublish_date(StringUtil.toString(maps.get(x).get("publish_date")));
                                homeBean.setClicked(StringUtil.toString(maps.get(x).get("clicked")));
                                homeBean.setLiveRights(StringUtil.toString(maps.get(x).get("liveRights")));
                                homeBean.setLivePullUrl(StringUtil.toString(maps.get(x).get("live_pullUrl")));
                                homeBean.setLiveId(StringUtil.toString(maps.get(x).get("live_id")));
                                homeBeanList.add(homeBean);
                            }
                            // Closes the last group, which the loop never closes because no later
                            // row differs from it.
                            if (!video_type.equals("-1")) {
                                MainSchoolOfFinanceMainBean mainSchoolOfFinanceMainBean = new MainSchoolOfFinanceMainBean();
                                mainSchoolOfFinanceMainBean.setrBean(homeBeanList);
                                mainSchoolOfFinanceMainBean.setType(video_type);
                                mainHomeBeanList.add(mainSchoolOfFinanceMainBean);
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Whatever was collected is delivered; if the reply was not parsed, the
                        // list passed is empty, which clears the rows on page 1 and appends
                        // nothing on other pages.
                        if ("1".equals(page)) {
                            SchoolOffinanceMainPresenter.this.view.setData(mainHomeBeanList);
                        } else {
                            SchoolOffinanceMainPresenter.this.view.addData(mainHomeBeanList);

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

    @Override
    public void onActivityDestroy() {
        // Cancels requests that getLoad posted with tag(this).
        NXHttpManager.getInstance().cancelTag(this);
    }
}

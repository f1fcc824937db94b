/*
 * Runs the splash-screen startup check: launch() posts the saved token, app version and device
 * token to the server, and the callback then syncs local state from the reply. For each content
 * block (index, consult, college, notice) whose version string differs from the one stored in
 * Token, it saves the new version and replaces the matching LitePal table through the set…Litapal
 * methods. A userVersion of "1" refreshes the login fields in Token and marks the user as logged
 * in. An appVersion of "1" builds an AppVersion and marks an update as pending. When the request
 * finishes, onFinish reads those flags to show the update dialog or open the main or login screen,
 * and onActivityDestroy cancels the request by its tag.
 */
package com.selvizo.mvp.Activity.Splash;

import android.content.Context;

import com.selvizo.mvp.Bean.CollegeLitapal;
import com.selvizo.mvp.Bean.ConsultLitapal;
import com.selvizo.mvp.Bean.IndexLitapal;
import com.selvizo.mvp.Bean.NoticeLitapal;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 描述 ：欢迎界面Presenter
 */

public class SplashPresenter_tag extends BasePresenter {

    private static final String TAG = "LaunchActivity";
    /**
     * The same object as the base view, kept with its SplashView type so the callback can call the
     * navigation and update methods.
     */
    private SplashView view = null;
    /**
     * Set only by setUserInfoData during a successful reply; onFinish opens the main screen when
     * it is true and the login screen otherwise.
     */
    private boolean isLogin = false;//是否已经登录
    /**
     * Set when the reply has appVersion "1"; when it is true, onFinish shows the update dialog
     * instead of navigating.
     */
    private boolean isUpdata = false;//是否可以升级
    private boolean isShow = false;//是否已经显示了红色升级窗口
    /**
     * Read by onFinish: when it is true, the user goes to the login screen whatever isLogin says.
     */
    private boolean isErrar = false;//是否出现网络错误

    private Context mcontext;
    private String ispass;
    /**
     * Filled from the reply's appinfo map only when an update is pending, then passed to the
     * update dialog in onFinish.
     */
    private AppVersion  appVersionBean = null;


    public SplashPresenter_tag(Context context, SplashView iBaseView) {
        super(context, iBaseView);
        view = iBaseView;
        mcontext = context;
    }


    /*开始加载*/

    public  void launch(){


        // Request body: the current token, app version and device token, plus the route taken from
        // ConstantValue.IndexUrl, all sent to the one shared server URL.
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("versionNum", Token.getVersion());
        params.put("deviceTokens", Token.getDeviceToken());
        params.put("route", ConstantValue.IndexUrl);

        // Tagging the request with this presenter lets onActivityDestroy cancel it; caching is
        // turned off so that every launch asks the server.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params( params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1L)
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {


                    // Holds the userinfo map from the last successful reply that had userVersion
                    // "1".
                    Map<String, Object> userInfo = new HashMap<>();

                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        if (response.isSuccessful()) {
                            // 各版本号 0：无变化  1：有变化，需要更新本地信息
                            String userVersion = response.body().getString("userVersion");
                            // A missing or empty version field counts as "0". "".equals(...) does
                            // not throw on null, so the null check can come second.
                            if("".equals(userVersion)||userVersion==null)userVersion = "0";
                            String appVersion = response.body().getString("appVersion");
                            if("".equals(appVersion)||appVersion==null)appVersion = "0";
                            String noticeVersion = response.body().getString("noticeVersion");
                            if("".equals(noticeVersion)||noticeVersion==null)noticeVersion = "0";
                            String indexVersion = response.body().getString("indexVersion");
                            if("".equals(indexVersion)||indexVersion==null)indexVersion = "0";
                            String consultVersion = response.body().getString("consultVersion");
                            if("".equals(consultVersion)||consultVersion==null)consultVersion = "0";
                            String collegeVersion = response.body().getString("collegeVersion");
                            if("".equals(collegeVersion)||collegeVersion==null)collegeVersion = "0";

                            // A block is reloaded whenever its server version differs from the
                            // stored one, not only when it is "1". For example, stored "3" and
                            // server "4" stores "4", then replaces the index table with the
                            // reply's index list. The version is saved before the table is
                            // rewritten.
                            if(!Token.getIndexVersion().equals(indexVersion)){
                               Token.setIndexVersion(indexVersion);
                                List<Map<String, String>> indexData = response.body().getListData("index");
                                SplashPresenter_tag.this.setIndexLitapal(indexData);
                            }
                            if(!Token.getConsultVersion().equals(consultVersion)) {
                                Token.setConsultVersion(consultVersion);
                                List<Map<String, String>> consultData = response.body().getListData("consult");
                                SplashPresenter_tag.this.setDiaeasesLitapal(consultData);
                            }
                            if(!Token.getCollegeVersion().equals(collegeVersion)){
                                Token.setCollegeVersion(collegeVersion);
                                List<Map<String, String>> consultData = response.body().getListData("college");
                                SplashPresenter_tag.this.setCollegeLitapal(consultData);
                            }
                            if(!Token.getNoticeVersion().equals(noticeVersion)){
                                Token.setNoticeVersion(noticeVersion);
                                List<Map<String, String>> noticeData = response.body().getListData("notice");
                                SplashPresenter_tag.this.setnoticeLitapal(noticeData);
                            }
                            // Unlike the content blocks, user data is refreshed only on the exact
                            // value "1". Any other value leaves isLogin false, so onFinish routes
                            // to login.
                            if("1".equals(userVersion)){
                                userInfo = response.body().getMap("userinfo");
                                SplashPresenter_tag.this.setUserInfoData( userInfo );
                            }

                            // Marks an update as pending and copies each appinfo field, cast to
                            // String, into a new AppVersion for the dialog shown in onFinish.
                            if ("1".equals(appVersion)) {
                                Map<String, Object> appInfo= response.body().getMap("appinfo");
                                SplashPresenter_tag.this.isUpdata =true;
                                SplashPresenter_tag.this.appVersionBean = new AppVersion();
                                SplashPresenter_tag.this.appVersionBean.setVersionNO((String) appInfo.get("versionNO"));
                                SplashPresenter_tag.this.appVersionBean.setVersionName((String) appInfo.get("versionName"));
                                SplashPresenter_tag.this.appVersionBean.setDescr((String) appInfo.get("descr"));
                                SplashPresenter_tag.this.appVersionBean.setPhone_system((String) appInfo.get("phone_system"));
                                SplashPresenter_tag.this.appVersionBean.setForceUpdate((String) appInfo.get("forceUpdate"));
                                SplashPresenter_tag.this.appVersionBean.setPath((String) appInfo.get("path"));
                            }

                        } else {
                            // The server reported failure: it is logged and the server's message
                            // is shown. No flag changes, so onFinish still navigates by isLogin.
                            LogUtil.i("CheckVersion", "检查新版本失败");
                            SplashPresenter_tag.this.view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!SplashPresenter_tag.this.isUpdata) {//当不需要升级的时候才走这里
                                if (!SplashPresenter_tag.this.isErrar) {//网络请求成功的时候才走这里
                                    if (SplashPresenter_tag.this.isLogin) {//是否已经登录
                                        SplashPresenter_tag.this.view.intentMainActivity();
                                    } else {
                                        SplashPresenter_tag.this.view.intentLoginActitity();
                                    }
                                } else {//网络请求失败的时候 直接去登录
                                    SplashPresenter_tag.this.view.intentLoginActitity();
                                }
                        } else {
                            SplashPresenter_tag.this.view.tipUpdataDiolag(SplashPresenter_tag.this.appVersionBean);//弹出升级提示框
                        }
                    }
                    @Override
                    public void onError(Response<NXResponse> response) {
                        // Only the base handling runs and no flag changes here, so onFinish still
                        // decides the next screen.
                        super.onError(response);

                    }
                });
    }


    /**
     * Replaces the ConsultLitapal table with the consult list. All rows are deleted first, then
     * one row is saved per map, with each value passed through StringUtil.toString. A null list
     * leaves the table untouched; an empty list clears it, and the logged count is 0.
     */
    public void setDiaeasesLitapal(List<Map<String, String>> list) {
        ConsultLitapal ConsultL;
        if (list != null && list.size() >= 0) {
            DataSupport.deleteAll(ConsultLitapal.class);
            for (Map<String, String> map : list) {
                ConsultL = new ConsultLitapal();
                ConsultL.setCarousel_id(StringUtil.toString(map.get("carousel_id")));
                ConsultL.setCarousel_type(StringUtil.toString(map.get("carousel_type")));
                ConsultL.setCarousel_url(StringUtil.toString(map.get("carousel_url")));
                ConsultL.setCarouselJump(StringUtil.toString(map.get("carouselJump")));
                ConsultL.save();
            }
            LogUtil.i("大图ConsultLitapal表有" + DataSupport.count(ConsultLitapal.class) + "条数据====", ConstantValue.currentStage);
        }
    }
    /**
     * Same replace-all pattern for the index list: index_id, index_type and index_url go into the
     * carousel fields of IndexLitapal.
     */
    public void setIndexLitapal(List<Map<String, String>> list) {
        IndexLitapal ConsultL;
        if (list != null && list.size() >= 0) {
            DataSupport.deleteAll(IndexLitapal.class);
            for (Map<String, String> map : list) {
                ConsultL = new IndexLitapal();
                ConsultL.setCarousel_id(StringUtil.toString(map.get("index_id")));
                ConsultL.setCarousel_type(StringUtil.toString(map.get("index_type")));
                ConsultL.setCarousel_url(StringUtil.toString(map.get("index_url")));
                ConsultL.setIndexJump(StringUtil.toString(map.get("indexJump")));
                ConsultL.save();
            }
            LogUtil.i("大图IndexLitapal表有" + DataSupport.count(IndexLitapal.class) + "条数据====", ConstantValue.currentStage);
        }
    }
    /**
     * Same replace-all pattern for the college list: the college_* keys go into the carousel
     * fields of CollegeLitapal.
     */
    public void setCollegeLitapal(List<Map<String, String>> list) {
        CollegeLitapal ConsultL;
        if (list != null && list.size() >= 0) {
            DataSupport.deleteAll(CollegeLitapal.class);
            for (Map<String, String> map : list) {
                ConsultL = new CollegeLitapal();
                ConsultL.setCarousel_id(StringUtil.toString(map.get("college_id")));
                ConsultL.setCarousel_type(StringUtil.toString(map.get("college_type")));
                ConsultL.setCarousel_url(StringUtil.toString(map.get("college_url")));
                ConsultL.setCollegeJump(StringUtil.toString(map.get("collegeJump")));
                ConsultL.save();
            }
            LogUtil.i("大图CollegeLitapal表有" + DataSupport.count(CollegeLitapal.class) + "条数据====", ConstantValue.currentStage);
        }
    }

    /**
     * Same replace-all pattern for notices; each row keeps notice_id, notice_title and return_url.
     */
    public void setnoticeLitapal(List<Map<String, String>> list) {

        if (list != null && list.size() >= 0) {
            DataSupport.deleteAll(NoticeLitapal.class);
            for (Map<String, String> map : list) {

                NoticeLitapal noticeLitapal = new NoticeLitapal();
                noticeLitapal.setNotice_id(StringUtil.toString(map.get("notice_id")));
                noticeLitapal.setNotice_title(StringUtil.toString(map.get("notice_title")));
                noticeLitapal.setReturn_url(StringUtil.toString(map.get("return_url")));

                noticeLitapal.save();
            }
            LogUtil.i("公告NoticeLitapal表有" + DataSupport.count(NoticeLitapal.class) + "条数据====", ConstantValue.currentStage);
        }
    }

    /**
     * 设置用户信息
     */
    private void setUserInfoData( Map<String, Object> userInfo) {

        // Copies the login fields from userinfo into Token, replacing the stored token, and sets a
        // fixed alias. Setting isLogin here is what lets onFinish open the main screen.
        Token.setToken(StringUtil.toString(userInfo.get("token")));
        Token.setUser_name(StringUtil.toString(userInfo.get("user_name")));
        Token.setNick_name(StringUtil.toString(userInfo.get("nick_name")));
        Token.setHeader_img(StringUtil.toString(userInfo.get("header_img")));

        Token.setAccId(StringUtil.toString(userInfo.get("accid")));
        Token.setAccPwd(StringUtil.toString(userInfo.get("accToken")));
        Token.setAlias("1111111111");
        isLogin = true;
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request tagged with this presenter, so the request started in launch is
        // dropped when the screen is destroyed.
        NXHttpManager.getInstance().cancelTag(this);
    }


}

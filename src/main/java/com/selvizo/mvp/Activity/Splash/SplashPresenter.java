/*
 * Runs the splash screen's startup logic: one POST to the server, then a decision on where the app
 * goes next. The success callback reads the response. It copies auto-login user data into Token,
 * and either records a forced update or replaces the locally stored carousel and notice tables
 * through the set*Litapal methods. onFinish then reads the shared flags isUpdata and isErrar. It
 * shows the update dialog, sends the user straight to login, or starts a 2-second timer whose task
 * posts a message to the handler that picks the main or the login screen. downLoadApk fetches the
 * update file and hands it to the view for installation.
 */
package com.selvizo.mvp.Activity.Splash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selvizo.mvp.Activity.DirectSpace.TrainingIndexLitapal;
import com.selvizo.mvp.Bean.CollegeLitapal;
import com.selvizo.mvp.Bean.ConsultLitapal;
import com.selvizo.mvp.Bean.IndexLitapal;
import com.selvizo.mvp.Bean.LeColorIndexLitapal;
import com.selvizo.mvp.Bean.NoticeLitapal;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Bean.TopLineIndexLitapal;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.callback.FileCallback;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Progress;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.GetRequest;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

/**
 * Requests and the timer are tied to the activity lifecycle through onActivityDestroy, so no
 * navigation or download callback reaches the view after it is gone.
 */
public class SplashPresenter extends BasePresenter<SplashView> {
    private SplashView view = null;
    private static final String TAG = "LaunchActivity";// 作为log日志的tag标记
    /**
     * Set only from the response's auto-login status, and read later on the handler's thread to
     * choose the next screen.
     */
    private boolean isLogin = false;  // 是否登录了
    private boolean isUpdata = false;  // 是否需要更新
    private boolean isShow = false;
    /**
     * Set when the response has no data or no user info, or when the request fails; it makes
     * onFinish skip the timer and open login at once.
     */
    private boolean isErrar = false;  // 请求是否出错
    /**
     * Filled only when a forced update is flagged, and passed to the update dialog; otherwise it
     * stays null.
     */
    private AppVersion appVersionBean = null;  // APP需要更新的信息
    private String ispass;
    private Context mcontext;

    public SplashPresenter(Context context, SplashView view) {
        super(context, view);
        this.view = view;
        this.mcontext = context;
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        /**
         * action:取消请求，可以在onDeStroy或者onStop中调用
         * param:注意 object对应使用什么进行请求的标识
         */
        NXHttpManager.getInstance().cancelTag(this);
        // Stops a pending 2-second TimerTask so it cannot post a navigation message after the
        // activity is destroyed.
        timer.cancel();
        // Clears any message already queued, so a task that fired just before destruction still
        // causes no screen change.
        handler.removeCallbacksAndMessages(null);
    }

    private final Timer timer = new Timer();

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the presenter, and navigation runs on that thread even though the TimerTask fires on
     * the Timer's background thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both conditions are required: an auto-login response whose user name is empty or
            // null in Token still leads to the login screen.
            if (isLogin && !StringUtil.isEmpty(Token.getUser_name())) {
                view.intentMainActivity();
            } else {
                view.intentLoginActitity();
            }
            // The Timer is single-use here; after the first navigation it is shut down so its
            // thread does not linger.
            timer.cancel();
        }
    };

    //启动页延时跳转的定时任务
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Only hands a message to the handler, because view calls must not be made from the
            // Timer thread.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Splash启动页面请求轮播图以及判断是否需要更新
     */
    public void launch() {
        // Starts from the common parameters built by Token.createRequest and adds the app version,
        // the push device token and the route that selects the index endpoint on the single server
        // URL.
        HttpParams params = Token.createRequest();
        params.put("versionNum", Token.getVersion());          //APP版本号
        params.put("deviceTokens", Token.getDeviceToken()); //推送设备id
        params.put("route", ConstantValue.IndexUrl);          //路由
        // Tagged with this presenter so onActivityDestroy can cancel it; NO_CACHE forces a fresh
        // server answer on every launch.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new NTCommonCallBack<SplashBean>(view) {
                    // Either stores everything needed to move on, or marks the launch as failed
                    // through isErrar when data or user info is missing.
                    @Override
                    protected void onDHJinFuSuccess(Response<SplashBean> nxResponseResponse) {
                        Log.i("tester", "//1.培训资料轮播大图=====");
                        SplashBean response = nxResponseResponse.body();
                        SplashBean.DataBean data = response.getData();
                        if (data != null && data.getUserInfo() != null) {
                            String loginstatus = response.getData().getUserInfo().getIsAutoLogin();//是否自动登录 1 0
                            // "1".equals(...) gives false for "0", any other value or null, so
                            // only an explicit "1" enables auto-login.
                            isLogin = "1".equals(loginstatus);
                            if (isLogin) {
                                // Runs before onFinish's timer is scheduled, so Token already
                                // holds the user name when the handler checks it.
                                setUserInfoData(response.getData());
                            }

                            // 版本更新信息
                            String appversion = response.getData().getUserInfo().getAppInfo().getForceUpdate();//是否更新 1 0
                            // Example: forceUpdate "1" builds appVersionBean and skips all banner
                            // storage; "0" leaves the old update info unset and refreshes the
                            // seven carousel and notice tables instead.
                            isUpdata = "1".equals(appversion);
                            if (isUpdata) {
                                appVersionBean = new AppVersion();
                                appVersionBean.setVersionName(data.getUserInfo().getAppInfo().getVersionName());
                                appVersionBean.setDescr(data.getUserInfo().getAppInfo().getDescr());
                                appVersionBean.setForceUpdate(data.getUserInfo().getAppInfo().getForceUpdate());
                                appVersionBean.setPath(data.getUserInfo().getAppInfo().getPath());
                            } else {
                                // 轮播大图和通知
                                SplashBean.DataBean.BannerListBean bannerList = data.getBannerList();
                                //乐彩银行页面轮播Litapal数据保存
                                setDiaeasesLitapal(bannerList.getCarousel());
                                //培训资料图片轮播数据保存
                                setTrainingLitapal(bannerList.getTraining());
                                //头条轮播图Litapal数据保存
                                setTopLineLitapal(bannerList.getTopline());

                                //专属空间轮播大图=====
                                SplashBean.DataBean.DhBannerListBean dhBannerList = data.getDhBannerList();
                                //首页  轮播  图
                                setIndexLitapal(dhBannerList.getIndex());
                                //资讯   轮播  图
                                setInformationLitapal(dhBannerList.getConsult());
                                //大学   轮播  图
                                setCollegeLitapal(dhBannerList.getCollege());

                                //公告====
                                setnoticeLitapal(data.getDhNotice().getNotice());
                            }
                        } else {
                            isErrar = true;
                        }

                    }

                    // Reads flags set by the success and error callbacks, so its branch depends on
                    // those having run first; a forced update takes priority over the error flag.
                    @Override
                    public void onFinish() {
                        super.onFinish();

                        if (!isUpdata) {
                            if (isErrar == false) {
                                // Delays navigation by 2000 ms so the splash screen stays visible;
                                // the handler then chooses main or login.
                                timer.schedule(task, 2000);
                            } else {
                                // Errors skip the delay and go straight to login, the same outcome
                                // as a user who is not logged in.
                                view.intentLoginActitity();
                            }
                        } else {
                            // No timer is scheduled here, so the app stays on the splash screen
                            // until the view acts on the update dialog.
                            view.tipUpdataDiolag(appVersionBean);
                        }
                    }

                    // 重写错误返回信息显示，与不登陆一样逻辑
                    @Override
                    public void onError(Response<SplashBean> response) {
                        super.onError(response);
                        // Only the flag is set; navigation is left to onFinish.
                        isErrar = true;
                    }

                });

    }

    /**
     * 保存或更新公告
     *
     * @param dhNoticeBeanList
     */
    public void setnoticeLitapal(List<SplashBean.DataBean.DhNoticeBean.NoticeBean> dhNoticeBeanList) {
        // Old notices are replaced only when the new list has at least one entry; a null or empty
        // list keeps the stored rows.
        if (dhNoticeBeanList != null && dhNoticeBeanList.size() != 0) {
            // Deleting before saving means the table mirrors the response. Example: three notices
            // in the response leave exactly three rows, and the log reports a count of 3.
            DataSupport.deleteAll(NoticeLitapal.class);
            for (int i = 0; i < dhNoticeBeanList.size(); i++) {
                SplashBean.DataBean.DhNoticeBean.NoticeBean iNN = dhNoticeBeanList.get(i);
                NoticeLitapal noticeLitapal = new NoticeLitapal();
                noticeLitapal.setNotice_id(iNN.getNotice_id());
                noticeLitapal.setNotice_title(iNN.getNotice_title());
                noticeLitapal.setReturn_url(iNN.getNotice_url());
                noticeLitapal.save();
            }
            LogUtil.i("公告NoticeLitapal表有" + DataSupport.count(NoticeLitapal.class) + "条数据====", ConstantValue.currentStage);
        }
    }


    /**
     * 保存或更新专业大学首页
     *
     * @param dhBannerList
     */
    public void setCollegeLitapal(List<SplashBean.DataBean.DhBannerListBean.CollegeBean> dhBannerList) {
        // Same replace-only-when-non-empty rule as the notices; the college_* fields are stored
        // under the table's carousel_* columns.
        if (dhBannerList != null && dhBannerList.size() != 0) {
            DataSupport.deleteAll(CollegeLitapal.class);
            for (int i = 0; i < dhBannerList.size(); i++) {
                SplashBean.DataBean.DhBannerListBean.CollegeBean iNN = dhBannerList.get(i);
                CollegeLitapal dhBannerListLitapal = new CollegeLitapal();
                dhBannerListLitapal.setCarousel_id(iNN.getCollege_id());
                dhBannerListLitapal.setCarousel_type(iNN.getCollege_type());
                dhBannerListLitapal.setCarousel_url(iNN.getCollege_url());
                dhBannerListLitapal.setCollegeJump(iNN.getCollegeJump());
                dhBannerListLitapal.save();
            }
            LogUtil.i("大图CollegeLitapal表有" + DataSupport.count(CollegeLitapal.class) + "条数据====", ConstantValue.currentStage);
        }
    }

    /**
     * 保存或更新广场首页
     *
     * @param dhBannerList
     */
    public void setIndexLitapal(List<SplashBean.DataBean.DhBannerListBean.IndexBean> dhBannerList) {
        // Index banners are stored under carousel_* columns with their own jump field; a null or
        // empty list leaves the previous rows in place.
        if (dhBannerList != null && dhBannerList.size() != 0) {
            DataSupport.deleteAll(IndexLitapal.class);
            for (int i = 0; i < dhBannerList.size(); i++) {
                SplashBean.DataBean.DhBannerListBean.IndexBean iNN = dhBannerList.get(i);
                IndexLitapal ConsultL = new IndexLitapal();
                ConsultL.setCarousel_id(iNN.getIndex_id());
                ConsultL.setCarousel_type(iNN.getIndex_type());
                ConsultL.setCarousel_url(iNN.getIndex_url());
                ConsultL.setIndexJump(iNN.getIndexJump());
                ConsultL.save();
            }
            LogUtil.i("大图IndexLitapal表有" + DataSupport.count(IndexLitapal.class) + "条数据====", ConstantValue.currentStage);
        }
    }

    /**
     * 保存或更新资讯轮播图
     *
     * @param dhBannerList
     */
    public void setInformationLitapal(List<SplashBean.DataBean.DhBannerListBean.ConsultBean> dhBannerList) {
        // Consult banners already use carousel_* names, so fields map one to one; a null or empty
        // list keeps the existing rows.
        if (dhBannerList != null && dhBannerList.size() != 0) {
            DataSupport.deleteAll(ConsultLitapal.class);
            for (int i = 0; i < dhBannerList.size(); i++) {
                SplashBean.DataBean.DhBannerListBean.ConsultBean iNN = dhBannerList.get(i);
                ConsultLitapal dhBannerListLitapal = new ConsultLitapal();
                dhBannerListLitapal.setCarousel_id(iNN.getCarousel_id());
                dhBannerListLitapal.setCarousel_type(iNN.getCarousel_type());
                dhBannerListLitapal.setCarousel_url(iNN.getCarousel_url());
                dhBannerListLitapal.setCarouselJump(iNN.getCarouselJump());
                dhBannerListLitapal.save();
            }
            LogUtil.i("大图ConsultLitapal表有" + DataSupport.count(ConsultLitapal.class) + "条数据====", ConstantValue.currentStage);
        }
    }

    /**
     *
     * 首页轮播图
     * @param bannerList
     */
    public void setDiaeasesLitapal(List<SplashBean.DataBean.BannerListBean.CarouselBean> bannerList) {
        // Unlike the notice and Dh banner tables, this table is cleared before the input is
        // checked. A null list therefore leaves it empty, and so does an empty list, since the
        // loop then saves nothing.
        DataSupport.deleteAll(LeColorIndexLitapal.class);
        if (bannerList == null || bannerList.size() < 0) {
            return;
        }
        for (int i = 0; i < bannerList.size(); i++) {
            LeColorIndexLitapal lecolorIndexLitapal = new LeColorIndexLitapal();
            lecolorIndexLitapal.setCarousel_id(bannerList.get(i).getCarouselId());
            lecolorIndexLitapal.setCarousel_type(bannerList.get(i).getCarouselType());
            lecolorIndexLitapal.setCarousel_url(bannerList.get(i).getCarouselUrl());
            lecolorIndexLitapal.setIndexJump(bannerList.get(i).getCarouselJump());
            lecolorIndexLitapal.setCarouselTitle(bannerList.get(i).getCarouselTitle());
            lecolorIndexLitapal.save();
        }
    }

    /**
     * 培训资料轮播
     *
     * @param trainingBeans
     */
    public void setTrainingLitapal(List<SplashBean.DataBean.BannerListBean.TrainingBean> trainingBeans) {
        // Cleared first, so a null or empty training list leaves no stored training banners.
        DataSupport.deleteAll(TrainingIndexLitapal.class);
        if (trainingBeans == null || trainingBeans.size() < 0) {
            return;
        }
        for (int i = 0; i < trainingBeans.size(); i++) {
            TrainingIndexLitapal trainingLitapal = new TrainingIndexLitapal();
            // The id and type pass through StringUtil.toString before storage, while the url, jump
            // and title are copied as they are; the title goes into the describe column.
            trainingLitapal.setIndex_id(StringUtil.toString(trainingBeans.get(i).getCarouselId()));
            trainingLitapal.setIndex_type(StringUtil.toString(trainingBeans.get(i).getCarouselType()));
            trainingLitapal.setIndex_url(trainingBeans.get(i).getCarouselUrl());
            trainingLitapal.setIndex_jump(trainingBeans.get(i).getCarouselJump());
            trainingLitapal.setDescribe(trainingBeans.get(i).getCarouselTitle());
            trainingLitapal.save();
        }
    }


    /**
     * 头条轮播图
     *
     * @param topLineIndexBannerList
     */
    public void setTopLineLitapal(List<SplashBean.DataBean.BannerListBean.ToplineBean> topLineIndexBannerList) {
        // Cleared first, like the training table, and filled with the same field mapping: the id
        // and type as strings, the title into describe.
        DataSupport.deleteAll(TopLineIndexLitapal.class);
        if (topLineIndexBannerList == null || topLineIndexBannerList.size() < 0) {
            return;
        }
        for (int i = 0; i < topLineIndexBannerList.size(); i++) {
            TopLineIndexLitapal lecolorIndexLitapal = new TopLineIndexLitapal();
            lecolorIndexLitapal.setIndex_id(StringUtil.toString(topLineIndexBannerList.get(i).getCarouselId()));
            lecolorIndexLitapal.setIndex_type(StringUtil.toString(topLineIndexBannerList.get(i).getCarouselType()));
            lecolorIndexLitapal.setIndex_url(topLineIndexBannerList.get(i).getCarouselUrl());
            lecolorIndexLitapal.setIndex_jump(topLineIndexBannerList.get(i).getCarouselJump());
            lecolorIndexLitapal.setDescribe(topLineIndexBannerList.get(i).getCarouselTitle());
            lecolorIndexLitapal.save();
        }
    }

    /**
     * 设置信息
     *
     * @param data
     */
    private void setUserInfoData(SplashBean.DataBean data) {

        // Copies nine user fields into Token's static state, which later requests and the
        // handler's user-name check read.
        Token.setToken(data.getUserInfo().getToken());
        Token.setUser_name(data.getUserInfo().getUserName());
        Token.setNick_name(data.getUserInfo().getNickName());
        Token.setHeader_img(data.getUserInfo().getHeaderImg());
        Token.setUser_position(data.getUserInfo().getPosition());
        Token.setAuthorization(data.getUserInfo().getAuthorization());
        Token.setAboutUrl(data.getUserInfo().getAboutUrl());
        Token.setAlias(data.getUserInfo().getAlias());
        Token.setIsOa(data.getUserInfo().getIsOa());
        LogUtil.w("tester", "设置登录信息" + Token.getAboutUrl());
    }

    /**
     * 下载文件
     *
     * @param path       文件 url
     * @param targetPath 文件保存在本地的路径
     */
    public void downLoadApk(String path, String targetPath) {
        // A GET with caching off, so every attempt downloads the file again rather than reusing a
        // cached copy.
        GetRequest request = NXHttpManager.get(path).cacheMode(CacheMode.NO_CACHE);
        //有个tag就可以等你任意时刻让他取消了
        request.tag(this)
                .execute(new FileCallback() { //这里必须使用可以返回文件的callback
                    // Tagged with this presenter, so onActivityDestroy also cancels a download in
                    // progress; the file is handed to the view only on success.
                    @Override
                    public void onSuccess(Response<File> filebody) {
                        File targetApk = filebody.body();
                        view.installApk(targetApk);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // The toast is shown before the base class handles the error, telling the
                        // user to restart the update.
                        view.showToastMessage("更新失败,请检查网络，重新启动更新");
                        super.onError(response);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Each progress update is forwarded to the view first so it can redraw its
                        // progress display, then passed on to the base callback.
                        view.showDownloadPreogress(progress);
                        super.downloadProgress(progress);
                    }
                });


    }

}

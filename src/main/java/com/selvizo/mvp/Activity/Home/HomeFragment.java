/*
 * Home screen fragment built around one pull-to-refresh list: a carousel, a header of shortcut
 * entries and a rotating notice bar sit above the rows, and a recommended-video grid sits below
 * them. init must inflate the header in initView before initHeadView fills it from locally cached
 * notices and carousel entries, starts the notice rotation thread and adds the footer. initData
 * creates the presenter and requests the home data; setData then splits recommendations into
 * footer videos and list articles. The rotation thread, the Handler and click handling share the
 * notice list and the nump counter; onDestroy stops the thread and unregisters from EventBus.
 */
package com.selvizo.mvp.Activity.Home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubActivity;
import com.selvizo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.selvizo.mvp.Activity.Home.VideoList.VideoListActivity;
import com.selvizo.mvp.Activity.Industry.IndustryTabFragActivity;
import com.selvizo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.selvizo.mvp.Activity.Main.MainEvent;
import com.selvizo.mvp.Activity.NewMessage.NewMessageActivity;
import com.selvizo.mvp.Activity.NewMessage.NewMessageDetails.NewMessageDetailsActivity;
import com.selvizo.mvp.Activity.SchoolOfFinanceList.SchoolOfFinanceListActivity;
import com.selvizo.mvp.Activity.experience.ExperienceCenterActivity;
import com.selvizo.mvp.Bean.IndexLitapal;
import com.selvizo.mvp.Bean.NoticeLitapal;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.Dialog.HowToUseSalarySearchDialog.HowToUseSalarySearchDialog;
import com.selvizo.mvp.UI.AutoVerticalScrollTextView;
import com.selvizo.mvp.Utils.LoaderImage;
import com.nx.viewlibrary.TagsGridView.TagsGridView;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;
import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.nx.viewlibrary.nximagesliderview.OnNXSliderClickListener;
import com.nx.viewlibrary.nximagesliderview.SliderLayout;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class HomeFragment extends EduFragment implements HomeView, OnNXSliderClickListener {

    private View mHeaderView;
    private LinearLayout mLlHomeNewannouncement;
    private AutoVerticalScrollTextView mTvHomeNewAnnouncement;
    private LinearLayout mLlHomeBrand;//信用开具
    private LinearLayout mLlHomeInformation;//财税资讯
    private LinearLayout mLlHomeSubScribe;//大河体验中心
    private LinearLayout mLlHomeCollege;//大河财经学院
    private LinearLayout mLlHomeHot;//委托开票
    private LinearLayout mLlSuggestedVideos;//云顾问视频推荐
    private LinearLayout mLlHomeNewAnnouncementRightBack;
    private ImageView mIvHomeNewAnnouncementRightBack;
    private TagsGridView mGvVideo;
    /**
     * Read by the rotation thread on every pass; set true in the initializer below and false in
     * onDestroy to end the loop.
     */
    private boolean isLooper;
    private List<IndexLitapal> mTypeConsultLitapal;
    private HomePresenter presenter;
    private LayoutInflater mInflater;
    private int page = 1;
    private RefreshListView listView;
    private List<NoticeLitapal> noticeLitapalLitapal;
    /**
     * Ever-increasing tick count; nump % size picks the notice currently shown, both for display
     * and for taps.
     */
    private int nump = 0;
    private HomeFragmentAdapter adapter;
    private LoaderImage loaderImage = null;
    private List<HomeListBean.DataBean.RecomendListBean> mArticleList = new ArrayList<>();//文章列表
    private List<HomeListBean.DataBean.RecomendListBean> mVideoList = new ArrayList<>();//视频列表
    private FootVideoAdapter mVideoAdapter;//视频适配器
    private NoticeLitapal item;//当前点击的公告
    private HowToUseSalarySearchDialog mHowToUseSalarySearchDialog;//保密弹窗

    {
        isLooper = true;
    }

    /**
     * Android re-creates fragments through this public no-argument constructor.
     */
    public HomeFragment() {
    }

    @SuppressLint("ValidFragment")
    public HomeFragment(int poi) {
        this.poi = poi;
    }

    private int poi;

    @Override
    protected void init(View mContentView) {
        initView();
        initHeadView(mContentView);
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initListener() {
        // mLlSuggestedVideos is assigned in initFootView, so this must run after init or it
        // dereferences null.
        mLlSuggestedVideos.setOnClickListener(this);
    }

    private void initHeadView(View mContentView) {
        // Undone in onDestroy; getEvent receives MainEvent posts in between.
        EventBus.getDefault().register(this);
        mHowToUseSalarySearchDialog = new HowToUseSalarySearchDialog(getContext());
        listView = (RefreshListView) mContentView.findViewById(R.id.list);
        // Showing the first cached notice now keeps the bar from staying blank until the first
        // 6-second tick.
        noticeLitapalLitapal = NoticeLitapal.getNoticeLitapalLitapal();
        if (noticeLitapalLitapal.size() > 0)
            mTvHomeNewAnnouncement.setText(noticeLitapalLitapal.get(0).getNotice_title());
        mTypeConsultLitapal = IndexLitapal.getTypeIndexLitapal();
        //轮播图数据
        List<String> listS = new ArrayList<>();
        // listS holds image URLs and listB the matching bundles at the same index; the slider
        // hands the bundle back to onNXSliderClick on a tap.
        List<Bundle> listB = new ArrayList<>();
        for (IndexLitapal bean : mTypeConsultLitapal) {
            listS.add(bean.getCarousel_url());
            Bundle bundle = new Bundle();
            bundle.putString("carousel_id", bean.getCarousel_id());
            bundle.putString("carousel_type", bean.getCarousel_type());
            bundle.putString("type", bean.getType());
            bundle.putString("indexJump", bean.getIndexJump());
            listB.add(bundle);
        }
        // Headers stack in the order added, so the carousel sits above the shortcut header.
        listView.addHeaderView(new NXImageSliderView(mContext)
                .setDefaultIndicatorSize(10, 10)
                .addData(listS, listB, false)
                .setTransformer(SliderLayout.Transformer.Accordion)
                .setOnNXSliderClick(this));
        listView.addHeaderView(mHeaderView);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Pull-down refresh reruns the full load; setData then replaces both adapters and
                // ends the refresh.
                presenter.getLoad();
            }

            @Override
            public void onLoadMoring() {
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setHeadAndFoot(true, false);
        // Background ticker: every 6 seconds it posts message 0 so the notice bar advances on the
        // Handler's thread; it exits only once isLooper is false when a sleep ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isLooper) {
                    SystemClock.sleep(6000);
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
        // initFootView assigns mGvVideo and mLlSuggestedVideos, which setData and initListener
        // use.
        initFootView();
    }

    /**
     * Created with the no-argument constructor, it runs handleMessage on the Looper of the thread
     * that builds the fragment, which is where the notice view is updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (noticeLitapalLitapal != null && noticeLitapalLitapal.size() > 0) {
                        // With one notice there is nothing to rotate, so the counter is pinned at
                        // 0 and the text is left as it is.
                        if (noticeLitapalLitapal.size() - 1 == 0) {
                            nump = 0;
                        } else {
                            // next() runs the scroll animation, then the text switches to the
                            // following notice; with 3 notices and nump at 2, nump becomes 3 and 3
                            // % 3 shows notice 0 again.
                            mTvHomeNewAnnouncement.next();
                            nump++;
                            mTvHomeNewAnnouncement.setText(noticeLitapalLitapal.get(nump % noticeLitapalLitapal.size()).getNotice_title());
                        }
                    }

                    break;
            }
        }
    };

    private void initView() {
        loaderImage = new LoaderImage(getActivity());
        if (mInflater == null) {
            mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Header views are looked up on mHeaderView, not the fragment root, because this layout is
        // inflated separately and added to the list in initHeadView.
        mHeaderView = mInflater.inflate(R.layout.head_home, null);

        mLlHomeNewannouncement = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_newannouncement);
        mLlHomeNewannouncement.setOnClickListener(this);
        mTvHomeNewAnnouncement = (AutoVerticalScrollTextView) mHeaderView.findViewById(R.id.tv_home_newannouncement);
        mTvHomeNewAnnouncement.setOnClickListener(this);
        mIvHomeNewAnnouncementRightBack = (ImageView) mHeaderView.findViewById(R.id.iv_home_newannouncement_right_back);
        mLlHomeNewAnnouncementRightBack = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_newannouncement_right_back);
        mLlHomeNewAnnouncementRightBack.setOnClickListener(this);

        mLlHomeBrand = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_brand);
        mLlHomeBrand.setOnClickListener(this);

        mLlHomeInformation = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_information);
        mLlHomeInformation.setOnClickListener(this);

        mLlHomeCollege = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_college);
        mLlHomeCollege.setOnClickListener(this);

        mLlHomeHot = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_hot);
        mLlHomeHot.setOnClickListener(this);

        mLlHomeSubScribe = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_subscribe);
        mLlHomeSubScribe.setOnClickListener(this);

    }

    private void initFootView() {
        // The footer holds the suggested-videos entry and the grid that FootVideoAdapter fills.
        View mFooterHomeView = View.inflate(getActivity(), R.layout.footer_home_video, null);
        //推荐视频
        mLlSuggestedVideos = (LinearLayout) mFooterHomeView.findViewById(R.id.ll_suggested_videos);
        mLlSuggestedVideos.setOnClickListener(this);
        //视频列表
        mGvVideo = (TagsGridView) mFooterHomeView.findViewById(R.id.gv_video);
        mGvVideo.setIsIntercept(false);
        listView.addFooterView(mFooterHomeView);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // presenter must exist before any pull-down refresh, since the refresh listener calls it.
        presenter = new HomePresenter(getActivity(), this);
        presenter.getLoad();
    }

    @Override
    public void setData(HomeListBean bean) {
        // Both lists are cleared first so a refresh replaces the previous recommendations instead
        // of appending to them.
        mVideoList.clear();
        mArticleList.clear();
        HomeListBean.DataBean data = bean.getData();
        if (data != null) {
            // The subscribe entry is only made visible here, when subscribeQuery is "1"; other
            // values leave its current visibility.
            if (TextUtils.equals(data.getSubscribeQuery(), "1")) {
                mLlHomeSubScribe.setVisibility(View.VISIBLE);
            }
            //是否显示保密弹窗
            if (TextUtils.equals(data.getIsShowDialog(), "1")) {
                showSalaryDialog(data.getSecrecyUrl());
            }
            List<HomeListBean.DataBean.RecomendListBean> recomendList = data.getRecomendList();
            // Type 1 items go to the footer video grid; every other type becomes an article row in
            // the main list.
            for (HomeListBean.DataBean.RecomendListBean recomendBean : recomendList) {
                //区分推荐阅读文章
                if (recomendBean.getType() == 1) {//视频
                    mVideoList.add(recomendBean);
                } else {//文章
                    mArticleList.add(recomendBean);
                }
            }
            // Adapters are rebuilt on every load rather than notified, so each refresh binds fresh
            // objects to the list and the grid.
            adapter = new HomeFragmentAdapter(getActivity(), mArticleList, R.layout.item_home_list);
            listView.setAdapter(adapter);
            mVideoAdapter = new FootVideoAdapter(getActivity(), mVideoList, R.layout.item_footer_video);
            mGvVideo.setAdapter(mVideoAdapter);
        }
        // Runs even when data is null, so a response without data still ends the refresh
        // indicator.
        listView.onRefreshFinish();
    }

    @Override
    public void setReport(String bean) {
        // Only "1" opens the customer-service screen; any other value, including null, does
        // nothing.
        if ("1".equals(bean))
            Token.IntentActivity(getActivity(), IntelligentCustomerServiceActivity.class, null);
    }

    private void showSalaryDialog(String secrecyUrl) {
        // The URL is set every time, but the dialog opens only for a non-empty URL and only when
        // it is not already showing, so repeated loads do not stack it.
        mHowToUseSalarySearchDialog.setSecrecyUrl(secrecyUrl);
        if (!TextUtils.isEmpty(secrecyUrl)&&!mHowToUseSalarySearchDialog.isShowing())
            mHowToUseSalarySearchDialog.show();
    }
    //轮播图点击事件
    @Override
    public void onNXSliderClick(BaseSliderView slider) {
        // Carousel type "1" does nothing on a tap; any other type opens the detail screen, with
        // indexJump from the bundle built in initHeadView passed as webUrl.
        if (!"1".equals(slider.getBundle().get("carousel_type").toString())) {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", slider.getBundle().getString("indexJump"));
            Token.IntentActivity(getActivity(), CarouseDetailActivity.class, bundle);
        }
    }

      @Override
        public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //云顾问视频推荐
            case R.id.ll_suggested_videos:
                Token.IntentActivity(mContext, VideoListActivity.class, new Bundle());
                break;
            case R.id.tv_home_newannouncement:
                if (noticeLitapalLitapal.size()>0) {
                    // Uses the same nump % size as the Handler, so the tap acts on the notice on
                    // display; for example nump 5 with 3 notices selects index 2.
                    item = noticeLitapalLitapal.get(nump % noticeLitapalLitapal.size());
                    // Chat notices are sent to presenter.getReport with their id; others open the
                    // message detail screen by msgId.
                    if (item.isChat()) {
                        presenter.getReport(item.getNotice_id());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("msgId", item.getNotice_id());
                        Token.IntentActivity(mContext, NewMessageDetailsActivity.class, bundle);
                    }
                }
                break;
                case R.id.ll_home_newannouncement_right_back:
                    if (noticeLitapalLitapal != null) {
                        // Calls the store's delete, then re-reads it so the Handler and later taps
                        // use the new list; nump is not reset.
                        NoticeLitapal.deleteNoticeLitapalLitapal();
                    }
                    noticeLitapalLitapal = NoticeLitapal.getNoticeLitapalLitapal();
                Token.IntentActivity(mContext, NewMessageActivity.class,null);
                    break;
                // Both this entry and ll_home_hot open the same tab screen on tab 0.
                case R.id.ll_home_brand://信用开具
                    Bundle ibundle = new Bundle();
                    ibundle.putInt("XTab",0);
                    Token.IntentActivity(mContext, IndustryTabFragActivity.class, ibundle);
                    break;
                case R.id.ll_home_information://财税资讯
                    Token.IntentActivity(mContext, GuanpeiClubActivity.class,null);
                    break;
                case R.id.ll_home_college://大河财经学院
                    Token.IntentActivity(mContext, SchoolOfFinanceListActivity.class,null);
                    break;
                case R.id.ll_home_subscribe:
                    Token.IntentActivity(mContext, ExperienceCenterActivity.class,null);
                    break;
                case R.id.ll_home_hot:
                    Bundle xbundle = new Bundle();
                    xbundle.putInt("XTab",0);
                    Token.IntentActivity(mContext, IndustryTabFragActivity.class, xbundle);
                    break;
        }
    }

    @Subscribe
    public void getEvent(MainEvent event) {
        // Re-reads cached notices on a refresh event; the Handler picks them up on its next tick
        // and nump keeps counting, so if it is 5 with 2 notices the next tick makes it 6 and shows
        // index 0.
        if (event.isRefresh())
            noticeLitapalLitapal = NoticeLitapal.getNoticeLitapalLitapal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止公告轮播线程
        isLooper = false;
        // Pairs with the register call in initHeadView.
        EventBus.getDefault().unregister(this);
    }
}

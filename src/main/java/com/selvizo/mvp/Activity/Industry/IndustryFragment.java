/*
 * Shows a paged news list for one tag, with an image carousel and a second inflated header above
 * the rows. initData and pull-down both request page 1 through the presenter, and load-more raises
 * the page number first and then requests that page. The presenter's results come back through
 * setData and addData, which update the shared adapter and the list's footer state. Tapping a
 * carousel slide whose type is "0" opens CarouseDetailActivity with that slide's jump address.
 */
package com.selvizo.mvp.Activity.Industry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubPresenter;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubView;
import com.selvizo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.selvizo.mvp.Bean.ConsultLitapal;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduFragment;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;
import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.nx.viewlibrary.nximagesliderview.OnNXSliderClickListener;
import com.nx.viewlibrary.nximagesliderview.SliderLayout;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint check against fragments with non-default constructors, which the two-argument
 * constructor below would trigger.
 */
@SuppressLint("ValidFragment")
public class IndustryFragment extends EduFragment<GuanpeiClubPresenter> implements GuanpeiClubView, OnNXSliderClickListener {

    /**
     * Starts empty and is handed to the adapter when the adapter is built; rows arrive later
     * through setData and addData.
     */
    private List<GuanpeiClubBean.DataBean.ListBean> datas = new ArrayList<>();
    private IndustryFragmentAdapter adapter;
    private RefreshListView listView;
    private LayoutInflater mInflater;
    private View mHeaderView;
    private List<ConsultLitapal> typeConsultLitapal;
    private Activity activity;

    private String isTag;
    private Context context;
    /**
     * One-based page number, sent as a string. It is reset to 1 by initData and pull-down, and
     * incremented by load-more.
     */
    private int page = 1;
    /**
     * moduleType and keyWord stay at these values in this class and go with every request.
     */
    private String moduleType = "1";
    private String keyWord = "";
    /**
     * The system uses this constructor when it rebuilds the fragment; isTag is then read back from
     * the arguments in onAttach.
     */
    public IndustryFragment() {
    }

    /**
     * isTag is also kept in the argument bundle, and the context is taken again at attach, so a
     * fragment that the system recreates keeps both.
     */
    @SuppressLint("ValidFragment")
    public IndustryFragment(Context context, String isTag) {
        this.isTag = isTag;
        this.context = context;
        Bundle arguments = new Bundle();
        arguments.putString("isTag", isTag);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // Needs an argument bundle to be present, as the two-argument constructor provides.
        this.isTag = getArguments().getString("isTag");
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void init(View mContentView) {
        initView( mContentView);

    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_industry;
    }

    private void initView(View rootView) {
        // The inflater comes from the attached activity and is fetched once.
        if(mInflater==null){
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflated with no parent. It becomes the second list header, below the carousel.
        mHeaderView = mInflater.inflate(R.layout.addheadviewpage, null);
        initListView(rootView);
    }

    @Override
    public void initData() {
        page=1;
        // Always asks for the first page, e.g. page=1 is sent as "1".
        mPresenter.getLoadData(page+"",isTag,moduleType,keyWord);
    }

    private void initListView(View rootView) {
        listView = rootView.findViewById(R.id.list);// 列表控件
        //轮播

        typeConsultLitapal = ConsultLitapal.getTypeConsultLitapal();
        // These are parallel lists, so slide i uses listS[i] and listB[i]. listT gets no entries,
        // so slides have no titles.
        List<String> listS = new ArrayList<String>();
        List<String> listT = new ArrayList<String>();
        List<Bundle> listB = new ArrayList<Bundle>();
        for (ConsultLitapal bean : typeConsultLitapal) {
            listS.add(bean.getCarousel_url());
            // The bundle travels with the slide and is read back in onNXSliderClick.
            Bundle bundle = new Bundle();
            bundle.putString("carousel_id", bean.getCarousel_id());
            bundle.putString("carousel_type", bean.getCarousel_type());
            bundle.putString("carouselJump", bean.getCarouselJump());
            bundle.putString("type", bean.getType());
            listB.add(bundle);
        }
        //创建一个轮播图对象 然后添加属性 传入监听
        NXImageSliderView nxImageSliderView = new NXImageSliderView(mContext)
                .setDefaultIndicatorSize(10, 10)
                .addData(listS, listT, listB, false)
                .setTransformer(SliderLayout.Transformer.Accordion)
                .setOnNXSliderClick(this);
         // Headers are added in this order, so the carousel sits above mHeaderView.
         listView.addHeaderView(nxImageSliderView);//添加进去
        listView.addHeaderView(mHeaderView);
        listView.setHeadAndFoot(true, true);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Resets paging so that the request asks for the first page again.
                page = 1;
                mPresenter.getLoadData(page+"",isTag,moduleType,keyWord);

            }

            @Override
            public void onLoadMoring() {
                // The page number is raised before the request, e.g. after the first page the
                // load-more request sends "2".
                page++;
                mPresenter.getLoadData(page+"",isTag,moduleType,keyWord);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
        listView.setHeadAndFoot(true, true);
        //Adapter初始化
        adapter = new IndustryFragmentAdapter(context, datas, R.layout.item_list);
        listView.setAdapter(adapter);
    }

    /**
     * Reads carousel_type from the slide's bundle. Only "0" opens the detail screen, with
     * carouselJump as webUrl; any other type does nothing.
     */
    @Override
    public void onNXSliderClick(BaseSliderView slider) {
        if ("0".equals(slider.getBundle().get("carousel_type").toString())) {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", slider.getBundle().getString("carouselJump"));
            Token.IntentActivity(getActivity(), CarouseDetailActivity.class, bundle);
        }
    }

    /**
     * The list goes to the adapter whether or not it is empty, and the refresh indicator is then
     * finished.
     */
    @Override
    public void setData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            adapter.setData(guanpeiClubBean);
        }else{
            adapter.setData(guanpeiClubBean);
        }
        listView.onRefreshFinish();
    }

    /**
     * A non-empty batch is appended, and a short batch marks the end. For example, with a page
     * size of 10, a batch of 7 shows "no more" and a batch of 10 hides it. A batch that
     * StringUtil.isEmpty reports as empty appends nothing and shows "no more".
     */
    @Override
    public void addData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            adapter.addData(guanpeiClubBean);
            if(guanpeiClubBean.size()<ConstantValue.pagesize){
                listView.showNoMoreData();
            }else{
                listView.hideNoMoreData();
            }
        } else {
            listView.showNoMoreData();
        }

    }
}

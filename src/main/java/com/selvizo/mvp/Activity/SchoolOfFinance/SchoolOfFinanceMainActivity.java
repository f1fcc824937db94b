/*
 * Shows the finance school screen: a carousel header and a category header sit above a
 * sticky-header list of videos that loads page by page. initView builds the headers, the
 * pull-to-refresh listener and the adapter, and initData then asks the inherited presenter for
 * page 1. Results come back through setData, which replaces the rows, and addData, which appends
 * to them; both pass the list to SchoolOfFinanceMainAdapter. Tapping the carousel opens a web
 * detail page, and tapping either category tile opens the list screen with a category id.
 */
package com.selvizo.mvp.Activity.SchoolOfFinance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubPresenter;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubView;
import com.selvizo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.selvizo.mvp.Activity.SchoolOfFinanceList.SchoolOfFinanceListActivity;
import com.selvizo.mvp.Bean.CollegeLitapal;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.LoaderImage;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.StickyHeadersListView.MyStickyHeadersListView;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.nx.viewlibrary.nximagesliderview.OnNXSliderClickListener;
import com.nx.viewlibrary.nximagesliderview.SliderLayout;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SchoolOfFinanceMainActivity extends EduActivity<GuanpeiClubPresenter> implements GuanpeiClubView, OnNXSliderClickListener {
    private MyStickyHeadersListView listView;
    private View mHeaderView;
    private LayoutInflater mInflater;
    private SchoolOfFinanceMainAdapter adapter;
    private LoaderImage loaderImage = null;
    /**
     * Current page number: it is reset to 1 on the first load and on pull-down, incremented on
     * each load-more, and sent to the presenter as a string.
     */
    private int page = 1;
    /**
     * None of these three filter values is changed here, so every request carries the same
     * moduleType, isTag and keyWord.
     */
    private String moduleType = "3";
    private String keyWord = "";
    private String isTag = "0";
    /**
     * Holds the rows most recently given to setData; addData appends into this same list and hands
     * it back to the adapter.
     */
    private List<GuanpeiClubBean.DataBean.ListBean> datas;
    private LinearLayout mllWealth;
    private LinearLayout mLlFinance;
    private LinearLayout mLlHomeHot;
    private TextView mTvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_school_of_finance;
    }

    @Override
    public void initView() {
        if (mInflater == null) {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The tag header is inflated without a parent so it can be added as a list header; its
        // tiles are looked up from it further down.
        mHeaderView = mInflater.inflate(R.layout.head_schooloffinance_tag, null);

        listView = findViewById(R.id.list);
        typeConsultLitapal = CollegeLitapal.getTypeCollegeLitapal();
        List<String> listS = new ArrayList<>();
        List<String> listT = new ArrayList<>();
        List<Bundle> listB = new ArrayList<>();

        // Each carousel entry adds one image URL and one Bundle at the same index, and
        // onNXSliderClick later reads carousel_type and collegeJump back from that Bundle. listT
        // stays empty, so no titles are passed.
        for (CollegeLitapal bean : typeConsultLitapal) {
            listS.add(bean.getCarousel_url());
            Bundle bundle = new Bundle();
            bundle.putString("carousel_id", bean.getCarousel_id());
            bundle.putString("carousel_type", bean.getCarousel_type());
            bundle.putString("collegeJump", bean.getCollegeJump());
            bundle.putString("type", bean.getType());
            listB.add(bundle);
        }
        // The slider is added before the tag header, so it appears first at the top of the list.
        listView.addHeaderView(new NXImageSliderView(this).setDefaultIndicatorSize(10f, 10f)
                .addData(listS, listT, listB, false)
                .setTransformer(SliderLayout.Transformer.Accordion)
                .setOnNXSliderClick(this));
        listView.addHeaderView(mHeaderView);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Pull-down restarts paging at 1 before requesting.
                page = 1;
                mPresenter.getLoadData(page + "", isTag, moduleType, keyWord);
            }

            @Override
            public void onLoadMoring() {
                // Load-more increments the page before the request, so the first load-more asks
                // for page 2.
                page++;
                mPresenter.getLoadData(page + "", isTag, moduleType, keyWord);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setHeadAndFoot(true, true);
        adapter = new SchoolOfFinanceMainAdapter(this);
        listView.setAdapter(adapter);
        loaderImage = new LoaderImage(this);

        mllWealth = mHeaderView.findViewById(R.id.ll_wealth);
        // The activity itself is the click listener for both tiles, and onClickEvent picks the
        // category by view id.
        mllWealth.setOnClickListener(this);
        mLlFinance = mHeaderView.findViewById(R.id.ll_finance);
        mLlFinance.setOnClickListener(this);
        mLlHomeHot = mHeaderView.findViewById(R.id.ll_home_hot);
    }

    @Override
    protected void initHeadData() {
        mTvTitle = findViewById(R.id.tv_title);
        // Sets the fixed screen title text.
        mTvTitle.setText("金研院");
    }

    @Override
    protected void initData() {
        page = 1;
        mPresenter.getLoadData(page + "", isTag, moduleType, keyWord);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View v) {
        // The wealth tile opens the list with category "1" and the finance tile with "2"; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.ll_wealth:
                setIntent("1");
                break;
            case R.id.ll_finance:
                setIntent("2");
                break;
        }
    }

    public void setIntent(String categoryId) {
        Bundle bundleConsult = new Bundle();
        bundleConsult.putString("categoryId", categoryId);
        Token.IntentActivity(this, SchoolOfFinanceListActivity.class, bundleConsult);
    }

    /**
     * Filled in initView from CollegeLitapal and read only there to build the carousel.
     */
    private List<CollegeLitapal> typeConsultLitapal;

    @Override
    public void onNXSliderClick(BaseSliderView slider) {
        // Only carousels of type "0" react to a tap, opening the detail page with collegeJump as
        // its web URL; other types do nothing.
        if ("0".equals(slider.getBundle().get("carousel_type").toString())) {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", slider.getBundle().getString("collegeJump"));
            Token.IntentActivity(this, CarouseDetailActivity.class, bundle);
        }
    }

    @Override
    public void setData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        // An empty result shows the home-hot block and a non-empty one hides it; in both cases the
        // rows are replaced and the pull-down spinner is stopped.
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            datas = guanpeiClubBean;
            mLlHomeHot.setVisibility(View.GONE);
            adapter.setData(datas);
            listView.onRefreshFinish();
        } else {
            datas = guanpeiClubBean;
            mLlHomeHot.setVisibility(View.VISIBLE);
            adapter.setData(datas);
            listView.onRefreshFinish();
        }
    }

    @Override
    public void addData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        // A page shorter than ConstantValue.pagesize marks the end: if pagesize were 10, a page of
        // 7 appends 7 rows and shows the no-more footer, while a full page of 10 keeps loading
        // enabled. An empty page also shows no-more.
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            datas.addAll(guanpeiClubBean);
            adapter.setData(datas);
            if (guanpeiClubBean.size() < ConstantValue.pagesize) {
                listView.showNoMoreData();
            } else {
                listView.hideNoMoreData();
            }
        } else {
            listView.showNoMoreData();
        }
    }
}

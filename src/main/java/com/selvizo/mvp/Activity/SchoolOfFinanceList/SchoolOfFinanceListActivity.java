/*
 * Shows a paged list of content under two category tabs, with an image carousel and the tab bar
 * added as list headers above the rows. GuanpeiClubPresenter.getLoadData is sent the page number
 * as a string, categoryId, moduleType and keyWord, and results come back through setData, which
 * replaces the adapter's rows, or addData, which appends them. The fields page and categoryId are
 * shared by every request: a tab click or a pull-down sets page back to 1, and load-more
 * increments it. initData reads categoryId and the adapter, so initHeadData and initView must run
 * before it.
 */
package com.selvizo.mvp.Activity.SchoolOfFinanceList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubPresenter;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubView;
import com.selvizo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.selvizo.mvp.Bean.CollegeLitapal;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;
import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.nx.viewlibrary.nximagesliderview.OnNXSliderClickListener;
import com.nx.viewlibrary.nximagesliderview.SliderLayout;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SchoolOfFinanceListActivity  extends EduActivity<GuanpeiClubPresenter> implements
        GuanpeiClubView, OnNXSliderClickListener {

    private RefreshListView listView;
    private SchoolOfFinanceListAdapter adapter;
    /**
     * The same list object is handed to the adapter in initView, so the adapter starts from it.
     */
    private List<GuanpeiClubBean.DataBean.ListBean> datas = new ArrayList<>();
    /**
     * One-based page number, sent to the presenter as a string such as "1" or "2".
     */
    private int page = 1;
    private List<CollegeLitapal> typeConsultLitapal;
    private ImageView mBtnBack;
    private TextView mTvTitle;
    /**
     * 分类id
     */
    private String categoryId;
    private View mHeaderView;
    private LayoutInflater mInflater;
    private TextView tv_finance;
    private TextView tv_wealth;
    private RelativeLayout mllWealth;
    private RelativeLayout mLlFinance;


    /**
     * Sent unchanged with every request; nothing in this class reassigns it.
     */
    private String moduleType = "3";
    /**
     * Sent with every request; it stays the empty string here.
     */
    private String keyWord = "";
    private View line_wealth;
    private View line_finance;

    @Override
    public void onClickEvent(View view) {
        // Each tab sets categoryId, highlights its own label and underline, dims the other tab's,
        // and reloads its category from page 1.
        switch (view.getId()) {
            case R.id.rl_wealth:
                // The wealth tab is category "1", the same default that initHeadData sets, so it
                // matches the first load.
                categoryId = "1";
                tv_finance.setTextColor(0xff666666);
                tv_wealth.setTextColor(0xffc20f22);
                line_wealth.setVisibility(View.VISIBLE);
                line_finance.setVisibility(View.INVISIBLE);
                // Page goes back to 1 so that later load-more requests count from the new
                // category's first page.
                page = 1;
                mPresenter.getLoadData(page + "", categoryId, moduleType, keyWord);
                break;

            case R.id.rl_finance:
                categoryId = "2";
                tv_wealth.setTextColor(0xff666666);
                tv_finance.setTextColor(0xffc20f22);
                line_finance.setVisibility(View.VISIBLE);
                line_wealth.setVisibility(View.INVISIBLE);
                page = 1;
                mPresenter.getLoadData(page + "", categoryId, moduleType, keyWord);
                break;

            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schooloffinancelist;
    }

    /**
     * Sets categoryId to "1" before the first request in initData, so the list opens on the wealth
     * tab.
     */
    @Override
    protected void initHeadData() {
        getIntent().getExtras();
        categoryId = "1";
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("金研院");
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findViewById(R.id.list);
        if (mInflater == null) {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflated without a parent because the view is only attached later, as a list header.
        mHeaderView = mInflater.inflate(R.layout.head_schooloffinance, null);
        tv_finance = (TextView) mHeaderView.findViewById(R.id.tv_finance);
        tv_wealth = (TextView) mHeaderView.findViewById(R.id.tv_wealth);

        line_finance = (View) mHeaderView.findViewById(R.id.line_finance);
        line_wealth = (View) mHeaderView.findViewById(R.id.line_wealth);

        mllWealth = (RelativeLayout) mHeaderView.findViewById(R.id.rl_wealth);
        mllWealth.setOnClickListener(this);
        mLlFinance = (RelativeLayout) mHeaderView.findViewById(R.id.rl_finance);
        mLlFinance.setOnClickListener(this);

        listView = (RefreshListView) findViewById(R.id.list);

        // 获取广告数据
        typeConsultLitapal = CollegeLitapal.getTypeCollegeLitapal();

        List<String> listS = new ArrayList<String>();
        List<String> listT = new ArrayList<String>();
        List<Bundle> listB = new ArrayList<Bundle>();

        // Each carousel entry adds one image URL to listS and one Bundle to listB at the same
        // index, so a slide's Bundle matches its image; listT stays empty.
        for (CollegeLitapal bean : typeConsultLitapal) {
            listS.add(bean.getCarousel_url());
            Bundle bundle = new Bundle();
            bundle.putString("carousel_id", bean.getCarousel_id());
            bundle.putString("carousel_type", bean.getCarousel_type());
            bundle.putString("collegeJump", bean.getCollegeJump());
            bundle.putString("type", bean.getType());
            listB.add(bundle);
        }

        // The slider reports clicks to this activity, and onNXSliderClick reads the Bundle built
        // above.
        NXImageSliderView slider =
                new NXImageSliderView(this).setDefaultIndicatorSize(10f, 10f)
                        .addData(listS, listT, listB, false)
                        .setTransformer(SliderLayout.Transformer.Accordion)
                        .setOnNXSliderClick(this);

        // Headers appear in the order they are added, so the carousel sits above the tab bar.
        listView.addHeaderView(slider);
        listView.addHeaderView(mHeaderView);
        listView.setHeadAndFoot(true, true);
        listView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onPullDownRefresh() {
                // Pull-down restarts the current category at page 1.
                page = 1;
                mPresenter.getLoadData("" + page, categoryId, moduleType, keyWord);
            }

            @Override
            public void onLoadMoring() {
                // The page is incremented before the request, so after page 1 the next load-more
                // asks for "2".
                page++;
                mPresenter.getLoadData("" + page, categoryId, moduleType, keyWord);
            }
        });
        listView.setHeadAndFoot(true, true);
        adapter = new SchoolOfFinanceListAdapter(this, datas, R.layout.activity_video_list_item);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * First request: page 1 in the category set by initHeadData.
     */
    @Override
    public void initData() {
        mPresenter.getLoadData(page + "", categoryId, moduleType, keyWord);
    }

    /**
     * Both branches hand the list to adapter.setData, so empty results also replace the rows; the
     * refresh indicator is ended in either case.
     */
    @Override
    public void setData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBeans) {
        if (!StringUtil.isEmpty(guanpeiClubBeans)) {
            // 填充页面
            adapter.setData(guanpeiClubBeans);
        } else {
            // 填充页面
            adapter.setData(guanpeiClubBeans);
        }
        listView.onRefreshFinish();
    }

    /**
     * Appends a later page and decides whether more pages may exist from its size.
     */
    @Override
    public void addData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBeans) {
        if (!StringUtil.isEmpty(guanpeiClubBeans)) {
            // 填充页面
            adapter.addData(guanpeiClubBeans);
            // A page shorter than ConstantValue.pagesize is taken as the last one; for example,
            // with a pagesize of 10, seven rows show the no-more marker and ten rows hide it.
            if (guanpeiClubBeans.size() < ConstantValue.pagesize) {
                listView.showNoMoreData();
            } else {
                listView.hideNoMoreData();
            }
        } else {
            // An empty or null batch also shows the no-more marker.
            listView.showNoMoreData();
        }
    }

    /**
     * Only slides whose Bundle has carousel_type "0" open CarouseDetailActivity, with collegeJump
     * passed as webUrl; slides of any other type do nothing on click.
     */
    @Override
    public void onNXSliderClick(BaseSliderView slider) {
        if ("0".equals(slider.getBundle().get("carousel_type").toString())) {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", slider.getBundle().getString("collegeJump"));
            Token.IntentActivity(SchoolOfFinanceListActivity.this, CarouseDetailActivity.class,
                    bundle);
        }
    }
}

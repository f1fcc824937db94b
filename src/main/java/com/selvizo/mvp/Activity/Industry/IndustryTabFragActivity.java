/*
 * Hosts four news tabs in a ViewPager. The first tab is an IndustryFragment with tag "1", and the
 * others are IndustryNotAllFragments with tags "2" to "4". Tapping a tab header both highlights it
 * and moves the pager, while swiping only highlights through onPageSelected. The starting tab
 * comes from the "XTab" intent extra, and the search icon opens IndustrySearchActivity.
 */
package com.selvizo.mvp.Activity.Industry;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Industry.IndustrySearch.IndustrySearchActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;

public class IndustryTabFragActivity extends EduActivity {

    private TextView mTvTitle;
    private ImageView mBtnBack;
    private ImageView mImgTitleSearch;

    private ViewPager viewPager;
    /**
     * Index of the highlighted tab. It starts at 0, so select(0) does nothing on first display and
     * tab 0 keeps the look defined in the layout.
     */
    private int curPos = 0;
    private Fragment[] fgs;
    private TextView[] mTextViews;
    private View[] mViews;
    /**
     * These three arrays are parallel: index x is the text, indicator view and clickable layout of
     * tab x, which matches fgs[x]. They must have equal lengths, because initView walks all three
     * with one index.
     */
    private final int[] textViewIds = { R.id.tv_titlehottest, R.id.tv_titleinvest, R.id.tv_titlechina, R.id.tv_titleinternation };
    private final int[] ViewIds = { R.id.viewhottest, R.id.viewinvest, R.id.viewchina, R.id.viewinternation };
    private final int[] layoutIds = { R.id.layouthottest, R.id.layoutinvest, R.id.layoutchina, R.id.layoutinternation };

    /**
     * Starting tab index. Bundle.getInt gives 0 when the "XTab" key is missing.
     */
    private int XTab = 0;

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_title_search: //搜索
                Token.IntentActivity(this, IndustrySearchActivity.class, null);
                break;
        }
        // A search click matches no layout id, so this loop does nothing for it.
        int i = v.getId();
        for (int x = 0; x < layoutIds.length; x++) {
            if (i == layoutIds[x]) {
                select(x);
                viewPager.setCurrentItem(x);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Needs the launching intent to carry an extras bundle.
        XTab = getIntent().getExtras().getInt("XTab");
        return R.layout.industry_tab_frg;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("金融圈");
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);
        mImgTitleSearch = (ImageView) findViewById(R.id.img_title_search);
        mImgTitleSearch.setVisibility(View.VISIBLE);
        mImgTitleSearch.setImageResource(R.drawable.search);
    }

    @Override
    public void initView() {
        mTextViews = new TextView[textViewIds.length];
        mViews = new View[ViewIds.length];
        LinearLayout[] layouts = new LinearLayout[layoutIds.length];
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i] = (TextView) findViewById(textViewIds[i]);
            mViews[i] = (View) findViewById(ViewIds[i]);
            layouts[i] = (LinearLayout) findViewById(layoutIds[i]);
            layouts[i].setOnClickListener(this);
        }
        viewPager = (ViewPager) findViewById(R.id.frg_layout);
        // The tag strings become each fragment's isTag for its requests. Only the first tab shows
        // the carousel.
        IndustryFragment inDustryFragmentAll = new IndustryFragment(IndustryTabFragActivity.this, "1");
        IndustryNotAllFragment inDustryFragmentHottest = new IndustryNotAllFragment(IndustryTabFragActivity.this, "2");
        IndustryNotAllFragment inDustryFragmentInvest = new IndustryNotAllFragment(IndustryTabFragActivity.this, "3");
        IndustryNotAllFragment inDustryFragmentChina = new IndustryNotAllFragment(IndustryTabFragActivity.this, "4");
        //囊括所有的fragment
        fgs = new Fragment[] { inDustryFragmentAll, inDustryFragmentHottest, inDustryFragmentInvest, inDustryFragmentChina };
        viewPager.setAdapter(new ForumTabAdapter(getSupportFragmentManager()));
        //让viewpager加载所有layout
        viewPager.setOffscreenPageLimit(fgs.length);
        viewPager.setCurrentItem(XTab);
        select(XTab);

        //页面改变监听器
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step with swipes.
                select(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    @Override
    protected void initListener() {

        mImgTitleSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Does nothing when i is already current. Otherwise it resets every tab's text color, hides
     * every indicator, then highlights tab i and records it as current.
     */
    private void select(int i) {
        if (curPos != i) {
            for (int x = 0; x < mTextViews.length; x++) {
                mTextViews[x].setTextColor(Color.parseColor("#FF333333"));
                mViews[x].setVisibility(View.GONE);
            }
            mTextViews[i].setTextColor(Color.parseColor("#C20F22"));
            mViews[i].setVisibility(View.VISIBLE);
            curPos = i;
        }
    }

    /**
     * getItem returns the fragments already built in initView rather than creating new ones.
     */
    class ForumTabAdapter extends FragmentPagerAdapter {

        public ForumTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fgs[i];
        }

        @Override
        public int getCount() {
            return fgs.length;
        }
    }
}

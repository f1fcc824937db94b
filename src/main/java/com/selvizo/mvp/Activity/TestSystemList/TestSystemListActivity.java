/*
 * Shows the test list screen as two swipeable pages, unfinished and finished tests, each one a
 * fragment held in fgs. initData builds a FragmentPagerAdapter over fgs and a MagicIndicator tab
 * bar whose titles come from data. The two lists are index-aligned, so tab i and page i must stay
 * in the same order. ViewPagerHelper.bind then keeps the tab highlight in step with swipes, and
 * tapping a tab moves the pager.
 */
package com.selvizo.mvp.Activity.TestSystemList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.selvizo.R;
import com.selvizo.mvp.Activity.TestSystemList.Done.DoneFragment;
import com.selvizo.mvp.Activity.TestSystemList.Undone.UndoneFragment;
import com.nx.commonlibrary.BaseActivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class TestSystemListActivity extends BaseActivity<TestSystemListPresenter> implements ITestSystemListView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_system;
    }

    /**
     * Tab titles; position i labels page i in fgs.
     */
    private List<String> data = new ArrayList<>();
    private List<Fragment> fgs = new ArrayList<>();
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private MagicIndicator magicIndicator;
    @Override
    public void initView() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 2 keeps neighbouring pages alive, so with only two pages neither fragment is
        // torn down when switching.
        mViewPager.setOffscreenPageLimit(2);

    }

    @Override
    protected void initHeadData() {
    }

    @Override
    protected void initData() {

        // The order here fixes the page order: 0 is UndoneFragment and 1 is DoneFragment, matching
        // the titles added below.
        fgs.add(new UndoneFragment());
        fgs.add(new DoneFragment());

        FragmentManager fm = getSupportFragmentManager();
        // The adapter hands back the same fragment instances each time instead of creating new
        // ones.
        mAdapter = new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fgs.get(position);
            }

            @Override
            public int getCount() {
                return fgs.size();
            }
        };
        mViewPager.setAdapter( mAdapter);
        /**
         * 设置分类文字
          */
        data.add("未完成");
        data.add("已完成");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the bar.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Each title sits inside a badge container; the inner title fades between grey and
                // red as the selected page changes.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#C20F22"));
                simplePagerTitleView.setText(data.get(i));
                // i is final so that the click listener can capture it and jump to that page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(i);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 64dp width set below rather than
                // at the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setColors(Color.parseColor("#C20F22"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // The middle divider is a colourless drawable that reports a 15dp width, so it only adds a
        // gap between the titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(TestSystemListActivity.this, 15);
            }
        });

        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline and title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);


    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

}

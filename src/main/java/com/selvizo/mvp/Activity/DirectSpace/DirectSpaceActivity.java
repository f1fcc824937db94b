/*
 * Shows two pages, training materials and "on the way", in a ViewPager with a MagicIndicator tab
 * strip above it. initHeadData builds both the fragment list and the title list in the same order,
 * so title i always matches page i. ViewPagerHelper.bind keeps the indicator in step with swipes,
 * and tapping a title moves the pager to that page.
 */
package com.selvizo.mvp.Activity.DirectSpace;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.DirectSpace.OnTheWay.OnTheWayFragment;
import com.selvizo.mvp.Activity.DirectSpace.TrainingMaterials.TrainingMaterialsFragment;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.BaseView.IBaseView;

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

public class DirectSpaceActivity extends EduActivity implements IBaseView {
    /**
     * Tab titles; their order must match fgs, because the navigator indexes both lists by the same
     * position.
     */
    private List<String> data = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private FragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * Fragments are created once here, and the pager adapter hands back these same instances
     * rather than building new ones.
     */
    private List<Fragment> fgs = new ArrayList<Fragment>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_space;
    }

    @Override
    public void initView() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // With only two pages, a limit of 2 keeps both fragments alive while switching between
        // them.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("直属空间");
        // Page order here fixes tab order: index 0 is training materials and index 1 is "on the
        // way".
        fgs.add(new TrainingMaterialsFragment());
        fgs.add(new OnTheWayFragment());
        FragmentManager fm = getSupportFragmentManager();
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
        // 给ViewPager设置适配器
        mViewPager.setAdapter(mAdapter);

        data.add("培训资料");
        data.add("在路上");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Each title view is wrapped in a badge container before being returned to the
                // navigator.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize((float) 16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#C20F22"));
                simplePagerTitleView.setText(data.get(i));
                // The tapped title's index, captured as final i, selects the matching page.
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
                // MODE_EXACTLY draws the underline at the fixed 64dp width set below, not at the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setColors(Color.parseColor("#C20F22"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between titles, not at the edges.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A colorless ColorDrawable whose only override is its width acts as a transparent 15dp
        // gap between the two titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(DirectSpaceActivity.this, 15);
            }
        });
        // Binding after the navigator is set lets page scrolls drive the indicator's position and
        // selection colors.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}

/*
 * Hosts the performance query tabs in a ViewPager, adding one fragment and one title for each
 * permission code the user holds. initView fills the fragment and title lists and adds the tabs.
 * initData then creates the pager adapter from those same lists, so the pages depend on initView
 * having run first. Both lists are appended in the same order, so index i in each belongs to the
 * same page.
 */
package com.selvizo.mvp.Activity.PerformanceQuery;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.BreedQuery.BreedQueryFragment;
import com.selvizo.mvp.Activity.PerformanceQuery.TeamQuery.TeamQueryFragment;
import com.selvizo.mvp.Common.EduActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩查询
 */

public class PerformanceQueryActivity extends EduActivity {

    private TabLayout tabLayout;
    private ViewPager mVpPager;
    /**
     * Parallel lists: the fragment and the title at the same index form one page.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTabs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_query;
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tl_switch);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);
        initTabLayout();

    }

    /**
     * Each granted permission code adds one page, in a fixed order: person, team, breed, job,
     * million. With no code granted, both lists stay empty.
     */
    private void initTabLayout() {
        if (hasPermission("4")) {
            PersonQueryFragment personQueryFragment = new PersonQueryFragment();
            mFragmentList.add(personQueryFragment);
            mTabs.add(getResources().getString(R.string.person_performance));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.person_performance)));
        }
        if (hasPermission("8")) {
            TeamQueryFragment teamQueryFragment = new TeamQueryFragment();
            mFragmentList.add(teamQueryFragment);
            mTabs.add(getResources().getString(R.string.team_performance));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.team_performance)));
        }
        if (hasPermission("9")) {
            BreedQueryFragment breedQueryFragment = new BreedQueryFragment();
            mFragmentList.add(breedQueryFragment);
            mTabs.add(getResources().getString(R.string.breed_performance));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.breed_performance)));
        }
        if (hasPermission("3")) {
            JobQueryFragment jobQueryFragment = new JobQueryFragment();
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.job_performance)));
            mFragmentList.add(jobQueryFragment);
            mTabs.add(getResources().getString(R.string.job_performance));
        }
        if (hasPermission("5")) {
            MillionQueryFragment millionQueryFragment = new MillionQueryFragment();
            mFragmentList.add(millionQueryFragment);
            mTabs.add(getResources().getString(R.string.million_performance));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.million_performance)));
        }

        // Links the tabs to the pager. autoRefresh is false, so later data set changes in the
        // adapter do not rebuild the tabs.
        tabLayout.setupWithViewPager(mVpPager, false);

    }


    @Override
    public void onClickEvent(View view) {

    }


    @Override
    protected void initHeadData() {
        // The title is set once from a fixed string.
        setText(R.id.tv_title, "业绩查询");
    }

    @Override
    protected void initData() {
        // The adapter receives the same list instances that initTabLayout filled.
        PerformanceQueryAdapter adapter = new PerformanceQueryAdapter(getSupportFragmentManager(), mFragmentList, mTabs);
        mVpPager.setAdapter(adapter);
        // The limit equals the page count, so every fragment stays alive and its chosen values
        // survive tab switches.
        mVpPager.setOffscreenPageLimit(mFragmentList.size());
    }

    @Override
    protected void initListener() {
        // All three callbacks are empty, so selecting or reselecting a tab does nothing here.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}

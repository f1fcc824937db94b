/*
 * Hosts the reservation screen: a ViewPager with two MyReservationFragment pages, of type "1" and
 * type "2", under a two-tab bar. Each tab is a label, an underline view and a clickable layout.
 * Tapping a tab or swiping both go through select, which recolours the labels and moves the
 * underline. Both fragments are built once, kept in fgs and stay alive while paging.
 */
package com.selvizo.mvp.Activity.MyReservation;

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
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.Common.EduActivity;

public class MyReservationTabFragActivity extends EduActivity{
    private ImageView mBtnBack;
    private TextView mTvTitle;
    /**
     * mTextViews, mViews and layouts are parallel arrays indexed by tab position, in the same
     * order as fgs.
     */
    private TextView[] mTextViews;
    private View[] mViews;
    private Fragment[] fgs;
    /**
     * curPos starts at 0 and select returns early when the index matches, so select(0) in initView
     * changes nothing; the first tab's look at startup comes from the layout.
     */
    private int curPos = 0;
    private LinearLayout[] layouts;
    private ViewPager viewPager;

    /**
     * The three id arrays must have the same length and order; the loop in initView indexes all of
     * them by the length of mTextViews.
     */
    private final int[] textViewIds = {
            R.id.tv_make_appointment,
            R.id.tv_make_appointment_complete
    };
    private final int[] ViewIds = {
            R.id.view_make_appointment,
            R.id.view_make_appointment_complete
    };
    private final int[] layoutIds = {
            R.id.ll_make_appointment,
            R.id.ll_make_appointment_complete
    };
    private ExperienceCenterBean.DataBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.my_reservation_tab_frg;
    }
    @Override
    public void initView() {
        mTextViews = new TextView[textViewIds.length];
        mViews = new View[ViewIds.length];
        layouts = new LinearLayout[layoutIds.length];
        for(int i = 0; i<mTextViews.length; i++){
            mTextViews[i] = (TextView) findViewById(textViewIds[i]);
            mViews[i] = (View) findViewById(ViewIds[i]);
            layouts[i] = (LinearLayout) findViewById(layoutIds[i]);
            // The activity is the click listener for each tab layout; onClickEvent maps the
            // clicked id back to its position.
            layouts[i].setOnClickListener(this);
        }

        viewPager = (ViewPager) findViewById(R.id.vp_myreservation);
        Fragment myReservationFragmentMedium = new MyReservationFragment(this,"1");
        Fragment myReservationFragmentComplete = new MyReservationFragment(this,"2");
        fgs = new Fragment[]{myReservationFragmentMedium, myReservationFragmentComplete};
        viewPager.setAdapter(new ForumTabAdapter(getSupportFragmentManager()));
        // An offscreen limit equal to the page count keeps both fragments alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(fgs.length);
        viewPager.setCurrentItem(0);
        select(0);
        // Swipes reach select through onPageSelected, keeping the tab bar in step with the pager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                select(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("我的预约");

        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);

    }
    @Override
    protected void initData() {

    }
    @Override
    protected void initListener() {

    }
    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        for (int x = 0; x < layoutIds.length; x++) {
            // A tap calls select, then setCurrentItem; the onPageSelected that follows calls
            // select with the same index, which returns early because curPos already matches.
            if(id == layoutIds[x]){
                select(x);
                viewPager.setCurrentItem(x);
            }
        }

    }
    private void select(int i){
        if(curPos != i){
            for (int x = 0; x < mTextViews.length; x++) {
                // Every tab is reset to grey with its underline hidden, then only the chosen tab
                // turns orange and shows its underline.
                mTextViews[x].setTextColor(Color.parseColor("#FF333333"));
                mViews[x].setVisibility(View.GONE);
            }
            mTextViews[i].setTextColor(Color.parseColor("#ff9500"));
            mViews[i].setVisibility(View.VISIBLE);
            curPos = i;
        }

    }
    class ForumTabAdapter extends FragmentPagerAdapter {
        public ForumTabAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initView instead of creating new ones.
            return fgs[position];
        }
        @Override
        public int getCount() {
            return fgs.length;
        }
    }

}

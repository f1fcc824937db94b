/*
 * Shows the views of a list given to setmViewList, one page per entry in list order; each page is
 * the view itself, added to and removed from the pager as it pages.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over ready-made views, one page per view (the question pages of the test screen).
 */
public class ViewPagerAdatper extends PagerAdapter {

    private List<View> mViewList = new ArrayList<>();

    /**
     * Stores the caller's list reference; after replacing it the caller has to call
     * notifyDataSetChanged before the pager sees the change.
     */
    public void setmViewList(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // The view is added directly, so at this point it must not already have a parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

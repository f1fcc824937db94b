/*
 * Backs a ViewPager with a list of ZoomImageView pages that is already built: it never creates
 * views, only attaches and detaches the ones in zooms. Each page's key object is the view itself,
 * which is why isViewFromObject compares by identity.
 */
package com.selvizo.mvp.UI.PicScan;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.selvizo.mvp.Utils.ZoomImageView.ZoomImageView;

import java.util.List;

/**
 * Pages of the picture viewer: page i shows zooms.get(i), which holds the image of urls.get(i).
 */
public class ImageAdapter extends PagerAdapter {
    private Context context;
    private List<ZoomImageView> zooms;
    private List<String> urls;

    public ImageAdapter(Context context, List<ZoomImageView> zooms, List<String> urls) {
        this.context = context;
        this.zooms = zooms;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // The page count follows zooms alone; urls is not read here.
        return zooms.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView view = zooms.get(position);
        // A view that still has a parent is not added again, since adding a child that already has
        // a parent throws.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in zooms, so it can be attached again when its page comes back.
        container.removeView((View) object);
    }
}

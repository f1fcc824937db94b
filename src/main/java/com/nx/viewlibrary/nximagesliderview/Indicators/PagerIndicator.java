/*
 * Keeps one oval dot per page of a followed ViewPager and recolours them as the page changes.
 * setViewPager moves the page listener and the adapter observer onto the new pager. After that, a
 * change in the adapter's pages rebuilds every dot through redraw, while a page selection only
 * repaints the existing dots through updateDots. The size and colour setters store their values
 * and rebuild at once. Sizes are always stored in pixels.
 */
package com.nx.viewlibrary.nximagesliderview.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page of the ViewPager it follows; the dot of the page in view is drawn
 * in the selected colour. It redraws itself when the pager's adapter gains or loses pages.
 */
public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public enum IndicatorVisibility {Visible, Invisible}

    public enum Unit {DP, Px}

    /**
     * The pager and adapter currently followed; both stay null until setViewPager, and until then
     * redraw makes no dots.
     */
    private ViewPager mPager;
    private PagerAdapter mAdapter;
    private float mWidth;
    private float mHeight;
    /**
     * ARGB colours; the default unselected dot is white at about half opacity.
     */
    private int mSelectedColor = 0xFFFFFFFF;
    private int mUnselectedColor = 0x88FFFFFF;
    /**
     * Index of the dot painted in the selected colour; redraw re-reads it from the pager.
     */
    private int mCurrent;

    /**
     * Fires when the adapter calls notifyDataSetChanged, so the number of dots keeps matching the
     * number of pages.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            redraw();
        }
    };

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The default dot is 6 dp square, stored in pixels; at a density of 2 that is 12 px.
        mWidth = dp(6);
        mHeight = dp(6);
    }

    /**
     * Converts dp to pixels by the display density, for example 3 dp at density 3 is 9 px; callers
     * truncate the float with an int cast.
     */
    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Follows this pager and its adapter (the adapter must be set before).
     */
    public void setViewPager(ViewPager pager) {
        // The old observer and the old listener are removed first, so a pager that is switched
        // away no longer rebuilds or recolours these dots.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        if (mPager != null) {
            mPager.removeOnPageChangeListener(this);
        }
        mPager = pager;
        // If the pager has no adapter yet, no observer is registered and redraw shows no dots.
        mAdapter = pager.getAdapter();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        pager.addOnPageChangeListener(this);
        redraw();
    }

    /**
     * Px values are used as given, while DP values are first multiplied by the density; (8, 8, DP)
     * at density 2 gives 16 px dots.
     */
    public void setDefaultIndicatorSize(float width, float height, Unit unit) {
        if (unit == Unit.DP) {
            width = dp(width);
            height = dp(height);
        }
        mWidth = width;
        mHeight = height;
        redraw();
    }

    public void setDefaultIndicatorColor(int selectedColor, int unselectedColor) {
        mSelectedColor = selectedColor;
        mUnselectedColor = unselectedColor;
        redraw();
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        setVisibility(visibility == IndicatorVisibility.Visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Rebuilds from scratch: removes every dot, then adds one ImageView per page, each mWidth by
     * mHeight truncated to int with a 3 dp margin on every side, and then paints them.
     */
    private void redraw() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (mPager != null) {
            mCurrent = mPager.getCurrentItem();
        }
        int margin = (int) dp(3);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams((int) mWidth, (int) mHeight);
            lp.setMargins(margin, margin, margin, margin);
            addView(dot, lp);
        }
        updateDots();
    }

    /**
     * Gives each dot a fresh oval drawable; only the dot at mCurrent gets the selected colour, so
     * an mCurrent outside the range leaves none selected.
     */
    private void updateDots() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable oval = new GradientDrawable();
            oval.setShape(GradientDrawable.OVAL);
            oval.setColor(i == mCurrent ? mSelectedColor : mUnselectedColor);
            oval.setSize((int) mWidth, (int) mHeight);
            ((ImageView) getChildAt(i)).setImageDrawable(oval);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only repaints; the number of dots stays as it was.
        mCurrent = position;
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

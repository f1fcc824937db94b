/*
 * Builds its ViewPager and PagerIndicator in code and keeps the slides in a private adapter.
 * Auto-cycling is one Runnable on a main-looper Handler that reposts itself. scheduleCycle always
 * drops any pending post first, so at most one is queued. It posts again only while cycling is on,
 * the view is attached and there are at least two slides. Adding slides, changing the duration,
 * touch and attach or detach all go through it. A custom animation runs in two steps: the two
 * views are prepared on page selection and finished when the pager goes idle.
 */
package com.nx.viewlibrary.nximagesliderview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nx.viewlibrary.nximagesliderview.Animations.BaseAnimationInterface;
import com.nx.viewlibrary.nximagesliderview.Indicators.PagerIndicator;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;
import com.nx.viewlibrary.nximagesliderview.Transformers.AccordionTransformer;
import com.nx.viewlibrary.nximagesliderview.Transformers.BaseTransformer;
import com.nx.viewlibrary.nximagesliderview.Transformers.DefaultTransformer;
import com.nx.viewlibrary.nximagesliderview.Transformers.FadeTransformer;
import com.nx.viewlibrary.nximagesliderview.Transformers.RotateUpTransformer;
import com.nx.viewlibrary.nximagesliderview.Transformers.StackTransformer;
import com.nx.viewlibrary.nximagesliderview.Transformers.ZoomInTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The slider itself: a ViewPager of slides with a dot indicator over it. While it is on screen and
 * has more than one slide it moves to the next slide every duration milliseconds (after the last
 * it goes back to the first), pausing while a finger is down; stopAutoCycle ends that for good.
 * A custom animation, if set, is told about the slide leaving and the slide arriving.
 */
public class SliderLayout extends RelativeLayout {

    public enum Transformer {Default, Accordion, Fade, RotateUp, Stack, ZoomIn}

    public enum PresetIndicators {Center_Bottom}

    private final ViewPager mViewPager;
    private final SliderAdapter mAdapter = new SliderAdapter();
    private final PagerIndicator mIndicator;
    private BaseAnimationInterface mCustomAnimation;

    /**
     * Bound to the main looper, so the cycle task changes the ViewPager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Default time between slides: 4000 ms.
     */
    private long mSliderDuration = 4000;
    /**
     * Only stopAutoCycle clears this, and nothing sets it back.
     */
    private boolean mAutoCycle = true;
    /**
     * Tracks window attachment; while false, scheduleCycle posts nothing.
     */
    private boolean mAttached;

    /**
     * Page that was in view before the last selection, for the animation's callbacks.
     */
    private int mLastPosition = 0;
    /**
     * Set by onSlideSelected and used and cleared by onSlideSettled; both are null between
     * transitions.
     */
    private View mLeavingView;
    private View mEnteringView;

    /**
     * Advances with wrap-around, for example with 3 slides on item 2, (2 + 1) % 3 = 0; it then
     * reposts itself through scheduleCycle, which re-checks the conditions.
     */
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            scheduleCycle();
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        // View.generateViewId gives the pager an id that clashes with no resource id.
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(mAdapter);
        // Selection starts the custom animation and the return to the idle state finishes it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSlideSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    onSlideSettled();
                }
            }
        });
        // The pager is added first, so the indicator added after it is drawn on top.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new PagerIndicator(context);
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This must come after setAdapter, because setViewPager reads the pager's adapter once.
        mIndicator.setViewPager(mViewPager);
        setPresetIndicator(PresetIndicators.Center_Bottom);
        setPresetTransformer(Transformer.Default);
    }

    /**
     * The adapter's notify rebuilds the pager and the indicator dots; rescheduling means the
     * second slide added starts the cycle.
     */
    public void addSlider(BaseSliderView slider) {
        mAdapter.add(slider);
        scheduleCycle();
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (presetIndicator) {
            case Center_Bottom:
            default:
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.addRule(CENTER_HORIZONTAL);
                // A 6 dp gap between the dots and the bottom edge.
                lp.bottomMargin = (int) (6 * getResources().getDisplayMetrics().density);
                break;
        }
        mIndicator.setLayoutParams(lp);
    }

    public void setPresetTransformer(Transformer transformer) {
        BaseTransformer t;
        switch (transformer) {
            case Accordion:
                t = new AccordionTransformer();
                break;
            case Fade:
                t = new FadeTransformer();
                break;
            case RotateUp:
                t = new RotateUpTransformer();
                break;
            case Stack:
                t = new StackTransformer();
                break;
            case ZoomIn:
                t = new ZoomInTransformer();
                break;
            case Default:
            default:
                t = new DefaultTransformer();
                break;
        }
        // The true argument makes the pager draw its pages in reverse order.
        mViewPager.setPageTransformer(true, t);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mCustomAnimation = animation;
    }

    /**
     * Time each slide stays before the next one comes, in milliseconds.
     */
    public void setDuration(long duration) {
        // Rescheduling makes the new duration apply at once and restarts the wait for the current
        // slide.
        mSliderDuration = duration;
        scheduleCycle();
    }

    /**
     * With mAutoCycle false, every later scheduleCycle only removes and never posts.
     */
    public void stopAutoCycle() {
        mAutoCycle = false;
        mHandler.removeCallbacks(mCycleTask);
    }

    public PagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setIndicatorVisibility(visibility);
    }

    /**
     * Remove, then conditionally post, so repeated calls never queue the task twice.
     */
    private void scheduleCycle() {
        mHandler.removeCallbacks(mCycleTask);
        if (mAutoCycle && mAttached && mAdapter.getCount() > 1) {
            mHandler.postDelayed(mCycleTask, mSliderDuration);
        }
    }

    /**
     * Without a custom animation only the position is tracked; going from 0 to 1, for example, the
     * leaving view is slide 0's and the entering view is slide 1's.
     */
    private void onSlideSelected(int position) {
        if (mCustomAnimation == null) {
            mLastPosition = position;
            return;
        }
        // The index check keeps a stale last position from reading past the end of the list.
        mLeavingView = mLastPosition < mAdapter.getCount() ? mAdapter.get(mLastPosition).getView() : null;
        mEnteringView = mAdapter.get(position).getView();
        if (mLeavingView != null) {
            mCustomAnimation.onPrepareCurrentItemLeaveScreen(mLeavingView);
        }
        mCustomAnimation.onPrepareNextItemShowInScreen(mEnteringView);
        mLastPosition = position;
    }

    private void onSlideSettled() {
        // An idle state with no selection before it, such as a drag that falls back to the same
        // page, leaves mEnteringView null and does nothing.
        if (mCustomAnimation == null || mEnteringView == null) {
            return;
        }
        if (mLeavingView != null) {
            mCustomAnimation.onCurrentItemDisappear(mLeavingView);
        }
        mCustomAnimation.onNextItemAppear(mEnteringView);
        // Clearing both stops the next idle state from replaying this transition.
        mLeavingView = null;
        mEnteringView = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down cancels the pending advance, and up or cancel restarts a full wait; the
        // event is still passed on to the pager either way.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mCycleTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleCycle();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        scheduleCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the task so that nothing posted outlives the window.
        mAttached = false;
        mHandler.removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    /**
     * One page per slide, each showing the slide's own view.
     */
    private static class SliderAdapter extends PagerAdapter {
        /**
         * Slides are kept in the order added; page i shows slide i.
         */
        private final List<BaseSliderView> mSliders = new ArrayList<>();

        void add(BaseSliderView slider) {
            mSliders.add(slider);
            notifyDataSetChanged();
        }

        BaseSliderView get(int position) {
            return mSliders.get(position);
        }

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each slide's view is built once and reused; a view can have only one parent, so it
            // is detached from any old parent before being added again.
            View v = mSliders.get(position).getView();
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

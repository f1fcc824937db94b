package com.nx.viewlibrary.nximagesliderview.Transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Base of the slider's page transformers. Before each onTransform the page is reset (no rotation,
 * scale 1, pivot at its origin, alpha 1). When isPagingEnabled is false (the default) the page's
 * paging offset is cancelled, so all pages sit on top of each other and the subclass alone decides
 * how they enter and leave; pages a whole page or more away are then made invisible so they can't
 * take the taps meant for the page in view. Position is -1 for the page on the left, 0 for the
 * page in view and 1 for the page on the right.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onPreTransform(view, position);
        onTransform(view, position);
    }

    /**
     * True when the pages should still slide with the pager.
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View view, float position) {
        final float width = view.getWidth();
        ViewHelper.setRotationX(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setPivotX(view, 0);
        ViewHelper.setPivotY(view, 0);
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setAlpha(view, 1);
        if (isPagingEnabled()) {
            ViewHelper.setTranslationX(view, 0);
            view.setVisibility(View.VISIBLE);
        } else {
            ViewHelper.setTranslationX(view, -width * position);
            view.setVisibility(position <= -1f || position >= 1f ? View.INVISIBLE : View.VISIBLE);
        }
    }
}

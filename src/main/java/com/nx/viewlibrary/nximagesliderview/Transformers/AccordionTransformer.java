package com.nx.viewlibrary.nximagesliderview.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages fold like an accordion: the leaving page shrinks towards the left edge while the
 * entering one unfolds from the right edge, so together they always fill the slider.
 */
public class AccordionTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        ViewHelper.setPivotX(view, position < 0 ? 0 : view.getWidth());
        ViewHelper.setScaleX(view, position < 0 ? 1f + position : 1f - position);
    }
}

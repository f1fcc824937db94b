/*
 * Inflates the default slide layout with no parent and passes its root, image view and loading
 * view to bindEventAndShow, which wires the tap and starts the image load; getView calls this only
 * once.
 */
package com.nx.viewlibrary.nximagesliderview.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nx.controllibrary.R;

/**
 * A slide that shows only its image; the description is not shown.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View v = View.inflate(mContext, R.layout.nxview_slider_default, null);
        ImageView target = (ImageView) v.findViewById(R.id.nxview_slider_image);
        bindEventAndShow(v, target, v.findViewById(R.id.nxview_slider_loading));
        return v;
    }
}

/*
 * Inflates the text slide layout, fills the description view, then hands the root, image and
 * loading views to bindEventAndShow.
 */
package com.nx.viewlibrary.nximagesliderview.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nx.controllibrary.R;

/**
 * A slide that shows its image with the description in a bar along the bottom.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View v = View.inflate(mContext, R.layout.nxview_slider_text, null);
        ImageView target = (ImageView) v.findViewById(R.id.nxview_slider_image);
        TextView description = (TextView) v.findViewById(R.id.nxview_slider_description);
        // The text is set only here when the view is built, so calling description() after getView
        // does not change what is shown.
        description.setText(getDescription());
        bindEventAndShow(v, target, v.findViewById(R.id.nxview_slider_loading));
        return v;
    }
}

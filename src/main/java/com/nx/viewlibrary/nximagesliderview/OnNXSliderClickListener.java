/*
 * Callback NXImageSliderView invokes with the slide the user tapped.
 */
package com.nx.viewlibrary.nximagesliderview;

import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

public interface OnNXSliderClickListener {
    public void onNXSliderClick(BaseSliderView slider);
}

package com.nx.viewlibrary.nximagesliderview.Animations;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nx.controllibrary.R;

/**
 * Hides a slide's description bar while slides change and lets it rise from the bottom edge
 * once the new slide has settled. Slides without a description bar are left alone.
 */
public class DescriptionAnimation implements BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        View descriptionLayout = current.findViewById(R.id.nxview_slider_description_layout);
        if (descriptionLayout != null) {
            descriptionLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        View descriptionLayout = next.findViewById(R.id.nxview_slider_description_layout);
        if (descriptionLayout != null) {
            descriptionLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCurrentItemDisappear(View view) {
    }

    @Override
    public void onNextItemAppear(View view) {
        View descriptionLayout = view.findViewById(R.id.nxview_slider_description_layout);
        if (descriptionLayout != null) {
            descriptionLayout.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(descriptionLayout, "translationY", descriptionLayout.getHeight(), 0)
                    .setDuration(500)
                    .start();
        }
    }
}

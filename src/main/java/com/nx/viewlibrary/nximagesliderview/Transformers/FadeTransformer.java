/*
 * Fades pages by distance from centre: within one page of it, alpha is 1 minus the distance;
 * beyond that, alpha is fixed at 0.6.
 */
package com.nx.viewlibrary.nximagesliderview.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View view, float position) {

		if (position < -1) {
			// Before
			ViewHelper.setAlpha(view, 0.6f);
		} else if (position > 1) {
			// After
			ViewHelper.setAlpha(view, 0.6f);
		} else if (position <= 0 || position <= 1) {
			// Page in center
			float modifier = position <= 0 ? position + 1 : 1 - position;
			// Position -0.25 gives 0.75; position 0.5 gives 0.5.
			ViewHelper.setAlpha(view, modifier);
		} else if (position == 0) {
			// Page in center
			ViewHelper.setAlpha(view, 1);
		}

	}

}

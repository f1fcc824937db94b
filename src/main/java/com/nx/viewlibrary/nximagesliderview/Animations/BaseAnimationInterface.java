package com.nx.viewlibrary.nximagesliderview.Animations;

import android.view.View;

/**
 * Interface used to define custom slider item animations.
 *
 */
public interface BaseAnimationInterface {
	/**
	 * Each method receives one slide view, either the current leaving or the next entering.
	 */
	void onPrepareCurrentItemLeaveScreen(View current);
	void onPrepareNextItemShowInScreen(View next);
	void onCurrentItemDisappear(View view);
	void onNextItemAppear(View view);
}

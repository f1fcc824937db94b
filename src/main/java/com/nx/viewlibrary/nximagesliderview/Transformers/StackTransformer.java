/*
 * Pages right of centre shift left by their offset times their width; pages left of centre get no
 * shift.
 */
package com.nx.viewlibrary.nximagesliderview.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

@SuppressWarnings("unused")
public class StackTransformer extends BaseTransformer {

  @Override
  protected void onTransform(View view, float position) {
    ViewHelper.setTranslationX(view, position < 0 ? 0f : -view.getWidth() * position);
  }

}

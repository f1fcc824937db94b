/*
 * Turns paging on so the base keeps pages sliding normally, with no effect of its own.
 */
package com.nx.viewlibrary.nximagesliderview.Transformers;

import android.view.View;

/**
 * Plain sliding pages.
 */
public class DefaultTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}

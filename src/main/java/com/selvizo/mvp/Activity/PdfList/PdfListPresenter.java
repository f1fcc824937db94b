/*
 * Presenter for the attachment list screens; it holds no state and does nothing on resume or
 * destroy, since the lists are filled from intent data.
 */
package com.selvizo.mvp.Activity.PdfList;

import android.content.Context;

import com.nx.commonlibrary.BasePresenter.BasePresenter;

public class PdfListPresenter extends BasePresenter<IPdfListView> {

    public PdfListPresenter(Context context, IPdfListView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }
}

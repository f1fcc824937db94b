/*
 * Presenter for an IndustrySearchView that passes the context and view to BasePresenter and also
 * keeps its own references to both in the context and view fields.
 */
package com.selvizo.mvp.Activity.Industry.IndustrySearch;

import android.content.Context;

import com.nx.commonlibrary.BasePresenter.BasePresenter;

public class IndustrySearchPresenter extends BasePresenter {
    private Context context;
    private IndustrySearchView view;

    public IndustrySearchPresenter(Context context, IndustrySearchView mainView) {
        super(context, mainView);
        this.context = context;
        this.view = mainView;
    }

    public void getIndustrySearch() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }
}

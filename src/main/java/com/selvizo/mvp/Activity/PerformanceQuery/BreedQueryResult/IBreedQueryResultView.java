/*
 * Presenter callbacks: setDataList for page one, loadMoreData for every later page.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IBreedQueryResultView extends IBaseView {
    void setDataList(BreedResultTeamBean bean);
    void loadMoreData(BreedResultTeamBean body);
}

/*
 * View callbacks for the result screen: one replaces the shown data and the other appends a
 * further page.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface ITeamQueryResultView extends IBaseView {
    void setDataList(QueryResultTeamBean body);

    void loadMoreData(QueryResultTeamBean body);
}

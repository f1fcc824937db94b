/*
 * Callbacks for query results: setDataList replaces the shown rows, loadMoreData appends a further
 * page.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface QueryResultView extends IBaseView {
    void setDataList(QueryResultBean body);

    void loadMoreData(QueryResultBean body);
}

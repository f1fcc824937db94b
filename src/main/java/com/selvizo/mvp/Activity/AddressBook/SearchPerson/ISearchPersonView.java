/*
 * View callbacks the search presenter drives: setDataList replaces the results for page 1, and
 * loadMoreData appends later pages.
 */
package com.selvizo.mvp.Activity.AddressBook.SearchPerson;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface ISearchPersonView extends IBaseView {

    /**
     * 设置数据源
     * @param bean
     */
    void setDataList(SearchPersonBean bean);

    void loadMoreData(SearchPersonBean body);
}

/*
 * View contract that the breed query presenter uses to hand person search results back to its
 * fragment.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQuery;

import com.selvizo.mvp.Bean.PersonQueryBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface IBreedQueryView extends IBaseView {
    void setPersonList(List<PersonQueryBean.DataBean.ListBean> personList);
}

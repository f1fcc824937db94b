/*
 * View contract through which the list presenter delivers each page of person entries.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonList;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

/**
 * descrip:人员列表
 */
public interface IPersonListView extends IBaseView{

    void setPersonList(List<PersonListBean.DataBean.ListBean> list);
}

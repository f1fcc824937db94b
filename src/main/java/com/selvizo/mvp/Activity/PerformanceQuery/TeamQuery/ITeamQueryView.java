/*
 * View contract for the team search screen, which receives the people matched by a name query.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQuery;

import com.selvizo.mvp.Bean.PersonQueryBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface ITeamQueryView extends IBaseView{
    void setPersonList(List<PersonQueryBean.DataBean.ListBean> body);
}

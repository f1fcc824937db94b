/*
 * Contract the on-the-way list presenter uses to hand a fetched first page, or a further page, to
 * its view.
 */
package com.selvizo.mvp.Activity.DirectSpace.OnTheWay;

import com.selvizo.mvp.Activity.DirectSpace.DirectSpaceBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface IOnTheWayView extends IBaseView{
    void    setData(List<DirectSpaceBean.DataBean.ConsultBean> bean);

    void addData(List<DirectSpaceBean.DataBean.ConsultBean> bean);
}

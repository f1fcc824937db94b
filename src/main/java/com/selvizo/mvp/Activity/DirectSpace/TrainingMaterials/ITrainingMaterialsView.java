/*
 * Contract the training-materials presenter uses to deliver a first page, which replaces the list,
 * or a further page to append.
 */
package com.selvizo.mvp.Activity.DirectSpace.TrainingMaterials;

import com.selvizo.mvp.Activity.DirectSpace.DirectSpaceBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface ITrainingMaterialsView extends IBaseView{
    void    setData(List<DirectSpaceBean.DataBean.ConsultBean> bean);

    void addData(List<DirectSpaceBean.DataBean.ConsultBean> bean);
}

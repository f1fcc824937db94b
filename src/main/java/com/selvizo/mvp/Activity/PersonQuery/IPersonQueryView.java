/*
 * Callback the person search presenter uses to hand matched people back to the screen.
 */
package com.selvizo.mvp.Activity.PersonQuery;

import com.selvizo.mvp.Bean.PersonQueryBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface IPersonQueryView extends IBaseView{


    void setPersonList(List<PersonQueryBean.DataBean.ListBean> personList);
}

/*
 * View contract the detail presenter calls with the built rows and a count of fixed rows.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import com.selvizo.mvp.Bean.KeyValueBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

/**
 * descrip:人员详情
 */
public interface IPersonInfoView extends IBaseView{
    void setPersonInfo(List<KeyValueBean> datas,int size);
}

/*
 * Receives the client list to show, whether from loading or from a search.
 */
package com.selvizo.mvp.Activity.Mine.MyClient;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public  interface MyClientView extends IBaseView {
    void setDatas(List<MyClientBean>datas);
}

/*
 * Presenter callbacks: setAttentionData replaces the rows for page 1, and addAttentionData appends
 * any later page.
 */
package com.selvizo.mvp.Activity.MyAttention.MyAttentionList;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface MyAttentionListView extends IBaseView {
    void setAttentionData(List<MyAttentionListBean> myAttentionListBean);

    void addAttentionData(List<MyAttentionListBean> myAttentionListBean);
}

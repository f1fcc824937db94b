/*
 * Callback the presenter uses to close the screen after acceptance.
 */
package com.selvizo.mvp.Activity.CustomerServiceEvaluation;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface ICustomerServiceEvaluationView extends IBaseView {

    void shutDown();
}

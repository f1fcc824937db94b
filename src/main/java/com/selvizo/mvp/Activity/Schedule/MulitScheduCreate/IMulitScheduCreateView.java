/*
 * Callbacks the presenter drives: save success and failure, details-load success and failure, and
 * rechecking the save button.
 */
package com.selvizo.mvp.Activity.Schedule.MulitScheduCreate;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IMulitScheduCreateView extends IBaseView {
    void checkTextViewEnable();
    void onMulitScheduCreateDataSuccess(MulitScheduCreateBean responseData);
    void onMulitScheduCreateDataFailed();

    void onScheduInfoSuccess(ScheduInfoBean bean);

    void onScheduInfoFailed();
}

package com.nx.commonlibrary.BaseView;

/**
 * What every screen (activity or fragment) offers its presenter and the http callbacks: a loading
 * dialog, a short message and a progress report.
 */
public interface IBaseView {

    void showLoadingDialog(String text);

    void cancelLoadingDialog();

    void showToastMessage(String message);

    void onProgress(int progress, int max);
}

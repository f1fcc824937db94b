/*
 * Callbacks the PDF presenter uses to report download progress, show a downloaded file, check that
 * the screen is alive and pass on the share decision.
 */
package com.selvizo.mvp.Activity.Pdf;

import com.selvizo.mvp.UI.NtShareDialog;
import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.httplibrary.okhttp.model.Progress;

import java.io.File;

public interface PdfView extends IBaseView {

    void showDownloadPreogress(Progress progress);

    void displayDoc(File target);

    boolean isActive();

    void canShareSuccess(NtShareDialog.ShareId info);

    void deniedShareFailed();
}

package com.selvizo.mvp.Activity.Pdf;

import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.io.File;

public interface IPdfView extends IBaseView {
    /**
     * Shows a local file, either a reused copy or a fresh download.
     */
    void displayDoc(File target);

    /**
     * Called after the server accepts a follow or unfollow; the view sets the state it asked for.
     */
    void setAttentionOK();

    void setViewData(VideoArticelDetailsBean videoArticelDetailsBean);
}

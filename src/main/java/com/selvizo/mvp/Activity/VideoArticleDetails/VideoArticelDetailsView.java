/*
 * Screen contract the detail presenter answers through: loaded details, like and follow success,
 * the watch-report result, and a document file to display.
 */
package com.selvizo.mvp.Activity.VideoArticleDetails;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.io.File;

public interface VideoArticelDetailsView extends IBaseView {

   void setViewData(VideoArticelDetailsBean response);

   void setLinkOK();

   void setAttentionOK();

   void  setCommitLookingSuccess();

   void  setCommitLookingFail();

   void displayDoc(File file);
}

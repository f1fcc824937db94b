/*
 * Marker view contract for the attachment list screens; it adds nothing to the base view.
 */
package com.selvizo.mvp.Activity.PdfList;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IPdfListView extends IBaseView {

}

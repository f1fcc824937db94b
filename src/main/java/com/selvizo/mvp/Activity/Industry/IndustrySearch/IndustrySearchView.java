/*
 * View contract that declares no members beyond those of IBaseView.
 */
package com.selvizo.mvp.Activity.Industry.IndustrySearch;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IndustrySearchView  extends IBaseView {
}

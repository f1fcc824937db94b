package com.selvizo.mvp.Common;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * The app's http callback under its other name: the same handling as NTCommonCallBack (loading
 * dialog, login redirect for "11" codes, "0000" to onDHJinFuSuccess, anything else to onError),
 * on a body that Gson parses into T.
 */
public abstract class AppCallBack<T> extends NTCommonCallBack<T> {

    public AppCallBack(IBaseView view) {
        super(view);
    }
}

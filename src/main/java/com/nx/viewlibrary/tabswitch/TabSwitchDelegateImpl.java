/*
 * Keeps the context and the ITabSwitchView fragment source in public fields for concrete
 * delegates.
 */
package com.nx.viewlibrary.tabswitch;

import android.content.Context;

abstract class TabSwitchDelegateImpl extends TabSwitchDelegate {
    //注册Fragment资源
    public ITabSwitchView view;
    /**
     * Context
     */
    public Context mcontext;

    TabSwitchDelegateImpl(Context context, ITabSwitchView Iview) {
        mcontext = context;
        view = Iview;
    }
}

/*
 * Abstract tab-switching API with a factory: create returns a TabSwitchDelegateImplV1 bound to the
 * given context and view source, and initFragmentManagerDelegate is package-private, so only this
 * package can call it.
 */
package com.nx.viewlibrary.tabswitch;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * 利用抽象类 模块化
 */
public abstract class TabSwitchDelegate {

    public static TabSwitchDelegate create(Context mContext, ITabSwitchView Iview) {
        return Mycreate(mContext, Iview);
    }

    abstract void initFragmentManagerDelegate(FragmentManager fm);

    public abstract void OnClickPositionCurrentTabDelegate(int position);

    private static TabSwitchDelegate Mycreate(Context mContext, ITabSwitchView Iview) {
        // 可以在这做条件判断  判定执行版本
        final TabSwitchDelegate myTabDelegate =
                new TabSwitchDelegateImplV1(mContext, Iview);
        return myTabDelegate;
    }


}

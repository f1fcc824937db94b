/*
 * Supplies the tab switcher with the container view ID, the starting fragment index and the
 * fragments to switch between.
 */
package com.nx.viewlibrary.tabswitch;

import android.support.v4.app.Fragment;

interface ITabSwitchView {
    /**
     * 切换Fragment显示资源ID
     *
     * @return
     */
    int showFragmentLayoutID();

    /**
     * 初始化当前位置
     *
     * @return
     */
    int initFragmentposition();

    /**
     * 注册Fragment资源
     *
     * @return
     */
    Fragment[] getFragment();

}

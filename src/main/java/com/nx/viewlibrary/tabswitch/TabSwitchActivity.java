/*
 * Base activity for fragment tabs that serves as its own ITabSwitchView. It lazily builds a
 * TabSwitchDelegate from itself and hands it the support FragmentManager in initData to show the
 * initial fragment. setCurrentTab and click events are routed through that delegate. Subclasses
 * supply the view setup and decide in setTabSwitchOnClickEvent which clicks switch tabs.
 */
package com.nx.viewlibrary.tabswitch;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nx.commonlibrary.BaseActivity.BaseActivity;

/**
 * 实现切换显示 Fragment
 */
public abstract class TabSwitchActivity extends BaseActivity implements ITabSwitchView, View.OnClickListener {
    private FragmentManager fm;

    //切换Tab实体
    private TabSwitchDelegate myTabDelegate;

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        setTabSwitchInitView();
    }

    /**
     * Until this runs, the delegate has no FragmentManager and ignores setCurrentTab.
     */
    @Override
    protected void initData() {
        //Fragment的管理器
        fm = getSupportFragmentManager();
        //调用Tab切换代理方法
        getMyTabDelegate().initFragmentManagerDelegate(fm);
    }

    /**
     * 切换Fragment
     *
     * @param position
     */
    public void setCurrentTab(int position) {
        //调用点击切换方法
        getMyTabDelegate().OnClickPositionCurrentTabDelegate(position);
    }

    /**
     * Tab 按钮
     *
     * @param view
     */
    @Override
    public void onClickEvent(View view) {
        //ID依然需要自定义
        setTabSwitchOnClickEvent(view, getMyTabDelegate());
    }

    /**
     * 获取当前Tab代理实体
     *
     * @return
     */
    public TabSwitchDelegate getMyTabDelegate() {
        // Creating the delegate calls getFragment, initFragmentposition and showFragmentLayoutID
        // on this activity, so they must return their final values by first access.
        if (myTabDelegate == null) {
            myTabDelegate = TabSwitchDelegate.create(this, this);
        }
        return myTabDelegate;

    }

    /**
     * 重载View初始化 配置
     */
    public abstract void setTabSwitchInitView();

    /**
     * 点击重载方法
     */
    public abstract void setTabSwitchOnClickEvent(View view, TabSwitchDelegate myTabDelegate);

}

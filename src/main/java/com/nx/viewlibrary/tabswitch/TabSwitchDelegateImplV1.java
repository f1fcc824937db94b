/*
 * Switches fragments in one container by adding each on first use and afterwards only hiding and
 * showing it. initFragmentManagerDelegate stores the manager and replaces the container with the
 * start fragment, and later switches consult fragmentInteger to tell whether a fragment is already
 * added. Both steps do nothing while the manager is null, the container ID is 0 or no fragments
 * exist.
 */
package com.nx.viewlibrary.tabswitch;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 利用抽象类 模块化
 */
class TabSwitchDelegateImplV1 extends TabSwitchDelegateImpl {
    //管理者
    private FragmentManager fm;
    //获取注册Fragment资源类
    private Fragment[] fragments;
    private Fragment mCurrent;
    //登记Fragment（防止重复操作）
    private List<Integer> fragmentInteger = new ArrayList<Integer>();
    //登记当前地址
    private int position;
    //登记显示ID;
    private int LayoutId;


    /**
     * Values are read once here, so later changes in the ITabSwitchView are not seen; a start
     * index outside the array throws when the first fragment is placed.
     */
    TabSwitchDelegateImplV1(Context context, ITabSwitchView Iview) {
        super(context, Iview);
        //赋值Fragment管理数组
        fragments = Iview.getFragment();
        //位置
        position = Iview.initFragmentposition();
        //显示LayoutId
        LayoutId = view.showFragmentLayoutID();
    }

    /**
     * 初始化Fragment管理
     */
    @Override
    void initFragmentManagerDelegate(FragmentManager fm) {
        //对于显示ID为0、没有注册 Fragment 管理不处理
        if (fm != null && LayoutId != 0 && fragments != null
                && fragments.length > 0) {
            //赋予当前对象管理者
            this.fm = fm;
            //1、添加首页通过 replace。
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            //替换当前显示View
            fragmentTransaction.replace(LayoutId, fragments[this.position]);
            //添加登记
            fragmentInteger.add(this.position);
            //提交
            fragmentTransaction.commit();
        }
    }

    /**
     * With three fragments and start 0, switching to 2 hides 0 and 1 and adds 2, recording [0, 2];
     * switching back to 0 shows 0 and hides 1 and 2. An index outside the array hides every
     * fragment and shows none.
     */
    @Override
    public void OnClickPositionCurrentTabDelegate(int position) {
        //对于显示ID为0、没有注册 Fragment 管理不处理
        if (fm != null && LayoutId != 0 && fragments != null
                && fragments.length > 0) {
            //登记是否已被添加
            boolean isHavaFragment = false;
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            //对每个循环显示View
            for (int j = 0; j < fragments.length; j++) {
                //判定当前显示对应的FragmentPositon
                if (j == position) {
                    //判定是否已被添加,避免重复添加
                    for (int x = 0; x < fragmentInteger.size(); x++) {
                        //对于已被添加显示
                        if (j == fragmentInteger.get(x)) {
                            //Current
                            mCurrent = fragments[j];
                            //避免重复添加Fragment当前层将被显示(方式1)
                            fragmentTransaction.show(fragments[j]);
                            isHavaFragment = true;
                            // Each index is recorded at most once, so stopping at the first match
                            // is enough.
                            break;
                        }
                    }
                    // First visit: the fragment is added to the container and recorded, so later
                    // switches only show it.
                    if (!isHavaFragment) {
                        //添加当前显示(方式2)
                        fragmentTransaction.add(LayoutId, fragments[j]);
                        fragmentTransaction.show(fragments[j]);
                        //登记
                        fragmentInteger.add(j);
                    }
                } else {
                    //隐藏当前布局
                    hideFragment(fragments[j], fragmentTransaction);
                }
            }
            // Allows the commit after the activity state is saved, where a plain commit would
            // throw; the initial replace uses a plain commit.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏当前页面
     *
     * @param fragment
     */
    private void hideFragment(Fragment fragment, FragmentTransaction ft) {
        // Null array entries are skipped rather than passed to hide.
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

}

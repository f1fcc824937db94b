/*
 * Base for fragments that pair with a presenter. onCreateView builds the presenter once by
 * reflection, inflates getContentLayout(), then calls init, initHeadData, initData and
 * initListener in that order. The IBaseView methods go to a lazily made BaseFragmentDelegate over
 * the current activity. onResume and onDestroy notify the presenter when one was built, and clicks
 * route to onClickEvent.
 */
package com.nx.commonlibrary.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.commonlibrary.Utils.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment twin of BaseActivity: builds the presenter from the type argument, inflates
 * getContentLayout(), then runs init, initHeadData, initData and initListener; clicks go to
 * onClickEvent, and the presenter hears onResume and onDestroy.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IBaseView, View.OnClickListener {
    public static final String TAG = "BaseFragment";
    protected T mPresenter;
    protected Activity mContext;
    private BaseFragmentDelegate mBaseFragmentDelegate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set again in onCreateView, so it holds the activity current when the view is created.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Built only once per fragment instance, so recreating the view keeps the same presenter.
        if (mPresenter == null) {
            initPresenter();
        }
        // getContentLayout returns an Integer that is unboxed here, so null throws
        // NullPointerException.
        View rootView = inflater.inflate(getContentLayout(), container, false);
        // init runs first so that the later steps can use the views it finds in rootView.
        init(rootView);
        initHeadData(rootView);
        initData();
        initListener();
        return rootView;
    }

    /**
     * Builds the presenter from this fragment's generic type argument, passing the activity as
     * context and this fragment as the view type declared by the presenter's superclass.
     */
    private void initPresenter() {
        try {
            // Reads the type argument of the concrete class's direct superclass: class
            // HomeFragment extends BaseFragment<HomePresenter> yields HomePresenter, but a
            // subclass of HomeFragment has a non-generic superclass and gets no presenter.
            Type fragmentType = getClass().getGenericSuperclass();
            if (fragmentType instanceof ParameterizedType) {
                Class<T> presenterClass = (Class) ((ParameterizedType) fragmentType).getActualTypeArguments()[0];
                Type presenterType = presenterClass.getGenericSuperclass();
                if (presenterType instanceof ParameterizedType) {
                    // The presenter must directly extend a generic class such as
                    // BasePresenter<HomeView>; getConstructor then needs a public constructor with
                    // exactly the parameter types (Context, HomeView).
                    Class viewClass = (Class) ((ParameterizedType) presenterType).getActualTypeArguments()[0];
                    mPresenter = presenterClass.getConstructor(Context.class, viewClass).newInstance(getActivity(), this);
                } else {
                    LogUtil.w("没有找到：IBaseView实现");
                }
            } else {
                LogUtil.w("没有找到：Presenter");
            }
        } catch (Exception e) {
            LogUtil.w(BaseFragment.class.getSimpleName() + e.getMessage());
        }
    }

    public BaseFragmentDelegate getmBaseFragmentDelegate() {
        // Created on first use with getActivity() at that moment, then reused.
        if (mBaseFragmentDelegate == null) {
            mBaseFragmentDelegate = BaseFragmentDelegate.create(getActivity(), this);
        }
        return mBaseFragmentDelegate;
    }

    public abstract Integer getContentLayout();

    protected abstract void init(View rootView);

    protected abstract void initHeadData(View rootView);

    protected abstract void initData();

    protected abstract void initListener();

    public abstract void onClickEvent(View v);

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    @Override
    public void showLoadingDialog(String text) {
        getmBaseFragmentDelegate().showLoadingDialog(text);
    }

    @Override
    public void cancelLoadingDialog() {
        getmBaseFragmentDelegate().cancelLoadingDialog();
    }

    @Override
    public void showToastMessage(String message) {
        getmBaseFragmentDelegate().showToastMessage(message);
    }

    @Override
    public void onProgress(int progress, int max) {
        getmBaseFragmentDelegate().onProgress(progress, max);
    }

    @Override
    public void onResume() {
        // The presenter is notified before super.onResume().
        if (mPresenter != null) {
            mPresenter.onActivityResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before the presenter is torn down.
        cancelLoadingDialog();
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        super.onDestroy();
    }

    public void startActivity(Class tClass, boolean isFinish) {
        startActivity(new Intent(getActivity(), tClass));
        if (isFinish && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Keeps the caller's extras and only sets the target class before starting.
     */
    public void startActivityForData(Intent intent, Class tClass, boolean isFinish) {
        intent.setClass(getActivity(), tClass);
        startActivity(intent);
        if (isFinish && getActivity() != null) {
            getActivity().finish();
        }
    }
}

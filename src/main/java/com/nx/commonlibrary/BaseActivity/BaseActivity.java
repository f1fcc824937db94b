/*
 * An abstract base for Android activities that builds a typed presenter by reflection before the
 * layout is set. It then runs the subclass setup hooks in a fixed order: layout, views, header
 * data, data, listeners. Dialog, toast, progress, text and visibility helpers are forwarded to one
 * delegate, created on first use. Clicks reach subclasses through onClickEvent, and the presenter,
 * if one was built, hears of resume and destroy.
 */
package com.nx.commonlibrary.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.commonlibrary.Utils.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements IBaseView, View.OnClickListener {
    public static final String TAG = "BaseActivity";
    protected T mPresenter;
    private BaseActivityDelegate mBaseActivityDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any setup hook runs, so initView and initData can
        // already use it; if reflection fails, mPresenter stays null.
        initPresenter();
        setContentView(getLayoutId());
        initView();
        initHeadData();
        initData();
        initListener();
    }

    /**
     * Builds the presenter from the activity's generic type argument, passing this activity
     * as both the context and the view type declared by the presenter's superclass.
     */
    private void initPresenter() {
        try {
            Type activityType = getClass().getGenericSuperclass();
            if (activityType instanceof ParameterizedType) {
                ParameterizedType activityParameterizedType = (ParameterizedType) activityType;
                // Reads the first type argument of the direct superclass only. A concrete activity
                // must extend BaseActivity<SomePresenter> itself. Otherwise the argument is not a
                // Class, and the cast throws into the catch below.
                Class<T> activityPresenter = (Class) activityParameterizedType.getActualTypeArguments()[0];
                Type activityPresenterType = activityPresenter.getGenericSuperclass();
                if (activityPresenterType instanceof ParameterizedType) {
                    ParameterizedType activityPresenterParameterizeType = (ParameterizedType) activityPresenterType;
                    // The view type is the first type argument of the presenter's own superclass,
                    // for example IMainView in MainPresenter extends BasePresenter<IMainView>.
                    Class clazz = (Class) activityPresenterParameterizeType.getActualTypeArguments()[0];
                    // getConstructor needs a public constructor taking exactly (Context, view
                    // type). This activity fills both arguments, so it must implement that view
                    // type.
                    mPresenter = activityPresenter.getConstructor(Context.class, clazz).newInstance(this, this);
                } else {
                    LogUtil.w("没有找到：IBaseView实现");
                }
            } else {
                LogUtil.w("没有找到：Presenter");
            }
        } catch (Exception e) {
            // Any reflection failure is only logged and leaves mPresenter null, which is why
            // onResume and onDestroy check it.
            LogUtil.w(BaseActivity.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * Lazily creates the delegate on first call and reuses it, with this activity acting as both
     * context and view.
     */
    public BaseActivityDelegate getmBaseActivityDelegate() {
        if (mBaseActivityDelegate == null) {
            mBaseActivityDelegate = BaseActivityDelegate.create(this, this);
        }
        return mBaseActivityDelegate;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected abstract void initHeadData();

    protected abstract void initData();

    protected abstract void initListener();

    public abstract void onClickEvent(View v);

    @Override
    public void showLoadingDialog(String text) {
        getmBaseActivityDelegate().showLoadingDialog(text);
    }

    @Override
    public void cancelLoadingDialog() {
        getmBaseActivityDelegate().cancelLoadingDialog();
    }

    public void setText(int id, String text) {
        getmBaseActivityDelegate().setText(id, text);
    }

    public void setVisibility(int id, int visibility) {
        getmBaseActivityDelegate().setVisibility(id, visibility);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getmBaseActivityDelegate().setOnClickListener(id, listener);
    }

    public void back(View v) {
        getmBaseActivityDelegate().back(v);
    }

    public void toggleVisible(int where) {
        getmBaseActivityDelegate().toggleVisible(where);
    }

    @Override
    public void showToastMessage(String message) {
        getmBaseActivityDelegate().showToastMessage(message);
    }

    @Override
    public void onProgress(int progress, int max) {
        getmBaseActivityDelegate().onProgress(progress, max);
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    @Override
    protected void onResume() {
        // The presenter is told of the resume before the framework's own onResume runs.
        if (mPresenter != null) {
            mPresenter.onActivityResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Any loading dialog is cancelled first, so it is not left showing once the activity goes
        // away.
        getmBaseActivityDelegate().cancelLoadingDialog();
        if (mPresenter != null) {
            mPresenter.onActivityDestroy();
        }
        super.onDestroy();
    }

    public void startActivity(Class tClass, boolean isFinish) {
        // Launches by class with an empty intent; when isFinish is true, the current activity
        // finishes after the launch.
        Intent intent = new Intent(BaseActivity.this, tClass);
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void startActivityForData(Intent intent, Class tClass, boolean isFinish) {
        // setClass replaces any target already on the caller's intent while keeping its extras.
        intent.setClass(BaseActivity.this, tClass);
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }
}

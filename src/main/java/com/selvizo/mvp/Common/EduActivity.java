/*
 * Base for the app's screens: the loading dialog, screen switching and permission-gated navigation
 * that presenters reach through the view interface. Each show first cancels the previous dialog,
 * so at most one CustomLoadingDialog is open at a time. Permissions are read from Token on every
 * check, so a changed list applies at the next navigation.
 */
package com.selvizo.mvp.Common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Dialog.CustomLoadingDialog;
import com.nx.commonlibrary.BaseActivity.BaseActivity;
import com.nx.commonlibrary.BasePresenter.BasePresenter;

import java.util.List;

/**
 * Base activity holding one loading dialog, navigation shortcuts and permission checks from
 * Token's authorization list; the twin of EduFragment.
 */
public abstract class EduActivity<T extends BasePresenter> extends BaseActivity<T> {

    private CustomLoadingDialog mDialog;

    @Override
    public void showLoadingDialog(String info) {
        // Cancelling first keeps repeated calls from stacking dialogs. The info text is not passed
        // on; the dialog's layout has its own text.
        cancelLoadingDialog();
        // A dialog on a finishing activity may fail to attach to its window, so none is created
        // then.
        if (isFinishing())
            return;
        mDialog = new CustomLoadingDialog(this, R.style.CustomLoadingDialog);
        mDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (mDialog == null)
            return;
        // Only a showing dialog is dismissed and dropped; a created but hidden one stays in
        // mDialog.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void startActivity(Class tClass, boolean isFinsh) {
        Intent intent = new Intent(this, tClass);
        startActivity(intent);
        // When isFinsh is true, the current screen closes after starting the new one, so Back does
        // not return to it.
        if (isFinsh) {
            finish();
        }
    }

    @Override
    public void startActivityForData(Intent intent, Class tClass, boolean isFinsh) {
        // The caller's extras stay on the intent; only its target class is set here.
        intent.setClass(this, tClass);
        startActivity(intent);
        if (isFinsh) {
            finish();
        }
    }

    /**
     * Sets the title bar text (tv_title).
     */
    public void setNxTitle(String title) {
        setText(R.id.tv_title, title);
    }

    /**
     * Hides the soft keyboard when it is open for the focused view.
     */
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * An empty-list view (image and text) laid out for the given list.
     */
    public View getEmptyView(RecyclerView recyclerView, int imgRes, String text) {
        // The list is passed as parent but the view is not attached, so the list's layout params
        // apply and the caller decides where to add it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.default_empty_view, recyclerView, false);
        ((ImageView) emptyView.findViewById(R.id.iv_nodata)).setImageResource(imgRes);
        ((TextView) emptyView.findViewById(R.id.tv_nodata)).setText(text);
        return emptyView;
    }

    /**
     * 是否拥有权限
     */
    public boolean hasPermission(String permission) {
        List<String> authorization = Token.getAuthorization();
        // A null or empty list denies everything; otherwise the code must match an entry exactly.
        return authorization != null && authorization.size() > 0 ? authorization.contains(permission) : false;
    }

    public void startActivityCheckPermission(Intent intent, String permssioncode) {
        if (hasPermission(permssioncode)) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "暂无权限，请联系管理员", Toast.LENGTH_LONG).show();
        }
    }
}

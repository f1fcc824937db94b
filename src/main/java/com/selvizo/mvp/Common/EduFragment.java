/*
 * Base fragment that gives its screens one loading dialog, two navigation helpers and a permission
 * gate. showLoadingDialog first tears down any earlier dialog, so at most one dialog is
 * referenced. The permission check reads the list returned by Token.getAuthorization, and
 * startActivityCheckPermission either navigates or shows a toast.
 */
package com.selvizo.mvp.Common;

import android.content.Intent;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Dialog.CustomLoadingDialog;
import com.nx.commonlibrary.BaseFragment.BaseFragment;
import com.nx.commonlibrary.BasePresenter.BasePresenter;

import java.util.List;

public abstract class EduFragment<T extends BasePresenter> extends BaseFragment<T> {

    private CustomLoadingDialog mDialog;

    @Override
    public void showLoadingDialog(String info) {
        // Clearing first means repeated calls replace the dialog instead of stacking new ones.
        cancelLoadingDialog();
        if (getActivity() == null || getActivity().isFinishing())
            return;
        mDialog = new CustomLoadingDialog(getActivity(), R.style.CustomLoadingDialog);
        mDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        // A dialog that exists but is no longer showing keeps its reference here; that reference
        // is overwritten when showLoadingDialog creates the next dialog.
        if (mDialog == null)
            return;
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void startActivity(Class tClass, boolean isFinsh) {
        Intent intent = new Intent(getActivity(), tClass);
        startActivity(intent);
        // With isFinsh true, the host activity finishes right after the new one starts, so Back
        // does not return to it.
        if (isFinsh) {
            getActivity().finish();
        }
    }

    @Override
    public void startActivityForData(Intent intent, Class tClass, boolean isFinsh) {
        // setClass only sets the target, so extras the caller already put on the intent are kept.
        intent.setClass(getActivity(), tClass);
        startActivity(intent);
        if (isFinsh) {
            getActivity().finish();
        }
    }

    /**
     * 是否拥有权限
     */
    public boolean hasPermission(String permission) {
        List<String> authorization = Token.getAuthorization();
        // A null or empty list gives false; otherwise the result is a plain contains check, so the
        // list ["a","b"] with "b" gives true.
        return authorization != null && authorization.size() > 0 ? authorization.contains(permission) : false;
    }

    public void startActivityCheckPermission(Intent intent, String permssioncode) {
        if (hasPermission(permssioncode)) {
            startActivity(intent);
        } else {
            // A refused navigation is reported only by a long toast; the caller gets no return
            // value.
            Toast.makeText(getActivity(), "暂无权限，请联系管理员", Toast.LENGTH_LONG).show();
        }
    }
}

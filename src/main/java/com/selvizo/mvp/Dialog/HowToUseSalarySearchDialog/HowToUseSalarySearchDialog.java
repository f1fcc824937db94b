/*
 * Shows a short salary-search prompt. Its go action opens ConfidentialityAgreementActivity and
 * passes the URL set through setSecrecyUrl under the key salary_url. The cancel action only
 * dismisses. Both actions dismiss after acting, and BaseDialog's onClick runs last.
 */
package com.selvizo.mvp.Dialog.HowToUseSalarySearchDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.ConfidentialityAgreementActivity;
import com.selvizo.mvp.Bean.Token;
import com.nx.viewlibrary.dialog.BaseDialog;

public class HowToUseSalarySearchDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_go;

    private String secrecyUrl;

    public HowToUseSalarySearchDialog(Context context) {
        super(context);

            setContentView(R.layout.dialog_how_to_use_salary);
            initView();
    }

    /**
     * Must be called before the go view is tapped; otherwise the bundle carries null for
     * salary_url.
     */
    public void setSecrecyUrl(String secrecyUrl) {
        this.secrecyUrl = secrecyUrl;
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        tv_go = (TextView) findViewById(R.id.tv_go);
        tv_go.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_go:
                Bundle bundleSalary = new Bundle();
                bundleSalary.putString("salary_url", secrecyUrl);
                // Token.IntentActivity receives the dialog's context, the target class and the
                // bundle. The dialog closes only after this call returns.
                Token.IntentActivity(getContext(), ConfidentialityAgreementActivity.class, bundleSalary);
                dismiss();
                break;
        }
        super.onClick(v);

    }
}

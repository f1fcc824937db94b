/*
 * Confirmation dialog that shows a caller-supplied message with confirm and cancel buttons.
 * Confirm runs the Outlogin callback and then closes the dialog; cancel only closes it.
 */
package com.selvizo.mvp.Activity.Schedule.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

public class LoginOutDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvConfirm, mTvCancel, mTvUpdataContent;
    private Context context;
    private Outlogin outlogin;
    /**
     * The title argument is shown in the content text view.
     */
    public LoginOutDialog(Context context, Outlogin outlogin,String title) {
        super(context);
        this.context = context;
        this.outlogin=outlogin;
        setContentView(R.layout.dialog_loginout);
        mTvUpdataContent = (TextView) findViewById(R.id.tv_updata_content);
        mTvUpdataContent.setText(title);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                outlogin.outlogin();
                dismiss();
                break;
            default:
                break;
        }
        // This runs after this class's own handling for every click, including ids not matched
        // above.
        super.onClick(v);
    }

    public interface Outlogin {
        void outlogin();
    }
}

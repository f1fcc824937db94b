/*
 * Menu of two ways to change the password. Each option button starts its activity through
 * Token.IntentActivity and then closes the dialog, and the cancel button only closes it.
 */
package com.selvizo.mvp.Dialog.UpdataDialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.selvizo.R;
import com.selvizo.mvp.Activity.UpdatePassWord.UpdateMessageActivity;
import com.selvizo.mvp.Activity.UpdatePassWord.UpdateOldPassActivity;
import com.selvizo.mvp.Bean.Token;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 当前类注释: 弹窗
 */

public class UpdatePassDialog extends BaseDialog {
    private Context context;
    private int myDialogStyleBottom;
    private final Button mBtnMessage;
    private final Button mBtnOldpass;
    private final Button mBtnPassCancel;

    public UpdatePassDialog(Context context) {
        super(context);
        // The context is kept because both option buttons need it to start an activity.
        this.context=context;
        setContentView(R.layout.dialog_updata_pass);
        mBtnMessage = (Button) findViewById(R.id.btn_message);
        mBtnOldpass = (Button) findViewById(R.id.btn_oldpass);
        mBtnPassCancel = (Button) findViewById(R.id.btn_pass_cancel);
        mBtnMessage.setOnClickListener(this);
        mBtnOldpass.setOnClickListener(this);
        mBtnPassCancel.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_message:
                // The activity is started before dismiss, using the context the dialog was built
                // with, and the third argument is passed as null.
                Token.IntentActivity(context, UpdateMessageActivity.class,null);
                dismiss();
                break;
            case R.id.btn_oldpass:
                Token.IntentActivity(context, UpdateOldPassActivity.class,null);
                dismiss();
                break;
            case R.id.btn_pass_cancel:
                dismiss();
                break;
            default:
                break;
        }
        // The base handler runs after each click is handled here.
        super.onClick(v);
    }
}

/*
 * Offers three buttons for choosing a head portrait source. Two of them forward to the
 * HeadPortraitView passed to the constructor, and the third only closes the dialog. Every button
 * dismisses the dialog, and BaseDialog's onClick runs after the switch for each click.
 */
package com.selvizo.mvp.Dialog.HeadPortraitDialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

public class HeadPortraitDialog extends BaseDialog {

    private final Button mBtnPhotograph;
    private final Button mBtnLocal;
    private final Button mBtnCancel;
    private Context context;
    private HeadPortraitView view;

    public HeadPortraitDialog(Context context, HeadPortraitView view) {
        super(context);
        this.view = view;
        this.context = context;
        setContentView(R.layout.dialog_head_portrait);

        mBtnPhotograph = (Button) findViewById(R.id.btn_photograph);
        mBtnLocal = (Button) findViewById(R.id.btn_local);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mBtnPhotograph.setOnClickListener(this);
        mBtnLocal.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_photograph:

                // The callback is invoked before dismiss, so the caller's photo flow starts while
                // the dialog is still showing.
                view.getfromePhoto();
                dismiss();
                break;
            case R.id.btn_local:
                view.doPickPhotoFromGallery();
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
        super.onClick(v);

    }

}

/*
 * A dialog with three buttons that passes the user's choice of photo source to a HeadPortraitView:
 * take a photo, pick from the gallery, or cancel. The constructor inflates the layout and
 * registers the dialog itself as each button's click listener, so every click arrives in onClick
 * and is routed by view id.
 */
package com.selvizo.mvp.Utils.UploadPicture;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

public class HeadPortraitDialog extends BaseDialog{

    private Context context;

    private HeadPortraitView view;
    private final Button mBtnPhotograph;
    private final Button mBtnLocal;
    private final Button mBtnCancel;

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
        // Each choice first calls the view, then closes the dialog, so the dialog is already gone
        // when the camera or gallery opens.
        switch (v.getId()){
            case R.id.btn_photograph:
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
        // Runs for every click, including ids not matched above, so BaseDialog's own click
        // handling is kept.
        super.onClick(v);
    }














}

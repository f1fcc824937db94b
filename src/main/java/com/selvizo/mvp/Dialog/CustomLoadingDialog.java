package com.selvizo.mvp.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.selvizo.R;

/**
 * The loading dialog of EduActivity and EduFragment: a spinner with a fixed text, not closed by a
 * touch outside it.
 */
public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_loading);
        setCanceledOnTouchOutside(false);
    }
}

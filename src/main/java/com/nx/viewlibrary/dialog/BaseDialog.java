package com.nx.viewlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.nx.controllibrary.R;

/**
 * Base of the app's dialogs: no title, a transparent window background (the subclass layout draws
 * its own card) and a dimmed screen behind. Subclasses set their layout, register themselves as
 * click listener of their buttons and call super.onClick(v) from their own onClick.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context, R.style.nx_base_dialog);
    }

    /**
     * Common click hook; subclasses handle their own ids before or after calling it.
     */
    @Override
    public void onClick(View v) {
    }
}

/*
 * Shows the user agreement in a dialog: the constructor loads a local HTML page from the app
 * assets into a WebView and makes the close text dismiss the dialog.
 */
package com.selvizo.mvp.Dialog.ProtocolDialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 当前类注释:协议弹窗
 */
public class ProtocolDialog extends BaseDialog {

    private WebView web;

    private TextView tv_close;

    public ProtocolDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_protocol);
        web=findViewById(R.id.web_protocol);
        // JavaScript is turned on before the page loads, so any scripts in the agreement page can
        // run.
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl("file:///android_asset/agreement.html");
        tv_close=findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

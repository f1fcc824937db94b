/*
 * Fills the shared dialog_assessment layout with the indicator title and text, and makes the
 * dialog itself the click listener of the confirm view, so a tap there goes to onClick and closes
 * it.
 */
package com.selvizo.mvp.Dialog.AssessmentDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * Explains how an assessment indicator is counted (opened from its "i" icon); "知道了" closes it.
 */
public class AssessmentDialog extends BaseDialog {

    public AssessmentDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_assessment);
        ((TextView) findViewById(R.id.tv_assessment_title)).setText(R.string.assessment_indicator_title);
        ((TextView) findViewById(R.id.tv_assessment_content)).setText(R.string.assessment_indicator_content);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
        // Runs for every click, after the confirm check, so BaseDialog's own handling still sees
        // the tap.
        super.onClick(v);
    }
}

/*
 * Uses the same dialog_assessment layout as AssessmentDialog, with the result title and text
 * swapped in; the constructor routes the confirm view's clicks to onClick, which dismisses the
 * dialog.
 */
package com.selvizo.mvp.Dialog.AssessmentDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * Explains how the assessment result is reached (maintain and promotion standards); "知道了" closes it.
 */
public class AssessmentResultDialog extends BaseDialog {

    public AssessmentResultDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_assessment);
        ((TextView) findViewById(R.id.tv_assessment_title)).setText(R.string.assessment_result_title);
        ((TextView) findViewById(R.id.tv_assessment_content)).setText(R.string.assessment_result_content);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
        // Every click, confirm included, is passed on to BaseDialog after the dismiss.
        super.onClick(v);
    }
}

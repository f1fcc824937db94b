/*
 * Checks the identity screen's three outcomes after an id number is typed and submit is pressed.
 * An accepted number finishes the screen and opens the salary groups with the returned code. A
 * refused answer shows a CustomDialog and starts nothing. An empty field is rejected with a toast.
 */
package com.selvizo.mvp.Activity.Salary.validation;

import android.content.Intent;
import android.widget.EditText;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.SalaryQueryActivity;
import com.selvizo.mvp.Dialog.SalaryQuery.CustomDialog;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The identity check as the agreement page opens it (no extras). */
public class SalaryValidationActivityTest extends ViewerStandInTest {

    /**
     * Starts a fresh screen on each call, types the number and presses submit; the caller then
     * waits for whatever outcome it expects.
     */
    private static SalaryValidationActivity submit(String idNumber) {
        SalaryValidationActivity screen = start(SalaryValidationActivity.class);
        ((EditText) screen.findViewById(R.id.et_id_number)).setText(idNumber);
        screen.findViewById(R.id.btn_submit).performClick();
        return screen;
    }

    @Test
    public void acceptedIdNumberOpensTheSalaryWithTheCode() {
        SalaryValidationActivity screen = submit("110101199001011234");
        waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SalaryQueryActivity.class.getName(), next.getComponent().getClassName());
        // The code comes from the validation answer and is handed on as the code extra.
        assertEquals("c7f3a91e", next.getStringExtra("code"));
    }

    @Test
    public void refusedIdNumberShowsTheDialogAndStays() throws Exception {
        // Replaces the validation reply with a refusal before the screen is started.
        answerWith("dh-personal/validate", "{\"resCode\":\"3001\",\"resMsg\":\"身份证号不匹配\",\"data\":null}");
        SalaryValidationActivity screen = submit("110101199001011234");
        // Matching on CustomDialog rather than on any dialog ties the wait to the refusal dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyIdNumberIsAskedFor() {
        // The empty check answers with a toast that the test reads without waiting.
        submit("");
        assertEquals("请输入您的18位身份证号", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives ChangeTelActivity with a preset tel extra: it edits the number and presses finish, then
 * checks either the result passed back or the server's refusal toast.
 */
package com.selvizo.mvp.Activity.ChangeTel;

import android.content.Intent;
import android.widget.EditText;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** ChangeTelActivity started as MyHomePageActivity starts it (extra "tel"), against the stand-in. */
public class ChangeTelActivityTest extends HomeStandInTest {

    /**
     * Steps shared by both tests. The field must start with the extra's value before being
     * overwritten, and the finish click submits the typed number; the tel argument only replaces
     * the text.
     */
    private ChangeTelActivity typeAndFinish(String tel) {
        Intent intent = new Intent().putExtra("tel", "010-88886666");
        ChangeTelActivity activity = Robolectric.buildActivity(ChangeTelActivity.class, intent).setup().get();
        EditText phone = activity.findViewById(R.id.ed_phone);
        assertEquals("010-88886666", phone.getText().toString());
        phone.setText(tel);
        activity.findViewById(R.id.change_tel_finish).performClick();
        return activity;
    }

    @Test
    public void acceptedNumberComesBackAsTheResult() {
        ChangeTelActivity activity = typeAndFinish("010-66668888");
        waitFor(activity::isFinishing);
        // Result code 2, with the number under "result", is what the caller receives.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("010-66668888", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void refusedNumberShowsTheServersMessage() throws Exception {
        // A resCode other than 0000 must surface resMsg as a toast and leave the screen open.
        answerWith("personal/telphone", "{\"resCode\":\"2005\",\"resMsg\":\"电话号码格式不正确\",\"data\":null}");
        ChangeTelActivity activity = typeAndFinish("12");
        waitFor(() -> "电话号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}

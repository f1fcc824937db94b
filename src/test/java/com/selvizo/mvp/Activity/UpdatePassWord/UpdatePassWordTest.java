/*
 * Covers both password screens built with no extras: one takes the old and the new password, and
 * the other sends an SMS code and then saves a new password. Each success test types into the
 * EditTexts, taps submit, then waits for the activity to finish before reading the latest toast,
 * because the server answers asynchronously.
 */
package com.selvizo.mvp.Activity.UpdatePassWord;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Both password screens, started as UpdatePassDialog starts them (no extras). */
public class UpdatePassWordTest extends HomeStandInTest {

    /**
     * Sets the text directly without key events, which is enough for screens that read their
     * fields when the button is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void oldPasswordChangeIsSentAndClosesTheScreen() {
        UpdateOldPassActivity activity = Robolectric.buildActivity(UpdateOldPassActivity.class).setup().get();
        type(activity, R.id.et_updpass_oldpass_old, "abc12345");
        type(activity, R.id.et_updpass_oldpass_new, "newpass1");
        activity.findViewById(R.id.btn_updpass_oldpass).performClick();
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPasswordWithoutDigitsIsRefused() {
        // A new password made only of letters is refused before any request: the toast is read
        // straight after the click without waiting, and the screen stays open.
        UpdateOldPassActivity activity = Robolectric.buildActivity(UpdateOldPassActivity.class).setup().get();
        type(activity, R.id.et_updpass_oldpass_old, "abc12345");
        type(activity, R.id.et_updpass_oldpass_new, "onlyletters");
        activity.findViewById(R.id.btn_updpass_oldpass).performClick();
        assertEquals("密码应为英文数字混排", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void smsCodeIsSentAndTheNewPasswordSaved() {
        UpdateMessageActivity activity = Robolectric.buildActivity(UpdateMessageActivity.class).setup().get();
        // The code request has to complete, which the sent label shows, before the code and the
        // new password are typed.
        activity.findViewById(R.id.btn_updpass_phone_get_verification_code).performClick();
        TextView sent = activity.findViewById(R.id.tv_updpass_phone_send);
        waitFor(() -> "验证码已发送到手机".equals(sent.getText().toString()));
        type(activity, R.id.et_updpass_phone_verification_code, "123456");
        type(activity, R.id.et_updpass_phone_newpass, "newpass1");
        activity.findViewById(R.id.btn_updpass_phone_sure_upd).performClick();
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Exercises real-name authentication in three cases: submitting a name and ID, refusing an ID over
 * 18 characters, and showing an already stored authentication read-only. open() returns only after
 * the name field has a hint, so the first two tests act on the form after that point. fill() types
 * both fields and presses submit in one step. The stored-record test swaps the personal/real-msg
 * reply first and builds the screen itself.
 */
package com.selvizo.mvp.Activity.Mine.RealNameAuthentication;

import android.view.View;
import android.widget.EditText;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Real-name authentication, started as MineFragment starts it (no extras). */
public class RealNameAuthenticationActivityTest extends HomeStandInTest {

    private RealNameAuthenticationActivity open() {
        RealNameAuthenticationActivity activity = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_realname);
        // The hint is the readiness signal used here; fill() must not run before it appears.
        waitFor(() -> name.getHint() != null);
        return activity;
    }

    private static void fill(RealNameAuthenticationActivity a, String name, String id) {
        ((EditText) a.findViewById(R.id.et_realname)).setText(name);
        ((EditText) a.findViewById(R.id.et_idcard)).setText(id);
        a.findViewById(R.id.btn_commit).performClick();
    }

    @Test
    public void nameAndIdAreSubmitted() {
        RealNameAuthenticationActivity activity = open();
        fill(activity, "赵敏", "110101199001011234");
        waitFor(activity::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIdLongerThan18IsRefused() {
        RealNameAuthenticationActivity activity = open();
        // This ID has 19 characters, one over the limit. The submit is refused with a toast and
        // the screen stays open.
        fill(activity, "赵敏", "1101011990010112345");
        assertEquals("身份证号不能超过18个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aStoredAuthenticationIsShownLocked() throws Exception {
        // A stored record with status "2" makes the screen show the saved ID, disable the ID field
        // and hide the submit button.
        answerWith("personal/real-msg", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"userName\":\"赵敏\","
                + "\"idNumber\":\"110101199001011234\",\"status\":\"2\"}}");
        // Built directly rather than through open(), because in this state the readiness signal
        // waited on is the submit button going away.
        RealNameAuthenticationActivity activity = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        View commit = activity.findViewById(R.id.btn_commit);
        waitFor(() -> commit.getVisibility() == View.GONE);
        EditText id = activity.findViewById(R.id.et_idcard);
        assertEquals("110101199001011234", id.getText().toString());
        assertFalse(id.isEnabled());
    }
}

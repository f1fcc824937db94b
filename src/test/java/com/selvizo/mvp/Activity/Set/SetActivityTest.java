/*
 * Drives the settings screen built with no extras: each test taps a row or button and checks which
 * activity is started next. Changing the password goes through a dialog whose two buttons choose
 * the old-password route or the SMS route, so tapInDialog clicks inside the latest shown dialog
 * rather than the activity. The logout test seeds Token first, so that the empty strings checked
 * afterwards prove logout cleared them.
 */
package com.selvizo.mvp.Activity.Set;

import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Login.LoginActivity;
import com.selvizo.mvp.Activity.UpdatePassWord.UpdateMessageActivity;
import com.selvizo.mvp.Activity.UpdatePassWord.UpdateOldPassActivity;
import com.selvizo.mvp.Bean.Token;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings, started as MineFragment starts it (no extras). */
public class SetActivityTest extends HomeStandInTest {

    /**
     * Assigned by each test before tap or tapInDialog runs; both helpers read it, so they only
     * work after the activity is built.
     */
    private SetActivity set;

    private String tap(int id) {
        set.findViewById(id).performClick();
        // Returns the class name of the next started intent, so assertions can compare it with
        // Class.getName().
        return nextStarted(set).getComponent().getClassName();
    }

    private String tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return nextStarted(set).getComponent().getClassName();
    }

    @Test
    public void passwordEntriesAndAboutOpenTheirScreens() {
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The row only opens the choice dialog, and it is clicked again before the second choice
        // so each tapInDialog acts on a freshly shown dialog.
        set.findViewById(R.id.rl_mine_set_upd_pass).performClick();
        assertEquals(UpdateOldPassActivity.class.getName(), tapInDialog(R.id.btn_oldpass));
        set.findViewById(R.id.rl_mine_set_upd_pass).performClick();
        assertEquals(UpdateMessageActivity.class.getName(), tapInDialog(R.id.btn_message));
        assertEquals(RegardsActivity.class.getName(), tap(R.id.rl_mine_set_regards));
        // The about screen is built directly rather than from the recorded intent; only the
        // leading V of its version label is checked.
        RegardsActivity about = Robolectric.buildActivity(RegardsActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_Version)).getText().toString().startsWith("V"));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        // A non-empty token and user name are set before the screen exists, so the later
        // empty-string checks show that logout cleared them.
        Token.setToken("t-1");
        Token.setUser_name("13800138000");
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.btn_back_login).performClick();
        assertEquals(LoginActivity.class.getName(), tapInDialog(R.id.tv_confirm));
        assertEquals("", Token.getToken());
        assertEquals("", Token.getUser_name());
        assertTrue(set.isFinishing());
    }
}

/*
 * Types a nickname into the editor, taps finish, and checks that Token holds the accepted name
 * once the screen is finishing.
 */
package com.selvizo.mvp.Activity.Nickname;

import android.widget.EditText;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Bean.Token;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The nickname editor, started as AccountDetailActivity starts it (no extras). */
public class NicknameActivityTest extends HomeStandInTest {

    @Test
    public void acceptedNicknameIsStored() {
        NicknameActivity activity = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mine_set_nickname)).setText("小税");
        activity.findViewById(R.id.tv_finish).performClick();
        // Token is read only after the screen starts finishing, which the test takes as the point
        // where the save answer was handled.
        waitFor(activity::isFinishing);
        assertEquals("小税", Token.getNick_name());
    }
}

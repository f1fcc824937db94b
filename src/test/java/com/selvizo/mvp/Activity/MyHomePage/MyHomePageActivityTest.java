/*
 * Checks the staff home page. On load it shows the detail and offers the phone number for change.
 * The changed number comes back through an activity result, which receiveResult() delivers as the
 * change screen would. A failed load leaves the growth section with nothing to show.
 */
package com.selvizo.mvp.Activity.MyHomePage;

import android.content.Intent;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ChangeTel.ChangeTelActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The staff home page, started as MineFragment starts it for isOa "1"/"2" (no extras). */
public class MyHomePageActivityTest extends HomeStandInTest {

    @Test
    public void showsTheDetailAndTakesTheChangedPhoneBack() {
        MyHomePageActivity activity = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        TextView tel = activity.findViewById(R.id.my_tel);
        // tel is filled from the loaded detail, and the name and growth list come from the same
        // reply, so they are read only after this wait.
        waitFor(() -> "010-88886666".equals(tel.getText().toString()));
        assertEquals("赵敏", ((TextView) activity.findViewById(R.id.my_homepage_name)).getText().toString());
        assertEquals(2, ((android.widget.ListView) activity.findViewById(R.id.list_grow)).getAdapter().getCount());
        activity.findViewById(R.id.iv_my_tel).performClick();
        Intent change = nextStarted(activity);
        assertEquals(ChangeTelActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("010-88886666", change.getStringExtra("tel"));
        // Result code 2 with a "result" extra updates the phone field at once; no wait follows
        // before the check.
        shadowOf(activity).receiveResult(change, 2, new Intent().putExtra("result", "010-66668888"));
        assertEquals("010-66668888", tel.getText().toString());
    }

    @Test
    public void growthToggleAfterAFailedLoadSaysThereAreNoRecords() throws Exception {
        // resCode 3001 with null data makes the detail load fail, and its resMsg is shown as a
        // toast.
        answerWith("personal/detail", "{\"resCode\":\"3001\",\"resMsg\":\"查询失败\",\"data\":null}");
        MyHomePageActivity activity = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
        // With no growth data loaded, toggling the growth section only shows the no-records toast.
        activity.findViewById(R.id.grow_open_close).performClick();
        assertEquals("暂无成长记录", ShadowToast.getTextOfLatestToast());
    }
}

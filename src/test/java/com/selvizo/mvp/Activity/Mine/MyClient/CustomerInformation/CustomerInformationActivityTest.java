/*
 * Starts the client information screen as the client list does for an existing row (type 0 plus
 * the row's fields) and checks the switch between viewing and editing. tv_finish acts as the
 * toggle: the first click turns view mode into edit mode, and a second one saves. With the name
 * emptied, tv_finish stops being clickable. Back from edit mode returns to the view title and
 * makes the button clickable again.
 */
package com.selvizo.mvp.Activity.Mine.MyClient.CustomerInformation;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A client's information, started as MyClientAdapter starts it for a row (type 0 and the row's fields). */
public class CustomerInformationActivityTest extends HomeStandInTest {

    private static String text(CustomerInformationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shownClientIsEditedAndSaved() {
        // certificateType "1" and contactType "1" are the values shown as the ID-card and
        // intended-client labels asserted below.
        Intent intent = new Intent().putExtra("type", 0).putExtra("contactId", "601").putExtra("contactName", "张三")
                .putExtra("certificateType", "1").putExtra("certificateNum", "110101199001011234").putExtra("contactType", "1");
        CustomerInformationActivity activity = Robolectric.buildActivity(CustomerInformationActivity.class, intent).setup().get();
        assertEquals("客户信息", text(activity, R.id.tv_title));
        assertEquals("身份证", text(activity, R.id.et_id_type));
        assertEquals("意向客户", text(activity, R.id.et_customer_type));
        // The first click only switches to edit mode, as the title change shows; nothing is saved
        // yet.
        activity.findViewById(R.id.tv_finish).performClick();
        assertEquals("编辑客户", text(activity, R.id.tv_title));
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三丰");
        // The second click saves. The screen finishes once the save succeeds, so the toast is read
        // only after waiting on isFinishing.
        activity.findViewById(R.id.tv_finish).performClick();
        waitFor(activity::isFinishing);
        assertEquals("编辑客户成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromAnEditWithTheNameClearedLeavesEditOn() {
        Intent intent = new Intent().putExtra("type", 0).putExtra("contactId", "601").putExtra("contactName", "张三")
                .putExtra("certificateType", "1").putExtra("certificateNum", "110101199001011234").putExtra("contactType", "1");
        CustomerInformationActivity activity = Robolectric.buildActivity(CustomerInformationActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_finish).performClick();
        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        assertFalse(activity.findViewById(R.id.tv_finish).isClickable());
        // Back while editing leaves edit mode instead of closing the screen, and tv_finish is
        // clickable again even though the name is still empty.
        activity.findViewById(R.id.ll_main_back).performClick();
        assertEquals("客户信息", text(activity, R.id.tv_title));
        assertTrue(activity.findViewById(R.id.tv_finish).isClickable());
    }
}

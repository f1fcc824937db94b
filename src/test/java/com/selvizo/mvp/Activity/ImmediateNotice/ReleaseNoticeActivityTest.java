/*
 * Fills in and submits the notice form of ReleaseNoticeActivity, which @Before builds fresh for
 * each test. The first test registers on the default bus only around a full submission. It expects
 * a list refresh followed by an UpUnreadCountEvent with an empty msgId. The second test checks
 * that each missing field is named in a toast, in the order title, department, content, and that a
 * typed '#' is removed with a warning.
 */
package com.selvizo.mvp.Activity.ImmediateNotice;

import android.widget.EditText;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.ImmediateNotice.ReleaseNotice.ReleaseNoticeActivity;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Event.UpUnreadCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing a notice (declared; nothing opens it, no extras). */
public class ReleaseNoticeActivityTest extends HomeStandInTest {

    /**
     * Filled only while aFilledNoticeIsPublished is registered, in posting order.
     */
    private final List<Object> events = new ArrayList<>();
    private ReleaseNoticeActivity screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(ReleaseNoticeActivity.class).setup().get();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Returns the latest toast, which is the validation message when a field is empty.
     */
    private String publish() {
        screen.findViewById(R.id.tv_finish).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aFilledNoticeIsPublished() {
        // Registered here and not in @Before, so only this test collects events; it unregisters
        // after the screen finishes.
        EventBus.getDefault().register(this);
        type(R.id.et_title, "周会");
        type(R.id.et_positionName, "销售一部");
        type(R.id.et_content, "周五下午三点开会");
        publish();
        waitFor(screen::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.get(0) instanceof NoticeListRefreshEvent);
        // The second event carries an empty msgId rather than a notice id.
        assertEquals("", ((UpUnreadCountEvent) events.get(1)).msgId);
    }

    @Test
    public void eachEmptyFieldIsNamedAndIllegalCharactersAreTakenOut() {
        assertEquals("请输入标题", publish());
        // A typed illegal character triggers a toast, and the field keeps the text without that
        // character.
        type(R.id.et_title, "周会#");
        assertEquals("请输入合法字符", ShadowToast.getTextOfLatestToast());
        assertEquals("周会", ((EditText) screen.findViewById(R.id.et_title)).getText().toString());
        assertEquals("请输入部门", publish());
        type(R.id.et_positionName, "销售一部");
        assertEquals("请输入公告内容", publish());
        // After three rejected submissions the screen is still open.
        assertFalse(screen.isFinishing());
    }
}

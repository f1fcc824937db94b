/*
 * Exercises the schedule editor in its create and undone-detail modes, opened with a type constant
 * and, for details, a schedule id. Creating needs a title, details and a date and time. The time
 * comes back as a DateTimeEvent on the default EventBus carrying the from tag the editor sent, and
 * only then is finish enabled. Detail mode loads the schedule from the server; the first finish
 * press relabels the button and makes the fields editable. Pictures are added through the grid's
 * last cell, a camera result and an upload.
 */
package com.selvizo.mvp.Activity.Schedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateTimeSettingActivity;
import com.selvizo.mvp.Activity.Schedule.MulitScheduCreate.MulitScheduCreateActivity;
import com.selvizo.mvp.Event.DateTimeEvent;
import com.selvizo.mvp.UI.pictureGridView.ImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating, viewing and editing one schedule; the date and time come back from their setting page. */
public class MulitScheduCreateActivityTest extends HomeStandInTest {

    /**
     * Builds the editor directly with the two extras the schedule screen passes: the mode and, for
     * details, the schedule id.
     */
    private MulitScheduCreateActivity open(int type, String scheduleId) {
        Intent intent = new Intent().putExtra("type", type).putExtra("scheduleId", scheduleId);
        return Robolectric.buildActivity(MulitScheduCreateActivity.class, intent).setup().get();
    }

    private static String text(MulitScheduCreateActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void createNeedsTitleTimeAndDetailsThenSaves() {
        MulitScheduCreateActivity screen = open(MulitScheduCreateActivity.CREATE_TYPE, null);
        TextView finish = screen.findViewById(R.id.tv_schedule_finish);
        ((EditText) screen.findViewById(R.id.ed_massion_title)).setText("月度总结");
        ((EditText) screen.findViewById(R.id.et_task_content)).setText("整理三月数据");
        // The counter counts the details text only: six characters out of the 100 allowed.
        assertEquals("6/100", text(screen, R.id.tv_task_text_count));
        // A title and details alone are not enough; finish stays disabled until a time is set.
        assertFalse(finish.isEnabled());

        screen.findViewById(R.id.mission_time_no).performClick();
        Intent setting = nextStarted(screen);
        assertEquals(DateTimeSettingActivity.class.getName(), setting.getComponent().getClassName());
        // The editor asks the setting page for type 1.
        assertEquals(1, setting.getIntExtra("type", -1));
        // Posts the event as the setting page would, reusing the from extra the editor sent, so
        // that the event names this editor as its source.
        EventBus.getDefault().post(new DateTimeEvent(setting.getStringExtra("from"), "3月6日", "2024年3月6日", "09:00-10:00"));
        // Lets posted UI updates run before the labels are read.
        idle();
        assertEquals("3月6日", text(screen, R.id.mission_date));
        // With a title, details and a time present, finish becomes enabled.
        assertTrue(finish.isEnabled());
        finish.performClick();
        // Saving waits on the server, so the test waits for the screen to finish before reading
        // the success toast.
        waitFor(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undoneScheduleShowsItsDetailsAndTurnsEditable() {
        MulitScheduCreateActivity screen = open(MulitScheduCreateActivity.DETAIL_ING_TYPE, "801");
        // The title appears only after the detail request answers, so the test waits for it before
        // reading the other fields.
        waitFor(() -> "晨会".equals(text(screen, R.id.ed_massion_title)));
        assertEquals("3月5日", text(screen, R.id.mission_date));
        assertEquals("09:00-10:00", text(screen, R.id.mission_time_no));
        // Its two pictures, and the add sign kept at the end.
        assertEquals(3, ((GridView) screen.findViewById(R.id.gv_image)).getAdapter().getCount());
        // In detail mode the fields start disabled; the first finish press switches to edit mode
        // instead of saving.
        assertFalse(screen.findViewById(R.id.ed_massion_title).isEnabled());
        screen.findViewById(R.id.tv_schedule_finish).performClick();
        assertEquals("完成", text(screen, R.id.tv_schedule_finish));
        assertTrue(screen.findViewById(R.id.ed_massion_title).isEnabled());
    }

    @Test
    public void aDateWithoutItsYearStillOpensTheDatePage() throws Exception {
        // This answer gives the date without a year and with no images.
        answerWith("personal/detailschedule", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"scheduleTitle\":\"晨会\","
                + "\"scheduleDate\":\"3月5日\",\"scheduleStartTime\":\"09:00\",\"scheduleEndTime\":\"10:00\","
                + "\"scheduleDetails\":\"汇报本周拜访计划\",\"scheduleImages\":[]}}");
        MulitScheduCreateActivity screen = open(MulitScheduCreateActivity.DETAIL_ING_TYPE, "801");
        waitFor(() -> "晨会".equals(text(screen, R.id.ed_massion_title)));
        screen.findViewById(R.id.tv_schedule_finish).performClick();
        screen.findViewById(R.id.mission_date).performClick();
        Intent setting = nextStarted(screen);
        assertEquals(DateTimeSettingActivity.class.getName(), setting.getComponent().getClassName());
        // With no year in the stored date, the editor sends an empty full date.
        assertEquals("", setting.getStringExtra("date"));
        // Building the setting page from that intent must not throw; the test asserts nothing
        // beyond setup succeeding.
        Robolectric.buildActivity(DateTimeSettingActivity.class, setting).setup();
    }

    @Test
    public void aCameraPictureIsUploadedIntoTheGrid() {
        MulitScheduCreateActivity screen = open(MulitScheduCreateActivity.CREATE_TYPE, null);
        GridView grid = screen.findViewById(R.id.gv_image);
        // The last cell is the add sign, so the count is kept to compare after the upload.
        int cells = grid.getAdapter().getCount();
        grid.getAdapter().getView(cells - 1, null, grid).findViewById(R.id.iv_imageContent).performClick();
        // Item 0 of the choice dialog starts the camera, as the next intent's action shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = nextStarted(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera hands back a small bitmap in the data extra, the thumbnail form of an
        // image-capture result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> grid.getAdapter().getCount() == cells + 1);
        // The uploaded picture goes in front of the add sign, at position 0, with the url the
        // server returned.
        assertEquals(server.url() + "files/banner3.png", ((ImageInfo) grid.getAdapter().getItem(0)).getUrl());
    }
}

/*
 * Covers the reservations screen, whose first tab lists booked reservations. The tests check the
 * tab counts, the cancel dialog, the edit link, a reservation without times and recreation by the
 * system. Each test reaches the booked list through the first fragment in the support fragment
 * manager and waits for its adapter separately from the counts. Rows are built at the position
 * just after the header views. On cancel, the booked count drops at the confirm click itself,
 * while the success toast arrives later.
 */
package com.selvizo.mvp.Activity.MyReservation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.Activity.experience.PerfectSubscribe.PerfectSubscribeActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reservations, started as MineFragment starts it (no extras): booked tab, cancel and edit. */
public class MyReservationTabFragActivityTest extends HomeStandInTest {

    @Test
    public void bookedReservationIsCancelledThroughItsDialogOrEdited() {
        MyReservationTabFragActivity activity = Robolectric.buildActivity(MyReservationTabFragActivity.class).setup().get();
        TextView booked = activity.findViewById(R.id.tv_make_appointment);
        waitFor(() -> "预约中（2）".equals(booked.getText().toString()));
        assertEquals("已完成（1）", ((TextView) activity.findViewById(R.id.tv_make_appointment_complete)).getText().toString());
        // The list is looked up inside the first fragment's view, the booked tab, rather than
        // through the activity.
        RefreshListView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        // The counts showing does not mean the list is set up, so its adapter is waited for on its
        // own.
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The type line joins the activity name with its categories in parentheses and ends with a
        // newline. The reply in the next test has no categories and gives the name and newline
        // alone.
        assertEquals("智能开票体验  (增值税/个税)\n", ((TextView) row.findViewById(R.id.tv_myreservation_project_type)).getText().toString());

        row.findViewById(R.id.btn_myreservation_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_myreservation_confirm).performClick();
        // Asserted without waiting: the count already drops at the confirm click, before the
        // cancel's toast shows.
        assertEquals("预约中（1）", booked.getText().toString());
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        row.findViewById(R.id.btn_myreservation_update).performClick();
        Intent edit = nextStarted(activity);
        assertEquals(PerfectSubscribeActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the whole reservation as a ConsultBean under "data", here with
        // subscribeId 901.
        assertEquals("901", ((ExperienceCenterBean.DataBean.ConsultBean) edit.getSerializableExtra("data")).getSubscribeId());
    }

    @Test
    public void reservationWithoutTimesShowsAnEmptyTime() throws Exception {
        // One reservation whose only activity has empty category and times lists, so the time line
        // comes out empty and the type line has no parenthesised part.
        answerWith("personal/mysubscribe", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"subscribeCount\":\"1\",\"completeCount\":\"0\",\"consult\":["
                + "{\"subscribeId\":\"903\",\"weekName\":\"周三\",\"calendar\":\"03-13\",\"inputCalendar\":\"2024-03-10\",\"inputTime\":\"11:00\",\"isCurrentDay\":\"0\",\"explain\":\"\","
                + "\"persons\":[],\"activitys\":[{\"activityName\":\"智能开票体验\",\"selected\":true,\"category\":[],\"times\":[]}]}]}}");
        MyReservationTabFragActivity activity = Robolectric.buildActivity(MyReservationTabFragActivity.class).setup().get();
        TextView booked = activity.findViewById(R.id.tv_make_appointment);
        waitFor(() -> "预约中（1）".equals(booked.getText().toString()));
        RefreshListView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_myreservation_project_time)).getText().toString());
        assertEquals("智能开票体验\n", ((TextView) row.findViewById(R.id.tv_myreservation_project_type)).getText().toString());
    }

    @Test
    public void tabsRecreatedByTheSystemLoadTheirOwnKind() {
        ActivityController<MyReservationTabFragActivity> controller = Robolectric.buildActivity(MyReservationTabFragActivity.class).setup();
        // recreate() destroys and rebuilds the activity as a configuration change would, so the
        // tabs come back through fragment restoration instead of being added fresh. The restored
        // first tab must still load booked reservations.
        controller.recreate();
        RefreshListView booked = controller.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        waitFor(() -> booked.getAdapter() != null);
        View row = booked.getAdapter().getView(booked.getHeaderViewsCount(), null, booked);
        assertEquals("智能开票体验  (增值税/个税)\n", ((TextView) row.findViewById(R.id.tv_myreservation_project_type)).getText().toString());
        // The rebuilt screen must also have a receiver registered for the experience-centre
        // broadcast action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.selvizo.experience.experiencecenter")));
    }
}

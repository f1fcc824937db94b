/*
 * Drives the message list screen under Robolectric: each test opens it with no extras, waits for
 * the first page of two rows, then taps rows and checks the Intent that gets started. open() must
 * run before tapRow, because it sets the screen and list fields that tapRow reads. Row indexes are
 * shifted past the list's header views, so index 0 is the first message. The first test also pages
 * once, to four rows and the no-more footer. The other two check where the second row leads, which
 * depends on the report answer.
 */
package com.selvizo.mvp.Activity.NewMessage;

import android.content.Intent;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.selvizo.mvp.Activity.NewMessage.NewMessageDetails.NewMessageDetailsActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list, opened from the home ticker's arrow (no extras). */
public class NewMessageActivityTest extends HomeStandInTest {

    /**
     * Set by open(); null until it runs.
     */
    private NewMessageActivity screen;
    private RefreshListView list;

    /**
     * Treats two rows as the first page having landed, so the tap helpers below act on real rows.
     */
    private void open() {
        screen = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        list = screen.findViewById(R.id.list);
        waitFor(() -> rows(list) == 2);
    }

    private void tapRow(int i) {
        // Adapter positions count the header views, so with one header, row 0 becomes position 1.
        // The same number is passed as both position and id.
        int position = list.getHeaderViewsCount() + i;
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void messagesPageOnAndARowOpensItsDetail() {
        open();
        assertEquals("系统通知", ((TextView) row(list, list.getHeaderViewsCount()).findViewById(R.id.tv_list_new_message_one_title)).getText().toString());
        // One more page brings the count from two to four, and the footer then reports there is
        // nothing further.
        loadMore(list);
        waitFor(() -> rows(list) == 4);
        assertTrue(noMoreShown(list));
        tapRow(0);
        Intent detail = nextStarted(screen);
        assertEquals(NewMessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is keyed by the tapped message's id, passed as the msgId extra.
        assertEquals("901", detail.getStringExtra("msgId"));
    }

    @Test
    public void openServiceReportOpensCustomerService() {
        open();
        tapRow(1);
        assertEquals(IntelligentCustomerServiceActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void expiredServiceReportStaysOnTheList() throws Exception {
        // The report answer carries is_expire "0", and with it the same row that opens customer
        // service in the previous test must start nothing.
        answerWith("tool/report", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"is_expire\":\"0\"}}");
        open();
        tapRow(1);
        // the answer has come when the loading dialog of the report request is gone again
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Only checked after the dialog has closed, so an empty result reflects the handled answer
        // and not a request still in flight.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

/*
 * Drives AddressBookActivity, SearchPersonActivity and otherPersonInfoActivity under Robolectric,
 * checking views, started intents and finishing state. Each test builds a screen, waits for rows
 * or text to appear, then clicks and reads the next started Intent. The first test swaps the
 * mailbook/index answer between a one-department list and the top-level file, so going down and
 * pressing back each get a known reply. The search test chains all three screens. The last test
 * drives a pull-down gesture against an answer with no list.
 */
package com.selvizo.mvp.Activity.AddressBook;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.AddressBook.SearchPerson.SearchPersonActivity;
import com.selvizo.mvp.Activity.AddressBook.otherPersonInfo.otherPersonInfoActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The address book (nothing in the app opens it): departments down to people, search, a card. */
public class AddressBookActivityTest extends HomeStandInTest {

    /**
     * Answer for one department holding two people (itemType 4). The first person's itemId, 902,
     * is what the card intent must carry.
     */
    private static final String SALES = "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"preItemId\":\"1\",\"preItemType\":\"1\","
            + "\"name\":\"销售部\",\"list\":[{\"itemId\":\"902\",\"itemType\":\"4\",\"itemName\":\"王强\",\"itemPosition\":\"销售经理\"},"
            + "{\"itemId\":\"903\",\"itemType\":\"4\",\"itemName\":\"李娜\",\"itemPosition\":\"销售\"}]}}";

    /**
     * Reads the heading that names the current level; tests poll it to tell when a level change
     * has been applied.
     */
    private static String title(AddressBookActivity s) {
        return ((TextView) s.findViewById(R.id.department_title)).getText().toString();
    }

    @Test
    public void departmentsDownToPeopleAndBackClimbs() throws Exception {
        AddressBookActivity screen = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_form);
        // The default top-level answer gives three rows. The first data row sits after any header
        // views, hence the offset by getHeaderViewsCount.
        waitFor(() -> rows(list) == 3);
        assertEquals("总公司", title(screen));
        assertEquals("销售部  (12)", ((TextView) row(list, list.getHeaderViewsCount()).findViewById(R.id.item_job)).getText().toString());

        // The top-level answer is read from its file before SALES replaces it, so the back step
        // can put it back and the climb ends on the top title again.
        String top = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/mailbook_index.json")), "UTF-8");
        answerWith("mailbook/index", SALES);
        // Clicking a department requests its children; the title change is the signal that the new
        // list is in.
        row(list, list.getHeaderViewsCount()).performClick();
        waitFor(() -> "销售部".equals(title(screen)));
        // Below the top level, the up control must show.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_search_up).getVisibility());
        // In the department list the first row is a person, so this click opens the card instead
        // of descending.
        row(list, list.getHeaderViewsCount()).performClick();
        Intent card = nextStarted(screen);
        assertEquals(otherPersonInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("902", card.getStringExtra("userId"));

        answerWith("mailbook/index", top);
        // Back is sent as a down/up pair. On a sub-level it climbs one level instead of finishing,
        // which the isFinishing check confirms.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> "总公司".equals(title(screen)));
        assertFalse(screen.isFinishing());
        // The title-bar back finishes the screen outright, unlike the hardware key on a sub-level.
        screen.findViewById(R.id.ll_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchFindsPeopleAndTheCardDialsAndClosesBothLists() {
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        // The search control only starts SearchPersonActivity, so the test builds that screen
        // itself from a fresh intent.
        book.findViewById(R.id.rl_srarch).performClick();
        assertEquals(SearchPersonActivity.class.getName(), nextStarted(book).getComponent().getClassName());
        SearchPersonActivity search = Robolectric.buildActivity(SearchPersonActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.ed_addressbook_search)).setText("王");
        ListView found = search.findViewById(R.id.lv_search);
        // Typing one character yields two matches. The second row (header count + 1) is the one
        // whose intent carries 902.
        waitFor(() -> rows(found) == 2);
        row(found, found.getHeaderViewsCount() + 1).performClick();
        Intent open = nextStarted(search);
        assertEquals("902", open.getStringExtra("userId"));

        // The card is built from the very intent the search produced, so its userId extra drives
        // what it loads.
        otherPersonInfoActivity card = Robolectric.buildActivity(otherPersonInfoActivity.class, open).setup().get();
        waitFor(() -> "13800000001".equals(((TextView) card.findViewById(R.id.tv_other_tel)).getText().toString()));
        assertEquals("M3", ((TextView) card.findViewById(R.id.tv_other_zhiji)).getText().toString());
        // The phone control must use ACTION_DIAL with a tel: URI holding the loaded number, which
        // opens the dialer without placing a call.
        card.findViewById(R.id.other_phone).performClick();
        Intent dial = nextStarted(card);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000001"), dial.getData());
        // Closing the card finishes all three screens, not just the card.
        card.findViewById(R.id.ll_other_close).performClick();
        assertTrue(card.isFinishing() && search.isFinishing() && book.isFinishing());
    }

    @Test
    public void pullDownAnsweredWithoutAListStopsSpinning() throws Exception {
        SearchPersonActivity search = Robolectric.buildActivity(SearchPersonActivity.class).setup().get();
        ListView found = search.findViewById(R.id.lv_search);
        // An empty data object with no list key is the case under test: the refresh must still
        // end.
        answerWith("mailbook/search-list", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{}}");
        long t = SystemClock.uptimeMillis();
        // A synthetic drag: down at y 0, move to y 2000, up. The long drag makes the release start
        // a refresh, as the header text below confirms.
        found.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        found.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 2000, 0));
        found.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 2000, 0));
        TextView state = search.findViewById(R.id.tv_listview_header_state);
        // Right after release the header shows the refreshing text. The wait then requires it to
        // fall back to the idle pull text once the listless answer is handled.
        assertEquals("正在刷新中..", state.getText().toString());
        waitFor(() -> "下拉刷新".equals(state.getText().toString()));
    }
}

/*
 * Drives the question bot screen, which is opened with no extras and starts with two rows. Sending
 * a question clears the input, adds the question row and then answer rows whose web views show
 * answer HTML. The screen's setDataToAndroid bridge turns JSON from those pages into a start of
 * the FAQ details or the FAQ list. A server answer that asks to jump opens the FAQ list with its
 * keyword as soon as the screen starts. The header's history button opens the staff chat.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatActivity;
import com.selvizo.mvp.Activity.MyServices.MyServicesDetailsActivity;
import com.selvizo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ bot, opened from the tool tab (no extras). */
public class IntelligentCustomerServiceActivityTest extends HomeStandInTest {

    private IntelligentCustomerServiceActivity screen;
    private ListView list;

    /**
     * The list begins with two rows, so the question row that is sent later sits at header count
     * plus 2.
     */
    private void open() {
        screen = Robolectric.buildActivity(IntelligentCustomerServiceActivity.class).setup().get();
        list = screen.findViewById(R.id.lv_ics_list);
        waitFor(() -> rows(list) == 2);
    }

    @Test
    public void questionGetsAnswersWhoseLinksOpenTheFaq() {
        open();
        ((EditText) screen.findViewById(R.id.ev_content)).setText("如何 预约？");
        screen.findViewById(R.id.but_send).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.ev_content)).getText().toString());
        View question = row(list, list.getHeaderViewsCount() + 2);
        assertEquals("如何预约？", ((TextView) question.findViewById(R.id.tv_ics_content)).getText().toString());
        // After the answer arrives the list holds 5 rows, and the answer's web view is the row
        // right after the question.
        waitFor(() -> rows(list) == 5);
        WebView answer = row(list, list.getHeaderViewsCount() + 3).findViewById(R.id.wv_ics_content);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("如何预约产品？"));

        // the page's links call the bridge with their target
        screen.setDataToAndroid("{\"jumpType\":\"2\",\"url\":\"http://faq/answer2.html\"}");
        // jumpType "2" opens the details screen with the url from the JSON.
        Intent detail = nextStarted(screen);
        assertEquals(MyServicesDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://faq/answer2.html", detail.getStringExtra("url"));
        // jumpType "3" needs no url and opens the FAQ list.
        screen.setDataToAndroid("{\"jumpType\":\"3\"}");
        assertEquals(MyServicesListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void answerThatJumpsOpensTheFaqListForItsKeyword() throws Exception {
        // This answer has isJump "1" and keyword "密码", so the FAQ list starts during setup without
        // any question being sent.
        answerWith("dh-tool/custom-service", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"jumpType\":\"1\",\"isJump\":\"1\",\"keyWord\":\"密码\",\"list\":[]}}");
        screen = Robolectric.buildActivity(IntelligentCustomerServiceActivity.class).setup().get();
        Intent faq = nextStarted(screen);
        assertEquals(MyServicesListActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("密码", faq.getStringExtra("keyword"));
    }

    @Test
    public void messageHistoryOpensTheChatWithTheStaff() {
        open();
        // The history button is in a list header view, not in the activity's own layout.
        inHeaders(list, R.id.btn_message_history).performClick();
        assertEquals(GroupChatActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}

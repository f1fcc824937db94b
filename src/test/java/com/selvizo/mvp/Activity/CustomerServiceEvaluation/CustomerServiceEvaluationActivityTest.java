/*
 * Checks that submitting CustomerServiceEvaluationActivity sends the chosen answers and hides the
 * open chat's input panel. A GroupChatActivity is built first, because the rating screen takes the
 * chat's group from a sticky event. The outgoing request is then read back from standard output.
 */
package com.selvizo.mvp.Activity.CustomerServiceEvaluation;

import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatActivity;
import com.selvizo.mvp.UI.StarBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rating, opened from the chat's exit dialog (no extras; the chat's group comes as a sticky event). */
public class CustomerServiceEvaluationActivityTest extends HomeStandInTest {

    @Test
    public void ratingIsSentAndClosesTheSession() {
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent().putExtra("GroupName", "在线客服").putExtra("GroupId", "team1")).setup().get();
        // Built after the chat, so the group id team1 is available for the tid parameter.
        CustomerServiceEvaluationActivity screen = Robolectric.buildActivity(CustomerServiceEvaluationActivity.class).setup().get();
        screen.findViewById(R.id.ll_unsolve).performClick();
        ((StarBar) screen.findViewById(R.id.star_bar)).setStarMark(3f);

        // System.out is swapped for a buffer only around the submit. It is restored in finally, so
        // a failed wait cannot leave later tests writing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            screen.findViewById(R.id.btn_commit).performClick();
            waitFor(screen::isFinishing);
        } finally {
            System.setOut(out);
        }
        String request = log.toString();
        assertTrue(request, request.contains("route=dh-tool/service-score"));
        // The captured text is passed as the assertion message, so a failure shows exactly what
        // was sent.
        assertTrue(request, request.contains("isHappy=1") && request.contains("star=3") && request.contains("tid=team1"));
        // Once the rating is sent, the chat hides its send panel.
        assertEquals(View.GONE, chat.findViewById(R.id.ll_sendContentPanel).getVisibility());
    }
}

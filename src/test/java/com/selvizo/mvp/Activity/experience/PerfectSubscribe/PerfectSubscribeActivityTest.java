/*
 * Tests the booking form, which receives one day with one selected activity and one selected time
 * slot and lets the user attach clients. Clients are picked in MyClientActivity, which is started
 * for result with the slot's limit and a check flag. The returned list fills
 * fl_customer_information and enables confirm, while an empty list clears the area and disables
 * confirm again. Confirming books the slot, opens SubscribeSuccessActivity with the server's
 * successUrl, and finishes.
 */
package com.selvizo.mvp.Activity.experience.PerfectSubscribe;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Mine.MyClient.MyClientActivity;
import com.selvizo.mvp.Activity.Mine.MyClient.MyClientBean;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.Activity.experience.suscribeSuccess.SubscribeSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The booking form, opened by ExperienceCenterActivity with the chosen day as "data". */
public class PerfectSubscribeActivityTest extends HomeStandInTest {

    /**
     * One day with one selected activity, category and slot; the slot's remainCount "3" becomes
     * the client limit shown in the prompt and sent as maxClientCount.
     */
    private static final String DAY = "{\"weekName\":\"今天\",\"calendar\":\"03-11\",\"explain\":\"\",\"persons\":[],\"activitys\":["
            + "{\"activityName\":\"智能开票体验\",\"selected\":true,\"category\":[{\"categroyId\":\"c1\",\"categroyName\":\"增值税\",\"selected\":true}],"
            + "\"times\":[{\"timeId\":\"t1\",\"time\":\"09:00-10:00\",\"remainCount\":\"3\",\"selected\":true}]}]}";

    private PerfectSubscribeActivity screen;

    /**
     * Clicks the client area, takes the for-result request it starts, and feeds back a result with
     * resultCode 1 and the list under "response". Clearing the started activities afterwards stops
     * a later nextStarted from returning this request.
     */
    private Intent pickClients(ArrayList<MyClientBean> picked) {
        screen.findViewById(R.id.fl_customer_information).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, 1, new Intent().putExtra("response", picked));
        shadowOf(screen).clearNextStartedActivities();
        return request.intent;
    }

    private void open() {
        // The day is parsed from JSON with Gson and passed as the serializable "data" extra, in
        // the same shape ExperienceCenterActivity sends.
        ExperienceCenterBean.DataBean.ConsultBean day = new Gson().fromJson(DAY, ExperienceCenterBean.DataBean.ConsultBean.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PerfectSubscribeActivity.class).putExtra("data", day);
        screen = Robolectric.buildActivity(PerfectSubscribeActivity.class, start).setup().get();
    }

    @Test
    public void pickedClientsAreBookedAndTheSuccessPageOpens() {
        open();
        // The date label joins calendar and weekName with a space.
        assertEquals("03-11 今天", ((TextView) screen.findViewById(R.id.tv_subscribe_date)).getText().toString());
        ViewGroup clients = screen.findViewById(R.id.fl_customer_information);
        // Before any pick, the area holds only a prompt child.
        assertEquals("所选时间段最多可以选择3人", ((TextView) clients.getChildAt(0)).getText().toString());
        assertFalse(screen.findViewById(R.id.tv_subscribe_sure).isEnabled());

        MyClientBean client = new MyClientBean();
        client.setContactId("c-1");
        client.setContactName("张三");
        ArrayList<MyClientBean> picked = new ArrayList<>();
        picked.add(client);
        Intent request = pickClients(picked);
        assertEquals(MyClientActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(3, request.getIntExtra("maxClientCount", -1));
        assertTrue(request.getBooleanExtra("isCheck", false));
        assertTrue(screen.findViewById(R.id.tv_subscribe_sure).isEnabled());
        // After a pick, the first child is a container whose own first child shows the client's
        // name.
        assertEquals("张三", ((TextView) ((ViewGroup) clients.getChildAt(0)).getChildAt(0)).getText().toString());

        screen.findViewById(R.id.tv_subscribe_sure).performClick();
        Intent success = nextStarted(screen);
        assertEquals(SubscribeSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(server.url() + "files/page2.html", success.getStringExtra("successUrl"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyPickTurnsConfirmOff() {
        open();
        ArrayList<MyClientBean> one = new ArrayList<>();
        // A bean with no id and no name still counts as a pick and enables confirm.
        one.add(new MyClientBean());
        pickClients(one);
        assertTrue(screen.findViewById(R.id.tv_subscribe_sure).isEnabled());
        pickClients(new ArrayList<>());
        assertFalse(screen.findViewById(R.id.tv_subscribe_sure).isEnabled());
        // An empty pick leaves the area with no children at all, not even the prompt.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.fl_customer_information)).getChildCount());
    }
}

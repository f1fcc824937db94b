/*
 * Opens the client list in its two modes: with isCheck false it browses and edits clients, and
 * with isCheck true it picks clients for a booking and returns them. open() builds the activity
 * and waits until the sticky-header adapter holds four items, which both tests rely on before
 * touching rows. row() and name() read positions straight from that adapter. The first test also
 * runs the add-client screen from the intent the title icon starts, then waits for the list to
 * refill after the save.
 */
package com.selvizo.mvp.Activity.Mine.MyClient;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Mine.MyClient.CustomerInformation.CustomerInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My clients, started as MineFragment (isCheck false) and PerfectSubscribeActivity (isCheck true) start it. */
public class MyClientActivityTest extends HomeStandInTest {

    /**
     * Set by open(), together with list; every helper below reads them.
     */
    private MyClientActivity activity;
    private StickyListHeadersListView list;

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(MyClientActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lv_contact);
        // All four entries must be loaded before any row is read, otherwise row() and name() would
        // index past the data.
        waitFor(() -> list.getAdapter().getCount() == 4);
    }

    private View row(int i) {
        // Positions count from 0 with no header offset, since the sticky adapter serves section
        // headers separately through getHeaderView.
        return list.getAdapter().getView(i, null, null);
    }

    private String name(int i) {
        return ((MyClientBean) list.getAdapter().getItem(i)).getContactName();
    }

    @Test
    public void recentAndMineOpenForEditingSearchAndRefreshAfterASave() {
        open(new Intent().putExtra("userPhone", "13800138000").putExtra("isCheck", false));
        assertEquals("我的客户", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("最近联系", ((TextView) list.getAdapter().getHeaderView(0, null, null).findViewById(R.id.tv_home_hot)).getText().toString());
        assertEquals("意向客户", ((TextView) row(0).findViewById(R.id.tv_client_type)).getText().toString());
        // Row 3 is the client with contactId 603; in browse mode its click opens the client for
        // editing.
        row(3).performClick();
        Intent edit = nextStarted(activity);
        assertEquals(CustomerInformationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("603", edit.getStringExtra("contactId"));

        activity.findViewById(R.id.ll_contact_search).performClick();
        ((EditText) activity.findViewById(R.id.et_contact_search)).setText("张");
        // A one-character search narrows the list to two entries. Checking the second entry's name
        // as well ties the count to the filtered result.
        waitFor(() -> list.getAdapter().getCount() == 2 && "张小明".equals(name(1)));

        activity.findViewById(R.id.iv_title).performClick();
        Intent add = nextStarted(activity);
        // type 1 marks adding a new client, where type 0 in CustomerInformationActivityTest shows
        // an existing one.
        assertEquals(1, add.getIntExtra("type", -1));
        CustomerInformationActivity info = Robolectric.buildActivity(CustomerInformationActivity.class, add).setup().get();
        ((EditText) info.findViewById(R.id.et_name)).setText("赵六");
        info.findViewById(R.id.tv_finish).performClick();
        waitFor(info::isFinishing);
        assertEquals("添加客户成功", ShadowToast.getTextOfLatestToast());
        // After the add is saved, the list is expected to reload and end at four entries again.
        waitFor(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void pickedClientsGoBackToTheBookingUpToTheLimit() {
        // An empty checkData list means nothing is preselected, and maxClientCount 2 caps the
        // picks.
        open(new Intent().putExtra("isCheck", true).putExtra("maxClientCount", 2)
                .putExtra("checkData", new ArrayList<MyClientBean>()));
        row(0).performClick();
        row(3).performClick();
        // This third pick goes past the limit of 2, so it is refused with the toast asserted
        // below.
        row(1).performClick();
        assertEquals("最多可以选择2个客户", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(MyClientActivity.RESPONSE_CLIENT, shadowOf(activity).getResultCode());
        // The picks come back under the "response" extra with RESPONSE_CLIENT. The refused third
        // pick is left out, so there are two entries.
        List<?> picked = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("response");
        assertEquals(2, picked.size());
        assertEquals("王五", ((MyClientBean) picked.get(1)).getContactName());
    }
}

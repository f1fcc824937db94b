/*
 * Drives the contact list through to a contact's detail screen. The list is waited on until it
 * holds two data rows, and clicking the first must start LinkManDetailActivity carrying the
 * clicked LinkManListBean. That same intent then builds the detail screen, whose product list is
 * checked in turn. rows() strips header and footer views, so each count refers only to loaded
 * data.
 */
package com.selvizo.mvp.Activity.Mine.LinkManList;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Mine.LinkManDetail.LinkManDetailActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Contacts: nothing in the tree opens LinkManListActivity, so it is started as a host would (extra "userPhone"). */
public class LinkManListActivityTest extends HomeStandInTest {

    /**
     * Counts data rows only, because the adapter a ListView returns includes header and footer
     * views in getCount(). For example, 4 items with one header and one footer give 2.
     */
    private static int rows(RefreshListView list) {
        ListAdapter a = list.getAdapter();
        return a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void contactOpensItsDetailWithProductsOfInterest() {
        LinkManListActivity contacts = Robolectric.buildActivity(LinkManListActivity.class,
                new Intent().putExtra("userPhone", "13800138000")).setup().get();
        RefreshListView list = contacts.findViewById(R.id.lv_contact);
        waitFor(() -> rows(list) == 2);
        // Position getHeaderViewsCount() is the first data row, since header views come first in
        // the adapter.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent detail = nextStarted(contacts);
        assertEquals(LinkManDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("13900001111", ((LinkManListBean) detail.getSerializableExtra("userBean")).getUserName());

        // Building from the captured intent starts the detail screen as the click would have, with
        // the same userBean extra.
        LinkManDetailActivity activity = Robolectric.buildActivity(LinkManDetailActivity.class, detail).setup().get();
        RefreshListView products = activity.findViewById(R.id.lv_interested_product);
        waitFor(() -> rows(products) == 2);
        assertEquals("稳健型", ((TextView) products.findViewById(R.id.tv_risk_assessment_level_enter)).getText().toString());
        assertEquals("王女士", ((TextView) products.findViewById(R.id.tv_contact_details_name)).getText().toString());
    }
}

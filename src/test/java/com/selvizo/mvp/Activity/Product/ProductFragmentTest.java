/*
 * Hosts the product tab in a bare FragmentActivity and checks three things: the first page of
 * products and a row click into details, appending a second page on scroll until a short page
 * shows the no-more footer, and the popup that appears on load. The popup's button opens the
 * questionnaire, while any other dismissal broadcasts a main-tab change. openTab must run first in
 * every test, because it fills host, tab and list and waits until no HTTP call is still running,
 * so the assertions never race a reply.
 */
package com.selvizo.mvp.Activity.Product;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.StandInTest;
import com.selvizo.mvp.Activity.ProductDetails.ProductDetailsActivity;
import com.selvizo.mvp.Activity.Webview.BrowserActivity;
import com.selvizo.mvp.Common.ConstantValue;
import com.nx.httplibrary.NXHttpManager;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product tab (ProductFragment, tab 2 of MainActivity), hosted in a plain support FragmentActivity. */
public class ProductFragmentTest extends StandInTest {

    /**
     * Set by openTab and shared by the helpers and tests below.
     */
    private FragmentActivity host;
    private ProductFragment tab;
    private RefreshListView list;

    private void openTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new ProductFragment(2);
        // commitNow attaches the fragment synchronously, so its views exist before the list is
        // looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment's views sit under android.R.id.content, so the list is found from the host.
        list = host.findViewById(R.id.list);
        // The tab asks for page 1 twice (created, then resumed): wait for both answers.
        waitFor(() -> rows() == 3 && popup() != null && popup().isShowing()
                && NXHttpManager.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Idling the main looper runs any callbacks the finished calls posted, so the adapter and
        // the popup are settled before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts product rows only; for example, with one header and one footer around three products,
     * getCount is 5 and this returns 3.
     */
    private int rows() {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Reads the fragment's popup field by reflection; it is null until the tab sets it, which is
     * why openTab checks it against null first.
     */
    private PopupWindow popup() {
        return ReflectionHelpers.getField(tab, "citypopupWindow");
    }

    @Test
    public void listPagesAndARowOpensItsDetails() {
        openTab();
        // Adapter positions include the headers, so the first product sits at
        // getHeaderViewsCount(); getView builds the row without it being on screen.
        View major = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("年度精选稳健理财计划", ((TextView) major.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals(View.VISIBLE, major.findViewById(R.id.iv_product_img).getVisibility());
        View plain = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("鑫享二号", ((TextView) plain.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals("起投:50万", ((TextView) plain.findViewById(R.id.tv_mininvest)).getText().toString());
        plain.performClick();
        // The tap on the second product row must start the details screen carrying that product's
        // own id, 302.
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("302", details.getStringExtra("productId"));

        // Scrolled to the end: page 2 is appended, and a page shorter than pagesize ends paging.
        ((AbsListView.OnScrollListener) list).onScroll(list, 1, 1, 2);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Six rows means page two appended three rows after the first three.
        waitFor(() -> rows() == 6);
        // The last adapter position is the footer, whose no-more block becomes visible once paging
        // has ended.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.ll_nomore).getVisibility());
    }

    @Test
    public void evaluatePopupButtonOpensTheQuestionnaireWithoutBroadcasting() {
        openTab();
        // The popup's own button both closes the popup and starts the browser.
        popup().getContentView().findViewById(R.id.tv_btn).performClick();
        assertFalse(popup().isShowing());
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.url() + "files/evaluate.html", browser.getStringExtra("url"));
        // The button path must send no broadcast; only the other way of closing sends one.
        assertTrue(shadowOf(host.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void closingThePopupOtherwiseSendsMainChangeWithTagZero() {
        openTab();
        // Dismissing directly, without the button, is the path that sends the tab change.
        popup().dismiss();
        List<Intent> sent = shadowOf(host.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(ConstantValue.Main_CHANGE, sent.get(0).getAction());
        // Tag goes out as the string "0", and this path starts no activity.
        assertEquals("0", sent.get(0).getStringExtra("Tag"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

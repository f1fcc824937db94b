/*
 * Opens product details for product 301 and waits until its WebView has loaded the product page
 * from the server. It then covers following the product, setDataToAndroid starting the video
 * player, and reserving once a region comes back as an activity result. A result whose city id is
 * "0" leads to no started activity.
 */
package com.selvizo.mvp.Activity.ProductDetails;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.StandInTest;
import com.selvizo.mvp.Activity.MakeAppointmentComplete.MakeAppointmentCompleteActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Product details as ProductAdapter opens it (extra productId). */
public class ProductDetailsActivityTest extends StandInTest {

    private ProductDetailsActivity open() {
        Intent intent = new Intent().putExtra("productId", "301");
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        WebView web = details.findViewById(R.id.web_product_detial);
        // The page loads asynchronously, so the test polls the WebView's last loaded url instead
        // of asserting straight after setup.
        waitFor(() -> (server.url() + "files/product.html").equals(shadowOf(web).getLastLoadedUrl()));
        return details;
    }

    @Test
    public void pageLoadsFollowTogglesAndThePageVideoOpensThePlayer() {
        ProductDetailsActivity details = open();
        TextView follow = details.findViewById(R.id.tv_finish);
        assertEquals("关注", follow.getText().toString());
        details.findViewById(R.id.ll_details_attention).performClick();
        // The follow label changes only after the server answers, so the wait comes before the
        // toast is read.
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("您已关注。请前往我的，我的关注查看！", ShadowToast.getTextOfLatestToast());

        // A content id and a name passed here become the player's contentId and newsName extras.
        details.setDataToAndroid("2001", "产品介绍视频");
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(IjkPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2001", play.getStringExtra("contentId"));
        assertEquals("产品介绍视频", play.getStringExtra("newsName"));
    }

    @Test
    public void chosenRegionReservesAndOpensTheCompletePage() {
        ProductDetailsActivity details = open();
        // Request and result codes 1 and 1 with province and city ids imitate the region reply; a
        // real city id leads to the reservation and then the complete page.
        details.onActivityResult(1, 1, new Intent().putExtra("ProviceId", "11").putExtra("CityId", "1101"));
        // peek leaves the intent queued, so getNextStartedActivity below can still read it.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("预约成功啦", ShadowToast.getTextOfLatestToast());
        assertEquals(MakeAppointmentCompleteActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void regionLeftAtZeroReservesNothing() {
        ProductDetailsActivity details = open();
        details.onActivityResult(1, 1, new Intent().putExtra("ProviceId", "11").putExtra("CityId", "0"));
        // There is nothing to wait for here, so idling the main looper once runs posted work
        // before checking that nothing started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}

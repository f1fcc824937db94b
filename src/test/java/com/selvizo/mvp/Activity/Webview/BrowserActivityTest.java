/*
 * Covers the questionnaire page, opened with a url extra that points at the stub server's evaluate
 * page. The answer string, passed to setDataToAndroid as comma-separated "question:choice" pairs,
 * is scored through dh-evaluating/setscore and shown in a popup that is read by reflection. The
 * popup's two buttons either end the page or reload the questionnaire. Back broadcasts Main_CHANGE
 * with Tag "0" and finishes.
 */
package com.selvizo.mvp.Activity.Webview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.StandInTest;
import com.selvizo.mvp.Common.ConstantValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The risk questionnaire as ProductFragment's popup opens it (extra url). */
public class BrowserActivityTest extends StandInTest {

    private BrowserActivity open() {
        Intent intent = new Intent().putExtra("url", server.url() + "files/evaluate.html");
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    /**
     * The popup lives in a private field and is read by name; it stays null until a result
     * arrives, which is why the waits check it for null.
     */
    private static PopupWindow popup(BrowserActivity page) {
        return ReflectionHelpers.getField(page, "citypopupWindow");
    }

    @Test
    public void answersAreScoredTheResultShowsAndConfirmingEndsThePage() {
        BrowserActivity page = open();
        assertEquals("风险承受能力评测", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Called directly, in place of the page's script calling it.
        page.setDataToAndroid("1:B,2:A,3:C");
        waitFor(() -> popup(page) != null && popup(page).isShowing());
        View result = popup(page).getContentView();
        assertEquals("您的风险承受能力评测结果为稳健型，可购买对应风险等级的产品",
                ((TextView) result.findViewById(R.id.tv_tittle)).getText().toString());
        // The retake button is shown next to the confirm button.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_btn_cong).getVisibility());
        result.findViewById(R.id.tv_btn).performClick();
        waitFor(page::isFinishing);
        assertFalse(popup(page).isShowing());
    }

    @Test
    public void retakeClosesTheResultAndReloadsTheQuestionnaire() {
        BrowserActivity page = open();
        page.setDataToAndroid("1:A");
        waitFor(() -> popup(page) != null && popup(page).isShowing());
        WebView web = page.findViewById(R.id.browser_web);
        // Loading about:blank first makes the reload observable: the wait only passes once the
        // WebView's last URL is baseurl again.
        web.loadUrl("about:blank");
        popup(page).getContentView().findViewById(R.id.tv_btn_cong).performClick();
        waitFor(() -> BrowserActivity.baseurl.equals(shadowOf(web).getLastLoadedUrl()));
        assertFalse(popup(page).isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void backSendsMainChangeWithTagZeroAndEndsThePage() {
        BrowserActivity page = open();
        page.back(page.findViewById(R.id.btn_back));
        List<Intent> sent = shadowOf(page.getApplication()).getBroadcastIntents();
        // Only the last broadcast is inspected, so any broadcasts sent earlier during setup do not
        // matter.
        assertEquals(ConstantValue.Main_CHANGE, sent.get(sent.size() - 1).getAction());
        assertEquals("0", sent.get(sent.size() - 1).getStringExtra("Tag"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aResultWithASingleMarkIsShownAsSent() throws Exception {
        // The content contains a single '#', and the popup title is expected to show it unchanged,
        // mark included.
        answerWith("dh-evaluating/setscore", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{"
                + "\"content\":\"您的风险承受能力评测结果为#稳健型\",\"img_url\":\"${SERVER}files/banner2.png\",\"type\":\"稳健型\"}}");
        BrowserActivity page = open();
        page.setDataToAndroid("1:A");
        waitFor(() -> popup(page) != null && popup(page).isShowing());
        assertEquals("您的风险承受能力评测结果为#稳健型",
                ((TextView) popup(page).getContentView().findViewById(R.id.tv_tittle)).getText().toString());
    }
}

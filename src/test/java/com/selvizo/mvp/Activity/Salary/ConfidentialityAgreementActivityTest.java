/*
 * Follows the salary path from the usage tip dialog to the agreement page. The dialog is given the
 * agreement url, and its go button starts the agreement activity, which is then built from that
 * very intent. The test checks the title, that the web area turns visible with the given url
 * loaded, and that confirming starts the identity check and finishes the agreement page.
 */
package com.selvizo.mvp.Activity.Salary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.validation.SalaryValidationActivity;
import com.selvizo.mvp.Dialog.HowToUseSalarySearchDialog.HowToUseSalarySearchDialog;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement page as the salary tip dialog (and MineFragment) opens it: salary_url. */
public class ConfidentialityAgreementActivityTest extends ViewerStandInTest {

    @Test
    public void tipOpensTheAgreementWhoseConfirmLeadsToTheIdentityCheck() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HowToUseSalarySearchDialog tip = new HowToUseSalarySearchDialog(host);
        // The url set on the dialog is the one expected later in the agreement page's WebView.
        tip.setSecrecyUrl(server.url() + "files/page2.html");
        tip.show();
        tip.findViewById(R.id.tv_go).performClick();
        // The intent the dialog started is reused as is, so the url reaches the agreement activity
        // the same way it does when the app runs.
        Intent intent = shadowOf(host).getNextStartedActivity();

        ConfidentialityAgreementActivity screen = Robolectric.buildActivity(ConfidentialityAgreementActivity.class, intent).setup().get();
        assertEquals("薪资查询", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Advances the main looper by 200 ms so delayed posts run before the web area's visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_web).getVisibility());
        assertEquals(server.url() + "files/page2.html", shadowOf((WebView) screen.findViewById(R.id.my_web)).getLastLoadedUrl());

        screen.findViewById(R.id.btn_comfirm).performClick();
        assertEquals(SalaryValidationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Confirming both starts the validation screen and finishes this one, so going back does
        // not return to the agreement.
        assertTrue(screen.isFinishing());
    }
}

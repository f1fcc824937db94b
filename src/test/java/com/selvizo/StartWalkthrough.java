/*
 * Drives the app screen by screen from its launcher intent. Each pass builds the activity named by
 * the current intent and lets the main looper run. It then prints the visible texts of the window
 * and of any showing dialog, and waits for the next activity the app starts. When a phone number
 * is given, it switches the login screen to its password page, fills both fields and taps login
 * before waiting. The walk ends after five screens or when no activity starts in time, and the
 * last screen must be the login screen without a phone, or the main screen with one.
 */
package com.selvizo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvizo.mvp.Activity.Login.LoginActivity;
import com.selvizo.mvp.Activity.Login.PasswordLoginFragment;
import com.selvizo.mvp.Activity.Main.MainActivity;
import com.selvizo.mvp.Activity.Splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: the app from its launcher (SplashActivity) under Robolectric against the backend
 * stand-in, printing each screen reached (activity and visible texts). With -Dstart.phone and -Dstart.password
 * it logs in and goes on to the main window.
 */
public class StartWalkthrough extends StandInTest {

    @Test
    public void walk() {
        // Both properties default to empty. An empty phone skips the login step and makes the
        // final assertion expect LoginActivity.
        String phone = System.getProperty("start.phone", "");
        String password = System.getProperty("start.password", "");
        // The intent mirrors a launcher tap, with the component set explicitly so classOf can load
        // SplashActivity from it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = null;
        // At most five screens are visited. intent becomes null when nextScreen times out or is
        // interrupted, which ends the walk early and leaves screen at the last activity built.
        for (int step = 0; step < 5 && intent != null; step++) {
            screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            waitFor(() -> true);
            // Three seconds of simulated main-looper time let delayed work posted during creation
            // run before the screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print(screen);
            if (screen instanceof LoginActivity && !phone.isEmpty()) {
                screen.findViewById(R.id.ll_password).performClick();
                // The idle lets whatever the tap posted run before passwordPage looks for
                // PasswordLoginFragment among the attached fragments.
                shadowOf(Looper.getMainLooper()).idle();
                View page = passwordPage((LoginActivity) screen);
                ((EditText) page.findViewById(R.id.login_phone)).setText(phone);
                ((EditText) page.findViewById(R.id.login_password)).setText(password);
                page.findViewById(R.id.login_login).performClick();
                System.out.println("   Typed the phone and password, tapped 登录");
            }
            // Whatever activity this screen starts within ten seconds becomes the next pass's
            // intent.
            intent = nextScreen();
        }
        assertEquals(phone.isEmpty() ? LoginActivity.class : MainActivity.class, screen.getClass());
    }

    /**
     * Returns the view of the first attached PasswordLoginFragment, and fails the run with an
     * AssertionError when none is attached.
     */
    private static View passwordPage(LoginActivity login) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PasswordLoginFragment) return fragment.getView();
        }
        throw new AssertionError("no password page");
    }

    private static Intent nextScreen() {
        // Waits up to ten seconds of wall-clock time. Each round advances the main looper by 200
        // ms of simulated time so queued and delayed work runs, then checks for an activity the
        // application started.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // handed back once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            try {
                // The short real sleep gives other threads time to post their results to the main
                // looper before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with null, which the caller treats like a timeout.
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // A class name that does not load fails the run as an AssertionError instead of a
            // checked exception.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        // Walking from the decor view covers everything in the window, not only the content
        // layout.
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== Screen: " + screen.getClass().getSimpleName() + " " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is printed only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   Dialog: " + dialogTexts);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped and none of their texts appear.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Buttons and EditTexts are TextViews, so captions and typed contents are listed too.
            // Empty texts are dropped.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first, so texts appear in layout order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}

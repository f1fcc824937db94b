package com.selvizo.mvp.Activity.PerformanceQuery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the performance and people query tests: permissions, pickers, popup and list rows. */
public abstract class QueryStandInTest extends ViewerStandInTest {

    protected static void grant(String... codes) {
        Token.setAuthorization(Arrays.asList(codes));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started from host: checks its class and returns its Intent. */
    protected static Intent next(Activity host, Class<?> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Answers the screen host just started for a result with RESULT_OK and the extras (name, value pairs). */
    protected static Intent answer(Activity host, Class<?> screen, String... extras) {
        Intent request = next(host, screen);
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, data);
        return request;
    }

    /** Confirms the open date picker (it starts on the date the field asked for). */
    protected static void confirmDate() {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Waits for the person search popup and taps its row i. */
    protected static void pickPerson(int i) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        View content = app.getLatestPopupWindow().getContentView();
        RecyclerView list = content.findViewById(R.id.rl_person);
        layout(list);
        list.getChildAt(i).performClick();
    }

    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Rows of a RefreshListView, without its header and footer. */
    protected static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    protected static View row(ListView list, int i) {
        return rows(list).getView(i, null, list);
    }

    private static View find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

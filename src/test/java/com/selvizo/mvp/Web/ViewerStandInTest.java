package com.selvizo.mvp.Web;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.selvizo.R;

import com.selvizo.StandInTest;
import com.selvizo.mvp.Utils.ViewUtil;
import com.umeng.socialize.ShareAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Base of the content viewer tests: answer variants, posted events, the X5 page. */
public abstract class ViewerStandInTest extends StandInTest {

    /** Every event posted on the default bus while the test runs. */
    protected final List<Object> events = new ArrayList<>();

    @Before
    public void listen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Starts the screen with the caller's extras (name, value pairs). */
    protected static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the title bar's share button, then WeChat in the share dialog. The tap guard's last tap
     * (static, timed by the clock each test restarts) is forgotten first.
     */
    protected static void shareToWeChat(Activity screen) throws Exception {
        shareTo(screen, R.id.ll_wechat);
    }

    /** The same, tapping the given entry of the share dialog; returns that dialog. */
    protected static android.app.Dialog shareTo(Activity screen, int entry) throws Exception {
        ShareAction.clearShareLog();
        Field lastTap = ViewUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE);
        screen.findViewById(R.id.ll_img_title).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(entry).performClick();
        return dialog;
    }

    /** The system web view the X5 WebView builds when there is no X5 core (as here). */
    protected static ShadowWebView page(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf((android.webkit.WebView) x5.getView());
    }
}

package com.selvizo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvizo.mvp.Activity.AYardPass.AYardPassActivity;
import com.selvizo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.selvizo.mvp.Activity.LeColor.LeColorFragment;
import com.selvizo.mvp.Activity.Login.ForgotPasswordActivity;
import com.selvizo.mvp.Activity.Login.LoginActivity;
import com.selvizo.mvp.Activity.Login.PasswordLoginFragment;
import com.selvizo.mvp.Activity.Login.ResetPasswordActivity;
import com.selvizo.mvp.Activity.Main.MainActivity;
import com.selvizo.mvp.Activity.Splash.SplashActivity;
import com.selvizo.mvp.Activity.Tool.ToolFragment;
import com.selvizo.mvp.Activity.WallFame.WallFameActivity;
import com.selvizo.mvp.Bean.LeColorIndexLitapal;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Dialog.UpdataDialog.UpdateDialog;
import com.selvizo.stubserver.BackendStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: Splash, login, the main window's tabs and the update path. */
public class StartTest extends StandInTest {


    @Test
    public void splashStoresTheCarouselsAndOpensLoginWhenNoUserIsStored() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
        assertEquals(2, LeColorIndexLitapal.getTypeIndexLitapal().size());
    }

    @Test
    public void passwordLoginWithTheStandInUserOpensMain() throws Exception {
        JsonObject user = json("stubs/server/data/users.json");
        PasswordLoginFragment page = passwordPage();
        login(page, user.get("phone").getAsString(), user.get("password").getAsString());
        assertEquals(MainActivity.class.getName(), nextStarted(page.getActivity()));
        assertEquals(user.get("phone").getAsString(), Token.getUser_name());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("欢迎您登录成功！"));
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        PasswordLoginFragment page = passwordPage();
        login(page, json("stubs/server/data/users.json").get("phone").getAsString(), "wrong123");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
    }

    @Test
    public void loginScreenRecreatedBySystemStillLogsIn() throws Exception {
        JsonObject user = json("stubs/server/data/users.json");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.recreate();
        PasswordLoginFragment page = passwordPage(controller.get());
        login(page, user.get("phone").getAsString(), user.get("password").getAsString());
        assertEquals(MainActivity.class.getName(), nextStarted(page.getActivity()));
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() {
        PasswordLoginFragment page = passwordPage();
        login(page, "13800138000", "12345");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordStartedPlainVerifiesTheCodeAndOpensReset() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.login_phone)).setText("13800138000");
        forgot.findViewById(R.id.forgot_password_get_verification_code).performClick();
        waitFor(() -> ((TextView) forgot.findViewById(R.id.forgot_password_get_verification_code))
                .getText().toString().endsWith("秒"));
        ((EditText) forgot.findViewById(R.id.forgot_code)).setText("135791");
        forgot.findViewById(R.id.login_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forgot).getNextStartedActivity());
        ((EditText) forgot.findViewById(R.id.forgot_code)).setText("246810");
        forgot.findViewById(R.id.login_login).performClick();
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cc-13800138000", next.getStringExtra("confirmCode"));
    }

    @Test
    public void mainOpensOnTheTabExtraSwitchesOnTapAndShowsLeColorForOaUsersOnly() {
        Token.setIsOa("0");
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.lay_main_lecai).getVisibility());

        Token.setIsOa("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Tab", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_main_lecai).getVisibility());
        assertShown(main, ToolFragment.class);
        main.findViewById(R.id.lay_main_lecai).performClick();
        assertShown(main, LeColorFragment.class);
        assertEquals(0xFFC20F22, ((TextView) main.findViewById(R.id.tv_main_lecai)).getCurrentTextColor());
    }

    @Test
    public void mainBackTwiceExitsAndAsksForNotificationsUntilTold() {
        android.app.NotificationManager manager = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog ask = permissionDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_cancel).performClick();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(ask, permissionDialog());

        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

    private static Dialog permissionDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof com.selvizo.mvp.UI.NotificPermissionDialog) found = dialog;
        }
        return found;
    }

    @Test
    public void mainChangeBroadcastShowsTheTabItNames() {
        Token.setIsOa("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.sendBroadcast(new Intent(ConstantValue.Main_CHANGE).putExtra("Tag", "3"));
        assertShown(main, ToolFragment.class);
    }

    @Test
    public void toolEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lay_personal_center).performClick();
        idle();
        main.findViewById(R.id.rel_tool_wallfame).performClick();
        assertEquals(WallFameActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.rel_tool_intelligent_customer_service).performClick();
        assertEquals(IntelligentCustomerServiceActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.rel_tool_a_yard_pass).performClick();
        assertEquals(AYardPassActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void updatePackageFailingTheSignatureCheckIsDeletedAndLoginOpens() throws Exception {
        SplashActivity splash = confirmUpdate(new byte[20000]);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));
        assertEquals(100, ((ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.pb_update_progress)).getProgress());
        assertEquals("安装包校验失败，更新失败", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded().exists());
    }

    @Test
    public void updatePackageSignedLikeTheAppGoesToTheInstaller() throws Exception {
        // Robolectric reads no real APK: it is told what the downloaded archive holds.
        Signature key = new Signature("0123456789abcdef");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(downloaded().getAbsolutePath(), archive);

        SplashActivity splash = confirmUpdate(new byte[20000]);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(downloaded().exists());
    }

    /** Splash against a stand-in whose launch answer asks for an update; taps the dialog's button. */
    private SplashActivity confirmUpdate(byte[] apk) throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "data").mkdirs();
        new File(dir, "files").mkdirs();
        JsonObject launch = json("stubs/server/data/index_launch.json");
        JsonObject appInfo = launch.getAsJsonObject("data").getAsJsonObject("userInfo").getAsJsonObject("appInfo");
        appInfo.addProperty("forceUpdate", "1");
        appInfo.addProperty("descr", "修复了若干问题");
        appInfo.addProperty("path", "${SERVER}files/creditfinance.apk");
        Files.write(new File(dir, "data/index_launch.json").toPath(), launch.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "files/creditfinance.apk").toPath(), apk);
        server.stop();
        System.setProperty("stubserver.dir", dir.getPath());
        server = BackendStandIn.start(0);
        System.clearProperty("stubserver.dir");
        ConstantValue.ServerURL = server.url();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        return splash;
    }

    /** Where the update package is saved (the download folder under external storage). */
    private static File downloaded() {
        return new File(Environment.getExternalStorageDirectory(), "download/creditfinance.apk");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject json(String path) throws Exception {
        return new Gson().fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Waits for the next screen the activity starts and returns its class name. */
    private static String nextStarted(android.app.Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The login screen on its password page, as a user opens it. */
    private static PasswordLoginFragment passwordPage() {
        return passwordPage(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    private static PasswordLoginFragment passwordPage(LoginActivity login) {
        login.findViewById(R.id.ll_password).performClick();
        idle();
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordLoginFragment) return (PasswordLoginFragment) f;
        }
        throw new AssertionError("no password page");
    }

    private static void login(PasswordLoginFragment page, String phone, String password) {
        View v = page.getView();
        ((EditText) v.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) v.findViewById(R.id.login_password)).setText(password);
        v.findViewById(R.id.login_login).performClick();
    }

    /** The fragment of class shown is visible in the content area; every other one is hidden. */
    private static void assertShown(FragmentActivity main, Class<?> shown) {
        idle();
        boolean found = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            boolean isIt = shown.isInstance(f);
            found |= isIt;
            assertEquals(f.getClass().getSimpleName() + " hidden", !isIt, f.isHidden());
        }
        assertTrue(shown.getSimpleName() + " added", found);
    }
}

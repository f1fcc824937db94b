/*
 * Hosts the Mine tab in a bare support FragmentActivity and checks what it shows and where its
 * rows lead. openMine() must run first in each test: it creates the host, adds the fragment
 * synchronously and waits for the user name to load, and it sets the host field that text() and
 * tap() read. tap() clicks a view and returns the intent that click started, so each call consumes
 * one started activity. The second test swaps the dh-personal/mine reply before opening to get a
 * customer profile in place of the default one.
 */
package com.selvizo.mvp.Activity.Mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.AccountDetail.AccountDetailActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Mine.MyClient.MyClientActivity;
import com.selvizo.mvp.Activity.Mine.RealNameAuthentication.RealNameAuthenticationActivity;
import com.selvizo.mvp.Activity.MyAttention.MyAttentionActivity;
import com.selvizo.mvp.Activity.MyHomePage.MyHomePageActivity;
import com.selvizo.mvp.Activity.MyReservation.MyReservationTabFragActivity;
import com.selvizo.mvp.Activity.Set.SetActivity;
import com.selvizo.mvp.Bean.Token;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The Mine tab (MineFragment, tab 4 of MainActivity), hosted in a plain support FragmentActivity. */
public class MineFragmentTest extends HomeStandInTest {

    /**
     * Set by openMine() and null until then, so text() and tap() need openMine() to have run
     * first.
     */
    private FragmentActivity host;

    private void openMine() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow() attaches the fragment before returning, so its views exist when the wait
        // below starts reading them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment(4)).commitNow();
        // The user name is filled from the profile reply, and the other labels asserted afterwards
        // come from the same reply, so they are only read once this condition holds.
        waitFor(() -> "13800138000".equals(text(R.id.tv_mine_username)));
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent started by this click; asserting on it at once keeps each intent matched
     * to the row that produced it.
     */
    private Intent tap(int id) {
        host.findViewById(id).performClick();
        return nextStarted(host);
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void profileShowsAndEachRowOpensItsScreen() {
        openMine();
        assertEquals("小税", text(R.id.tv_mine_nickname));
        assertEquals("积分：120", text(R.id.tv_mine_integral));
        assertEquals("我的客户", text(R.id.tv_contact_realname_authentication));
        Intent clients = tap(R.id.ll_contact_realname_authentication);
        assertEquals(MyClientActivity.class.getName(), target(clients));
        // The default is true, so a missing isCheck extra would fail the assertion instead of
        // passing by accident.
        assertFalse(clients.getBooleanExtra("isCheck", true));
        Intent account = tap(R.id.rl_personer_nickname);
        assertEquals(AccountDetailActivity.class.getName(), target(account));
        // With isOa set to "1" the same nickname row leads to MyHomePageActivity instead of
        // AccountDetailActivity, so this must come after the first tap of that row.
        Token.setIsOa("1");
        assertEquals(MyHomePageActivity.class.getName(), target(tap(R.id.rl_personer_nickname)));
        assertEquals(MyReservationTabFragActivity.class.getName(), target(tap(R.id.ll_my_reservation)));
        assertEquals(MyAttentionActivity.class.getName(), target(tap(R.id.ll_mine_attention)));
        assertEquals(SetActivity.class.getName(), target(tap(R.id.img_title_search)));
    }

    @Test
    public void customersGetTheRealNameRowInsteadOfClients() throws Exception {
        // A profile with identity "1" makes the row show real-name authentication instead of the
        // client list. Since the reply carries no nickname, the unset placeholder is shown.
        answerWith("dh-personal/mine", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"userName\":\"13800138000\","
                + "\"identity\":\"1\",\"realAuthentication\":\"1\"}}");
        openMine();
        assertEquals("实名认证", text(R.id.tv_contact_realname_authentication));
        assertEquals("昵称：未设置", text(R.id.tv_mine_nickname));
        assertEquals(RealNameAuthenticationActivity.class.getName(), target(tap(R.id.ll_contact_realname_authentication)));
    }

    @Test
    public void cacheIsClearedThroughItsDialog() {
        openMine();
        host.findViewById(R.id.ll_mine_cache).performClick();
        // getLatestDialog() is the confirm dialog opened by the cache row click just above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The toast is waited for rather than asserted at once, so clearing may finish after the
        // confirm click returns; the dialog must be closed by then.
        waitFor(() -> "清除缓存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }
}

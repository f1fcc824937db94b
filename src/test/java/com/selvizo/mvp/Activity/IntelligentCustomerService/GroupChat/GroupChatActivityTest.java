/*
 * Drives the customer-service chat screen, which is built from an intent carrying the group name
 * and, when given, the group id. Messages pass through StandInIM, which is reset before each test
 * so the sent list starts empty. The open helper waits for the three initial rows. last and
 * lastRow then read the newest message bean and its rendered row. The tests check which position
 * code each kind of message gets: "1" for sent text, "0" for received text, "3" for an image and
 * "5" for a voice note. They also cover the panels, the back key, the mute notice, group lookup
 * and leaving.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.CustomerServiceEvaluation.CustomerServiceEvaluationActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage.SelectImageActivity;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.rec.RecorderButton;
import com.selvizo.mvp.Common.ConstantValue;
import com.netease.nimlib.sdk.StandInIM;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat with the service staff, started as the host would: group name and id in the extras. */
public class GroupChatActivityTest extends HomeStandInTest {

    /**
     * Set by open, so every test must call open before it touches screen or list.
     */
    private GroupChatActivity screen;
    private ListView list;

    /**
     * Clears StandInIM's stored and received messages so that index 0 in each test is that test's
     * own first send.
     */
    @Before
    public void freshIm() {
        StandInIM.reset();
    }

    /**
     * A null groupId leaves the GroupId extra out, which is the case where the screen has to ask
     * for a group.
     */
    private void open(String groupId) {
        Intent intent = new Intent().putExtra("GroupName", "在线客服");
        if (groupId != null) intent.putExtra("GroupId", groupId);
        screen = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.lv_forum);
        // The first message row is the greeting; the test asserts on it, so open waits until three
        // rows are present.
        waitFor(() -> rows(list) == 3);
    }

    /**
     * The list wraps its adapter because it has header views, so the adapter is unwrapped before
     * the last bean is read by count minus one.
     */
    private MessageChatBean last() {
        GroupChatListAdapter_bak adapter = (GroupChatListAdapter_bak) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return adapter.getItem(adapter.getCount() - 1);
    }

    private View lastRow() {
        // Header rows come before data rows, so the row index of the newest message is the header
        // count plus the row count minus one.
        return row(list, list.getHeaderViewsCount() + rows(list) - 1);
    }

    /**
     * Fills the input field and taps send, the same way a user sends text.
     */
    private void sendText(String text) {
        ((EditText) screen.findViewById(R.id.ev_content)).setText(text);
        screen.findViewById(R.id.but_send).performClick();
    }

    @Test
    public void sentTextReachesTheListAndIncomingMessageArrivesThroughTheObserver() {
        open("team1");
        assertEquals("在线客服", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您好，请问有什么可以帮您？", ((TextView) row(list, list.getHeaderViewsCount()).findViewById(R.id.tv_content)).getText().toString());

        sendText("我想预约产品");
        // A message the user sent carries position "1"; received messages below carry "0".
        assertEquals("1", last().getPosition());
        assertEquals("我想预约产品", ((TextView) lastRow().findViewById(R.id.tv_content)).getText().toString());
        IMMessage sent = StandInIM.getMessages().get(0);
        assertEquals("team1", sent.getSessionId());
        assertEquals("我想预约产品", sent.getContent());
        // Sending also broadcasts an UPDATAVIEW intent whose msgType extra is "Diaoprocessed".
        Intent processed = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("Diaoprocessed", processed.getStringExtra("msgType"));
        assertEquals(ConstantValue.UPDATAVIEW, processed.getAction());

        // This message goes to team2, not the open team1 session, so it must not be added to the
        // list; the next asserts show team1's reply as the last row.
        StandInIM.receiveText("team2", "kf02", "别的客服", "不是这个会话");
        StandInIM.receiveText("team1", "kf01", "客服小美", "好的，请稍等");
        assertEquals("0", last().getPosition());
        assertEquals("好的，请稍等", ((TextView) lastRow().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("客服小美", ((TextView) lastRow().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void pickedImageIsSent() {
        open("team1");
        screen.findViewById(R.id.but_more).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addMorePanel).getVisibility());
        GridView panel = screen.findViewById(R.id.gv_image);
        View album = panel.getAdapter().getView(0, null, panel);
        assertEquals("相册", ((TextView) album.findViewById(R.id.tv_addmore)).getText().toString());
        album.performClick();
        // The album entry opens SelectImageActivity for a result, not as a plain start.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectImageActivity.class.getName(), pick.intent.getComponent().getClassName());

        Bundle picked = new Bundle();
        picked.putStringArray("images", new String[]{"/sdcard/DCIM/a.jpg"});
        // Hands back a result whose "images" array holds one path; the screen then appends an
        // image message with position "3" and that path as its attachment.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtras(picked));
        assertEquals("3", last().getPosition());
        assertEquals("/sdcard/DCIM/a.jpg", last().getAttach());
    }

    @Test
    public void heldRecordButtonSendsAVoiceNote() throws Exception {
        open("team1");
        screen.findViewById(R.id.but_send_recorder).performClick();
        RecorderButton record = screen.findViewById(R.id.but_record);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addRecordPanel).getVisibility());
        long t = SystemClock.uptimeMillis();
        // The recorder button gets a down event and a long click before the recording dialog
        // shows.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        record.performLongClick();
        idle();
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        // Holds the recording for about 1.5 seconds so that the duration in the body is between 1
        // and 9.
        Thread.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("5", last().getPosition());
        // The voice body must match the fixed prefix followed by a single digit 1 to 9, for
        // example a 1.5 s hold giving 1; the attachment is an .amr file.
        assertTrue(last().getBody(), last().getBody().matches("\\[对讲\\]:[1-9]"));
        assertTrue(last().getAttach().endsWith(".amr"));
    }

    @Test
    public void backClosesTheRecordPanelAndShowsTheTextField() {
        open("team1");
        screen.findViewById(R.id.but_send_recorder).performClick();
        // Back while the record panel is open hides the panel and shows the text field again, and
        // the screen stays open; a second tap brings the panel back.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, screen.findViewById(R.id.addRecordPanel).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ev_content).getVisibility());
        screen.findViewById(R.id.but_send_recorder).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addRecordPanel).getVisibility());
    }

    @Test
    public void muteNoticeUsesItsOwnRow() {
        open("team1");
        // The presenter builds the mute notice and the screen appends it, and it is drawn with the
        // row layout that holds tv_sutupmessage.
        screen.append(new GroupChatPresenter(screen, screen).setdShutUpMessage());
        assertEquals("您已被禁言", ((TextView) lastRow().findViewById(R.id.tv_sutupmessage)).getText().toString());
    }

    @Test
    public void withoutGroupTheFirstMessageAsksForOne() throws Exception {
        // The custom-service answer names team9 as the group to use.
        answerWith("dh-tool/custom-service", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"jumpType\":\"1\",\"isJump\":\"1\",\"tid\":\"team9\",\"list\":[]}}");
        open(null);
        sendText("人工客服");
        waitFor(() -> !StandInIM.getMessages().isEmpty());
        assertEquals("team9", StandInIM.getMessages().get(0).getSessionId());
        // Without a GroupId extra, the first send looks up team9, sends to it and keeps it as the
        // screen's group id.
        assertEquals("team9", screen.getGroupId());
        assertEquals("人工客服", last().getBody());
    }

    @Test
    public void leavingAsksAndLeadsToTheEvaluation() {
        open("team1");
        // The back control first asks for confirmation; confirming starts the evaluation screen.
        screen.findViewById(R.id.ll_main_back1).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要结束本次咨询吗？", ((TextView) ask.findViewById(R.id.tv_updata_content)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        assertEquals(CustomerServiceEvaluationActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}

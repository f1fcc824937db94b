/*
 * Drives the video details screen started with contentId and newsName: the stubbed detail starts
 * playback and fills in the title and view count, and tapping follow changes the button label.
 * Leaving after some viewing time reports it through dh-grow-up/video-add and then finishes. The
 * toast tells whether the report succeeded, and a failed report still closes the screen.
 */
package com.selvizo.mvp.Activity.VitamioPlayer;

import android.app.Dialog;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Utils.TimerUtil;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A video's details (from SchoolOfFinanceListAdapter and the others: contentId, newsName). */
public class IjkPlayerActivityTest extends ViewerStandInTest {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void playsFollowsAndReportsTheViewingOnLeave() {
        IjkPlayerActivity screen = start(IjkPlayerActivity.class, "contentId", "101", "newsName", "示例视频");
        // player may still be null until the detail arrives, hence the null check before
        // isPlaying.
        waitFor(() -> screen.player != null && screen.player.isPlaying());
        assertEquals(server.url() + "files/sample.pdf", screen.player.getUrl());
        assertEquals("示例视频", text(screen, R.id.app_video_title));
        assertEquals("128", text(screen, R.id.tv_ijk_views));

        screen.findViewById(R.id.ll_ijk_details_attention).performClick();
        waitFor(() -> "已关注".equals(text(screen, R.id.btn_ijk_attention)));

        // Waiting for a positive TimerUtil duration makes sure there is viewing time to report
        // before leaving.
        waitFor(() -> TimerUtil.getInstance().getDuration() > 0);
        screen.findViewById(R.id.app_video_finish).performClick();
        // Tapping finish shows a tip dialog, and its cancel button is the path that reports the
        // viewing and leaves.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tv_cancel).performClick();
        waitFor(screen::isFinishing);
        assertEquals("提交观看记录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedReportStillLeaves() throws Exception {
        // The stock detail is read from the stub file with only is_complete switched from "0" to
        // "1"; the replace matches the file's exact spacing, so a reformatted file would leave the
        // detail unchanged.
        String detail = new String(Files.readAllBytes(Paths.get("stubs/server/data/dh-content-detail_detail.json")), "UTF-8");
        answerWith("dh-grow-up/video-add", "{\"resCode\":\"5001\",\"resMsg\":\"失败\",\"data\":{}}",
                "dh-content-detail/detail", detail.replace("\"is_complete\": \"0\"", "\"is_complete\": \"1\""));
        IjkPlayerActivity screen = start(IjkPlayerActivity.class, "contentId", "101", "newsName", "示例视频");
        waitFor(() -> TimerUtil.getInstance().getDuration() > 0);
        // Back press takes the same report-then-leave path, and resCode 5001 from video-add
        // produces the failure toast.
        screen.onBackPressed();
        waitFor(screen::isFinishing);
        assertEquals("提交观看记录失败，下次将从头开始播放", ShadowToast.getTextOfLatestToast());
    }

}

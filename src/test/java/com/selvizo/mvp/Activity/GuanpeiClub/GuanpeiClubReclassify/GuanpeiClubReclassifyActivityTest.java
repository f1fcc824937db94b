/*
 * Checks GuanpeiClubReclassifyActivity built with consultTypeId and consultTypeName, as the folder
 * list sends them. The shared open and tap helpers build the screen, wait for a row count, and
 * return the intent a row click starts. The default answer holds four items of different types,
 * each opening its own viewer. The other tests answer with a list of sub-folders, which reopens
 * this same screen, and with an empty list, which shows only headers.
 */
package com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify;

import android.content.Intent;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Activity.Pdf.DHPdfActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One folder of the club, opened as GuanpeiClubAdapter opens it. */
public class GuanpeiClubReclassifyActivityTest extends HomeStandInTest {

    /**
     * Set by open and read by tap, so open must run first in any test that taps.
     */
    private GuanpeiClubReclassifyActivity screen;
    private RefreshListView list;

    /**
     * Builds the screen for a fixed folder and waits until the list has exactly the given number
     * of data rows.
     */
    private void open(int rows) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GuanpeiClubReclassifyActivity.class)
                .putExtra("consultTypeId", "21").putExtra("consultTypeName", "财税实务");
        screen = Robolectric.buildActivity(GuanpeiClubReclassifyActivity.class, start).setup().get();
        list = screen.findViewById(R.id.lv_guanpeiclub_reclassify);
        waitFor(() -> rows(list) == rows);
    }

    /**
     * i is a data index; adding the header count makes i = 0 the first item.
     */
    private Intent tap(int i) {
        row(list, list.getHeaderViewsCount() + i).performClick();
        return nextStarted(screen);
    }

    @Test
    public void eachContentTypeOpensItsViewer() {
        open(4);
        assertEquals("财税实务", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("视频", ((TextView) row(list, list.getHeaderViewsCount() + 1).findViewById(R.id.tv_type)).getText().toString());
        // The article opens IndustryInformationDetailsActivity by id. Video and audio both open
        // IjkPlayerActivity, with video marked by isVideo, and the PDF opens DHPdfActivity.
        Intent article = tap(0);
        assertEquals(IndustryInformationDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("id"));
        Intent video = tap(1);
        assertEquals(IjkPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1002", video.getStringExtra("contentId"));
        assertTrue(video.getBooleanExtra("isVideo", false));
        Intent audio = tap(2);
        assertEquals(IjkPlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("财税早班车音频", audio.getStringExtra("newsName"));
        Intent pdf = tap(3);
        assertEquals(DHPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("1004", pdf.getStringExtra("id"));
    }

    @Test
    public void subFolderOpensTheSameScreenForItself() throws Exception {
        // currentFeldType "1", with items holding consultTypeId and documentTitle, turns the rows
        // into sub-folders.
        answerWith("dh-list-routing/list-data", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"currentFeldType\":\"1\",\"list\":["
                + "{\"consultTypeId\":\"31\",\"documentTitle\":\"增值税\"},{\"consultTypeId\":\"32\",\"documentTitle\":\"个税\"}]}}");
        open(2);
        assertEquals("个税", ((TextView) row(list, list.getHeaderViewsCount() + 1).findViewById(R.id.tv_guanpeireclassify_title)).getText().toString());
        // A sub-folder passes its own id and title, so each tap nests the screen one level deeper.
        Intent sub = tap(1);
        assertEquals(GuanpeiClubReclassifyActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("32", sub.getStringExtra("consultTypeId"));
        assertEquals("个税", sub.getStringExtra("consultTypeName"));
    }

    @Test
    public void emptyFolderShowsTheEmptyHeader() throws Exception {
        answerWith("dh-list-routing/list-data", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"currentFeldType\":\"0\",\"list\":[]}}");
        // open is not used here because it waits for data rows, which never arrive for an empty
        // folder.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GuanpeiClubReclassifyActivity.class)
                .putExtra("consultTypeId", "21").putExtra("consultTypeName", "财税实务");
        screen = Robolectric.buildActivity(GuanpeiClubReclassifyActivity.class, start).setup().get();
        list = screen.findViewById(R.id.lv_guanpeiclub_reclassify);
        // The empty state arrives as a second header view, so the wait counts headers rather than
        // rows, and no data row follows.
        waitFor(() -> list.getHeaderViewsCount() == 2);
        assertEquals(0, rows(list));
    }
}

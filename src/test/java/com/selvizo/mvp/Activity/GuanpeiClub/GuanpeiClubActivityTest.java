/*
 * Checks GuanpeiClubActivity's folder list. After four rows load, the first folder shows its name
 * and update time, and a click starts GuanpeiClubReclassifyActivity with that folder's id and
 * name.
 */
package com.selvizo.mvp.Activity.GuanpeiClub;

import android.content.Intent;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.GuanpeiClubReclassifyActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The club's top folders, opened from the home shortcut (no extras). */
public class GuanpeiClubActivityTest extends HomeStandInTest {

    @Test
    public void foldersShowAndAFolderOpensItsContents() {
        GuanpeiClubActivity screen = Robolectric.buildActivity(GuanpeiClubActivity.class).setup().get();
        RefreshListView list = screen.findViewById(R.id.lv_guanpeiclub);
        waitFor(() -> rows(list) == 4);
        assertEquals("管培社", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The first data row follows the list's header views, so its index equals the header
        // count.
        android.view.View folder = row(list, list.getHeaderViewsCount());
        assertEquals("财税实务", ((TextView) folder.findViewById(R.id.tv_guanpei_title)).getText().toString());
        assertEquals("最近更新 2024-03-01", ((TextView) folder.findViewById(R.id.tv_guanpei_time)).getText().toString());
        folder.performClick();
        Intent open = nextStarted(screen);
        assertEquals(GuanpeiClubReclassifyActivity.class.getName(), open.getComponent().getClassName());
        // These two extras are the ones the folder screen reads; its own test builds it with the
        // same values.
        assertEquals("21", open.getStringExtra("consultTypeId"));
        assertEquals("财税实务", open.getStringExtra("consultTypeName"));
    }
}

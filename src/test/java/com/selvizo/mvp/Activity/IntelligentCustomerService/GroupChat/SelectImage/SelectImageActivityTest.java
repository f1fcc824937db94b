/*
 * Drives the picture picker and the two screens it opens. A ContentProvider registered under the
 * MediaStore authority answers every query with MEDIA, so the grid lists the test's two files.
 * Picking, editing, zooming and confirming share the picker's selection. The edited path replaces
 * the original one in that selection and travels on to the zoom intent and to the result's
 * "images" array. Other tests cover the zoom pager's page removal, an undone pick that blocks
 * editing, and the editor's rotate-and-confirm result.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture picker, opened for a result by the chat's album entry (no extras: up to 9 pictures). */
public class SelectImageActivityTest extends HomeStandInTest {

    /**
     * Static, so rows added by one test stay in the cursor for the rest of the run; only the first
     * test adds rows.
     */
    private static final MatrixCursor MEDIA = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});

    /** The device's picture index, holding the test's two pictures. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and sort order and returns the shared cursor for every
         * query.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return MEDIA; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedPicturesCanBeEditedZoomedAndSent() throws Exception {
        // Both picture files are created empty inside a temporary Camera folder, so their paths
        // exist on disk.
        File album = tmp.newFolder("Camera");
        String a = new File(album, "a.jpg").getPath(), b = new File(album, "b.jpg").getPath();
        new File(a).createNewFile();
        new File(b).createNewFile();
        MEDIA.addRow(new Object[]{a});
        MEDIA.addRow(new Object[]{b});
        // Registering under MediaStore.AUTHORITY makes the picker's media query reach Gallery.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        // The picker reads the media index only when external storage reports mounted; the third
        // test sets it to removed instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        SelectImageActivity screen = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gird_photo_list);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The two rows may come back in either order, so first is the grid index whose path is a
        // and 1 - first is b.
        int first = ((Image) grid.getAdapter().getItem(0)).getPath().equals(a) ? 0 : 1;

        grid.getAdapter().getView(first, null, grid).findViewById(R.id.id_item_select).performClick();
        // One of at most nine pictures is picked, so the send button shows 1 of 9.
        assertEquals("发送(1／9)", ((TextView) screen.findViewById(R.id.btn_confrim)).getText().toString());
        screen.findViewById(R.id.tx_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(a, edit.intent.getStringExtra("url"));
        // The editor returns /tmp/edited.jpg, which takes the place of a in the selection.
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("url", "/tmp/edited.jpg"));

        grid.getAdapter().getView(1 - first, null, grid).findViewById(R.id.id_item_select).performClick();
        screen.findViewById(R.id.tx_zoom).performClick();
        Intent zoom = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom intent lists the edited copy first, then b, in the order they were picked.
        assertArrayEquals(new String[]{"/tmp/edited.jpg", b}, zoom.getStringArrayExtra("urls"));
        ZoomImageActivity pager = Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get();
        // The counter starts on page 1 of the 2 pictures.
        assertEquals("1/2", ((TextView) pager.findViewById(R.id.textView)).getText().toString());

        screen.findViewById(R.id.btn_confrim).performClick();
        // Confirming finishes with RESULT_OK, and the selected paths are in the "images" array.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertArrayEquals(new String[]{"/tmp/edited.jpg", b}, shadowOf(screen).getResultIntent().getStringArrayExtra("images"));
    }

    @Test
    public void zoomPagesSwipedFarBehindAreRemoved() {
        String[] urls = {"/p0.jpg", "/p1.jpg", "/p2.jpg", "/p3.jpg", "/p4.jpg", "/p5.jpg"};
        ZoomImageActivity zoom = Robolectric.buildActivity(ZoomImageActivity.class, new Intent().putExtra("urls", urls)).setup().get();
        ZoomViewPager pager = zoom.findViewById(R.id.viewPager);
        // Jumps straight to the last of six pages without animation, so the counter reads 6/6.
        pager.setCurrentItem(5, false);
        idle();
        assertEquals("6/6", ((TextView) zoom.findViewById(R.id.textView)).getText().toString());
        // Only 4 of the 6 pages remain as children; the pages far behind the current one have been
        // removed.
        assertEquals(4, pager.getChildCount());
    }

    @Test
    public void editDoesNothingOnceTheOnlyPickIsUndone() {
        // With storage removed, no media query runs and the grid starts empty, so the test adds
        // one picture to the adapter itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SelectImageActivity screen = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gird_photo_list);
        Image picture = new Image();
        picture.setPath("/sdcard/DCIM/a.jpg");
        ((PhotoGridViewAdapter) grid.getAdapter()).addData(picture);

        View select = grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_select);
        select.performClick();
        // The second tap undoes the pick, so the send button drops its counter.
        select.performClick();
        assertEquals("发送", ((TextView) screen.findViewById(R.id.btn_confrim)).getText().toString());
        screen.findViewById(R.id.tx_edit).performClick();
        // Editing with nothing selected starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void editorRotatesAndReturnsTheEditedCopy() {
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class,
                new Intent().putExtra("url", "/sdcard/DCIM/a.jpg")).setup().get();
        // Confirm stays hidden until an edit is made; rotation makes it usable.
        assertEquals(View.GONE, editor.findViewById(R.id.rl_confirm).getVisibility());
        editor.findViewById(R.id.rl_rotation).performClick();
        editor.findViewById(R.id.rl_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The result url names a file that exists, which is the edited copy the editor wrote.
        assertTrue(new File(shadowOf(editor).getResultIntent().getStringExtra("url")).isFile());
    }
}

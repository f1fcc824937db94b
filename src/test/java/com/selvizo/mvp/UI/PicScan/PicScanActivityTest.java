/*
 * Drives the picture viewer with two image addresses on the test server and status "1". It checks
 * that the pager holds both pages and that the bottom bar is visible, moves to the second page and
 * taps download. It then waits for the success toast and checks that external storage's kh folder
 * holds exactly one kh- file whose bytes match banner2.png, the image on the shown page.
 */
package com.selvizo.mvp.UI.PicScan;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvizo.R;
import com.selvizo.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The picture viewer as MineFragment and the reservation page open it (img_urls, status "1"). */
public class PicScanActivityTest extends StandInTest {

    @Test
    public void pagesThroughTheImagesAndSavesTheShownOne() throws Exception {
        Intent intent = new Intent()
                .putStringArrayListExtra("img_urls", new ArrayList<>(Arrays.asList(
                        server.url() + "files/banner1.png", server.url() + "files/banner2.png")))
                .putExtra("status", "1");
        PicScanActivity scan = Robolectric.buildActivity(PicScanActivity.class, intent).setup().get();
        ViewPager pager = scan.findViewById(R.id.vp_scan);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.ll_bottom).getVisibility());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());

        scan.findViewById(R.id.lay_download).performClick();
        // The save does not finish within the click, so the test waits until some toast exists
        // before reading its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已成功保存到本地文件", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "kh").listFiles();
        // Exactly one file is expected, so a second save, or a file left in the kh folder
        // beforehand, breaks this count.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("kh-"));
        // Comparing against the second image's source bytes proves the saved file is the page
        // being shown, not the first one in the list.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/banner2.png")), Files.readAllBytes(saved[0].toPath()));
    }
}

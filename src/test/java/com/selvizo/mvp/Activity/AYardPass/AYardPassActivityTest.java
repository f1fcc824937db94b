/*
 * Checks the yard pass screen opened with no extras, which fills department, position and name
 * labels and draws a QR code. The first test reads the labels back and decodes the drawn bitmap
 * with ZXing to compare the encoded text. The second makes the qrcode route answer with an empty
 * code URL and expects a toast and no image.
 */
package com.selvizo.mvp.Activity.AYardPass;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvizo.R;
import com.selvizo.StandInTest;
import com.selvizo.mvp.Bean.Token;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The yard pass as ToolFragment opens it (no extras). */
public class AYardPassActivityTest extends StandInTest {


    @Test
    public void passShowsTheUserAndAQrCodeOfTheAnswer() throws Exception {
        // The name label is expected to show this nickname, so it is set before the activity is
        // built.
        Token.setNick_name("王晓明");
        AYardPassActivity pass = Robolectric.buildActivity(AYardPassActivity.class).setup().get();
        TextView department = pass.findViewById(R.id.tv_department);
        // Waiting on the department text means the server answer has been applied before the other
        // labels and the image are read.
        waitFor(() -> "财富管理部".equals(department.getText().toString()));
        assertEquals("理财经理", ((TextView) pass.findViewById(R.id.tv_professional)).getText().toString());
        assertEquals("王晓明", ((TextView) pass.findViewById(R.id.tv_name)).getText().toString());
        BitmapDrawable code = (BitmapDrawable) ((ImageView) pass.findViewById(R.id.iv_code_picture)).getDrawable();
        Bitmap bitmap = code.getBitmap();
        assertEquals(500, bitmap.getWidth());
        // The pixel array holds one ARGB int per pixel, 500 × 500 = 250000 entries, read with a
        // stride of 500 to match the bitmap width.
        int[] pixels = new int[500 * 500];
        bitmap.getPixels(pixels, 0, 500, 0, 0, 500, 500);
        // HybridBinarizer turns the luminance values into black and white for QRCodeReader. decode
        // throws when no code is found, which fails the test.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(500, 500, pixels)));
        assertEquals("SELVIZO-PASS-10086-20240301", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void emptyCodeIsToldAndNoPictureIsDrawn() throws Exception {
        // This answer replaces the qrcode route's data with an empty qrCodeUrl while keeping the
        // department and position.
        answerWith("dh-tool/qrcode", "{\"resCode\":\"0000\",\"resMsg\":\"\","
                + "\"data\":{\"qrCodeUrl\":\"\",\"department\":\"财富管理部\",\"positions\":\"理财经理\"}}");

        AYardPassActivity pass = Robolectric.buildActivity(AYardPassActivity.class).setup().get();
        waitFor(() -> "二维码为空!".equals(ShadowToast.getTextOfLatestToast()));
        // A missing drawable on the image view shows that nothing was drawn for the empty value.
        assertNull(((ImageView) pass.findViewById(R.id.iv_code_picture)).getDrawable());
    }
}

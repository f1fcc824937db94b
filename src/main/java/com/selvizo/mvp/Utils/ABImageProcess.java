/*
 * Resizes in two passes. A power-of-two inSampleSize, chosen from a decode that reads only the
 * bounds, cuts memory; an exact scale then brings the result within the limits, and ABFileUtil
 * writes it.
 */
package com.selvizo.mvp.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Shrinks a picture file to fit maxWidth x maxHeight and saves it as JPEG (may overwrite the
 * source).
 */
public class ABImageProcess {

    public static boolean compressImage2SD(File src, String destPath, float maxWidth, float maxHeight, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        // Bounds of zero or less mean the file did not decode as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        // Doubles while the halved size still meets both limits. Example: 4000x3000 into 1000x1000
        // stops at 2 and decodes about 2000x1500, which the scale below (0.5) brings to 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (bitmap == null) {
            return false;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        return ABFileUtil.saveBitmap2SDAbsolute(destPath, bitmap, quality);
    }
}

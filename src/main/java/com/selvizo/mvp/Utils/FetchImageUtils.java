/*
 * Launches the camera or the gallery with startActivityForResult and keeps the callback in a field
 * until the result arrives. The host must therefore forward onActivityResult, and only the latest
 * request's callback is answered. The result is decoded, shrunk by fit, written as a JPEG of
 * quality 90 into the temp folder under a time-stamped name, and then passed on.
 */
package com.selvizo.mvp.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Gets one picture from the camera or the gallery through their Intents. The host Activity
 * passes its onActivityResult here; the picture (at most outputX x outputY when given) is saved to
 * a temp JPEG and handed to the callback with its bitmap.
 */
public class FetchImageUtils {
    /**
     * Request codes matched against in onActivityResult; other codes are ignored.
     */
    public static final int REQUEST_CAMERA = 3021;
    public static final int REQUEST_GALLERY = 3022;

    private Activity activity;
    private int outputX, outputY;
    private OnPickFinishedCallback callback;

    public FetchImageUtils(Activity activity) {
        // Zero sizes turn fit off, so the picture keeps its decoded size.
        this(activity, 0, 0);
    }

    public FetchImageUtils(Activity activity, int outputX, int outputY) {
        this.activity = activity;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void doTakePhoto(OnPickFinishedCallback callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void doPickPhotoFromGallery(OnPickFinishedCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Cancelled picks are ignored; a result that gives no picture reports onPickFailed. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no callback waiting, or for any other request code, this also returns without a
        // report.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || callback == null
                || resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            Bitmap bitmap = null;
            if (requestCode == REQUEST_CAMERA && data != null) {
                Bundle extras = data.getExtras();
                // Without an output file, the camera app returns only a small bitmap in the "data"
                // extra.
                bitmap = extras == null ? null : (Bitmap) extras.get("data");
            } else if (data != null && data.getData() != null) {
                // Gallery picks are read from the content URI at full size.
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
            if (bitmap == null) {
                callback.onPickFailed();
                return;
            }
            bitmap = fit(bitmap);
            File file = new File(ABFileUtil.getAppTmpPath(), "pick_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            callback.onPickSuccessed(file, bitmap);
        } catch (Exception e) {
            callback.onPickFailed();
        }
    }

    private Bitmap fit(Bitmap bitmap) {
        if (outputX <= 0 || outputY <= 0 || (bitmap.getWidth() <= outputX && bitmap.getHeight() <= outputY)) {
            return bitmap;
        }
        // One factor for both sides keeps the aspect ratio: 1200x800 into 300x300 gives min(0.25,
        // 0.375) = 0.25, so 300x200.
        float scale = Math.min((float) outputX / bitmap.getWidth(), (float) outputY / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    public interface OnPickFinishedCallback {
        void onPickSuccessed(File file, Bitmap bitmap);

        void onPickFailed();
    }
}

/*
 * Shows one image so it can be rotated, cropped, confirmed or deleted, and reports the outcome to
 * the caller through setResult. Both edits write to a single temp JPEG at tempPath. Rotation saves
 * the rotated bitmap directly, while cropping hands the source URI and a file URI for tempPath to
 * a crop activity and reloads that file in onActivityResult. Confirm returns tempPath under the
 * "url" extra and delete returns code 301; back and delete clear temp images only when an edit has
 * created tempPath.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.selvizo.R;
import com.selvizo.mvp.Utils.ABFileUtil;
import com.selvizo.mvp.Utils.ImageUtil;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.selvizo.mvp.Utils.Util;
import com.nx.commonlibrary.BaseActivity.BaseActivity;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EditImageActivity extends BaseActivity implements View.OnClickListener {
    private MZoomImageView mZoomImageView;
    private LinearLayout rl_confirm, rl_delete;
    private String url;
    /**
     * File URI of tempPath, set when a crop is started.
     */
    private Uri uri;
    private boolean isEdit;
    /**
     * Created once with a 90° rotation and then reused, so every rotate tap turns the current
     * image another 90°.
     */
    private Matrix matrix;
    /**
     * Temp JPEG holding the edited image; it stays null until the first rotate or crop.
     */
    private String tempPath;
    /**
     * Request code matched in onActivityResult to recognise the crop result.
     */
    int REQUST_CODE_ACTION_ZOOM = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_photo;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    public void initView() {
        mZoomImageView = (MZoomImageView) findViewById(R.id.imageView);
        url = getIntent().getStringExtra("url");
        if (!StringUtil.isEmpty(url)) {
            NXGlide.loadRectImg(url.startsWith("http") ? url : ("file://" + url), mZoomImageView);
        } else {
            NXGlide.loadRectImg("drawable://2130837692", mZoomImageView);
        }
        rl_confirm = (LinearLayout) findViewById(R.id.rl_confirm);
        rl_delete = (LinearLayout) findViewById(R.id.rl_delete);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_rotation).setOnClickListener(this);
        findViewById(R.id.rl_edit).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        rl_confirm.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if (tempPath != null) {
                    // tempPath is non-null only after an edit, so an untouched image triggers no
                    // cleanup.
                    AddImageUtils.clearTempImage();
                }
                finish();
                break;
            case R.id.rl_delete:
                // Result code 301 tells the caller that the delete action was chosen.
                setResult(301);
                if (tempPath != null) {
                    AddImageUtils.clearTempImage();
                }
                finish();
                break;
            case R.id.rl_confirm:
                Intent data = new Intent();
                // tempPath is null when no rotate or crop happened, so the caller then receives a
                // null url.
                data.putExtra("url", tempPath);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.rl_rotation:
                if (matrix == null) {
                    matrix = new Matrix();
                    matrix.setRotate(90);
                }
                // Rotates whatever is currently displayed, so taps compound: four taps bring the
                // image back to its original orientation.
                Bitmap bitmap = ImageUtil.drawableToBitmap(mZoomImageView.getDrawable());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (Util.isEmpty(tempPath)) {
                    tempPath = AddImageUtils.getTempImagePath();
                }
                // Saved at quality 100 into the same temp file on every tap, overwriting the
                // previous result.
                ABFileUtil.saveBitmap2SDAbsolute(tempPath, bitmap, 100);
                mZoomImageView.setImageBitmap(bitmap);
                rl_confirm.setVisibility(View.VISIBLE);
                break;

            case R.id.rl_edit:
                if (StringUtil.isEmpty(url)) {
                    break;
                }
                if (tempPath == null) {
                    tempPath = AddImageUtils.getTempImagePath();
                }
                // The crop source is the original url, not tempPath; the crop output is written to
                // tempPath.
                Uri tempUri = Uri.parse(url.startsWith("http") ? url : ("file://" + url));
                uri = Uri.fromFile(new File(tempPath));
                cropImageUri(tempUri, uri);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop reloads the image; a cancelled crop leaves the view unchanged.
        if (REQUST_CODE_ACTION_ZOOM == requestCode && RESULT_OK == resultCode) {
            Bitmap bitmap = decodeUriAsBitmap(Uri.fromFile(new File(tempPath)));
            mZoomImageView.setImageBitmap(bitmap);
            rl_confirm.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns null when the file cannot be opened or when BitmapFactory cannot decode the stream;
     * the stream is closed in either case.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = EditImageActivity.this.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri       源图片
     * @param outputUri 裁剪结果保存位置
     */
    private void cropImageUri(Uri uri, Uri outputUri) {
        // Implicit intent for a crop activity, so some app on the device must handle this action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        //设置要保存的路径
        intent.putExtra("output", outputUri);
        intent.putExtra("return-data", false);//如果为true，将只返回一个微缩版的，总会导致output保存的uri 是一个错误的uri
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUST_CODE_ACTION_ZOOM);
    }
}

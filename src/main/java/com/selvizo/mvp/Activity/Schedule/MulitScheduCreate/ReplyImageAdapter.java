/*
 * Grid adapter for up to six schedule images, which are added by camera or gallery and removed by
 * position. addImage creates a fresh UploadPictureUtils with this adapter as its callback. The
 * activity must forward onActivityResult here so the helper receives the picked picture.
 * onInmageUrl then turns the uploaded URL into a new grid item.
 */
package com.selvizo.mvp.Activity.Schedule.MulitScheduCreate;

import android.content.Intent;

import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.UI.myDialog;
import com.selvizo.mvp.UI.pictureGridView.ImageInfo;
import com.selvizo.mvp.UI.pictureGridView.PictureGridViewAdapter;
import com.selvizo.mvp.Utils.UploadPicture.UploadPictureBean;
import com.selvizo.mvp.Utils.UploadPicture.UploadPictureUtils;

public class ReplyImageAdapter extends PictureGridViewAdapter implements UploadPictureUtils.OnInmageCallBack {


    private MulitScheduCreateActivity activity;

    public ReplyImageAdapter(MulitScheduCreateActivity activity) {
        super(activity);
        this.activity = activity;
        // Caps the grid at six items, the same limit that onInmageUrl checks.
        setMaxCount(6);
    }

    @Override
    protected void handleExistImage() {
    }


    @Override
    protected void addImage() {
        // This is replaced on every tap, so onActivityResult reaches only the helper made by the
        // latest addImage.
        mUploadPictureUtils = new UploadPictureUtils(activity, this, 1, ConstantValue.UPLOADIMG);
        String[] item = {"拍照", "从相册中选择"};
        myDialog.showListDialog(activity, "修改头像", item, new myDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                // Any choice other than the first item opens the gallery.
                if (result.equals("拍照")) {
                    mUploadPictureUtils.getfromePhoto();
                } else {
                    mUploadPictureUtils.doPickPhotoFromGallery();
                }
            }
        });
    }




    private UploadPictureUtils mUploadPictureUtils;

    @Override
    protected void delectImage(ImageInfo item, int position) {
        delectImageUrl(true, item.getId(), position);
    }

    @Override
    public void onInmageUrl(UploadPictureBean mResponse, int id) {
        String picUrl = mResponse.getData().getScheduleImg();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setId(picUrl);
        // Id, key and URL all hold the uploaded URL, and the local path is left empty.
        imageInfo.setType(3);
        imageInfo.setKey(picUrl);
        imageInfo.setUrl(picUrl);
        imageInfo.setPath("");
        // Under six items the new image goes first; at six, e.g. items 0-5, item 5 is removed and
        // the new image is appended at the end.
        if (getData().size() < 6) {
            addToFirst(imageInfo);
        } else {
            removeData(getData().size() - 1);
            addData(imageInfo);

        }
    }

    private void delectImageUrl(boolean status, String imageID, int position) {
        // Only the position is used to remove the item.
        removeData(position);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper stays null until addImage has run once, so earlier results are ignored.
        if (mUploadPictureUtils != null) {
            mUploadPictureUtils.onActivityResult(requestCode, resultCode, data);
        }

    }


}

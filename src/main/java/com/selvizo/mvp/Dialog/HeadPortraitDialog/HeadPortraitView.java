/*
 * Callbacks that HeadPortraitDialog invokes, one per photo-source button, before dismissing
 * itself.
 */
package com.selvizo.mvp.Dialog.HeadPortraitDialog;

public interface HeadPortraitView {
    void getfromePhoto();

    void doPickPhotoFromGallery();
}

/*
 * Callbacks a photo-source dialog calls for the camera or the gallery.
 */
package com.selvizo.mvp.Utils.UploadPicture;

public interface HeadPortraitView {

    void getfromePhoto();

    void doPickPhotoFromGallery();



}

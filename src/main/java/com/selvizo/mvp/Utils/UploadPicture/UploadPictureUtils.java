/*
 * Gets an image from the camera or gallery through FetchImageUtils, Base64-encodes the file and
 * posts it to ConstantValue.ServerURL with Token's request params and a route field. The hosting
 * activity must forward onActivityResult, so that FetchImageUtils can finish the pick and call
 * pickCallback, which starts the upload. Only a response code of "0000" reaches OnInmageCallBack,
 * together with the caller's id. Results are shown as toasts through a Handler: message 0 means
 * success and message 1 means failure.
 */
package com.selvizo.mvp.Utils.UploadPicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.FetchImageUtils;
import com.selvizo.mvp.Common.ConstantValue;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.callback.JsonCallback;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Progress;
import com.nx.httplibrary.okhttp.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UploadPictureUtils {

    //头像地址
    private String headPic;
    private FetchImageUtils mImageUtil;
    private Activity mActivity;
    private OnInmageCallBack mOnInmageCallBack;
    /**
     * Returned unchanged with the result, so one callback can tell apart the images it asked for.
     */
    private int id;
    /**
     * Sent as the "route" parameter. When it is null or empty, uploadpic stops before any request
     * is made.
     */
    private String route;

    /**
     * Uploads go to ConstantValue.UploadUrl, the route AccountDetailActivity sends its picture to.
     */
    public UploadPictureUtils(Activity Vactivity, OnInmageCallBack OnInmageCallBack, int inmageId,int outputX, int outputY){

        mActivity = Vactivity;
        mOnInmageCallBack = OnInmageCallBack;
        id = inmageId;
        mImageUtil = new FetchImageUtils(Vactivity,outputX,outputY);
        route = ConstantValue.UploadUrl;

    }

    /**
     * Builds FetchImageUtils without an output size and takes the route from the caller rather
     * than using ConstantValue.UploadUrl.
     */
    public UploadPictureUtils(Activity mActivity, OnInmageCallBack mOnInmageCallBack, int id, String route) {
        this.mActivity = mActivity;
        this.mOnInmageCallBack = mOnInmageCallBack;
        this.id = id;
        mImageUtil = new FetchImageUtils(mActivity);
        this.route = route;
    }


    public void getfromePhoto(){
        mImageUtil.doTakePhoto(pickCallback);
    }

    public void doPickPhotoFromGallery(){
        mImageUtil.doPickPhotoFromGallery(pickCallback);
    }

    /**
     * Has to be called from the activity's onActivityResult, or the pick callback never fires and
     * nothing is uploaded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        if(mImageUtil!=null){
            mImageUtil.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * The Handler is created with no Looper argument, so it binds to the looper of the thread that
     * builds this object. Messages other than 0 and 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyToast.DefaultmakeText(mActivity, "上传成功", Toast.LENGTH_SHORT);
                    break;
                case 1:
                    MyToast.DefaultmakeText(mActivity, "上传失败", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };




    private FetchImageUtils.OnPickFinishedCallback pickCallback = new FetchImageUtils.OnPickFinishedCallback(){

        @Override
        public void onPickSuccessed(File file, Bitmap bm) {
            // A pick that gives no file or no bitmap counts as a failure. The bitmap is only
            // checked here and is never sent.
            if(file !=null && bm != null){
                uploadpic(file , bm);
            }else {
                    handler.sendEmptyMessage(1);
                }


        }
        @Override
        public void onPickFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    private void uploadpic(File file , Bitmap bm) {
        if (TextUtils.isEmpty(route)){
            Toast.makeText(mActivity,"图片上传路径错误",Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing or zero-length file gets a toast and no request, so fileToBase64 only ever
        // gets non-empty files from this path.
        if(file.exists() && file.length()>0){
            //上传图片
            HttpParams params = Token.createRequest();
            params.put("upfile",fileToBase64(file));

            params.put("route",route);
            NXHttpManager.post(ConstantValue.ServerURL)
                    .tag(this)
                    .params(params)
                    .execute(new JsonCallback<UploadPictureBean>() {
                        @Override
                        public void uploadProgress(Progress progress) {
                            super.uploadProgress(progress);

                        }

                        @Override
                        public void onSuccess(Response<UploadPictureBean> response) {
                            Log.i("jdoe","上传图片==onSuccess: ");
                            UploadPictureBean mResponse = response.body();
                            // Any code other than "0000" counts as a failure and shows the failure
                            // toast without calling back.
                            if(mResponse.getResCode().equals("0000")){
                                Log.i("jdoe","上传图片==onSuccess: "+headPic);
                                mOnInmageCallBack.onInmageUrl(mResponse,id);
                                handler.sendEmptyMessage(0);
                            }else{
                                handler.sendEmptyMessage(1);
                            }
                        }

                        // The superclass handles the error, then the failure toast is shown.
                        @Override
                        public void onError(Response<UploadPictureBean> response) {
                            super.onError(response);
                            handler.sendEmptyMessage(1);
                        }
                    });


        }else {
            MyToast.DefaultmakeText(mActivity,"文件不存在",Toast.LENGTH_SHORT);

        }
    }

    /**
     * Reads the whole file into one buffer and encodes it with Base64.DEFAULT, which adds line
     * breaks and a trailing newline. For example, a 3-byte file gives 4 characters plus a newline.
     * Returns null if the file can't be opened or read.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            // One read call. Only the length bytes it returns are encoded, even if the buffer was
            // sized larger.
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Receives the parsed upload response and the id given to the constructor.
     */
    public interface OnInmageCallBack{
        void onInmageUrl(UploadPictureBean inmageUrl, int id);
    }


}

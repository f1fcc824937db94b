/*
 * Shares one web page (url, title, description and an optional thumbnail) through Umeng's
 * ShareAction to WeChat, WeChat moments, QQ or Sina Weibo. The four public methods differ only in
 * the platform they pass to share, and each outcome shows a short toast on the activity.
 */
package com.selvizo.mvp.Utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares one web page (url with title, description and thumbnail) to a platform through Umeng,
 * and tells the user how it ended.
 */
public class UmShareManager {
    private Activity activity;
    private String img, url, title, desc;

    public UmShareManager(Activity activity, String img, String url, String title, String desc) {
        this.activity = activity;
        this.img = img;
        this.url = url;
        this.title = title;
        this.desc = desc;
    }

    public void shareWeiXin() {
        share(SHARE_MEDIA.WEIXIN);
    }

    public void shareWeiXinCircle() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void shareQQ() {
        share(SHARE_MEDIA.QQ);
    }

    public void shareSina() {
        share(SHARE_MEDIA.SINA);
    }

    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // A thumbnail is added only when img is non-empty; otherwise the page is shared without a
        // picture.
        if (img != null && img.length() > 0) {
            web.setThumb(new UMImage(activity, img));
        }
        // Sharing is asynchronous: its outcome comes back through listener, which is created
        // together with this object.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    private UMShareListener listener = new UMShareListener() {
        // Nothing is shown when sharing starts; only the end result is reported.
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // The three toasts say, in Chinese, that the share succeeded, failed or was cancelled.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}

/*
 * Displays images through the Universal Image Loader singleton. The static DisplayImageOptions
 * presets differ only in placeholder resources and bitmap format. Each instance holds a context,
 * an options set and an optional target size. load() uses the view's tag to remember the last
 * requested URL and skips URLs in a static failure list, which DefImageLoadingListener fills and
 * all instances share. On success the listener crops the bitmap to the target size when one is
 * set.
 */
package com.selvizo.mvp.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.UI.UserHeadImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nx.commonlibrary.Utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载类
 */
public class LoaderImage {

    //聊天图片
    public static DisplayImageOptions chatImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.default_color)// 加载过程中的图片
            .showImageForEmptyUri(R.drawable.default_image)// 图片来源为空时
            .showImageOnFail(R.color.default_color)// 加载失败时的图片
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(100).cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();
    //聊天图片
    public static DisplayImageOptions chatImageOptions2 = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.default_color)// 加载过程中的图片
            .showImageForEmptyUri(R.drawable.default_image)// 图片来源为空时
            .showImageOnFail(R.color.default_color)// 加载失败时的图片
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(100).cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();
    //用户头像
    public static DisplayImageOptions userHeadImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.default_color)// 加载过程中的图片
            .showImageForEmptyUri(R.drawable.default_image)// 图片来源为空时
            .showImageOnFail(R.color.default_color)// 加载失败时的图片
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(100).cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new SimpleBitmapDisplayer())
            .build();
    //医生头像
    public static DisplayImageOptions doctorHeadImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.default_color)// 加载过程中的图片
            .showImageForEmptyUri(R.drawable.default_image)// 图片来源为空时
            .showImageOnFail(R.color.default_color)// 加载失败时的图片
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(100).cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * Uses the same decoding settings as the head presets, with one drawable for loading, empty
     * URI and failure. delayBeforeLoading waits 100 ms before each load, and IN_SAMPLE_POWER_OF_2
     * decodes at a power-of-two reduction of the source size.
     */
    public static DisplayImageOptions NImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pic_default)// 加载过程中的图片
            .showImageForEmptyUri(R.drawable.pic_default)// 图片来源为空时
            .showImageOnFail(R.drawable.pic_default)// 加载失败时的图片
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(100).cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * ARGB_8888 stores 4 bytes per pixel, against 2 for the RGB_565 used by the chat presets. A
     * 1000×1000 bitmap therefore takes about 4 MB here instead of 2 MB.
     */
    public static DisplayImageOptions NuoImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pic_default_nuonuo)// 加载过程中的图片
            .showImageForEmptyUri(R.drawable.pic_default_nuonuo)// 图片来源为空时
            .showImageOnFail(R.drawable.pic_default_nuonuo)// 加载失败时的图片
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(100).cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new SimpleBitmapDisplayer())
            .build();
    /**
     * 头像
     */
    public static DisplayImageOptions NHeadImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pho_default_head)// 加载过程中的图片
            .showImageForEmptyUri(R.drawable.pho_default_head)// 图片来源为空时
            .showImageOnFail(R.drawable.pho_default_head)// 加载失败时的图片
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(100).cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    // 加载失败的列表,防止重复加载
    private static List<String> failedList = null;

    /**
     * Only used to reach Resources when a bitmap is set as a background.
     */
    private Context context = null;
    /**
     * Both sizes must be nonzero for the success callback to crop; 0 in either leaves the bitmap
     * as decoded.
     */
    private int maxHeight;
    private int maxWidth = 0;

    /**
     * Default when no options are passed: the chat-style placeholders with RGB_565.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.default_color)// 加载过程中的图片
            .showImageForEmptyUri(R.drawable.default_image)// 图片来源为空时
            .showImageOnFail(R.color.default_color)// 加载失败时的图片
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(100).cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * Does not initialize the ImageLoader singleton, so a caller using only this constructor
     * depends on it having been initialized elsewhere. The first instance created allocates
     * failedList.
     */
    public LoaderImage(Context context, int maxHeight, int maxWidth) {
        this.context = context;
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
        if (failedList == null) {
            failedList = new ArrayList<String>();
        }
    }

    public LoaderImage(Context context) {
        this(context, 0, 0);
        // Initializes the global loader with the library's default configuration. Every
        // constructor except (Context, int, int) passes through here.
        ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(context));
    }

    public void setOptions(DisplayImageOptions options) {
        this.options = options;
    }

    /**
     * 加载图片类
     * @param context
     * @param maxHeight
     * @param maxWidth
     * @param options
     */
    public LoaderImage(Context context, int maxHeight, int maxWidth,
                       DisplayImageOptions options) {
        // Chaining through this(context) sets up the loader and the failure list; the size and
        // options then overwrite the zeros set there.
        this(context);
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
        this.options = options;
    }

    /**
     * 加载图片类
     * @param context
     * @param options
     */
    public LoaderImage(Context context, DisplayImageOptions options) {
        this(context);
        this.options = options;
    }

    /**
     * @param imageView
     * @param key
     */
    public void loadImageResource(ImageView imageView, String key) {

    }

    /**
     * @param imageView
     * @param url
     * @param imageLoadingListener
     */
    public void load(ImageView imageView, String url,
                     ImageLoadingListener imageLoadingListener) {
        // A null view only produces a log entry.
        if (imageView == null) {
            LogUtil.e("LoaderImage", " ImageView:" + url);
        } else {// 正常处理
            // The cast requires any tag on the view to be a String or null; any other tag object
            // throws ClassCastException.
            String oldUrl = (String) imageView.getTag();
            // Example: calling load(v, "a") twice starts only one request, because the first call
            // leaves tag "a" and the second finds it equal. A view reused for a different URL has
            // a different tag and loads.
            if (oldUrl == null || !oldUrl.equals(url)) {// url不相同，加载图片
                if (failedList.contains(url)) {// 是否是加载失败过的,
                    // TODO 这些地方以后需要根据不同的类型做处理,同时也需要看是否需要显示新图片时,还是保留原来的图片等
                    // 头像控件比较特殊,全部都手动设置为null
                    if (imageView instanceof UserHeadImage) {
                        imageView.setImageBitmap(null);
                    }
                    // The tag is updated even though nothing loads, so later calls with this URL
                    // return at the tag check.
                    imageView.setTag(url);
                } else {// 首先给控件设置新的tag,加载图片
                    imageView.setTag(url);
                    // Passing false to ImageViewAware stops the loader from using the view's
                    // measured size as the decode target.
                    ImageLoader.getInstance().displayImage(url,
                            new ImageViewAware(imageView, false), options,
                            imageLoadingListener);
                }
            }

        }
    }

    /**
     * 停止加载
     */
    public void stop(){
        // Stops the shared loader, which affects loads started by every instance, not just this
        // one.
        ImageLoader.getInstance().stop();
    }

    /**
     * @param imageView
     * @param url
     */
    public void load(ImageView imageView, String url) {
        this.load(imageView, url, new DefImageLoadingListener());
    }


    /**
     * 清除本地缓存的图片
     */
    public static void clearCache() {
        // Clears the loader's memory and disk caches but not failedList, so URLs that failed stay
        // skipped.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * 更新头像
     * @param headImage 控件
     * @param imgId     图片新的id,如果没有图片, 就传"",保证能正常显示默认头像
     */
    public void loadHeadImage(ImageView headImage, String imgId) {
        // Null and "" both reach load with "". The loader treats that as an empty URI and shows
        // the showImageForEmptyUri placeholder, unless the view's tag is already "".
        if (!"".equals(imgId) && imgId != null) {// 设置图片
            this.load(headImage, imgId);
        } else {// 清除原来的图片
            this.load(headImage, "");
        }
        // UserHeadShow runs after every call, whether or not a new load started.
        if (headImage instanceof UserHeadImage) {
            ((UserHeadImage) headImage).UserHeadShow();
        }
    }

    /**
     * 不检查tag和失败列表,直接加载图片
     * @param imageView
     * @param url
     */
    public void loadWithtouCache(ImageView imageView, String url) {
        // Does not set the tag, so a later load() with the same URL still starts a request.
        // Failures here are added to failedList like any other.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView, false), options, new DefImageLoadingListener());
    }


    /**
     * 自定义的加载监听器
     *
     */
    private class DefImageLoadingListener implements ImageLoadingListener {

        /**
         * Started and cancelled events are ignored.
         */
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // 开始加载的状态
        }

        /**
         * Each failure is appended without a duplicate check, and nothing in this class removes
         * entries. A URL that failed once is therefore skipped by load() for as long as the
         * process keeps the static list.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {



            // 加载失败
            if (view instanceof UserHeadImage) {// 用户头像控件
                ((UserHeadImage) view).setImageBitmap(null);
                view.setTag(imageUri);// 保证控件下次能够更换图片，而不是一直都是失败状态
            }
            failedList.add(imageUri);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            // The loader has already shown the bitmap through its displayer before this callback
            // runs. Setting it again here replaces it with the cropped version when a size is set.
            Bitmap newBitmap = loadedImage;

            // 设置背景图或者ImageView图
            if (maxHeight != 0 && maxWidth != 0) {
                // extractThumbnail scales and center-crops to exactly maxWidth by maxHeight. For
                // example, a 400×300 bitmap with both limits at 100 is scaled to about 133×100,
                // then cropped to 100×100 from the middle.
                newBitmap = ThumbnailUtils.extractThumbnail(loadedImage,
                        maxWidth, maxHeight);
            }
            if (view instanceof ImageView) {// ImageView类型
                ((ImageView) view).setImageBitmap(newBitmap);
            } else {// BackGround类型
                // A view that is not an ImageView gets the bitmap as a background drawable, built
                // with the stored context's resources.
                view.setBackgroundDrawable(new BitmapDrawable(context
                        .getResources(), newBitmap));
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            // 加载被取消
        }
    }
}

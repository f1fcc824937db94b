/*
 * Full-screen image viewer: it gets image URLs, a start position and a status flag from the
 * Intent, builds one ZoomImageView per URL and pages through them in a ViewPager. Glide loads
 * every image up front. The rotate buttons then turn the current page's picture by 90 degrees, and
 * the download button saves an image on a background task. onPageSelected resets the zoom of the
 * page being left and records curIndex, which the download uses to pick its URL. The bottom action
 * bar shows only when status is "1".
 */
package com.selvizo.mvp.UI.PicScan;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.ActivityAnimationUtils;
import com.selvizo.mvp.Utils.ImageUtil;
import com.selvizo.mvp.Utils.LoaderImage;
import com.selvizo.mvp.Utils.SaveImageToSDcardUtil;
import com.selvizo.mvp.Utils.ZoomImageView.ZoomImageView;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.viewlibrary.RoundProgressBar.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 图片点击查看大图的Activity
 */
public class PicScanActivity extends EduActivity implements ViewPager.OnPageChangeListener {

    /**
     * 定义ViewPager对象
     */
    private ViewPager vp_scan;
    private int curPostion;
    private List<ZoomImageView> zooms = new ArrayList<>();
    private List<String> image_urls;
    // 加载图片工具类
    private LoaderImage loader;
    /**
     * Set back to 90 on every page change; the left turn uses its negative.
     */
    private int rotateDegree=90;
    private Matrix matrix = new Matrix();
    private ImageAdapter adapter;
    public  int progress = 0;
    /**
     * Rotation clicks are ignored while this is true; initView clears it once image loading is
     * queued.
     */
    public boolean isvisible=true;
    private String status="1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_scan;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    public void initView() {
        roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        roundProgressBar.setTextColor(Color.WHITE);
        roundProgressBar.setCricleColor(Color.parseColor("#55000000"));
        roundProgressBar.setCricleProgressColor(Color.WHITE);
        roundProgressBar.setRoundWidth(15);
        roundProgressBar.setTextSize(36);
        loader = new LoaderImage(getApplication());
        // The "img_urls" extra must be present, since the size call below needs a non-null list.
        image_urls = getIntent().getStringArrayListExtra("img_urls");
        LogUtil.e("Wang","img_urls===="+image_urls);
        for (int i = 0; i < image_urls.size(); i++) {
            ZoomImageView zoomImageView = new ZoomImageView(this);
            zooms.add(zoomImageView);
        }

    curPostion=getIntent().getIntExtra("position", 0);
        vp_scan = (ViewPager) findViewById(R.id.vp_scan);
        adapter= new ImageAdapter(this, zooms, image_urls);
        vp_scan.setAdapter(adapter);
        vp_scan.setOnPageChangeListener(this);
        vp_scan.setCurrentItem(curPostion);
        // Keeps up to nine pages on each side of the current one in memory.
        vp_scan.setOffscreenPageLimit(9);

        //返回按键
        lay_return_pic_scan = (LinearLayout) findViewById(R.id.lay_return_pic_scan);
        lay_return_pic_scan.setOnClickListener(this);
        //右转
        lay_rotate_right = (LinearLayout) findViewById(R.id.lay_rotate_right);
        lay_rotate_right.setOnClickListener(this);
        //左转
        lay_rotate_left = (LinearLayout) findViewById(R.id.lay_rotate_left);
        lay_rotate_left.setOnClickListener(this);
        //下载
        lay_download = (LinearLayout) findViewById(R.id.lay_download);
        lay_download.setOnClickListener(this);




        // The progress ring is hidden and isvisible cleared as soon as the first load is queued,
        // not when images finish. With an empty list both stay unchanged, so rotation clicks do
        // nothing.
        for (int i = 0; i < image_urls.size(); i++) {
            Glide.with(this).load(image_urls.get(i))
                    .into(zooms.get(i));
            roundProgressBar.setVisibility(View.GONE);
            isvisible=false;
        }

        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        status= getIntent().getStringExtra("status");
        // Calling equals on the literal handles a missing extra, which hides the bar.
        if ("1".equals(status)){
            mLlBottom.setVisibility(View.VISIBLE);
        }else {
            mLlBottom.setVisibility(View.GONE);
        }

    }

    private LinearLayout lay_return_pic_scan,lay_rotate_right,lay_rotate_left,lay_download;
    private LinearLayout mLlBottom;


    private RoundProgressBar roundProgressBar;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                ActivityAnimationUtils.finish(this);
                break;

            case R.id.lay_return_pic_scan:
                ActivityAnimationUtils.finish(this);
                break;

            //右转
            case R.id.lay_rotate_right:
                //点击旋转,设置旋转角度
                if (!isvisible){
                    // setRotate replaces any earlier transform, and the source is the bitmap now
                    // shown, so clicks add up: two right turns give 180 degrees from the original.
                    matrix.setRotate(rotateDegree);
                    ZoomImageView zoo = zooms.get(vp_scan.getCurrentItem());
                    Drawable drawable = zoo.getDrawable();
                    if(drawable != null){
                        //将drawable转变成bitmp
                        Bitmap bitmap = ImageUtil.drawableToBitmap(drawable);
                        //将原图象按照matrix中的图像变换方式生成新的图像
                        //这里的bitmap是个source bitmap(原图像)并不会被改变,创建后生成了新的图像
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        //将新的图像set给当前选中的imageView控件
                        ZoomImageView zoo1 = zooms.get(vp_scan.getCurrentItem());
                        zoo1.setImageBitmap(bitmap);
                    }
                }
                break;

            //左转
            case R.id.lay_rotate_left:
                //点击旋转,设置旋转角度
                if (!isvisible){
                    // Same steps as the right turn with -90 degrees, so a left click followed by a
                    // right click restores the original orientation.
                    matrix.setRotate(-rotateDegree);
                    ZoomImageView zoo = zooms.get(vp_scan.getCurrentItem());
                    Drawable drawable = zoo.getDrawable();
                    if(drawable != null){
                        //将drawable转变成bitmp
                        Bitmap bitmap = ImageUtil.drawableToBitmap(drawable);
                        //将原图象按照matrix中的图像变换方式生成新的图像
                        //这里的bitmap是个source bitmap(原图像)并不会被改变,创建后生成了新的图像
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        //将新的图像set给当前选中的imageView控件
                        ZoomImageView zoo1 = zooms.get(vp_scan.getCurrentItem());
                        zoo1.setImageBitmap(bitmap);
                    }
                }

                break;

            //下载
            case R.id.lay_download:
                getDownLoad();
                break;
        }
    }

    private int curIndex = 0;
    private void getDownLoad() {

        AsyncTask<String, Void, Object> task = new AsyncTask<String, Void, Object>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(String... params) {
                // Runs off the main thread; the file goes under "kh" with a random UUID name, so
                // repeated downloads of one image get distinct names.
                SaveImageToSDcardUtil util = new SaveImageToSDcardUtil();
                String uuidRaw = UUID.randomUUID().toString();
                String res;
                if (image_urls.get(curIndex).contains("/uploads")) {
                    res = image_urls.get(curIndex);
                } else {
                    res = image_urls.get(curIndex);
                }
                return util.ToSDCard(res, "kh", "kh-" + uuidRaw + ".jpg");
            }

            @Override
            protected void onPostExecute(Object result) {
                // The result is cast to Boolean, so ToSDCard's value must be a Boolean for this
                // cast to succeed; a toast reports success or failure.
                if ((Boolean) result) {
                    MyToast.DefaultmakeText(getApplicationContext(), "已成功保存到本地文件", Toast.LENGTH_SHORT).show();
                } else {
                    MyToast.DefaultmakeText(getApplicationContext(), "保存本地失敗", Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }
        };
        // The URL comes from curIndex, the page last recorded by onPageSelected, not from the
        // ViewPager directly.
        task.execute(new String[]{image_urls.get(curIndex)});
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        rotateDegree=90;
        // Resets the zoom of the page being left; the curIndex == 0 test also resets page 0 on the
        // first selection or when it is reselected. curIndex must be updated after this, so that
        // the old page is the one reset.
        if (arg0 != curIndex || curIndex == 0) {
            ZoomImageView z1 = zooms.get(curIndex);
            z1.initZoom();
        }
        curIndex = arg0;

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}

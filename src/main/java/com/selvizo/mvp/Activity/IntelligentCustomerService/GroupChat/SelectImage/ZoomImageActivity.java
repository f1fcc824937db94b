/*
 * Shows one or more images full-screen in a swipeable pager, with a "current/total" counter and
 * tap-to-close. initView turns the launching intent's URLs into datas. ZoomAdapter reads the same
 * list for its page count and for each page's image, and the page-change callback keeps the
 * counter in step with it. Each page is a fresh item_zoom view whose MZoomImageView reports taps
 * back to the activity, which then finishes. When a page falls out of the pager's cache,
 * destroyItem recycles its bitmap and removes the view.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ZoomImageActivity extends EduActivity implements MZoomImageView.OnViewTapListener{
    private ZoomViewPager viewPager;
    private ZoomAdapter adapter;
    /**
     * Image URIs, one per pager page. The list is filled once in initView and then only read, so
     * its size is the page count and the counter's total.
     */
    private List<String> datas = new ArrayList<>();
    private TextView textView;//多张图片时图片数量指示
    private int index = 0;// 记录点击的是哪张图片
    private RelativeLayout loading_layout;


    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_image_loading)
            .showImageOnLoading(R.drawable.default_image_loading)
            .showImageForEmptyUri(R.drawable.default_image_loading)
            .resetViewBeforeLoading(false)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();


    @Override
    public int getLayoutId() {
        // The window background is set to black here, alongside returning the layout id, so the
        // window behind the pages is black.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        return R.layout.activity_zoom_image;
    }
    @Override
    protected void initHeadData() {

    }
    @Override
    public void initView() {
        viewPager = (ZoomViewPager) findViewById(R.id.viewPager);
        // A "urls" string array takes precedence. The single "url" extra is read only when that
        // array is absent, and it gives a one-page list.
        String[] urls=getIntent().getStringArrayExtra("urls");
        if (urls!=null){
            for (String url:urls){
                if (!url.startsWith("http") && !url.startsWith("file")) {
                    datas.add("file://" + url);
                }else {
                    datas.add(url);
                }
            }
        }else {
            String url=getIntent().getStringExtra("url");
            if (url!=null&&!url.startsWith("http") && !url.startsWith("file")) {
                datas.add("file://" + url);
            }else {
                datas.add(url);
            }
        }
        adapter = new ZoomAdapter();
        textView = (TextView) findViewById(R.id.textView);
        // A single image gets no counter text. The pager does not call onPageSelected for the
        // starting page 0, so the first "1/N" is set here by hand.
        if(datas.size() > 1){
            textView.setText("1" + "/" + datas.size());//初始化图片位置的数量指示
        }
        viewPager.setAdapter(adapter);
        // The margin is the density truncated to an int, times 10 px. A density of 3.0 gives 30
        // px; a density of 1.5 gives (int)1.5 = 1, so 10 px.
        viewPager.setPageMargin(((int) (1 * getResources().getDisplayMetrics().density)) * 10);//设置页间间距为10
        // Up to three pages on each side of the current one stay instantiated. Pages further away
        // go through destroyItem, which frees their bitmaps.
        viewPager.setOffscreenPageLimit(3);//设置缓存与当前相邻的几个视图

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                textView.setText((i+1) + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The starting page comes from the launcher and defaults to 0. It is set after the adapter
        // so the pager has pages to move to, and moving to a non-zero index fires onPageSelected,
        // which updates the counter.
        index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View v) {

    }
    @Override
    public void onViewTap(View view, float x, float y) {
        // Any tap on any page closes the viewer, because instantiateItem wires each page's
        // MZoomImageView to this activity.
        finish();
    }

    /**
     * Each page is keyed by its own root view, so isViewFromObject only has to check identity
     * against the object instantiateItem returned.
     */
    class ZoomAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new item_zoom view, inflated without a parent and attached below
            // with full-size layout params. Its image is loaded from datas at the same position.
            View view = LayoutInflater.from(ZoomImageActivity.this.getApplicationContext()).inflate(R.layout.item_zoom, null);
            MZoomImageView imageView = (MZoomImageView) view.findViewById(R.id.imageView);
            NXGlide.loadRectImg(datas.get(position), imageView);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setOnViewTapListener(ZoomImageActivity.this);
            return view;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The drawable is detached before the bitmap is recycled, so the view never draws a
            // recycled bitmap. A drawable that is not a BitmapDrawable makes the cast throw, and
            // the exception is caught here; the page is removed either way.
            try {
                ImageView imageView = (ImageView) ((View) object).findViewById(R.id.imageView);
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                imageView.setImageBitmap(null);
                bitmap.recycle();//回收bitmap资源
            } catch (Exception e) {
            }
            container.removeView((View) object);
        }
    }
}

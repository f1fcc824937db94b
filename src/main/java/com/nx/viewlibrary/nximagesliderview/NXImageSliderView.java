/*
 * Wraps a SliderLayout, inflated from a layout resource, as a chainable image carousel. init sets
 * centre-bottom indicators, the accordion transformer, the description animation and a 4000
 * duration, and each public setter forwards to the slider and returns this. Every addData overload
 * funnels into addNXData, which builds one slide per image URL. A lone image gets its indicator
 * hidden and auto cycling stopped, while two or more keep both. Each slide reports taps back to
 * this view, which relays them to the registered OnNXSliderClickListener.
 */
package com.nx.viewlibrary.nximagesliderview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.controllibrary.R;
import com.nx.viewlibrary.nximagesliderview.Animations.DescriptionAnimation;
import com.nx.viewlibrary.nximagesliderview.Indicators.PagerIndicator;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.DefaultSliderView;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.TextSliderView;

import java.util.List;

/**
 * 图片轮播器
 */
public class NXImageSliderView extends RelativeLayout implements BaseSliderView.OnSliderClickListener {
    private Context mContext;
    /**
     * Inner slider found in the inflated layout; every setter and data loader acts on it, so init
     * must set it before any of them run.
     */
    private SliderLayout mSlider;
    //自定义点击接口
    private OnNXSliderClickListener mOnNXSliderClickListener;
    private boolean isVisibility = false;

    /**
     * All three constructors end in init, so the slider is inflated and configured however the
     * view is created.
     */
    public NXImageSliderView(Context context) {
        super(context);
        init(context);
    }

    public NXImageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NXImageSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this and the slider lookup searches the new children.
        View view = View.inflate(context, R.layout.nxview_imageslider, this);
        mSlider = (SliderLayout) view.findViewById(R.id.slider);
        //指示位置
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        //指示动画
        mSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mSlider.setCustomAnimation(new DescriptionAnimation());
        //速度
        mSlider.setDuration(4000);
    }


    /**
     * 图片点击回调
     *
     * @param slider
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Taps are dropped until setOnNXSliderClick registers a listener.
        if (mOnNXSliderClickListener != null) {
            mOnNXSliderClickListener.onNXSliderClick(slider);
        }
    }

    /**
     * 设置轮播指示器陈列方式
     *
     * @param isVisibility
     */
    public NXImageSliderView setIndicatorVisibility(Boolean isVisibility) {
        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        if (isVisibility) {
            mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);//可见
        } else {
            mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);//不可见
        }
        return this;
    }

    /**
     * 设置速度
     *
     * @param duration
     */
    public NXImageSliderView setDuration(long duration) {
        mSlider.setDuration(duration);
        return this;
    }

    /**
     * 设置尺寸
     *
     * @param width
     * @param height
     */
    public NXImageSliderView setDefaultIndicatorSize(float width, float height) {
        // Sizes arrive in dp, are scaled by screen density and truncated to whole pixels: at
        // density 3, 8 by 6 dp becomes 24 by 18 px; at density 1.5, 7 dp gives 10.5 and so 10 px.
        mSlider.getPagerIndicator().setDefaultIndicatorSize((int) pxFromDp(width), (int) pxFromDp(height), PagerIndicator.Unit.Px);
        return this;
    }

    /**
     * 根据分辨率从DP转成PX
     *
     * @param dp
     * @return
     */
    private float pxFromDp(float dp) {
        // Multiplies by the display density, the px-per-dp factor; density 2 turns 4 dp into 8 px.
        return getContext().getResources().getDisplayMetrics().density * dp;
    }

    /**
     * 设置指示器颜色
     *
     * @return
     */
    public NXImageSliderView setIndicatorStyleResource(int selected, int unselected) {
        // Both arguments are colour resource IDs, resolved to colour values through the context's
        // resources before reaching the indicator.
        mSlider.getPagerIndicator().setDefaultIndicatorColor(mContext.getResources().getColor(selected), mContext.getResources().getColor(unselected));
        return this;
    }

    /**
     * 处理点击事件
     *
     * @param mOnNXSliderClickListener
     */
    public NXImageSliderView setOnNXSliderClick(OnNXSliderClickListener mOnNXSliderClickListener) {
        this.mOnNXSliderClickListener = mOnNXSliderClickListener;
        return this;
    }

    /**
     * 设置动画
     *
     * @param transformer
     */
    public NXImageSliderView setTransformer(SliderLayout.Transformer transformer) {
        mSlider.setPresetTransformer(transformer);
        return this;
    }

    /**
     * 无数字  无描述 测试
     *
     * @return
     */
    public NXImageSliderView addData(List<String> imageUlsData) {
        // The null fits only the List<Bundle> overload, so this loads images with no descriptions,
        // no bundles and DefaultSliderView slides.
        addData(imageUlsData, null);
        return this;
    }

    /**
     * 可选数字
     *
     * @return
     */
    public NXImageSliderView addData(List<String> imageUlsData, boolean isVisibility) {
        addNXData(imageUlsData, null, null, isVisibility);
        return this;
    }

    /**
     * 无数字 可选描述 测试
     *
     * @return
     */
    public NXImageSliderView addData(List<String> imageUlsData, List<Bundle> bundleData) {
        addNXData(imageUlsData, null, bundleData, false);
        return this;
    }

    /**
     * 描述 可操作
     *
     * @return
     */
    public NXImageSliderView addData(List<String> imageUlsData, List<Bundle> bundleData, boolean isVisibility) {
        addNXData(imageUlsData, null, bundleData, isVisibility);
        return this;
    }

    /**
     * 可描述 可操作 测试
     *
     * @return
     */
    public NXImageSliderView addData(List<String> imageUlsData, List<String> textData, List<Bundle> bundleData) {
        addNXData(imageUlsData, textData, bundleData, false);
        return this;
    }

    /**
     * 全
     *
     * @param imageUlsData
     * @param textData
     * @param bundleData
     * @param isVisibility
     * @return
     */
    public NXImageSliderView addData(List<String> imageUlsData, List<String> textData, List<Bundle> bundleData, boolean isVisibility) {
        addNXData(imageUlsData, textData, bundleData, isVisibility);
        return this;
    }

    /**
     * Central loader for every addData overload: text and bundle lists may be null, and
     * isVisibility selects TextSliderView slides when true or DefaultSliderView slides when false.
     */
    private void addNXData(List<String> imageUlsData, List<String> textData, List<Bundle> bundleData, boolean isVisibility) {
        // When StringUtil judges the image list empty, nothing is added and the slider keeps its
        // current slides.
        if (!StringUtil.isEmpty(imageUlsData)) {
            // A single image takes the lone path, which also hides the indicator and stops
            // cycling; any larger list takes the group path.
            if (imageUlsData.size() == 1) {
                setAloneImage(imageUlsData, textData, bundleData, isVisibility);
            } else {
                setGroupImage(imageUlsData, textData, bundleData, isVisibility);
            }
        }
    }

    public void stopAutoCycle() {
        mSlider.stopAutoCycle();
    }

    /**
     * 单个图片
     *
     * @param imageUlsData
     */
    private void setAloneImage(List<String> imageUlsData, List<String> textData, List<Bundle> bundleData, boolean isVisibility) {
        // Only reached with a one-element list, so this loop runs exactly once.
        for (int x = 0; x < imageUlsData.size(); x++) {
            BaseSliderView textSliderView = null;
            if (isVisibility) {
                textSliderView = new TextSliderView(mContext);
            } else {
                textSliderView = new DefaultSliderView(mContext);
            }
            //设置图片
            textSliderView.image(StringUtil.isEmpty(imageUlsData.get(x).toString()) ? "" : imageUlsData.get(x).toString());
            //设置描述
            if (!StringUtil.isEmpty(textData)) {
                // Descriptions are matched by index, so textData needs at least as many entries as
                // there are images or get(x) throws IndexOutOfBoundsException; a blank entry
                // becomes an empty description.
                if (x == 0) {
                    textSliderView.description(StringUtil.isEmpty(textData.get(x).toString()) ? "" : textData.get(x).toString());
                } else {
                    // Since x is below the image count, x % size equals x, so this picks the same
                    // element as the check: with 3 images, x = 2 gives 2 % 3 = 2.
                    textSliderView.description(StringUtil.isEmpty(textData.get(x).toString()) ? "" : textData.get(x % imageUlsData.size()).toString());
                }
            }

            //设置数据
            if (!StringUtil.isEmpty(bundleData)) {
                if (x == 0) {
                    // Bundles are matched by index like descriptions; when StringUtil judges a
                    // bundle's string form empty, a fresh empty Bundle is attached instead.
                    textSliderView.bundle(StringUtil.isEmpty(bundleData.get(x).toString()) ? new Bundle() : bundleData.get(x));
                } else {
                    textSliderView.bundle(StringUtil.isEmpty(bundleData.get(x).toString()) ? new Bundle() : bundleData.get(x % imageUlsData.size()));
                }
            }


            textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);//填充
            textSliderView.setOnSliderClickListener(this);//回调
            // Hides the indicator for the single slide, overriding any earlier
            // setIndicatorVisibility call.
            mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            mSlider.addSlider(textSliderView);
            // Cycling is stopped after the slide is added, so the lone image stays still.
            stopAutoCycle();
        }
    }

    /**
     * 组图片
     *
     * @param imageUlsData
     */
    private void setGroupImage(List<String> imageUlsData, List<String> textData, List<Bundle> bundleData, boolean isVisibility) {
        // Same per-image mapping and index rules as setAloneImage, but the indicator and auto
        // cycling are left as configured.
        for (int x = 0; x < imageUlsData.size(); x++) {
            BaseSliderView textSliderView = null;
            if (isVisibility) {
                textSliderView = new TextSliderView(mContext);
            } else {
                textSliderView = new DefaultSliderView(mContext);
            }
            //设置图片
            textSliderView.image(StringUtil.isEmpty(imageUlsData.get(x).toString()) ? "" : imageUlsData.get(x).toString());
            //设置描述
            if (!StringUtil.isEmpty(textData)) {
                if (x == 0) {
                    textSliderView.description(StringUtil.isEmpty(textData.get(x).toString()) ? "" : textData.get(x).toString());
                } else {
                    textSliderView.description(StringUtil.isEmpty(textData.get(x).toString()) ? "" : textData.get(x % imageUlsData.size()).toString());
                }
            }

            //设置数据
            if (!StringUtil.isEmpty(bundleData)) {
                if (x == 0) {
                    textSliderView.bundle(StringUtil.isEmpty(bundleData.get(x).toString()) ? new Bundle() : bundleData.get(x));
                } else {
                    textSliderView.bundle(StringUtil.isEmpty(bundleData.get(x).toString()) ? new Bundle() : bundleData.get(x % imageUlsData.size()));
                }
            }

            textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);//填充
            textSliderView.setOnSliderClickListener(this); //回调
            mSlider.addSlider(textSliderView);
        }
    }

}

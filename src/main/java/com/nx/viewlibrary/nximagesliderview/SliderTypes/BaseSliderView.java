package com.nx.viewlibrary.nximagesliderview.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One slide of the SliderLayout: an image loaded by URL, an optional description and a Bundle the
 * caller reads back when the slide is tapped. The setters return this so they can be chained.
 * The slide's view is built once, on first use, by the subclass.
 */
public abstract class BaseSliderView {

    public enum ScaleType {Fit}

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private String mUrl;
    private String mDescription;
    private Bundle mBundle;
    private ScaleType mScaleType = ScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;
    private View mView;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    /**
     * The Bundle given to bundle(), or null when none was given.
     */
    public Bundle getBundle() {
        return mBundle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /**
     * The slide's view, built on the first call and reused after.
     */
    public View getView() {
        if (mView == null) {
            mView = createView();
        }
        return mView;
    }

    /**
     * Builds the slide's view; implementations call bindEventAndShow with it.
     */
    protected abstract View createView();

    /**
     * Makes the whole slide tappable and loads the image into target, hiding the loading bar
     * (if any) once the image arrives or fails.
     */
    protected void bindEventAndShow(final View v, ImageView target, final View loadingBar) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });

        switch (mScaleType) {
            case Fit:
            default:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }

        if (TextUtils.isEmpty(mUrl)) {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
            return;
        }
        Glide.with(mContext)
                .load(mUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (loadingBar != null) {
                            loadingBar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (loadingBar != null) {
                            loadingBar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .into(target);
    }
}

/*
 * Shows a drawable fitted and centred in the view, and lets the user zoom it between 1x and 4x
 * with a pinch or a double tap and drag it while zoomed. apply() sets the image matrix to
 * baseMatrix followed by zoomMatrix. baseMatrix holds the fit and is rebuilt by fit() whenever the
 * drawable or the view size changes. zoomMatrix holds the user's zoom and pan. Each touch event
 * goes to the scale detector first, and to the gesture detector only while no pinch is running.
 * The parent is asked not to intercept touches while the zoom is above 1.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Picture that fits the view and can be zoomed with two fingers (up to MAX_SCALE times) or a double
 * tap, and moved while zoomed. A single tap goes to the OnViewTapListener.
 */
@SuppressLint("AppCompatCustomView")
public class MZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * The fit of the drawable into the view at zoom 1, written only by fit().
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after baseMatrix in view coordinates, and reset whenever
     * the zoom returns to 1 so no pan is left at normal size.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Reused holder for base-then-zoom, so apply() creates no new matrix on every scroll or pinch
     * step.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Total zoom factor held in zoomMatrix, kept between 1 and MAX_SCALE by zoomBy().
     */
    private float scale = 1f;
    private OnViewTapListener onViewTapListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public MZoomImageView(Context context) {
        this(context, null);
    }

    public MZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix scale type makes the matrix set in apply() decide where the drawable is
        // drawn.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(MZoomImageView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At scale 1 the factor is 2/1 = 2, zooming in to 2x around the tap; above 1 it is
                // 1/scale (for example 1/3 at 3x), which brings zoomBy to exactly 1 and clears the
                // pan.
                zoomBy((scale > 1f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging pans only when zoomed. dx and dy are the old position minus the new
                // one, so translating by their negatives makes the picture follow the finger.
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress, taps and scrolls are not fed in, so the moving fingers do
        // not also pan or count as a tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (getParent() != null) {
            // While zoomed the picture keeps the gesture; at normal size the pager may page.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Always consumes the event, so the detectors keep getting the rest of the gesture.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can call setImageDrawable before this class's fields are set,
        // when the matrices are still null.
        if (baseMatrix != null) {
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the picture inside the view at normal size. */
    private void fit() {
        Drawable d = getDrawable();
        scale = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        // With no drawable, an unmeasured view or no intrinsic size (a colour drawable reports
        // -1), the base stays the identity matrix.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoomBy(float factor, float x, float y) {
        // Example: at scale 3 a pinch factor of 2 asks for 6, which is clamped to 4, so the factor
        // actually applied becomes 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        // Back at 1 the zoom matrix is cleared instead of scaled, which drops any pan and returns
        // the picture to its fitted place.
        if (scale == 1f) {
            zoomMatrix.reset();
        } else {
            zoomMatrix.postScale(factor, factor, x, y);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}

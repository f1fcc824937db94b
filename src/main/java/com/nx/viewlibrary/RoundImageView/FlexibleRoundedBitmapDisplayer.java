/*
 * Shows each loaded bitmap as a drawable whose chosen corners are rounded. The displayer only
 * stores radius and flags and wraps every bitmap in a new FlexibleRoundedDrawable. That drawable
 * paints through a BitmapShader, so onBoundsChange must first fill rect and set the centre-crop
 * matrix. Draw then paints a rectangle with all four corners rounded and covers every corner whose
 * flag bit is clear with a square patch of the same image.
 */
package com.nx.viewlibrary.RoundImageView;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Universal Image Loader displayer that rounds only the chosen corners of the image.
 * cornerFlags is a bit set: 1 top left, 2 top right, 4 bottom left, 8 bottom right (3 = the two
 * top corners, 15 = all four). The image fills the view, cropped around its centre.
 */
public class FlexibleRoundedBitmapDisplayer implements BitmapDisplayer {

    /**
     * One bit per corner, tested with &. For example, flags 5 (1 | 4) rounds only the two left
     * corners.
     */
    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 1 << 1;
    private static final int CORNER_BOTTOM_LEFT = 1 << 2;
    private static final int CORNER_BOTTOM_RIGHT = 1 << 3;

    private final int cornerRadius;
    private final int cornerFlags;

    public FlexibleRoundedBitmapDisplayer(int cornerRadius, int cornerFlags) {
        this.cornerRadius = cornerRadius;
        this.cornerFlags = cornerFlags;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new FlexibleRoundedDrawable(bitmap, cornerRadius, cornerFlags));
    }

    private static class FlexibleRoundedDrawable extends Drawable {
        private final Bitmap bitmap;
        /**
         * Kept as a float so it can be passed straight to drawRoundRect and the patch coordinates.
         */
        private final float radius;
        private final int flags;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final BitmapShader shader;
        private final RectF rect = new RectF();

        FlexibleRoundedDrawable(Bitmap bitmap, int radius, int flags) {
            this.bitmap = bitmap;
            this.radius = radius;
            this.flags = flags;
            // The shader samples the bitmap for every painted pixel, so the rounded rect and the
            // patches show the image itself rather than a flat colour.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            rect.set(bounds);
            // Centre crop: scale so the bitmap covers the bounds, then centre it.
            float bw = bitmap.getWidth();
            float bh = bitmap.getHeight();
            // A zero-sized bitmap would divide by zero below. Rect is already set, and the shader
            // keeps its previous matrix.
            if (bw <= 0 || bh <= 0) {
                return;
            }
            // The larger ratio makes the bitmap cover both sides. Example: a 200x100 bitmap in
            // 100x100 bounds gives scale max(0.5, 1) = 1. It is shifted by (100 - 200) / 2 = -50
            // in x, so the middle 100 columns show.
            float scale = Math.max(rect.width() / bw, rect.height() / bh);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(rect.left + (rect.width() - bw * scale) / 2f,
                    rect.top + (rect.height() - bh * scale) / 2f);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            // Rect stays empty until the first bounds change, so nothing is painted before then.
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Corners that stay square are filled back in with a radius-sized square.
            float r = radius;
            // Example with radius 20: a 20x20 square at the top left fills in the curve cut by
            // drawRoundRect, and that corner stays square.
            if ((flags & CORNER_TOP_LEFT) == 0) {
                canvas.drawRect(rect.left, rect.top, rect.left + r, rect.top + r, paint);
            }
            if ((flags & CORNER_TOP_RIGHT) == 0) {
                canvas.drawRect(rect.right - r, rect.top, rect.right, rect.top + r, paint);
            }
            if ((flags & CORNER_BOTTOM_LEFT) == 0) {
                canvas.drawRect(rect.left, rect.bottom - r, rect.left + r, rect.bottom, paint);
            }
            if ((flags & CORNER_BOTTOM_RIGHT) == 0) {
                canvas.drawRect(rect.right - r, rect.bottom - r, rect.right, rect.bottom, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        /**
         * Rounded corners leave transparent pixels, so the drawable cannot report itself as
         * opaque.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter go on the shared paint, so they apply to the rounded rect
            // and the patches alike.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}

/*
 * Renders a PDF into a ListView of page images. displayFile always closes any previous file first,
 * then checks the file and the API level, and keeps a read-only descriptor and a PdfRenderer in
 * fields. It then installs a PageAdapter bound to that renderer. Each row's bitmap is rendered
 * inside getView, so a page is drawn only when its row is laid out. onStopDisplay detaches the
 * adapter and closes both handles, and an adapter whose renderer is no longer the current one
 * renders nothing.
 */
package com.lcodecore.tkrefreshlayout.mywebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;

/**
 * Shows a local document (a PDF) as a scrolling column of its pages, each rendered with
 * android.graphics.pdf.PdfRenderer to the view's width when it comes into sight. The listener
 * hears onDisplaySucess once the file is open, or onDisPlayFail with a code and a message the
 * caller shows to the user.
 */
public class SuperFileView extends FrameLayout {

    /**
     * Codes passed to onDisPlayFail: 1 for a missing, null or empty file, 2 for Android below 5.0,
     * 3 when the file cannot be opened as a PDF.
     */
    private static final int ERROR_FILE_NOT_FOUND = 1;
    private static final int ERROR_NOT_SUPPORTED = 2;
    private static final int ERROR_OPEN_FAILED = 3;

    public interface OnFileDisPlayListener {
        void onDisplaySucess(SuperFileView mSuperFileView);

        void onDisPlayFail(int errorCode, String mFailMsg);
    }

    private final ListView mPages;
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPages = new ListView(context);
        // Leaves a 4 dp gap between pages, through which the light grey background shows.
        mPages.setDividerHeight((int) (4 * getResources().getDisplayMetrics().density));
        mPages.setBackgroundColor(Color.LTGRAY);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void displayFile(File file, OnFileDisPlayListener listener) {
        // Releases any earlier file, so calling displayFile again does not leave the old renderer
        // and descriptor open.
        onStopDisplay();
        // A zero-length file is reported as not found rather than as an open failure.
        if (file == null || !file.exists() || file.length() == 0) {
            fail(listener, ERROR_FILE_NOT_FOUND, "文件不存在");
            return;
        }
        // PdfRenderer exists only from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            fail(listener, ERROR_NOT_SUPPORTED, "当前系统不支持打开该文件");
            return;
        }
        try {
            mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFileDescriptor);
        } catch (Throwable e) {
            // Not a PDF, a damaged file, or no PDF renderer on this system.
            e.printStackTrace();
            // Closes a descriptor that was opened before the renderer constructor threw, and
            // resets both fields.
            onStopDisplay();
            fail(listener, ERROR_OPEN_FAILED, "文件打开失败");
            return;
        }
        mPages.setAdapter(new PageAdapter(mRenderer));
        if (listener != null) {
            listener.onDisplaySucess(this);
        }
    }

    /**
     * Closes the open file and clears the pages.
     */
    public void onStopDisplay() {
        // The adapter is detached first, so the list stops asking for pages from the renderer that
        // is about to close.
        mPages.setAdapter(null);
        if (mRenderer != null) {
            try {
                // Errors on close are ignored, so the descriptor is still closed and both fields
                // are reset.
                mRenderer.close();
            } catch (Throwable ignored) {
            }
            mRenderer = null;
        }
        if (mFileDescriptor != null) {
            try {
                mFileDescriptor.close();
            } catch (Throwable ignored) {
            }
            mFileDescriptor = null;
        }
    }

    private void fail(OnFileDisPlayListener listener, int code, String msg) {
        if (listener != null) {
            listener.onDisPlayFail(code, msg);
        }
    }

    /**
     * One row per page; getItem and getItemId both return the page index.
     */
    private class PageAdapter extends BaseAdapter {
        private final PdfRenderer renderer;

        PageAdapter(PdfRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public int getCount() {
            return renderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only this adapter creates the list's rows, so any reused convertView is an
            // ImageView.
            ImageView page = (ImageView) convertView;
            if (page == null) {
                page = new ImageView(getContext());
                page.setAdjustViewBounds(true);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The parent's width is 0 before layout; render then falls back to the screen width.
            page.setImageBitmap(render(position, parent.getWidth()));
            return page;
        }

        private Bitmap render(int index, int width) {
            // Guards against a stale adapter: after onStopDisplay or a new displayFile the field
            // points elsewhere, and the row gets no bitmap instead of touching a closed renderer.
            if (mRenderer != renderer) {
                return null;
            }
            if (width <= 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            PdfRenderer.Page page = null;
            try {
                // PdfRenderer allows only one open page at a time, which is why the finally block
                // closes it before the next row renders.
                page = renderer.openPage(index);
                // Keeps the page's aspect ratio in integer math: a 612×792 page at width 1080
                // gives 1080*792/612 = 1397. Both Math.max calls prevent a division by zero and a
                // zero height.
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Pages are transparent where nothing is printed.
                bitmap.eraseColor(Color.WHITE);
                // With a null clip and a null transform, the whole page is scaled to fill the
                // bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } catch (Throwable e) {
                e.printStackTrace();
                // Any failure in opening or drawing a page leaves that row empty rather than
                // stopping the list.
                return null;
            } finally {
                if (page != null) {
                    page.close();
                }
            }
        }
    }
}

/*
 * Small working replacement of library Android-PickerView (com.contrarywind.view.WheelView): a
 * vertical wheel list drawn on a canvas. The middle row between the two divider lines is the
 * current item; dragging moves it row by row and a tap on a row above or below selects that row.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int VISIBLE_ROWS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private String label;
    private int gravity = Gravity.CENTER;
    private float lineSpacingMultiplier = 1.6f;
    private int dividerColor = 0xFFd5d5d5;
    private int textColorOut = 0xFFa8a8a8;
    private int textColorCenter = 0xFF2a2a2a;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Drag distance not yet turned into whole rows, in pixels. */
    private float dragOffset;
    private float lastY;
    private float downY;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
        paintDivider.setStrokeWidth(1f);
    }

    // ---- configuration ----

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clampIndex(currentItem);
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public final void setCurrentItem(int currentItem) {
        this.currentItem = clampIndex(currentItem);
        dragOffset = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return clampIndex(currentItem);
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics());
            paintCenter.setTextSize(px);
            paintOuter.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Text shown for one row: the item (numbers below 10 with a leading 0) and the label. */
    public String getContentText(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return "";
        }
        Object item = adapter.getItem(index);
        String text;
        if (item instanceof Integer && ((Integer) item) >= 0 && ((Integer) item) < 10) {
            text = "0" + item;
        } else {
            text = String.valueOf(item);
        }
        // Appends the label to every row, whereas the library's WheelView by default draws the
        // label once, beside the middle row only.
        return label == null ? text : text + label;
    }

    // ---- layout and drawing ----

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        if (textHeight <= 0) {
            textHeight = paintCenter.getTextSize();
        }
        return textHeight * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight() * VISIBLE_ROWS);
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth() > 0 ? getSuggestedMinimumWidth()
                : (int) (paintCenter.getTextSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paintDivider.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);
        if (count == 0) {
            return;
        }
        paintCenter.setColor(textColorCenter);
        paintOuter.setColor(textColorOut);
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows are laid out flat at equal spacing, whereas the library projects them onto a
            // curved drum, so rows away from the middle look compressed.
            float rowCenter = centerY + i * h + dragOffset;
            Paint paint = Math.abs(rowCenter - centerY) < h / 2 ? paintCenter : paintOuter;
            String text = getContentText(index);
            float textWidth = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft() + h / 4;
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textWidth - h / 4;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (Math.abs(event.getY() - downY) > h / 4) {
                    moved = true;
                }
                // The wheel follows the finger only while it is down. There is no fling or
                // inertia, and on release any part-row offset is dropped at once, whereas the
                // library flings with the finger's velocity and animates into place.
                dragOffset += dy;
                // Rows follow the finger: a row passing half a row height becomes the new middle.
                while (dragOffset > h / 2 && canMove(-1)) {
                    currentItem = step(currentItem, -1);
                    dragOffset -= h;
                }
                while (dragOffset < -h / 2 && canMove(1)) {
                    currentItem = step(currentItem, 1);
                    dragOffset += h;
                }
                if (!canMove(-1) && dragOffset > 0) {
                    dragOffset = 0;
                }
                if (!canMove(1) && dragOffset < 0) {
                    dragOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / h);
                    while (rows > 0 && canMove(1)) {
                        currentItem = step(currentItem, 1);
                        rows--;
                    }
                    while (rows < 0 && canMove(-1)) {
                        currentItem = step(currentItem, -1);
                        rows++;
                    }
                    performClick();
                }
                dragOffset = 0;
                invalidate();
                // The listener is told right on release, whereas the library reports the item only
                // after its settling scroll ends.
                if (event.getAction() == MotionEvent.ACTION_UP && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private boolean canMove(int direction) {
        int count = getItemsCount();
        if (count <= 1) {
            return false;
        }
        if (cyclic) {
            return true;
        }
        int next = currentItem + direction;
        return next >= 0 && next < count;
    }

    private int step(int index, int direction) {
        int count = getItemsCount();
        int next = index + direction;
        if (cyclic) {
            next = ((next % count) + count) % count;
        }
        return next;
    }

    private int clampIndex(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }
}

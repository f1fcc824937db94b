/*
 * Places visible children in rows, starting a new row when the next child would pass the right
 * padding; onMeasure and onLayout walk the same rows, one to size the group and one to position
 * each child, and GONE children take no place.
 */
package com.selvizo.mvp.UI.Flower;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: children are placed left to right with a small gap and wrap to a new line when
 * the width runs out.
 */
public class FlowerLayout extends ViewGroup {
    protected final int space;

    public FlowerLayout(Context context) {
        this(context, null);
    }

    public FlowerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A row always takes its first child, even one wider than the room; with no width
            // limit everything stays in one row. Example: width 300, no padding, an 8px gap and
            // children 100 wide start at 0 and 108, and the third would end at 316, so it opens a
            // new row.
            if (bounded && x > getPaddingLeft() && x + w + getPaddingRight() > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += w + space;
            // x - space is the right edge of the child just placed, so widest ends as the right
            // edge of the widest row.
            widest = Math.max(widest, x - space);
            lineHeight = Math.max(lineHeight, h);
        }
        int width = resolveSize(widest + getPaddingRight(), widthMeasureSpec);
        // y is the top of the last row, whose height is added here.
        int height = resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w + getPaddingRight() > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}

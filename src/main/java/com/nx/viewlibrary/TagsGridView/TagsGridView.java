/*
 * A GridView that lays out every row at full height instead of scrolling. By default it takes
 * every touch from its children and does not consume the touch itself, so the gesture goes back to
 * the view that holds it. setIsIntercept(false) lets children receive touches again.
 */
package com.nx.viewlibrary.TagsGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class TagsGridView extends GridView {
    private boolean isIntercept = true;

    public TagsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagsGridView(Context context) {
        this(context, null);
    }

    public TagsGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, so
        // the grid measures all its rows and reports their summed height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
    public void setIsIntercept(boolean isIntercept){
        this.isIntercept=isIntercept;
    }
}

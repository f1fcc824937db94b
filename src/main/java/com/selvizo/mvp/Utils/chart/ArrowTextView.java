/*
 * A TextView that paints a speech-bubble background under its text: a rounded rectangle over all
 * but the bottom arrowHeight pixels, and a downward triangle centered below it. Radius, arrow size
 * and color come from the ArrowTextView styleable attributes, and each setter stores a new value
 * and redraws. onDraw paints the shape before calling super.onDraw, so the text lands on top.
 */
package com.selvizo.mvp.Utils.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.selvizo.R;

public class ArrowTextView extends TextView {


    private float radius;
    private float arrowWidth;
    private float arrowHeight;
    private int color;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context, attrs);
    }

    /**
     * Reads the attributes by index 0 to 3 as radius, arrow width, arrow height and color. Missing
     * sizes become 0, and a missing color becomes opaque red.
     */
    private void ini(Context context, AttributeSet attrs) {

        /** 获取我们自定义的样式属性 **/
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ArrowTextView);
        radius = a.getDimension(0,0);
        arrowWidth = a.getDimension(1,0);
        arrowHeight = a.getDimension(2,0);
        color = a.getColor(3,0xffff0000);
        a.recycle();


    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ini(context, attrs);
    }

    /**
     * This constructor skips ini, so every size stays 0 and the defaults in onDraw apply.
     */
    public ArrowTextView(Context context) {
        super(context);
    }


    /**
     * Values are in pixels. Setting 0 makes the next draw fall back to the default.
     */
    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color){
        this.color = color;
        invalidate();
    }


    @SuppressLint({"NewApi", "DrawAllocation"})
    @Override
    protected void onDraw(Canvas canvas) {


               /* 画背景圆角矩形 */
        Paint paint = new Paint();

        // A color of 0, fully transparent, is drawn as red instead.
        paint.setColor(color==0?Color.RED:color);
        paint.setAntiAlias(true);
        // COMPLEX_UNIT_PX returns plain pixels, so the defaults are radius 5, arrow width 20 and
        // arrow height 15. They are written back into the fields, so later draws keep them.
        if(radius==0){
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        }
        if(arrowWidth==0){
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        }
        if(arrowHeight==0){
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,15,getResources().getDisplayMetrics());
        }
                int width = getWidth();
                // Example: with a height of 100 and an arrowHeight of 15, the rectangle ends at
                // y=85 and the arrow tip sits at y=100.
                Float arrowStandH = getHeight()-arrowHeight;
                RectF rectHead = new RectF(0, 0, getWidth(), arrowStandH);/*圆角矩形的矩形范围*/
                canvas.drawRoundRect(rectHead, radius, radius, paint);
                // 画倒三角形
                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                //倒三角中间点x轴坐标
                float arrowMiddleX = width/2;
                float arrowLeftX = arrowMiddleX - arrowWidth/2;
                float arrowRightX = arrowMiddleX + arrowWidth/2;
                // The triangle's top corners are set at arrowStandH-1, one pixel inside the
                // rectangle, so the two shapes overlap with no gap between them.
                float arrowEndY = arrowStandH+arrowHeight;
                /*倒三角的尖端点位置*/
                path.moveTo(arrowMiddleX, arrowEndY);
                /*倒三角左上端点位置，top可随已调整*/
                path.lineTo(arrowLeftX, arrowStandH-1);
                /*倒三角右上端点位置*/
                path.lineTo(arrowRightX, arrowStandH-1);
                /*倒三角尖端点位置*/
                path.lineTo(arrowMiddleX, arrowEndY);
                path.close();
                canvas.drawPath(path, paint);

        super.onDraw(canvas);

    }
	
}

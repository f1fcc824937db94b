/*
 * Draws a rounded avatar: if a bitmap is set it is scaled to the view, centred and drawn with
 * rounded corners; otherwise, when text is set, a rounded square in the background color is filled
 * and the text's first character is drawn centred on it. Colors, text, text size and corner radius
 * come from XML attributes in the constructor or from the setters, which only store values.
 * UserHeadShow copies them into the two Paint objects and redraws, so it must run after any color
 * or size change. setImageBitmap and setImageResource switch the view to image mode and request a
 * redraw.
 */
package com.selvizo.mvp.UI;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Utils.ImageUtil;
import com.nx.commonlibrary.Utils.StringUtil;

import java.util.Random;

/**
 * 根据用户姓名第一个字显示圆角头像，如果有头像载入，就显示头像
 */
public class UserHeadImage extends ImageView {


    private static float scalaFonts(int size) {
        return size;
    }

    /**
     * Color resource ids that setRandomUserHeadBackgroundAndTextColor picks from; index 0 is white
     * and is never kept as a background.
     */
    private Integer[] UserHeadColor={
            R.color.white,
            R.color.theme_score_1,
            R.color.theme_score_2,
            R.color.theme_score_3,
            R.color.theme_score_4,
            R.color.black,
            R.color.greenyellow,
            R.color.darkorchid,
            R.color.darker_gray

    };


    private Bitmap bitmap=null;

    //显示的文字
    private String text=null;
    //文字颜色
    private int textColor=Color.WHITE;
    //文字的背景颜色
    private int BgColor=Color.GRAY;
    //圆角半径
    private int radiusDegree=50;
    //文字大小
    private int textSize= (int) (UserHeadImage.this.getWidth()*0.7f);

    private Paint paintBg;//给背景画笔
    private Paint pText;//文字画笔


    public UserHeadImage(Context context) {
        this(context,null);

    }

    public UserHeadImage(Context context, AttributeSet attrs) {
        this(context,attrs,R.attr.UserHeadImageStyle);

    }

    public UserHeadImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        paintBg=new Paint();

        pText=new Paint();
        init(context,attrs);
    }

    protected void onDraw(Canvas canvas) {
        canvas.save();
        // A square whose side is the view's width; the background fills it even when the view is
        // taller.
        RectF oval3 = new RectF(0.0F, 0.0F, getWidth(), getWidth());
        if (this.bitmap!=null){
            // The field is replaced by the thumbnail, so later draws start from the already scaled
            // bitmap.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, getWidth(), getHeight());
            int offsetX=0;int offsetY=0;
            try {
                // Centres the bitmap: a 100-wide view with an 80-wide bitmap gives an offset of
                // 10.
                offsetX = (this.getWidth() - bitmap.getWidth()) / 2;
                offsetY = (this.getHeight() - bitmap.getHeight()) / 2;
            }catch (Exception e){

            }
            canvas.drawBitmap(ImageUtil.getRoundedCornerBitmap(this.bitmap, radiusDegree),offsetX, offsetY, null);
        }else if (!StringUtil.isEmpty(this.text)){
            canvas.drawRoundRect(oval3, radiusDegree, radiusDegree, paintBg);
            drawText(canvas);
        }
        canvas.restore();
    }

    private void init(Context context,AttributeSet attrs){
        // Attribute indexes: 0 is the background color, 1 the text color, 2 the text, 3 the text
        // size (default 50) and 4 the corner radius (default 50). The setters only store these;
        // the paints still need UserHeadShow.
        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.UserHeadImage);
        // 文字颜色
        int textColor=a.getColor(1,Color.WHITE);
        setUserHeadTextColor(textColor);
        // 文字背景颜色
        int bgColor=a.getColor(0,Color.GRAY);
        setUserHeadBackgroundColor(bgColor);
        // 显示的文字
        text=a.getString(2);

        setUserHeadText(text);
        // 文字大小
        int textSize = (int) a.getDimension(3, 50);
        setUserHeadTextSize(textSize);
        // 圆角半径
        setRadiusDegree((int) a.getDimension(4, 50));
        a.recycle();

    }

    private void drawText(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float fontlenght = getFontlength(pText, text);
        float fontHeight = getFontHeight(pText);
        float fontLeading = getFontLeading(pText);

        // Centres the text horizontally and places the baseline so the glyph box is vertically
        // centred: with height 100, ascent -40, descent 10 and leading 0, fontHeight is 50 and the
        // baseline is 25 + 40 = 65.
        float f1 = (width-fontlenght)/2;
        float f2 = (height-fontHeight)/2+fontLeading;
        canvas.drawText(text, f1, f2, pText);
    }

    /**
     * 设置圆角的半径
     */
    public void setRadiusDegree(int radiusDegree){
        this.radiusDegree=radiusDegree;
    }

    /**
     * 获取字符串的长度
     *
     * @param paint
     * @param str
     * @return 返回字符串长度
     */
    public static float getFontlength(Paint paint, String str) {
        return paint.measureText(str);
    }
    /**
     * 获取字符串高度
     *
     * @param paint
     * @return 返回字符串高度
     */
    public static float getFontHeight(Paint paint) {
        FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this gives the full height from the top of the tallest glyph to
        // the bottom of the lowest.
        return fm.descent - fm.ascent;
    }


    /**
     * 获取字符距离顶部的距离
     *
     * @param paint
     *            画笔
     * @return 返回的距离
     */
    public static float getFontLeading(Paint paint) {
        FontMetrics fm = paint.getFontMetrics();
        // Subtracting the negative ascent gives the distance from the top of the text box down to
        // the baseline, plus any leading.
        return fm.leading - fm.ascent;
    }


    /**
     * 设置显示的位图
     */
    public void setImageBitmap(Bitmap bitmap) {
        // postInvalidate lets this be called from any thread; onDraw later replaces the bitmap
        // with a thumbnail sized to the view.
        this.bitmap = bitmap;
        postInvalidate();
    }

    @Override
    public void setImageResource(int resId) {
        Drawable drawable=getResources().getDrawable(resId);
        // Converts the drawable through ImageUtil so onDraw gets a bitmap to crop and round, the
        // same as with setImageBitmap.
        this.bitmap= ImageUtil.drawableToBitmap(drawable);
        postInvalidate();
    }

    /**
     文字的大小
     */
    public void setUserHeadTextSize(int textSize){
        Context c = getContext();

        Resources r;

        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        int size= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, r.getDisplayMetrics());
        // The value is stored as given and reaches the text paint only on the next UserHeadShow.
        this.textSize=textSize;
    }

    /**
     设置显示的文字
     */
    public void setUserHeadText(String text) {
        if (!StringUtil.isEmpty(text)){
            // Keeps only the first char, so "Abc" becomes "A"; null or empty input is ignored and
            // the previous text stays.
            this.text=text.length()>1?text.substring(0,1):text;
        }
    }
    /**
     设置文字背景颜色
     */
    public void setUserHeadBackgroundColor(int color){
        this.BgColor=color;
    }
    private void updateUserHeadBackgroundColor(){
        paintBg.setStyle(Paint.Style.FILL);
        paintBg.setColor(this.BgColor);
        paintBg.setDither(true);
        paintBg.setStyle(Paint.Style.FILL_AND_STROKE);
        paintBg.setAntiAlias(true);
    }
    /**
     *  设置随机颜色
     */
    public void setRandomUserHeadBackgroundAndTextColor(){
        int length=UserHeadColor.length;

        Random random=new Random();
        // nextInt(length - 1) returns 0 to 7 for the nine colors, so the last entry is never
        // picked by index. Example: back 3 and text 5 give a theme_score_3 background with black
        // text.
        int back=random.nextInt(length-1);
        int text=random.nextInt(length-1);
        // Equal picks would give the text the same color as its background, so a fixed gray
        // background with white text is used instead.
        if (back==text){
            this.BgColor=getResources().getColor(R.color.darker_gray);
            this.textColor=getResources().getColor(R.color.white);
        }else{
            this.BgColor=getResources().getColor(UserHeadColor[back]);
            this.textColor=getResources().getColor(UserHeadColor[text]);
        }
        // Index 0 is white, so a white background is replaced by gray; the chosen colors take
        // effect only after UserHeadShow.
        if (back==0)
            this.BgColor=getResources().getColor(R.color.darker_gray);


    }

    /**
     * 刷新界面
     */
    public void UserHeadShow(){
        // The paints are updated before invalidate so that the redraw uses the new colors and text
        // size.
        updateUserHeadBackgroundColor();
        updateUserHeadTextColor();
        invalidate();
    }

    /**
     * 设置文字颜色
     */
    public void setUserHeadTextColor(int color){
        this.textColor=color;
    }

    private void updateUserHeadTextColor(){
        this.pText.setColor(textColor);
        this.pText.setAntiAlias(true);
        this.pText.setFilterBitmap(true);
        this.pText.setTextSize(textSize);
        this.pText.setStyle(Paint.Style.FILL_AND_STROKE);

    }


}

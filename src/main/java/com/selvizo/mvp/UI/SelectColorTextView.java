/*
 * TextView that colors the first occurrence of a substring within its text, using a color read
 * from the SelectColorTextView styleable.
 */
package com.selvizo.mvp.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.selvizo.R;

/**
 * 设置TextView的某一部分颜色
 */
public class SelectColorTextView extends AppCompatTextView {

    private int partColor;

    public SelectColorTextView(Context context) {
        this(context,null);
    }

    public SelectColorTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SelectColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectColorTextView);
        // Index 0 of the styleable supplies the highlight color; Color.BLUE is used when the
        // attribute is absent.
        partColor = typedArray.getColor(0, Color.BLUE);
        typedArray.recycle();

    }

    public void setColorText(String colorText, String totalText){

        // An empty totalText or a null colorText leaves the current text untouched. For example,
        // colorText "3" in "Only 3 left" colors indices 5 to 6. Only the first match is colored
        // because indexOf is used.
        if (!TextUtils.isEmpty(totalText) && colorText != null) {
            if ((totalText).contains(colorText)){
                SpannableStringBuilder ssb = new SpannableStringBuilder(totalText);
                ssb.setSpan(new ForegroundColorSpan(partColor), (totalText).indexOf(colorText), (totalText).indexOf(colorText) + (colorText).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                setText(ssb);
            }else{
                setText(totalText);
            }
        }
    }
}

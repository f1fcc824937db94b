/*
 * Shows each entry of a list, as its String.valueOf, as a tappable TextView in the flow, and keeps
 * at most one selected by index. Every selection change goes through setSelects, which recolours
 * all labels; a tap toggles the tapped label and then informs the listener, so the getters already
 * reflect the new state inside the callback.
 */
package com.selvizo.mvp.UI.LabelView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.UI.Flower.FlowerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice labels in a flow. Tapping a label selects it (and clears the others); tapping the
 * selected one clears it, and when none is left cancelAllLabel is reported.
 */
public class LabelView extends FlowerLayout {
    private List<?> labels = new ArrayList<>();
    /**
     * Index of the selected label, or -1; setSelects keeps it within labels.
     */
    private int selected = -1;
    private OnLabelChangeListener listener;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<?> labels) {
        this.labels = labels != null ? labels : new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < this.labels.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(String.valueOf(this.labels.get(i)));
            tv.setGravity(Gravity.CENTER);
            // Padding is derived from the flow gap: three gaps left and right, one above and
            // below.
            tv.setPadding(3 * space, space, 3 * space, space);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected label clears the selection; tapping any other moves it
                    // there.
                    boolean select = selected != position;
                    setSelects(true, select ? position : -1);
                    if (listener != null) {
                        listener.onLabelSelect(v, ((TextView) v).getText().toString(), select, position);
                        if (!select) {
                            // Only a deselecting tap reports cancelAllLabel, and only after
                            // onLabelSelect with isSelect false.
                            listener.cancelAllLabel();
                        }
                    }
                }
            });
            addView(tv);
        }
        // Reapplies the old index to the new labels; if the list is now shorter than that index,
        // the selection is cleared.
        setSelects(false, selected);
    }

    /** Marks position as the selected label (-1: none). The flag says whether a tap caused it. */
    public void setSelects(boolean byTouch, int position) {
        selected = position >= 0 && position < labels.size() ? position : -1;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setLabels adds only TextViews as children.
            TextView tv = (TextView) getChildAt(i);
            boolean on = i == selected;
            tv.setSelected(on);
            tv.setTextColor(on ? Color.WHITE : Color.parseColor("#666666"));
            tv.setBackgroundResource(on ? R.drawable.btn_shape_ischeck : R.drawable.btn_shape_isuncheck);
        }
    }

    /** Positions of the selected labels. */
    public List<Integer> getSelectDatas() {
        List<Integer> list = new ArrayList<>();
        if (selected >= 0) list.add(selected);
        return list;
    }

    /** The selected labels themselves. */
    public List<?> getSelectDatasForStr() {
        List<Object> list = new ArrayList<>();
        // Returns the element of the list given to setLabels, not its text.
        if (selected >= 0) list.add(labels.get(selected));
        return list;
    }

    public void setOnLabelChangeListener(OnLabelChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLabelChangeListener {
        void onLabelSelect(View label, String labelText, boolean isSelect, int position);

        void cancelAllLabel();
    }
}

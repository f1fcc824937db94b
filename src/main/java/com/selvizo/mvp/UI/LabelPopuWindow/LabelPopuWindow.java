/*
 * Shows a full-screen popup holding a LabelView of selectable labels and relays its events to an
 * outside listener. Selecting a label, where isSelect is true, forwards the event and then closes
 * the window, and tapping the ll_content area also closes it. Each dismissal reaches the
 * listener's onDismiss through the window's own dismiss listener. Callers push data in with
 * setLabelDatas and read selections back through getters that delegate to the LabelView.
 */
package com.selvizo.mvp.UI.LabelPopuWindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selvizo.R;
import com.selvizo.mvp.UI.LabelView.LabelView;

import java.util.List;

public class LabelPopuWindow extends PopupWindow implements LabelView.OnLabelChangeListener, PopupWindow.OnDismissListener{

    private Context context;
    private View popupView;
    private LabelView labelView;
    private OnLabelPopuWindowListener onLabelChangeListener;

    public LabelPopuWindow(Context context, OnLabelPopuWindowListener onLabelChangeListener) {
        super(context);
        this.context = context;
        this.onLabelChangeListener = onLabelChangeListener;
        initPopup(context);
    }

    private void initPopup(Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 加载popupWindow的布局文件
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_label, null);
        labelView = (LabelView) popupView.findViewById(R.id.label_view);
        LinearLayout llContent = (LinearLayout) popupView.findViewById(R.id.ll_content);
        labelView.setOnLabelChangeListener(this);
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // 设置pop关闭监听
        setOnDismissListener(this);
        setContentView(popupView);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // With a background set and the window both focusable and outside-touchable, outside
        // touches and the back key close the window.
        setFocusable(true);
    }

    public void setLabelDatas(List<?> labelDatas){
        labelView.setLabels(labelDatas);
    }

    public void setSelectIndex(int index) {
        labelView.setSelects(false,index);
    }

    public List<?> getSelectDatasForStr(){
        return labelView.getSelectDatasForStr();
    }

    public List<Integer> getSelectDatas(){
        return labelView.getSelectDatas();
    }

    @Override
    public void showAsDropDown(View anchor){

        // From API 24, the height is recomputed before each show as the screen height minus the
        // bottom of the anchor's visible rectangle, so 1920 minus 300 gives 1620 and the window
        // fills the space below the anchor. That height stays set for later shows.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void cancelAllLabel() {
        // The listener may be null, so each forwarding callback checks it first.
        if (onLabelChangeListener != null){
            onLabelChangeListener.cancelAllLabel();
        }
    }

    @Override
    public void onLabelSelect(View label, String labelText, boolean isSelect, int position) {
        if (onLabelChangeListener != null){
            onLabelChangeListener.onLabelSelect(label,labelText,isSelect,position);
        }
        // Only a selection closes the window. A deselection is still forwarded but leaves the
        // window open.
        if (isSelect){
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (onLabelChangeListener != null){
            onLabelChangeListener.onDismiss();
        }
    }

    public interface OnLabelPopuWindowListener{
        void cancelAllLabel();
        void onLabelSelect(View label, String labelText, boolean isSelect, int position);
        void onDismiss();
    }
}

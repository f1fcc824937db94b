/*
 * Shows a bottom panel holding a grid of numbered question buttons, one per entry in the question
 * list passed in, and reports the user's choice through OnUpdateListener. The constructor stores
 * the list and then wires the inflated layout: the grid gets TimeGridAdapter, which reads the
 * shared list on every getView, and the confirm and cancel views route to onClick. Tapping a
 * number reports its zero-based position and closes the panel; confirm closes it and then calls
 * onSure; cancel or the dismiss area only close it. setOnUpdateListener must be called before any
 * tap, since both callbacks use the listener without a null check.
 */
package com.selvizo.mvp.UI;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ActivityTestSystem.TestSystemBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 题库下半区popup
 */
public class TestFromBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    private TextView mTvSure;
    private LinearLayout mTvCancle;
    private GridView mGridviewTime;
    private LinearLayout mPopupAnima;
    private RelativeLayout mClickToDismiss;
    private Activity context;

    /**
     * Replaced by the constructor's argument, so the adapter reads the caller's own list and any
     * later change to it shows on the next grid redraw.
     */
    private List<TestSystemBean.DataBean.QuestionListBean> list = new ArrayList<>();
    private OnUpdateListener onUpdateListener;

    public TestFromBottomPopup(Activity context, List<TestSystemBean.DataBean.QuestionListBean> list) {
        super(context);
        this.context = context;
        this.list=list;
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        // Show and exit use the same translation with start and end swapped, so the panel leaves
        // along the path it came in on.
        return getTranslateAnimation(750, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 750, 300);
    }


    //点击该区域时关闭弹窗
    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_test_from_bottom, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }


    /**
     * Does its work only when popupView already exists at construction time; if it is still null,
     * no views are found, no listeners are attached and the grid gets no adapter.
     */
    private void bindEvent() {
        if (popupView!=null){
            mGridviewTime = (GridView) popupView.findViewById(R.id.gridview_time);
            mTvSure = (TextView) popupView.findViewById(R.id.tv_sure);
            mTvCancle = (LinearLayout) popupView.findViewById(R.id.tv_cancle_popup);

            mTvSure.setOnClickListener(this);
            mTvCancle.setOnClickListener(this);
            TimeGridAdapter timeGridAdapter = new TimeGridAdapter();
            mGridviewTime.setAdapter(timeGridAdapter);
            mTvSure.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle_popup:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                onUpdateListener.onSure();
                break;
            default:
                break;
        }
    }


    /**
     * Adapts the shared question list to the grid: one cell per question, with the item id equal
     * to its position.
     */
    class TimeGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is ignored, so each redraw
            // rebuilds the label, colors and click listener from the current answer state.
            View view = View.inflate(context, R.layout.item_number_test,null);
            TestSystemBean.DataBean.QuestionListBean timesBean = list.get(position);
            TextView tvTimes = (TextView) view.findViewById(R.id.bt_common_shape);

            List<TestSystemBean.DataBean.QuestionListBean.AnswerListBean> itemlist = timesBean.getAnswerList();
            // A question counts as answered if any of its answers has isChecked equal to 1, and
            // the loop stops at the first such answer; a question with an empty answer list is
            // shown as unanswered.
            boolean flag =false;
            for (int i = 0; i <itemlist.size() ; i++) {
                TestSystemBean.DataBean.QuestionListBean.AnswerListBean item=itemlist.get(i);
                Log.i("hanshuai", position+"getView: item="+item.getIsChecked());
                if (item.getIsChecked()==1){
                    flag=true;
                    break;
                }
            }
            // Labels are one-based because position + 1 is added before the string concatenation:
            // position 0 shows "1", position 9 shows "10".
            tvTimes.setText(position+1+"");


            if (flag){
                //选择
                tvTimes.setTextColor(context.getResources().getColor(R.color.white));
                tvTimes.setBackgroundResource(R.drawable.btn_shape_ischeck);
            }else {
                //未选择
                tvTimes.setTextColor(context.getResources().getColor(R.color.text_666666));
                tvTimes.setBackgroundResource(R.drawable.btn_shape_isuncheck);
            }


            tvTimes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the zero-based position, not the label, then closes the panel.
                    onUpdateListener.onUpdate(position);
                    dismiss();
                }
            });
            return view;
        }

    }

    public interface OnUpdateListener {
        void onUpdate(int position);
        void onSure();
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }



}

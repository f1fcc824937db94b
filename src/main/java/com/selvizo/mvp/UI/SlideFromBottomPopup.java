/*
 * Bottom popup, built on razerdp's BasePopupWindow, for filtering an activity by time slot and
 * product category. Two grids render the times and category lists given to the constructor. Taps
 * write selection flags straight into those bean objects, so the caller's lists see every change.
 * After each tap, getSureTvStateFromData recomputes whether the confirm button is enabled. Confirm
 * and cancel both dismiss the popup and hand the same two lists to the OnUpdateListener, cancel
 * after clearing every selection. The listener must be set before either button is tapped, because
 * onClick calls it without a null check.
 */
package com.selvizo.mvp.UI;

import android.app.Activity;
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
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 活动的筛选弹框
 */
public class SlideFromBottomPopup extends BasePopupWindow implements View.OnClickListener {
    private RelativeLayout mClickToDismiss;
    private Activity context;
    private GridView mGridviewTime;
    private GridView mGridviewCatogray;
    private TextView mTvCancle;
    private TextView mTvSure;
    private LinearLayout mPopupAnima;
    private List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times;
    private List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> category;
    private TextView mTvCatogray;
    private View popupView;
    private OnUpdateListener onUpdateListener;

    /**
     * times and category are stored before bindEvent, which builds adapters from them. bindEvent
     * wires views only if onCreatePopupView has already created popupView.
     */
    public SlideFromBottomPopup(Activity context, List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times, List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> category) {
        super(context);
        this.context = context;
        this.times = times;
        this.category = category;
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        // The show and exit animations use mirrored first two arguments, 500 to 0 and 0 to 500,
        // with the same third argument of 300.
        return getTranslateAnimation(500,0,300);
    }


    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0,500,300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // The inflated root is kept in popupView because getClickToDismissView, initAnimaView and
        // bindEvent all look up children in it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_slide_from_bottom, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    /**
     * Looks up the popup's views and attaches adapters, and does nothing when popupView is null.
     * The confirm button's initial state comes from the beans, so selections kept from an earlier
     * confirm enable it at once.
     */
    private void bindEvent() {
        if(popupView!=null) {
            mGridviewTime = (GridView) popupView.findViewById(R.id.gridview_time);
            mTvCatogray = (TextView) popupView.findViewById(R.id.tv_catogray);
            mGridviewCatogray = (GridView) popupView.findViewById(R.id.gridview_catogray);
            mTvSure = (TextView) popupView.findViewById(R.id.tv_sure);
            mTvCancle = (TextView) popupView.findViewById(R.id.tv_cancle_popup);
            mTvSure.setOnClickListener(this);
            mTvCancle.setOnClickListener(this);

            //为时间list设置adapter
            TimeGridAdapter timeGridAdapter = new TimeGridAdapter();
            // The time adapter is set unconditionally, and its getCount calls times.size(), so
            // times must be non-null whenever popupView exists.
            mGridviewTime.setAdapter(timeGridAdapter);

            //为产品类别设置adapter
            if (category != null && category.size() > 0) {
                CatograyGridAdapter catograyGridAdapter = new CatograyGridAdapter();
                mGridviewCatogray.setAdapter(catograyGridAdapter);
            } else {
                // With no categories, the title and grid become INVISIBLE, which keeps their
                // space, and getSureTvStateFromData then treats categories as satisfied.
                mTvCatogray.setVisibility(View.INVISIBLE);
                mGridviewCatogray.setVisibility(View.INVISIBLE);
            }

            //从数据获得确定按钮的状态
            mTvSure.setEnabled(getSureTvStateFromData());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel clears all selection flags before dismissing, so the listener receives the
            // same lists with nothing selected.
            case R.id.tv_cancle_popup:
                //关闭时清理原有数据
                cleanTimeAndCategory();
                dismiss();
                onUpdateListener.onUpdate(times, category);
                break;

            // Confirm passes the lists with the user's selections intact.
            case R.id.tv_sure:
                dismiss();
                onUpdateListener.onUpdate(times, category);
                break;

            default:
                break;
        }
    }

    /**
     * Resets the selected flag on every bean in place; a null or empty list is skipped.
     */
    private void cleanTimeAndCategory() {
        if (times != null && times.size() > 0) {
            for (int i = 0; i < times.size(); i++) {
                times.get(i).setSelected(false);
            }
        }
        if (category != null && category.size() > 0) {
            for (int i = 0; i < category.size(); i++) {
                category.get(i).setSelected(false);
            }
        }
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public  interface OnUpdateListener {
        void onUpdate(List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times, List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> category);
    }

    /**
     * The confirm button is enabled only when at least one time is selected. Categories must also
     * have a selection, except when the category list is null or empty, which counts as satisfied. A null
     * times list always gives false.
     */
    public boolean getSureTvStateFromData() {
        boolean timeclickable = false;
        boolean categoryclickable = false;
        if (times != null) {
            for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean time : times) {
                timeclickable = timeclickable || time.isSelected();
                if (timeclickable) break;
            }
            if (category != null && category.size() > 0) {
                for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean categoryBean : category) {
                    categoryclickable = categoryclickable || categoryBean.isSelected();
                    if (categoryclickable) break;
                }
            } else {
                categoryclickable = true;
            }
        }
        // Worked cases: times [unselected, selected] with an empty category list give true &&
        // true. The same times with two unselected categories give false.
        return timeclickable && categoryclickable;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }

    /**
     * Single-select grid over times. Each getView call inflates a fresh cell and does not reuse
     * convertView.
     */
    class TimeGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return times.size();
        }

        @Override
        public Object getItem(int position) {
            return times.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, R.layout.common_single_select, null);
            final ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean timesBean = times.get(position);
            TextView commonShape = (TextView) view.findViewById(R.id.bt_common_shape);

            //判断设置颜色
            if (timesBean.isSelected()) {
                // The cell's tag records whether it accepts taps. Selected slots, and slots whose
                // remaining count is not the string "0", get true. An unselected slot with
                // remaining count "0" is drawn in color_DF and gets false.
                commonShape.setTextColor(context.getResources().getColor(R.color.color_82));
                commonShape.setBackgroundResource(R.drawable.common_shape_border_select);
                commonShape.setTag(true);
            } else {
                if (!"0".equals(timesBean.getRemainCount())) {
                    commonShape.setTextColor(context.getResources().getColor(R.color.investor_color));
                    commonShape.setBackgroundResource(R.drawable.common_shape_border_normal);
                    commonShape.setTag(true);
                } else {
                    commonShape.setTextColor(context.getResources().getColor(R.color.color_DF));
                    commonShape.setBackgroundResource(R.drawable.common_shape_border_normal);
                    commonShape.setTag(false);
                }
            }

            // Cell text is the time, a newline, then a phrase saying only N places remain, with N
            // taken from getRemainCount as given.
            final String time = timesBean.getTime() + "\n";
            final String remainCount = "仅剩" + timesBean.getRemainCount() + "个名额";
            commonShape.setText(time + remainCount);

            commonShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A false tag ends the tap here, so full slots cannot be chosen.
                    boolean canClick = (boolean) v.getTag();
                    if (!canClick) {
                        return;
                    }

                    // Marks only the tapped position as selected and clears all others, so at most
                    // one time is selected; tapping the selected slot again keeps it selected.
                    // notifyDataSetChanged then redraws every cell with its new style.
                    for (int i = 0; i < times.size(); i++) {
                        if (i == position) {
                            times.get(i).setSelected(true);
                        } else {
                            times.get(i).setSelected(false);
                        }
                    }
                    boolean b = getSureTvStateFromData();
                    mTvSure.setEnabled(b);
                    notifyDataSetChanged();
                }
            });

            return view;

        }


    }

    /**
     * Multi-select grid over categories. Unlike times, every cell is tappable, with no
     * remaining-count check.
     */
    class CatograyGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return category.size();
        }

        @Override
        public Object getItem(int position) {
            return category.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = View.inflate(context, R.layout.common_single_select, null);
            final ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean categoryBean = category.get(position);
            TextView commonShape = (TextView) view.findViewById(R.id.bt_common_shape);

            //判断设置颜色
            if (categoryBean.isSelected()) {
                commonShape.setTextColor(context.getResources().getColor(R.color.color_82));
                commonShape.setBackgroundResource(R.drawable.common_shape_border_select);
            } else {
                commonShape.setTextColor(context.getResources().getColor(R.color.investor_color));
                commonShape.setBackgroundResource(R.drawable.common_shape_border_normal);
            }
            commonShape.setText(categoryBean.getCategroyName());

            commonShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap flips this bean's flag, so a second tap deselects it. If that
                    // leaves no category selected, the recomputed state disables confirm.
                    categoryBean.setSelected(!categoryBean.isSelected());
                    boolean b = getSureTvStateFromData();
                    mTvSure.setEnabled(b);
                    notifyDataSetChanged();

                }
            });

            return view;

        }

    }
}

/*
 * Binds each activity of one week to a list row showing its image, name, slash-joined category
 * names, time slots and a checkbox. Tapping a row opens a bottom popup built on copies of that
 * activity's time and category beans. When the popup reports an update, the selection flags from
 * the copies are written back onto the activity by index, and the activity counts as selected if
 * any of its time slots is. The view's confirm button is then enabled if any activity in the list
 * is selected, and the list is redrawn so every checkbox shows the new state.
 */
package com.selvizo.mvp.Activity.experience;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.UI.ExperienceTimeLayout;
import com.selvizo.mvp.UI.SlideFromBottomPopup;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state lives on the row beans themselves; the adapter keeps no separate selection
 * record.
 */
public class ExperienceCenterAdapter extends CommonAdapter<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean>
{
    private Activity context;
    /**
     * Told after each popup update whether the confirm button may be enabled.
     */
    private IExperienceCenterView iExperienceCenterView;

    public ExperienceCenterAdapter(Activity context, List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> datas, int itemLayoutId, IExperienceCenterView iExperienceCenterView)
    {
        super(context, datas, itemLayoutId);
        this.context = context;
        this.iExperienceCenterView = iExperienceCenterView;
    }

    @Override
    public void convert(int position, ViewHolder helper, final ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean item)
    {
        ImageView activityImage = helper.getView(R.id.iv_activity_img);
        TextView activityName = helper.getView(R.id.tv_activity_name);
        TextView catograyName = helper.getView(R.id.tv_activity_catogray);
        ExperienceTimeLayout timeLayout = helper.getView(R.id.time_experience_layout);
        CheckBox consultContext = helper.getView(R.id.cb_select);

        // 设置数据
        NXGlide.loadRectImg(item.getActivityImgUrl(), activityImage);
        activityName.setText(item.getActivityName());
        // A null or empty category list falls through to the else branch, so substring never runs
        // on an empty string.
        if (item.getCategory() != null && item.getCategory().size() > 0)
        {
            StringBuilder sb = new StringBuilder();
            for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean category : item.getCategory())
            {
                String categroyName = category.getCategroyName();
                sb.append(categroyName + "/");
            }
            String categroys = sb.toString();
            // Drops the trailing separator, e.g. categories "Yoga" and "Art" build "Yoga/Art/",
            // which is shown as "Yoga/Art".
            catograyName.setText(categroys.substring(0, categroys.length() - 1));
        }
        else
        {
            // Cleared explicitly so a reused row does not keep the previous activity's categories.
            catograyName.setText("");
        }

        timeLayout.setTimeData(item.getTimes());
        // The checkbox only mirrors item.isSelected(), which is recomputed in onUpdate below.
        consultContext.setChecked(item.isSelected());

        // The listener is re-set on every bind so it always captures this row's current item.
        helper.getConvertView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 注意深拷贝浅拷贝问题
                List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> timesCopy = getCopyTimesBeen(item);
                List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> categoryCopy = getCopyCategoryBeen(item);

                // The popup receives only the copies; item itself is changed nowhere except inside
                // onUpdate.
                SlideFromBottomPopup popup = new SlideFromBottomPopup(context, timesCopy, categoryCopy);
                popup.setOnUpdateListener(new SlideFromBottomPopup.OnUpdateListener()
                {
                    @Override
                    public void onUpdate(List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> timesTarget, List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> categorytimesTarget)
                    {
                        // Write-back by index relies on timesTarget and categorytimesTarget
                        // keeping the order and length of the copies, which were built in the same
                        // order as item's own lists.
                        List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> srcBean = item.getTimes();
                        List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> categoryBean = item.getCategory();
                        if (timesTarget != null)
                        {
                            // Once a selected slot is seen the flag stays true, so this is "any
                            // slot selected": slots [off, on, off] give true, all off gives false.
                            boolean isActivitySelect = false;
                            for (int i = 0; i < srcBean.size(); i++)
                            {
                                // 将popup拷贝的state赋值回item中
                                srcBean.get(i).setSelected(timesTarget.get(i).isSelected());
                                // 处理每个活动check状态下的位置，如果有一个选中，则活动checkbox选中
                                if (!isActivitySelect && !timesTarget.get(i).isSelected())
                                {
                                    isActivitySelect = false;
                                }
                                else
                                {
                                    isActivitySelect = true;
                                }
                            }
                            item.setSelected(isActivitySelect);
                        }

                        // Category choices are written back but play no part in whether the
                        // activity counts as selected.
                        if (categoryBean != null)
                        {
                            for (int i = 0; i < categoryBean.size(); i++)
                            {
                                categoryBean.get(i).setSelected(categorytimesTarget.get(i).isSelected());
                            }
                        }

                        // 确定按钮是否能点击
                        boolean isSureEnable = false;
                        // The same any-selected rule applied across all rows: the button is
                        // enabled if at least one activity is selected.
                        for (int i = 0; i < datas.size(); i++)
                        {
                            if (!isSureEnable && !datas.get(i).isSelected())
                            {
                                isSureEnable = false;
                            }
                            else
                            {
                                isSureEnable = true;
                            }
                        }
                        iExperienceCenterView.setSureEnable(isSureEnable);

                        // Redraws every row so the checkboxes pick up the updated item flags.
                        notifyDataSetChanged();
                    }
                });
                popup.showPopupWindow();
            }
        });
    }

    /**
     * Returns null rather than an empty list when the activity has no categories, so the popup
     * gets null in that case.
     */
    @NonNull
    private List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> getCopyCategoryBeen(ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean item)
    {
        List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> categoryCopy = new ArrayList<>();
        List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> categorys = item.getCategory();
        if (categorys != null && categorys.size() != 0)
        {
            for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean bean : categorys)
            {
                // A new bean built from each original, so toggles made in the popup land on these
                // objects and not on item's beans.
                ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean beanCopy = new ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean(bean);
                categoryCopy.add(beanCopy);
            }
        }
        else
        {
            categoryCopy = null;
        }
        return categoryCopy;
    }

    /**
     * Same scheme as getCopyCategoryBeen: a new bean per time slot in source order, or null when
     * there are none.
     */
    @NonNull
    private List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> getCopyTimesBeen(ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean item)
    {
        List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> timesCopy = new ArrayList<>();
        List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times = item.getTimes();
        if (times != null && times.size() !=0)
        {
            for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean bean : times)
            {
                ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean beanCopy = new ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean(bean);
                timesCopy.add(beanCopy);
            }
        }else {
            timesCopy = null;
        }
        return timesCopy;
    }
}

/*
 * Fetches the experience-center data for the current token, keeps the whole response, and hands
 * the screen one week's activities at a time. getData must have stored a response before
 * getListData or getSelectedData are called, because both read it. getListData clears every
 * selection flag for the chosen week, and getSelectedData returns a deep copy that keeps only the
 * ticked activities, time slots and categories. Requests are tagged with the presenter so
 * onActivityDestroy can cancel any that are still running.
 */
package com.selvizo.mvp.Activity.experience;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.selvizo.mvp.Utils.BeanUtils;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class ExperienceCenterPresenter extends BasePresenter
{
    private IExperienceCenterView view;
    /**
     * The last response body; its beans also carry the selection flags that getListData resets and
     * getSelectedData reads.
     */
    private ExperienceCenterBean experienceCenterBean;

    public ExperienceCenterPresenter(Context context, IExperienceCenterView view)
    {
        super(context, view);
        this.view = view;
    }

    @Override
    public void onActivityResume()
    {

    }

    @Override
    public void onActivityDestroy()
    {
        // Cancels the requests tagged with this presenter in getData so their callbacks do not
        // reach a destroyed view.
        NXHttpManager.getInstance().cancelTag(this);
    }


    public void getData()
    {
        // A single POST to the shared server URL; the route parameter picks the operation and the
        // token identifies the user.
        PostRequest<ExperienceCenterBean> request = NXHttpManager.post(ConstantValue.ServerURL)
                .params("token", Token.getToken())
                .params("route", "trade/subscribe");

        request.tag(this).execute(new NTCommonCallBack<ExperienceCenterBean>(view)
        {
            @Override
            protected void onDHJinFuSuccess(Response<ExperienceCenterBean> nxResponse)
            {
                experienceCenterBean = nxResponse.body();
                // The response is stored before the code is checked, so later calls can read it
                // even when this branch is not taken.
                if ("0000".equals(nxResponse.body().getResCode()))
                {
                    view.setHeadData(experienceCenterBean.getData());
                    // The first consult entry is shown initially; other weeks are loaded later
                    // through getListData with their index.
                    if (!experienceCenterBean.getData().getConsult().isEmpty())
                    {
                        view.setListData(experienceCenterBean.getData().getConsult().get(0).getActivitys());
                    }
                    else
                    {
                        view.setListData(null);
                    }
                }
                else
                {
                    // On a non-matching code the empty state is shown only when there is no
                    // consult data, but the server message is shown in every case.
                    if (experienceCenterBean.getData() == null
                            || experienceCenterBean.getData().getConsult() == null
                            || experienceCenterBean.getData().getConsult().size()
                            == 0)
                    {
                        view.showEmptyData();
                    }
                    view.showToastMessage(experienceCenterBean.getResMsg());
                }
            }

            @Override
            public void onError(Response<ExperienceCenterBean> response)
            {
                super.onError(response);
                // Runs after the base callback's error handling, so any failed request leaves the
                // screen in its empty state.
                view.showEmptyData();
            }

        });
    }

    /**
     * Switches the list to the week at weekIndex, reading only the stored response with no new
     * request.
     */
    public void getListData(int weekIndex)
    {
        // An index at or past the end of the consult list, or a missing response, gives a null
        // list.
        if (experienceCenterBean != null && experienceCenterBean.getData() != null && experienceCenterBean.getData().getConsult()
                != null
                && weekIndex < experienceCenterBean.getData().getConsult().size())
        {
            ExperienceCenterBean.DataBean.ConsultBean consultBean = experienceCenterBean.getData().getConsult().get(weekIndex);
            List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> activitys = consultBean.getActivitys();
            if (activitys != null && activitys.size() > 0)
            {
                for (int i = 0; i < activitys.size(); i++)
                {
                    ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean activitysBean = activitys.get(i);
                    // Resets flags on the stored beans, so choices made in an earlier visit to
                    // this week are lost when it is shown again.
                    activitysBean.setSelected(false);
                    List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> category = activitysBean.getCategory();
                    if (category != null && category.size() > 0)
                    {
                        for (int j = 0; j < category.size(); j++)
                        {
                            ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean categoryBean = category.get(j);
                            categoryBean.setSelected(false);
                        }
                    }

                    List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times = activitysBean.getTimes();
                    if (times != null && times.size() > 0)
                    {
                        for (int j = 0; j < times.size(); j++)
                        {
                            ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean timesBean = times.get(j);
                            timesBean.setSelected(false);
                        }
                    }
                }
            }
            // Disabled because every flag for this week was just cleared.
            view.setSureEnable(false);
            view.setListData(activitys);
        }
        else
        {
            view.setListData(null);
        }
    }

    /**
     * Builds the confirmed selection for a week from the stored response; the original beans are
     * left unchanged.
     */
    public ExperienceCenterBean.DataBean.ConsultBean getSelectedData(int weekIndex)
    {
        ExperienceCenterBean.DataBean.ConsultBean consultBean = experienceCenterBean.getData().getConsult().get(weekIndex);
        ExperienceCenterBean.DataBean.ConsultBean selectedConsultBean = new ExperienceCenterBean.DataBean.ConsultBean();

        // 创建新的集合，将需要取到的设置进去（深拷贝）
        try
        {
            // Works on a deep copy so that removing entries below does not change the stored
            // response or the rows on screen.
            List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> selectedActivitysBeen = BeanUtils.deepCopy(consultBean.getActivitys());

            // 再将不需要的数据进行删除
            Iterator<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> iter = selectedActivitysBeen.iterator();

            // E.g. activity A selected with slots t1 on and t2 off, and activity B not selected,
            // yields only A holding t1, plus only A's selected categories.
            while (iter.hasNext())
            {
                ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean item = iter.next();
                if (!item.isSelected())
                {
                    iter.remove();
                }
                else
                {
                    List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times = item.getTimes();
                    // 为了解决遍历删除的错误
                    Iterator<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> timeIter = times.iterator();
                    while (timeIter.hasNext())
                    {
                        ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean timesBean = timeIter.next();

                        if (!timesBean.isSelected())
                        {
                            timeIter.remove();
                        }
                    }
                    List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> categorys = item.getCategory();
                    // Categories may be missing, unlike times, so they are filtered only when
                    // present.
                    if (categorys != null && categorys.size() > 0)
                    {
                        Iterator<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean>
                                categoryBeanIterator = categorys.iterator();
                        while (categoryBeanIterator.hasNext())
                        {
                            ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean categoryBean = categoryBeanIterator.next();
                            if (!categoryBean.isSelected())
                            {
                                categoryBeanIterator.remove();
                            }
                        }
                    }

                }
            }
            selectedConsultBean.setActivitys(selectedActivitysBeen);
        }
        catch (IOException e)
        {
            // If the copy fails, the result has no activities set, but the week fields below are
            // still filled in.
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }

        // Week-level fields are copied from the unfiltered consult entry whether or not the copy
        // succeeded.
        selectedConsultBean.setCalendar(consultBean.getCalendar());
        selectedConsultBean.setExplain(consultBean.getExplain());
        selectedConsultBean.setInputCalendar(consultBean.getInputCalendar());
        selectedConsultBean.setWeekName(consultBean.getWeekName());
        return selectedConsultBean;
    }
}

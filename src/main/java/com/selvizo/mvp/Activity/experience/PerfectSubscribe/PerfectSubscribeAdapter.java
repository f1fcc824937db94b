/*
 * Binds each activity of the booking to a list row, handing its time slots, its name and a joined
 * category label to a custom time layout.
 */
package com.selvizo.mvp.Activity.experience.PerfectSubscribe;

import android.content.Context;
import android.text.TextUtils;

import com.selvizo.R;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.UI.PerfectSubscribeTimeLayout;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * 完善预约信息 适配器
 */
public class PerfectSubscribeAdapter extends CommonAdapter<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean>{
    public PerfectSubscribeAdapter(Context context, List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean item) {
        PerfectSubscribeTimeLayout timeLayout = helper.getView(R.id.perfect_time_layout);
        //业务类别
        List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> category = item.getCategory();
        StringBuilder sb = new StringBuilder();
        // Category names are joined with "/" and the trailing slash is dropped, so "A" and "B"
        // become "A/B"; no categories give an empty label.
        if(category!=null&&category.size()>=0){
            for (int i=0;i<category.size();i++){
                sb.append(category.get(i).getCategroyName()+"/");
            }
        }
        String categroyName = sb.toString();
        if(TextUtils.isEmpty(categroyName)){
            categroyName="";
        }else {
            categroyName = categroyName.substring(0,categroyName.length()-1);
        }
        // The row's time slots, name and label are all drawn by the custom layout.
        timeLayout.setTimeData(item.getTimes(),item.getActivityName(),categroyName);
    }
}

/*
 * Builds and sends the booking completion request. completeSubscribe flattens the booking's time
 * ids, category ids and client contact ids into comma-joined strings and checks that times and
 * clients exist. It then posts them, with the note and subscribeId, to the "trade/complete" route.
 * The response code decides which view callback and toast follow. Requests are tagged with this
 * presenter so onActivityDestroy can cancel them.
 */
package com.selvizo.mvp.Activity.experience.PerfectSubscribe;

import android.content.Context;
import android.text.TextUtils;

import com.selvizo.mvp.Activity.Mine.MyClient.MyClientBean;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.List;

/**
 * 体验订单完善信息Presenter
 */
public class PerfectSubscribePresenter extends BasePresenter{
    private PerfectSubscribeView view;

    public PerfectSubscribePresenter(Context context, PerfectSubscribeView view) {
        super(context, view);
        this.view = view;
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels any request still tagged with this presenter, so no callback reaches a destroyed
        // screen.
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void completeSubscribe(ExperienceCenterBean.DataBean.ConsultBean consultBean, String explain){
        // Missing booking data returns without any message to the user.
        if (consultBean == null || consultBean.getActivitys() == null || consultBean.getActivitys().size() == 0){
            return;
        }
        //拼接时间段
        StringBuilder sbTimes = new StringBuilder();
        //拼接业务类型
        StringBuilder sbCategory = new StringBuilder();
        // Ids from all activities go into shared builders, each followed by a comma, so slots 3
        // and 5 yield "3,5," with the trailing comma kept.
        List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> china = consultBean.getActivitys();
        for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean activityBean : china){
            List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times = activityBean.getTimes();
            if (times!=null&&times.size()>0){
                for (ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean timeBean : times){
                    sbTimes.append(timeBean.getTimeId()+",");
                }
            }

            List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean> categorys = activityBean.getCategory();
            if (categorys != null && categorys.size()>0){
                for(ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.CategoryBean categoryBean : categorys){
                    sbCategory.append(categoryBean.getCategroyId()+",");
                }
            }
        }
        //如果没有选择时间
        if(TextUtils.isEmpty(sbTimes.toString())){
            LogUtil.d("完善预约：时间为空");
            return;
        }
        //拼接时间及业务类别完毕后 进行客户处理
        List<MyClientBean> persons = consultBean.getPersons();
        if (persons == null || persons.size() == 0){
            LogUtil.d("完善预约：客户为空");
            view.showToastMessage("请选择客户");
            return;
        }
        //拼接客户
        StringBuilder sbPersons = new StringBuilder();
        // Contact ids are joined the same way, trailing comma included.
        for (int i=0;i<persons.size();i++){
            sbPersons.append(persons.get(i).getContactId()+",");
        }
        //subscribeId  如果不为空 视为修改
        updateOrInsertSubscribe(sbTimes.toString(),sbCategory.toString(),sbPersons.toString(),explain,consultBean.getSubscribeId());
    }

    private void updateOrInsertSubscribe(String timeId, String categroyId, String personId, String explain,String subscribeId){
        NXHttpManager.post(ConstantValue.ServerURL)
                .params("token", Token.getToken())
                .params("route", "trade/complete")
                .params("timeId", timeId)
                .params("categroyId", categroyId)
                .params("personId", personId)
                .params("explain",explain)
                .params("subscribeId" , subscribeId)
                .tag(this)
                .execute(new NTCommonCallBack<PerfectSubscribeBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<PerfectSubscribeBean> nxResponse) {
                        PerfectSubscribeBean perfectSubscribeBean = nxResponse.body();
                        // This code passes the result URL to the view, which opens the success
                        // screen; the server message is also shown as a toast.
                        if ("0000".equals(perfectSubscribeBean.getResCode())) {
                            view.updateSucess(perfectSubscribeBean.getData().getSuccessUrl());
                            view.showToastMessage(perfectSubscribeBean.getResMsg());

                        } else if ("1806".equals(perfectSubscribeBean.getResCode())) { //当前剩余数量不足
                            // On this code the view gets the server's remaining count as its new
                            // limit. The toast ends with that count and uses a default lead-in
                            // when the message is empty.
                            view.updateFailByRemainCount(perfectSubscribeBean.getData().getRemainCount());
                            //提示信息
                            String s = TextUtils.isEmpty(perfectSubscribeBean.getResMsg()) ? "剩余可预约人数不足," :perfectSubscribeBean.getResMsg() +",";
                            view.showToastMessage(s+"剩余："+perfectSubscribeBean.getData().getRemainCount() + "人");
                        }else {
                            // Any other code only shows the server message.
                            view.showToastMessage(perfectSubscribeBean.getResMsg());
                        }
                    }
                });
    }
}

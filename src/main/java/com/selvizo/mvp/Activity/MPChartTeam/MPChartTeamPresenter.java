/*
 * Fetches the data for the team chart screen and hands it to the view. getChartInfo adds its own
 * fields to the shared token request parameters. It posts them to the common server URL, with a
 * route constant choosing this report. On success it passes a non-null data payload to
 * setDealSuccess.
 */
package com.selvizo.mvp.Activity.MPChartTeam;

import android.content.Context;

import com.selvizo.mvp.Activity.MPChart.ChartBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

/**
 * @func 折线统计图-团队
 */
public class MPChartTeamPresenter extends BasePresenter<IMPChartTeamView> {
    public MPChartTeamPresenter(Context context, IMPChartTeamView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    //报表统计
    public void getChartInfo(String userType,String isTeam,String mUserId,String day,String scalePerformance){
        // Arguments map to keys by position: the activity's tag goes out as isTeam and its
        // styleTag as performanceType. For example, the call ("2", tag, id, day, "1") sends
        // userType 2 and performanceType 1.
        HttpParams params = Token.createRequest();
        params.put("uId", mUserId);
        params.put("day", day);
        params.put("performanceType", scalePerformance);
        params.put("isTeam", isTeam);
        params.put("userType",userType);
        params.put("route",ConstantValue.YEJITEAMSECLET);
        NXHttpManager.<ChartBean>post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<ChartBean>(view) {

                    @Override
                    protected void onDHJinFuSuccess(Response<ChartBean> nxResponse) {
                        ChartBean.DataBean dataBean = nxResponse.body().getData();
                        // A response with no data payload is dropped without a call to the view,
                        // so the screen keeps its last chart.
                        if (dataBean != null) {
                            MPChartTeamPresenter.this.view.setDealSuccess(dataBean);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<ChartBean> response) {
                        super.onError(response);
                    }

                });
    }
}

/*
 * Requests one page of notices and routes the reply to the view, replacing the list for page "1"
 * and appending for later pages. The route depends on the mode set by setType, which must run
 * before getLoad for the right list to be fetched. Requests are tagged with this presenter and
 * cancelled in onActivityDestroy.
 */
package com.selvizo.mvp.Activity.ImmediateNotice;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

public class ImmediateNoticePresent extends BasePresenter<ImmediateNoticeView> {

    /**
     * Defaults to 3, the same default the activity uses; only 4 changes behaviour.
     */
    private int type=3;

    public ImmediateNoticePresent(Context contex, ImmediateNoticeView view) {
        super(contex, view);
    }

    public void setType(int type){
        this.type=type;
    }
    /**
     * 获取公告列表
     * page : 1
     * pageSize :
     * route :
     */
    public void getLoad(final String page) {
        // Token.createRequest supplies the base parameters, and the page, page size and route are
        // added on top.
        HttpParams params = Token.createRequest();
        params.put("page", page);
        params.put("pageSize", ConstantValue.pagesize);
        // Mode 4 asks for the personMegList route; any other mode asks for MessageList.
        if(type==4){
            params.put("route", ConstantValue.personMegList);
        }else{
            params.put("route", ConstantValue.MessageList);
        }
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<ImmediateNoticeBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<ImmediateNoticeBean> response) {

                        ImmediateNoticeBean bean = response.body();
                        // Compares the page string. For example, "1" goes to setData, while "3"
                        // goes to addData.
                        if ("1".equals(page)) {
                            view.setData(bean.getData().getMsgList());
                        } else {
                            view.addData(bean.getData().getMsgList());
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<ImmediateNoticeBean> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Drops any in-flight request tagged with this presenter so no reply reaches the destroyed
        // view.
        NXHttpManager.getInstance().cancelTag(this);
    }
}

/*
 * Requests one page of space-list entries of type "2" from the server and hands the reply's
 * consult list to the view. Page 1 replaces what the view shows through setData, and any other
 * page is appended through addData. The request starts from Token.createRequest and then adds
 * page, pageSize and route.
 */
package com.selvizo.mvp.Activity.DirectSpace.TrainingMaterials;

import android.content.Context;

import com.selvizo.mvp.Activity.DirectSpace.DirectSpaceBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.List;

public class TrainingMaterialsPresenter extends BasePresenter<ITrainingMaterialsView> {

    public TrainingMaterialsPresenter(Context context, ITrainingMaterialsView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    void getData(final int page){
        HttpParams params = Token.createRequest();
        params.put("page",page+"");
        params.put("pageSize", ConstantValue.pagesize);
        params.put("route", ConstantValue.SPACE_LIST);
        params.put("type","2");
        NXHttpManager.post(ConstantValue.ServerURL).params(params).execute(new NTCommonCallBack<DirectSpaceBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<DirectSpaceBean> nxResponse) {
                List<DirectSpaceBean.DataBean.ConsultBean> bean =  nxResponse.body().getData().getConsult();
                // page is compared as text, so only exactly 1 counts as a first page; for example,
                // page 3 becomes "3" and goes to addData.
                if("1".equals(page+"")){
                    ((ITrainingMaterialsView)TrainingMaterialsPresenter.this.view).setData(bean);
                }else{
                    ((ITrainingMaterialsView)TrainingMaterialsPresenter.this.view).addData(bean);
                }
            }
        });
    }
}

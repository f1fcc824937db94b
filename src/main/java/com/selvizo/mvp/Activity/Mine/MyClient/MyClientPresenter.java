/*
 * Fetches the client list screen's data from the server and hands it to MyClientView as one flat
 * list of MyClientBean. loadData joins recent contacts and my customers, while searchClient
 * returns keyword matches. Each bean's type field marks its source as "1", "2" or "3". Both
 * requests post a token and a route to the same server URL. The view is updated only when the
 * response reports success, and it gets nothing on failure or error.
 */
package com.selvizo.mvp.Activity.Mine.MyClient;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class MyClientPresenter extends BasePresenter {

    private MyClientView mView;

    public MyClientPresenter(MyClientView view) {
        super(view);
        mView = view;
    }

    @Override
    public void onActivityResume() {

    }

    /**
     * 获取最近联系人和我的客户列表
     */
    void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.PersonalCustomerList);
        NXHttpManager.post(ConstantValue.ServerURL)
                //传参数
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    // Each call creates a new callback, so these lists start empty per request and
                    // results from an earlier load never pile up.
                    private List<Map<String,String>> maps=new ArrayList<>();
                    private List<MyClientBean> datas=new ArrayList<>();
                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        NXResponse body = response.body();
                        // On a failed result nothing reaches the view, so it keeps whatever it
                        // showed before.
                        if (body.isSucceed()) {
                            //最近联系人
                            maps = body.getListData("nearestContacts");
                            if (maps != null) {
                                for (Map<String,String> map : maps) {
                                    MyClientBean clientBean=new MyClientBean();
                                    clientBean.setContactName( StringUtil.toString(map.get("contactName")));
                                    clientBean.setContactId(StringUtil.toString(map.get("contactId")));
                                    clientBean.setCertificateNum(StringUtil.toString(map.get("certificateNum")));
                                    clientBean.setCertificateType(StringUtil.toString(map.get("certificateType")));
                                    clientBean.setContactType(StringUtil.toString(map.get("contactType")));
                                    clientBean.setType("1");
                                    datas.add(clientBean);
                                }
                            }
                            //我的客户
                            maps = body.getListData("myContacts");
                            if (maps != null) {
                                for (Map<String,String> map : maps) {
                                    MyClientBean clientBean=new MyClientBean();
                                    clientBean.setContactName( StringUtil.toString(map.get("contactName")));
                                    clientBean.setContactId(StringUtil.toString(map.get("contactId")));
                                    clientBean.setCertificateNum(StringUtil.toString(map.get("certificateNum")));
                                    clientBean.setCertificateType(StringUtil.toString(map.get("certificateType")));
                                    clientBean.setContactType(StringUtil.toString(map.get("contactType")));
                                    clientBean.setType("2");
                                    datas.add(clientBean);
                                }
                            }
                            // Called once with the combined list, which is empty when both
                            // sections are missing.
                            mView.setDatas(datas);
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        // Errors are left to the base callback; the view is not told.
                        super.onError(response);
                    }
                });
    }
    /**
     *  搜索关键词
     * @param keyWord 搜索的关键词
     */
   void searchClient(String keyWord) {
       Map<String, String> params = new HashMap<>();
       params.put("token", Token.getToken());
       // The keyword is sent as given, with no trimming or empty check in this method.
       params.put("keyWord", keyWord);
       params.put("route", ConstantValue.PersonalSearch);
       NXHttpManager.post(ConstantValue.ServerURL)
               //传参数
               .params(params)
               .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
               .cacheTime(-1)
               .tag(this)
               .execute(new NTCommonCallBack<NXResponse>(view) {
                   private List<Map<String,String>> maps=new ArrayList<>();
                   private List<MyClientBean> datas=new ArrayList<>();
                   @Override
                   public void onDHJinFuSuccess(Response<NXResponse> response) {
                       NXResponse body = response.body();
                       if (body.isSucceed()) {
                           //搜索结果
                           maps = body.getListData("contacts");
                           if (maps != null) {
                               for (Map<String,String> map : maps) {
                                   MyClientBean clientBean = new MyClientBean();
                                   clientBean.setContactName(StringUtil.toString(map.get("contactName")));
                                   clientBean.setContactId(StringUtil.toString(map.get("contactId")));
                                   clientBean.setCertificateNum(StringUtil.toString(map.get("certificateNum")));
                                   clientBean.setCertificateType(StringUtil.toString(map.get("certificateType")));
                                   clientBean.setContactType(StringUtil.toString(map.get("contactType")));
                                   clientBean.setType("3");
                                   datas.add(clientBean);
                               }
                           }
                           // The result goes to the view through the same setDatas that loadData
                           // uses, even when it is empty.
                           mView.setDatas(datas);
                       }
                   }

                   @Override
                   public void onError(Response<NXResponse> response) {
                       super.onError(response);
                   }
               });
    }

    @Override
    public void onActivityDestroy() {
    }
}

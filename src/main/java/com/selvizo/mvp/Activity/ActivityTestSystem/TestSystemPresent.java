/*
 * Runs the test screen's server calls. There are three POSTs to ServerURL, told apart by the
 * "route" parameter, and each carries the current token. getQuestion loads exam info by test ID,
 * getPapers submits an answer string with the paper and test IDs, and getAnswer fetches the
 * answers for a test and paper. Each successful reply hands its data to a matching TestSystemView
 * method: setData, setpapersData or setanswerData. Every request is tagged with the context, so
 * onActivityDestroy cancels any still pending. The calls share no state beyond the context and the
 * view, and none needs another to have run first.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem;

import android.content.Context;
import android.util.Log;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TestSystemPresent extends BasePresenter<TestSystemView> {

    public TestSystemPresent(Context context, TestSystemView mView) {
        super(context, mView);
    }
    @Override
    public void onActivityResume() {

    }
    @Override
    public void onActivityDestroy() {
        // requests are tagged with the context, so cancel by the same tag
        NXHttpManager.getInstance().cancelTag(context);
    }

      /**
       * A read call: with REQUEST_FAILED_READ_CACHE, a network failure is answered from the cache
       * if an earlier response is stored.
       */
      public void getQuestion(String testid ) {
          Map<String, String> map =new HashMap<>();
          map.put("token", Token.getToken());
          map.put("route", ConstantValue.dhExamInfo );
          map.put("testID", testid);
           NXHttpManager.post(ConstantValue.ServerURL)
                   .params(map)
                   .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                   .cacheTime(-1)
                   .tag(context)
                   .execute(new NTCommonCallBack<TestSystemBean>(view) {
                       @Override
                       protected void onDHJinFuSuccess(Response<TestSystemBean> response) {
                           TestSystemBean.DataBean listitem = response.body().getData();
                           view.setData(listitem);
                       }

                       @Override
                       public void onFinish() {
                           super.onFinish();
                       }

                       @Override
                       public void onError(Response<TestSystemBean> response) {
                           super.onError(response);
                       }
                   });
        }
     /**
      * Uses NO_CACHE, unlike the two read calls, so a failed submission is never answered with a
      * stored response.
      */
     public void getPapers(String testid,String answer,String paperID ) {
          Map<String, String> map =new HashMap<>();
          map.put("token", Token.getToken());
          map.put("route", ConstantValue.dhExamDoAdd );
           map.put("paperID", paperID);
           map.put("answer", answer);
           map.put("testID", testid);
           // Writes the full answer string to the log at info level under the "devlog" tag.
           Log.i("devlog", "getPapers=answer="+answer);
           NXHttpManager.post(ConstantValue.ServerURL)
                   .params(map)
                   .cacheMode(CacheMode.NO_CACHE)
                   .cacheTime(-1)
                   .tag(context)
                   .execute(new NTCommonCallBack<PapersBean>(view) {
                       @Override
                       protected void onDHJinFuSuccess(Response<PapersBean> response) {
                           // The result is a PapersBean.DataBean, the same type FinishTestActivity
                           // reads from its "item" extra.
                           PapersBean.DataBean listitem = response.body().getData();
                           view.setpapersData(listitem);
                       }

                       @Override
                       public void onFinish() {
                           super.onFinish();
                       }

                       @Override
                       public void onError(Response<PapersBean> response) {
                           super.onError(response);
                       }
                   });
        }
      /**
       * Sends both the test and paper IDs, and falls back to the cache on failure like
       * getQuestion.
       */
      public void getAnswer(String testid ,String paperID) {
          Map<String, String> map =new HashMap<>();
          map.put("token", Token.getToken());
          map.put("route", ConstantValue.dhExamSelectAnswer );
           map.put("testID", testid);
           map.put("paperID", paperID);
           NXHttpManager.post(ConstantValue.ServerURL)
                   .params(map)
                   .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                   .cacheTime(-1)
                   .tag(context)
                   .execute(new NTCommonCallBack<TestAnswerBean>(view) {
                       @Override
                       protected void onDHJinFuSuccess(Response<TestAnswerBean> response) {
                           TestAnswerBean.DataBean listitem = response.body().getData();
                           view.setanswerData(listitem);
                       }

                       @Override
                       public void onFinish() {
                           super.onFinish();
                       }

                       @Override
                       public void onError(Response<TestAnswerBean> response) {
                           super.onError(response);
                       }
                   });
        }

}

/*
 * Sends the product-detail, follow, reservation and score requests as POSTs to one server URL,
 * each naming its endpoint with a route parameter and carrying the user's token, then reports
 * results to the view. Every request falls back to the cache when the network request fails.
 * Follow and reservation ignore cached replies, so a stored reply never confirms a change.
 * Requests are tagged with either the presenter or the context, and onActivityDestroy cancels both
 * tags.
 */
package com.selvizo.mvp.Activity.ProductDetails;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailsPresenter extends BasePresenter {
	private ProductDetailsView view;
	/**
	 * Serves as the request tag for attention and Score, so the same object must be passed when
	 * cancelling.
	 */
	private Context context;
	
	public ProductDetailsPresenter(Context context, ProductDetailsView view) {
		super(view);
		this.view = view;
		this.context = context;
	}
	
	// 产品详情
	public void product(String productId) {
		Map<String, String> params = new HashMap<>();
		params.put("token", Token.getToken());
		params.put("product_id", productId);
		// The route parameter selects the endpoint on the shared server URL.
		params.put("route", ConstantValue.ProductDetailUrl);
		NXHttpManager.post(ConstantValue.ServerURL)
				.params(params)
				.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
				.cacheTime(-1)
				.tag(this)
				.execute(new NTCommonCallBack<NXResponse>(view) {

					private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
					private List<ProductDetailsBean> productBeen = new ArrayList<ProductDetailsBean>();

					@Override
					protected void onDHJinFuSuccess(
							Response<NXResponse> response) {
						if (response.isSuccessful()) {
							// Body fields are passed to loadWeb's eleven parameters in order; for
							// example, userType becomes isType, areaType becomes isArea and
							// isFocus drives the follow icon.
							view.loadWeb(
								response.body().getString("redirectUrl"),
								response.body().getString("url"),
								response.body().getString("title"),
								response.body().getString("content"),
								response.body().getString("image"),
								response.body().getString("userType"),
								response.body().getString("areaType"),
								response.body().getString("areaUrl"),
								response.body().getString("isAppoint"),
								response.body().getString("isFocus"),
								response.body().getString("attentionType")
							);
						}
					}
					@Override
					public void onError(Response<NXResponse> response) {
						super.onError(response);
					}
				});
	}
	
	// 关注或取消关注
	public void attention(String contentId, String attentionType, final String attentionStatus) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", Token.getToken());
		params.put("contentId", contentId);
		params.put("attentionType", attentionType);
		params.put("attentionStatus", attentionStatus);
		params.put("route", ConstantValue.AttentionUrl);
		NXHttpManager.post(ConstantValue.ServerURL)
				.params(params)
				.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
				.cacheTime(-1)
				.tag(context)
				.execute(new NTCommonCallBack<NXResponse>(view) {
					@Override
					public void onStart(Request request) {
						super.onStart(request);
					}

					@Override
					public void onDHJinFuSuccess(Response<NXResponse> response) {
						response.isFromCache();
						// A cached reply is ignored, so after a network failure the view keeps its
						// old state and shows no toast.
						if (response.isSuccessful() && !response.isFromCache()) {

							view.attention();
                            if ("1".equals(attentionStatus)){
								view.showToastMessage("您已关注。请前往我的，我的关注查看！");
							}else {
								view.showToastMessage("您已取消关注");
							}
						}
					}
					
					@Override
					public void onError(Response<NXResponse> response) {
						super.onError(response);
					}
				});
	}

	// 预约
	public void Reservation(String productId, String provinceId, String cityId) {
		Map<String, String> params = new HashMap<>();
		params.put("token", Token.getToken());
		params.put("route", ConstantValue.ReservationUrl);
		params.put("productId", productId);
		params.put("provinceId", provinceId);
		params.put("cityId", cityId);
		NXHttpManager.post(ConstantValue.ServerURL)
				.params(params)
				.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
				.cacheTime(-1)
				.tag(this)
				.execute(new NTCommonCallBack<NXResponse>(view) {

					@Override
					protected void onDHJinFuSuccess(
							Response<NXResponse> response) {
						// A cached reply counts as failure, so an offline attempt reports failure
						// instead of a stale success.
						if (response.isSuccessful() && !response.isFromCache()) {
							view.reservation(true);
						}else{
							view.reservation(false);
						}

					}
				});
	}
	
	// 返回积分
	public void Score() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", Token.getToken());
		params.put("route", ConstantValue.ScoreUrl);
		NXHttpManager.post(ConstantValue.ServerURL)
				.params(params)
				.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
				.cacheTime(-1)
				.tag(context)
				.execute(new NTCommonCallBack<NXResponse>(view) {
					@Override
					public void onDHJinFuSuccess(Response<NXResponse> response) {
						// Unlike follow and reservation, a cached reply here still counts as
						// success.
						if (response.isSuccessful()) {
							view.personalscore(true);
						}else{
							view.personalscore(false);
						}
					}
					
					@Override
					public void onError(Response<NXResponse> response) {
						super.onError(response);
					}
				});
	}
	@Override
	public void onActivityResume() {
	}

	@Override
	public void onActivityDestroy() {
		// Both tags are cancelled because requests are tagged either with the context or with this
		// presenter.
		NXHttpManager.getInstance().cancelTag(context);
		NXHttpManager.getInstance().cancelTag(this);
	}
}

/*
 * Product list screen. Pull-down refresh and load-more drive a page counter that is sent to
 * ProductPresenter, which calls back setData for page 1 and addData for later pages. Every
 * onResume creates a new presenter and reloads page 1. When the first page arrives with a URL, a
 * full-screen popup appears. Its button opens that URL in the browser screen, while dismissing it
 * any other way broadcasts a Main_CHANGE intent with Tag "0"; the flag field tells these two paths
 * apart.
 */
package com.selvizo.mvp.Activity.Product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ProductDetails.ProductDetailsActivity;
import com.selvizo.mvp.Activity.Webview.BrowserActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduFragment;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Needed because of the one-argument constructor. If Android recreates the fragment it uses the
 * no-argument constructor, leaving poi at 0.
 */
@SuppressLint("ValidFragment")
public class ProductFragment extends EduFragment implements ProductView {
    private LinearLayout mLlMainBack;
    private TextView mTvTitle;
    private RefreshListView list;
    private View mainlayout;
    private PopupWindow citypopupWindow;
    private LayoutInflater inflater;
    private List<ProductBean> datas = new ArrayList<>();
    private ProductAdapter adapter;
    /**
     * One-based page number of the last request; reset to 1 on pull-down and in every initData.
     */
    private int page = 1;
    private ProductPresenter presenter;
    private int poi;
    /**
     * True while the current popup is open and has not been closed through its button.
     */
    private boolean flag = true;
    public ProductFragment() {

    }
    public ProductFragment(int poi) {
        this.poi = poi;
    }
    @Override
    protected void init(View mContentView) {
        initview(mContentView);
    }

    @Override
    protected void initHeadData(View rootView) {
        this.mLlMainBack = (LinearLayout) rootView.findViewById(R.id.ll_main_back);
        this.mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    protected void initListener() {

    }

    private void initview(View mContentView) {
        list = (RefreshListView) mContentView.findViewById(R.id.list);
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Reset so the following load-more asks for page 2.
                page=1;
                presenter.product(""+page);
            }

            @Override
            public void onLoadMoring() {
                page++;
                presenter.product(""+page);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Turns on both the pull-down header and the load-more footer.
        list.setHeadAndFoot(true, true);
        adapter = new ProductAdapter(mContext, datas, R.layout.item_brand_introduction);
        list.setAdapter(adapter);
        inflater = LayoutInflater.from(mContext);
        // A detached copy of the fragment layout; the popup is anchored on the attached list instead.
        mainlayout = inflater.inflate(R.layout.activity_brand_introduction, null);
        // Must run after list is found, because the empty view is inserted into the list's parent.
        initEmptyPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back, not only the first time.
        initData();

    }

    private void initEmptyPage() {
        // The empty layout has its own title bar, so its back button is hidden and its title
        // matches this screen's.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_product, null);
        LinearLayout ll_main_back = (LinearLayout) emptyView.findViewById(R.id.ll_main_back);
        ll_main_back.setVisibility(View.GONE);
        TextView tv_tittle = (TextView) emptyView.findViewById(R.id.tv_title);
        tv_tittle.setText("产品");
        ViewGroup parentView = (ViewGroup) list.getParent();
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 1 places the empty view in the same container as the list. setEmptyView then
        // switches between the two whenever the adapter has no rows.
        parentView.addView(emptyView, 1);
        list.setEmptyView(emptyView);
    }
    @Override
    public void initData() {
        mLlMainBack.setVisibility(View.GONE);
        mTvTitle.setText("产品");
        presenter = new ProductPresenter(mContext, this);
        page=1;
        presenter.product(""+page);
    }

    @Override
    public void setData(List<ProductBean> productBeanList, String  url) {
        if (!StringUtil.isEmpty(productBeanList)) {
            adapter.setData(productBeanList);
            // Ends the pull-down indicator in both branches, including when the list is empty.
            list.onRefreshFinish();
        } else {
            adapter.setData(productBeanList);
            list.onRefreshFinish();
        }
        // The popup is shown only for a non-empty URL and only when no popup is already showing,
        // so repeated resumes do not stack popups.
        if(!StringUtil.isEmpty(url)&&(citypopupWindow==null||!citypopupWindow.isShowing())){
            Shares(url);
        }
    }

    @Override
    public void addData(List<ProductBean> productBeanList) {
        if (!StringUtil.isEmpty(productBeanList)) {
            adapter.addData(productBeanList);
            // A page with fewer rows than ConstantValue.pagesize is taken as the last one. With a
            // pagesize of 10, a page of 7 rows shows the no-more-data footer and a page of 10
            // hides it.
            if (productBeanList.size() < ConstantValue.pagesize) {
                list.showNoMoreData();
            } else {
                list.hideNoMoreData();
            }
        } else {
            // An empty or null page also ends paging.
            list.showNoMoreData();
        }
    }
    /**
     * Each call builds a fresh popup, replaces the field, and shows it full-screen at the centre
     * of the list.
     */
    public void Shares(String url) {
        initPopWindow(url);
        citypopupWindow.setAnimationStyle(R.style.PopupAnimation);
        citypopupWindow.showAtLocation(list, Gravity.CENTER, 0, 0);
        citypopupWindow.update();
    }

    //初始化弹窗
    public void initPopWindow(final String url) {
        View layout = inflater.inflate(R.layout.popup_tanchuang, null);
        TextView view1 = (TextView) layout.findViewById(R.id.tv_tittle);
        TextView tv_btn = (TextView) layout.findViewById(R.id.tv_btn);
        tv_btn.setBackgroundResource(R.drawable.pop_shape_blue_bg);
        TextView view2 = (TextView) layout.findViewById(R.id.tv_btn_cong);
        ImageView view3 = (ImageView) layout.findViewById(R.id.top_iv);
        // Reset for every new popup so its dismissal is handled from the start.
        flag = true;
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before dismiss() so onDismiss sends no broadcast and only the browser
                // screen opens.
                flag = false;
                citypopupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Token.IntentActivity(mContext, BrowserActivity.class, bundle);
            }
        });
        layout.invalidate();
        citypopupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable together with the background set below, so the back key closes the popup.
        citypopupWindow.setFocusable(true);
        citypopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Reached by back or outside dismissal. It broadcasts the Main_CHANGE intent once
                // and clears flag so it is not sent again.
                if (flag) {
                    flag = false;
                    Intent intent = new Intent();
                    intent.setAction(ConstantValue.Main_CHANGE);
                    intent.putExtra("Tag", "0");
                    mContext.sendBroadcast(intent);
                }

            }
        });
        // 给PopupWindows设置一个背景。 一定要设置，不然默认返回键不会生效
        citypopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here also triggers onDismiss, which still broadcasts if the popup was open
        // and its button was never tapped.
        if (citypopupWindow != null) {
            citypopupWindow.dismiss();
        }
    }
    @Override
    public void onClickEvent(View view) {
     // Opens the details screen with a null Bundle, so no product id is passed from this listener.
     list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
            Token.IntentActivity(mContext, ProductDetailsActivity.class, null);
        }
    });

    }
    @Override
    public Integer getContentLayout() {
        return R.layout.activity_brand_introduction;
    }
}

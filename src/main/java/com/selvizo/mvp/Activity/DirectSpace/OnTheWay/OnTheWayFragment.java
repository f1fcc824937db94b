package com.selvizo.mvp.Activity.DirectSpace.OnTheWay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.R;
import com.selvizo.mvp.Activity.DirectSpace.DirectSpaceBean;
import com.selvizo.mvp.Bean.TopLineIndexLitapal;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Web.WebActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;
import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.nx.viewlibrary.nximagesliderview.OnNXSliderClickListener;
import com.nx.viewlibrary.nximagesliderview.SliderLayout;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a paged list of consult entries under a banner slider and drives paging through its
 * presenter. initData builds the slider header and the adapter over mDatas, then asks for page 1.
 * Pull-down and the refresh event reset page to 1, and load-more increments it. The presenter
 * answers page 1 through setData and later pages through addData, which also decides whether the
 * no-more-data footer shows. The bus subscription opened in initListener is closed in onDestroy.
 */
public class OnTheWayFragment extends EduFragment<OnTheWayPresenter> implements IOnTheWayView, OnNXSliderClickListener {
    private List<DirectSpaceBean.DataBean.ConsultBean> mDatas = new ArrayList<>();
    private OnTheWayAdapter mAdapter;
    private RefreshListView mList;
    /**
     * Number of the page last requested. It starts at 1, and the presenter treats 1 as a full
     * reload.
     */
    private int page = 1;

    @Override
    protected void init(View rootView) {

        // initData uses mList, so this lookup has to run before it.
        mList = (RefreshListView) rootView.findViewById(R.id.list);
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {
        // The adapter starts on mDatas, an empty list owned by this fragment.
        mAdapter = new OnTheWayAdapter(getContext(), mDatas, R.layout.item_training_materials);
        List<TopLineIndexLitapal> typeConsultLitapal = TopLineIndexLitapal.getTypeIndexLitapal();
        List<String> urls = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // Each banner entry yields one image URL and one bundle at the same index, so slide i maps
        // back to its entry. The entry is stored under "data" for onNXSliderClick to read.
        for (TopLineIndexLitapal mIndexLitapal :typeConsultLitapal) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mIndexLitapal);
            urls.add(mIndexLitapal.getIndex_url());
            bundles.add(bundle);
        }
        mList.addHeaderView(new NXImageSliderView(mContext)
                .setIndicatorStyleResource(R.color.theme_score_2,R.color.underline)
                .setDefaultIndicatorSize(8, 8)
                .addData(urls, bundles)

                .setTransformer(SliderLayout.Transformer.Accordion)
                .setOnNXSliderClick(this));

        // With no banner entries, an empty-state view and a blank header are added.
        if (typeConsultLitapal==null||typeConsultLitapal.size()<=0){
            mList.addEmptyView(R.drawable.icon_no_cont, "暂无内容");
            View whiteView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_training_white, null, false);
            mList.addHeaderView(whiteView);
        }

        mList.setAdapter(mAdapter);
        mPresenter.getData(page);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        mList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Resetting to 1 makes the presenter replace the list instead of appending.
                page = 1;
                mPresenter.getData(page);
            }

            @Override
            public void onLoadMoring() {
                // Example: with pages 1 and 2 shown, page becomes 3 and the reply arrives through
                // addData.
                page++;
                mPresenter.getData(page);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_training_materials;
    }

    @Override
    public void onNXSliderClick(BaseSliderView slider) {
        // Reads back the entry stored under "data". Only index_type "0" with a non-empty jump URL
        // opens a web page, titled with the entry's description.
        TopLineIndexLitapal targetData = (TopLineIndexLitapal) slider.getBundle().get("data");
        if (targetData != null) {
            if ("0".equals(targetData.getIndex_type())) {
                if (!StringUtil.isEmpty(targetData.getIndex_jump())) {
                    String url = targetData.getIndex_jump();
                    String describe =targetData.getDescribe();
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", describe);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void setData(List<DirectSpaceBean.DataBean.ConsultBean> bean) {
        // Replaces the rows with the page-1 result and ends the pull-down refresh animation.
        mAdapter.setData(bean);
        mList.onRefreshFinish();
    }

    @Override
    public void addData(List<DirectSpaceBean.DataBean.ConsultBean> bean) {
        // A null or empty page, or one shorter than pagesize, is taken as the last page and shows
        // the no-more-data footer. A full page hides the footer so load-more can fire again.
        if (!StringUtil.isEmpty(bean)) {
            mAdapter.addData(bean);
            if (bean.size() < ConstantValue.pagesize) {
                mList.showNoMoreData();
            } else {
                mList.hideNoMoreData();
            }
        } else {
            mList.showNoMoreData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeListRefreshEvent(NoticeListRefreshEvent event) {
        // Runs on the main thread; only events with isRefresh set reload from page 1.
        if (event.isRefresh) {
            page = 1;
            mPresenter.getData(page);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in initListener, so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}

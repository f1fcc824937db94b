package com.selvizo.mvp.Activity.DirectSpace.TrainingMaterials;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.R;
import com.selvizo.mvp.Activity.DirectSpace.DirectSpaceBean;
import com.selvizo.mvp.Activity.DirectSpace.TrainingIndexLitapal;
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
 * Shows a paged list of training materials under a banner slider and fetches pages through its
 * presenter. initData needs mList from init; it builds the slider header and adapter, then
 * requests page 1. Pull-down and the refresh event reset page to 1, and load-more increments it.
 * Page 1 arrives in setData and replaces the rows, while later pages arrive in addData and are
 * appended. Both methods use the page size to decide whether the no-more-data footer shows, and
 * the bus subscription opened in initListener is closed in onDestroy.
 */
public class TrainingMaterialsFragment extends EduFragment<TrainingMaterialsPresenter> implements ITrainingMaterialsView, OnNXSliderClickListener {
    private List<DirectSpaceBean.DataBean.ConsultBean> mDatas = new ArrayList<>();
    private TrainingMaterialsAdapter mAdapter;
    private RefreshListView mList;
    /**
     * Number of the page last requested; 1 means the presenter replaces rows rather than
     * appending.
     */
    private int page = 1;

    @Override
    protected void init(View rootView) {

        mList = (RefreshListView) rootView.findViewById(R.id.list);
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {
        mAdapter = new TrainingMaterialsAdapter(getContext(), mDatas, R.layout.item_training_materials);
        List<TrainingIndexLitapal> typeConsultLitapal = TrainingIndexLitapal.getTypeIndexLitapal();
        List<String> urls = new ArrayList<>();
        List<Bundle> bundles = new ArrayList<>();

        // One URL and one bundle per entry at matching indexes, so each slide maps back to its
        // entry, which is stored under "data" for onNXSliderClick.
        for (TrainingIndexLitapal mIndexLitapal :typeConsultLitapal) {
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

        // With no banner entries, an empty-state view and a blank header view are added.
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
                // Back to page 1 so the reply replaces the list.
                page = 1;
                mPresenter.getData(page);
            }

            @Override
            public void onLoadMoring() {
                // Example: with pages 1 and 2 shown, page becomes 3 and the reply is appended
                // through addData.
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
        // Only an entry with index_type "0" and a non-empty jump URL opens the web page, titled
        // with the entry's description. Other slides do nothing on tap.
        TrainingIndexLitapal targetData = (TrainingIndexLitapal) slider.getBundle().get("data");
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
        // Ends the pull-down animation after the rows are replaced.
        mAdapter.setData(bean);
        mList.onRefreshFinish();
        // Example: with pagesize N, a first page of N entries hides the footer so load-more stays
        // possible. Fewer than N entries, or none, shows the footer as the last page.
        if (StringUtil.isEmpty(bean) || bean.size() < ConstantValue.pagesize) {
            mList.showNoMoreData();
        } else {
            mList.hideNoMoreData();
        }
    }

    @Override
    public void addData(List<DirectSpaceBean.DataBean.ConsultBean> bean) {
        // Null or empty pages are never passed to the adapter, whose addData expects a non-null
        // list.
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
        // Delivered on the main thread; only events with isRefresh set trigger a reload from page
        // 1.
        if (event.isRefresh) {
            page = 1;
            mPresenter.getData(page);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the register in initListener so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}

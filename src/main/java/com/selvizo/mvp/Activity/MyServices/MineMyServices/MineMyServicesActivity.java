/*
 * Shows the user's services in a pull-to-refresh list with two header tabs that pick a type, "1"
 * or "2", which is sent to the presenter along with a page number. First load, pulling down and
 * switching tabs all request page 1, and the presenter answers through setData, which replaces the
 * rows. Loading more advances the page, and the presenter answers through addData, which appends
 * rows and toggles the no-more footer. Every request reads the page and type fields. Tapping a row
 * opens a details screen with the row's url for type "1", or the services list screen with the
 * row's itemId for any other type.
 */
package com.selvizo.mvp.Activity.MyServices.MineMyServices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MyServices.MyServicesDetailsActivity;
import com.selvizo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MineMyServicesActivity extends EduActivity<MineMyServicesPresenter> implements IMineMyServicesView{

    private LayoutInflater mInflater;
    private View mHeaderView;
    private TextView mTvHot;
    private TextView mTvType;
    private View mLineHot;
    private View mLineType;
    private RelativeLayout mRlHot;
    private RelativeLayout mRlType;
    private RefreshListView listView;
    private MineMyServicesAdapter adapter;
    /**
     * Next page to request. Refresh and tab changes reset it to 1, and each load-more request
     * increments it first.
     */
    private int page = 1;
    /**
     * Current tab type. "1" is the default, and the value also decides which screen a row tap
     * opens.
     */
    private String type="1";
    /**
     * Backing list handed to the adapter when the adapter is built.
     */
    private List<MineMyServicesBean.DataBean.ListBean> datas = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_myservices;
    }

    @Override
    public void initView() {
        if(mInflater == null) {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The header holds the two tabs, and their clicks reach onClickEvent through this
        // activity.
        mHeaderView = mInflater.inflate(R.layout.head_mine_myservices,null);
        mTvHot = (TextView) mHeaderView.findViewById(R.id.tv_hot);
        mTvType = (TextView) mHeaderView.findViewById(R.id.tv_type);
        mLineHot = (View) mHeaderView.findViewById(R.id.line_hot);
        mLineType = (View) mHeaderView.findViewById(R.id.line_type);
        mRlHot = (RelativeLayout)mHeaderView.findViewById(R.id.rl_hot);
        mRlHot.setOnClickListener(this);
        mRlType = (RelativeLayout)mHeaderView.findViewById(R.id.rl_type);
        mRlType.setOnClickListener(this);
        listView = (RefreshListView)findViewById(R.id.list);
        listView.addHeaderView(mHeaderView);
        listView.setHeadAndFoot(true,true);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                mPresenter.getMineServices("" + page,type);
            }

            @Override
            public void onLoadMoring() {
                // The page is incremented before the request, so after pages 1 and 2 have loaded,
                // load-more asks for "3" and the presenter routes the reply to addData.
                page++;
                mPresenter.getMineServices("" + page,type);
            }

            @Override
            public void onScrollListener(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        adapter = new MineMyServicesAdapter(this,datas,R.layout.item_myquestion);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MineMyServicesAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(MineMyServicesBean.DataBean.ListBean listBean) {
                // Type "1" rows open the details screen by url. Other rows open
                // MyServicesListActivity, which reads the itemId back under the key "id".
                if("1".equals(type)){
                    Bundle bundle = new Bundle();
                    bundle.putString("url",listBean.getUrl());
                    Token.IntentActivity(MineMyServicesActivity.this, MyServicesDetailsActivity.class,bundle);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",listBean.getItemId());
                    Token.IntentActivity(MineMyServicesActivity.this, MyServicesListActivity.class,bundle);
                }
            }
        });
    }

    @Override
     protected void initHeadData() {
        ((TextView)findViewById(R.id.tv_title)).setText("我的服务");
    }

    @Override
    protected void initData() {
        // The first load uses page 1 and type "1", so the reply arrives through setData.
        mPresenter.getMineServices("" + page,type);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {
        // Each tab sets its type and resets page to 1 so the reply replaces the list. It
        // highlights its own label and underline and greys the other label. INVISIBLE hides the
        // other underline but keeps its space, so the header does not shift. Then it refetches.
        switch (view.getId()){
            case R.id.rl_hot:
                type="1";
                page=1;
                mTvHot.setTextColor(0xffc20f22);
                mTvType.setTextColor(0xff666666);
                mLineHot.setVisibility(View.VISIBLE);
                mLineType.setVisibility(View.INVISIBLE);
                mPresenter.getMineServices("" + page,type);
                break;
            case R.id.rl_type:
                type="2";
                page=1;
                mTvHot.setTextColor(0xff666666);
                mTvType.setTextColor(0xffc20f22);
                mLineHot.setVisibility(View.INVISIBLE);
                mLineType.setVisibility(View.VISIBLE);
                mPresenter.getMineServices("" + page,type);
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(List<MineMyServicesBean.DataBean.ListBean> mainHomeBeanList) {
        if(!StringUtil.isEmpty(mainHomeBeanList))
        {
            adapter.setData(mainHomeBeanList);
        }
        else
        {
            adapter.setData(mainHomeBeanList);
        }
        // Ends the pull-down refresh indicator whether or not any rows arrived.
        listView.onRefreshFinish();
    }

    @Override
    public void addData(List<MineMyServicesBean.DataBean.ListBean> mainHomeBeanList) {
        if(!StringUtil.isEmpty(mainHomeBeanList))
        {
            adapter.addData(mainHomeBeanList);
            // A page shorter than ConstantValue.pagesize is treated as the last page, and an empty
            // reply also shows no more data. A full page keeps load-more available.
            if(mainHomeBeanList.size()<ConstantValue.pagesize)
                listView.showNoMoreData();
            else
                listView.hideNoMoreData();
        }
        else
        {
            listView.showNoMoreData();
        }
    }
}

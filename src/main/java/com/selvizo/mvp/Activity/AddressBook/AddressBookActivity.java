/*
 * Shows the address book as a tree that the user can browse one level at a time. The current node
 * is held in itemId/itemType, and its parent in preItemId/PreItemType. The parent values come from
 * each first-page reply. AddressBookPresenter fetches a node: page 1 goes to getAddressSuccess,
 * which replaces the list, and later pages go to AddAddressSuccess, which appends. Tapping a
 * department row calls requestAgain to go down a level. The back button and the back key go up a
 * level, or close the screen at the root ("0","0"). A MessageEvent posted on EventBus also closes
 * it.
 */
package com.selvizo.mvp.Activity.AddressBook;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.AddressBook.SearchPerson.SearchPersonActivity;
import com.selvizo.mvp.Activity.AddressBook.otherPersonInfo.MessageEvent;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 */

public class AddressBookActivity extends EduActivity<AddressBookPresenter> implements IAddressBookView,IPublishFormView {
    private LinearLayout mLlBack;
    private ImageView mBtnBack;
    private TextView mTvSearchUp;
    private LinearLayout mLlImgClose;
    private TextView mDepartmentTitle;
    private RefreshListView mLvForm;
    private PublishFormAdapte mAdapte;
    private RelativeLayout mRlSrarch;
    /**
     * The node being shown and paged through; "1"/"1" is the node loaded first.
     */
    private String itemId = "1";
    private String itemType = "1";
    /**
     * The parent of the shown node, taken from the last first-page reply; "0" in both fields marks
     * the root.
     */
    private String preItemId = "0";
    private String PreItemType = "0";
    /**
     * The page loaded last; it is reset to 1 whenever the node changes or the list is pulled down.
     */
    private int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.address_book;
    }

    @Override
    public void initView() {
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvSearchUp = (TextView) findViewById(R.id.tv_search_up);
        mLlImgClose = (LinearLayout) findViewById(R.id.ll_img_close);
        mRlSrarch = (RelativeLayout) findViewById(R.id.rl_srarch);
        mDepartmentTitle = (TextView) findViewById(R.id.department_title);
        mLvForm = (RefreshListView) findViewById(R.id.lv_form);
        // The reply calls getAddressSuccess, which uses mAdapte, and mAdapte is only created in
        // initListener, so that must run before the reply arrives.
        mPresenter.getAddressBook(itemId,itemType,""+page);

    }


    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the address book when any MessageEvent is posted, whatever it holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        finish();
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mRlSrarch.setOnClickListener(this);
        mLlImgClose.setOnClickListener(this);
        mLvForm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                mPresenter.getAddressBook(itemId,itemType,""+page);
            }

            @Override
            public void onLoadMoring() {
                // The incremented page is not "1", so the presenter sends this reply to
                // AddAddressSuccess, which appends it.
                page++;
                mPresenter.getAddressBook(itemId,itemType,""+page);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mLvForm.setHeadAndFoot(true,true);
        // The activity is passed as the IPublishFormView, so department rows can call requestAgain
        // on it.
        mAdapte = new PublishFormAdapte(this, this);
        mLvForm.setAdapter(mAdapte);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // At the root the screen closes. Otherwise the parent becomes the current node
                // before the request, so later load-more calls page through the parent.
                if ("0".equals(preItemId)&&"0".equals(PreItemType)) {
                    finish();
                } else {
                    page=1;
                    itemId = preItemId;
                    itemType = PreItemType;
                    mPresenter.getAddressBook(preItemId,PreItemType,""+page);
                }
                break;
            case R.id.ll_img_close:
                finish();
                break;
            case R.id.rl_srarch:
               startActivity(new Intent(this,SearchPersonActivity.class));
                break;
        }
    }

    @Override
    public void requestAgain(String itemId, String itemType) {
        page=1;
        this.itemId = itemId;
        this.itemType = itemType;
        mPresenter.getAddressBook(itemId,itemType,""+page);
    }

    @Override
    public void getAddressSuccess(AddressBookBean bean) {
        // Each first-page reply names the node's parent, which decides where back leads next and
        // whether the up hint is shown.
        preItemId = bean.getData().getPreItemId();
        PreItemType = bean.getData().getPreItemType();
        mDepartmentTitle.setText(bean.getData().getName());
        if ("0".equals(preItemId)&&"0".equals(PreItemType)) {
            mTvSearchUp.setVisibility(View.GONE);
        }else{
            mTvSearchUp.setVisibility(View.VISIBLE);
        }
        // Replaces all rows, so paged rows from the previous node are dropped.
        mAdapte.setData(bean.getData().getList());
        mLvForm.onRefreshFinish();
    }

    @Override
    public void AddAddressSuccess(AddressBookBean bean) {
        List<AddressBookBean.DataBean.ListBean> beans = bean.getData().getList();
        if(!StringUtil.isEmpty(beans)) {
            mAdapte.addData(beans);
            if (beans.size() < ConstantValue.pagesize) {
                mLvForm.showNoMoreData();
            } else {
                mLvForm.hideNoMoreData();
            }
        }else{
            mLvForm.showNoMoreData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering if initData never registered this activity.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the back button and returns true, so the system does not
        // also close the activity when it is not at the root.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if ("0".equals(preItemId)&&"0".equals(PreItemType)) {
                finish();
            } else {
                page=1;
                itemId = preItemId;
                itemType = PreItemType;
                mPresenter.getAddressBook(preItemId,PreItemType,""+page);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

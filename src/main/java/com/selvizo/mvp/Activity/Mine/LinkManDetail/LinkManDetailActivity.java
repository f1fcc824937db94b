/*
 * Shows one contact's details and a paged list of that contact's products on a screen whose header
 * sits inside a RefreshListView. initView reads the LinkManListBean passed in by the list screen,
 * builds the header and requests page 1 through LinkManDetailPresenter. Pull-down and load-more
 * send the same request, with page reset to 1 or incremented. The presenter answers page 1 with
 * setData, which replaces the header fields, the stored bean and the rows. It answers later pages
 * with addData, which appends rows and switches the no-more-data footer.
 */
package com.selvizo.mvp.Activity.Mine.LinkManDetail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Mine.LinkManList.LinkManListBean;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.PassWordCallDialog.PasswordCallDialog;
import com.selvizo.mvp.Dialog.PassWordCallDialog.PasswordCallDialogView;
import com.selvizo.mvp.Utils.LoaderImage;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LinkManDetailActivity extends EduActivity implements LinkManDetailView, PasswordCallDialogView {
    private TextView mTvTitle;
    private RefreshListView mLvInterestedProduct;
    private View viewHead;
    private ImageView mIvMineEnter;
    private ImageView mImgContactDetailHead;
    private TextView mTvContactDetailPhone;
    private TextView mTvContactDetailName;
    private TextView mTvRiskAssessmentLevelEnter;
    private View mViewUnderLine;
    private LinkManDetailAdapter adapter;
    /**
     * Last page requested, sent as a string. The presenter treats "1" as replace and any other
     * value as append.
     */
    private int page = 1;
    private List<LinkManProductBean>linkManDetailBeanList = new ArrayList<>();
    /**
     * Starts empty so the call button can test it before any response arrives; setData replaces
     * it.
     */
    private LinkManDetailBean bean=new LinkManDetailBean();
    private LoaderImage faceLoaderImage;
    private LinkManDetailPresenter presenter;
    private LinkManListBean userBean;
    @Override
    protected void initListener() {
        // Uses mLvInterestedProduct and presenter, so initView must already have run; userBean's
        // userName is sent as the phone parameter.
        mLvInterestedProduct.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                presenter.getLode(userBean.getUserName(),page+"");
            }

            @Override
            public void onLoadMoring() {
                // Incremented before the request, e.g. from 1 to 2, so the presenter sees "2" and
                // routes the result to addData.
                page++;
                presenter.getLode(userBean.getUserName(),page+"");
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_details;
    }

    @Override
    protected void initHeadData() {


    }

    @Override
    public void initView() {
        // Read here, since BaseActivity runs initView before initHeadData and the first request below
        // needs userBean.getUserName().
        userBean = (LinkManListBean) getIntent().getExtras().getSerializable("userBean");
        mLvInterestedProduct = (RefreshListView) findViewById(R.id.lv_interested_product);
        mViewUnderLine = (View) findViewById(R.id.view_underLine);
        mViewUnderLine.setVisibility(View.GONE);
        // Inflated without a parent because it is attached to the list as a header, so it scrolls
        // together with the product rows.
        viewHead = View.inflate(this, R.layout.activity_contact_details_header, null);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("联系人详情");
        mIvMineEnter = (ImageView) viewHead.findViewById(R.id.iv_mine_enter);
        mImgContactDetailHead = (ImageView) viewHead.findViewById(R.id.img_contact_details_head);
        mTvContactDetailPhone = (TextView) viewHead.findViewById(R.id.tv_contact_details_phone);
        mTvContactDetailName = (TextView) viewHead.findViewById(R.id.tv_contact_details_name);
        mTvRiskAssessmentLevelEnter = (TextView) viewHead.findViewById(R.id.tv_risk_assessment_level_enter);

        // The activity itself is the listener; the press is handled in onClickEvent under
        // iv_mine_enter.
        mIvMineEnter.setOnClickListener(this);
        faceLoaderImage=new LoaderImage(this, LoaderImage.NHeadImageOptions);
        // Added before setAdapter, which older ListView versions require for header views.
        mLvInterestedProduct.addHeaderView(viewHead);
        mLvInterestedProduct.setHeadAndFoot(true, true);
        adapter =new LinkManDetailAdapter(this,linkManDetailBeanList,R.layout.item_contact_product);
        mLvInterestedProduct.setAdapter(adapter);
        presenter=new LinkManDetailPresenter(this,this);
        // page is still 1 here, so the first response goes to setData and fills the header.
        presenter.getLode(userBean.getUserName(),page+"");
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId())
        {
            case R.id.iv_mine_enter:
                // The number shown and dialed is read from the current bean at click time. Until
                // the first setData supplies a number, the button does nothing.
                if (TextUtils.isEmpty(bean.getUserName())) {
                    break;
                }
                PasswordCallDialog passwordCallDialog=new PasswordCallDialog(this,this,bean.getUserName(),"拨打");
                passwordCallDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials directly, without the dialer's own confirm step, and
                        // needs the CALL_PHONE permission; the dialog's confirm button is the only
                        // prompt the user sees.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getUserName()));
                        startActivity(intent);
                    }
                });
                passwordCallDialog.show();
                break;
        }

    }

    @Override
    public void setData(LinkManDetailBean bean) {
        // Keeping the bean lets the call button dial the number from the latest page-1 response.
        this.bean=bean;
        faceLoaderImage.load(mImgContactDetailHead, bean.getUserImage());
        mTvContactDetailPhone.setText(bean.getUserName());
        mTvContactDetailName.setText(bean.getUserNick());
        mTvRiskAssessmentLevelEnter.setText(bean.getRiskAssessment());
        List<LinkManProductBean> list = bean.getLinkManProductBeanList();
        if (!StringUtil.isEmpty(list))
        {
            adapter.setData(list);
            mLvInterestedProduct.onRefreshFinish();
        }else {
            adapter.setData(list);
            mLvInterestedProduct.onRefreshFinish();
        }
    }

    @Override
    public void addData(LinkManDetailBean bean) {
        // Only rows change here; the header and the stored bean keep their page-1 values, although
        // each later response also carries user fields.
        List<LinkManProductBean> list = bean.getLinkManProductBeanList();
        if (!StringUtil.isEmpty(list))
        {
            adapter.addData(list);
            // A page shorter than ConstantValue.pagesize counts as the last one. A full page keeps
            // load-more enabled, so when the total is an exact multiple of the page size, one more
            // request comes back empty and takes the else branch.
            if (list.size()< ConstantValue.pagesize) {
                mLvInterestedProduct.showNoMoreData();
            }else {
                mLvInterestedProduct.hideNoMoreData();
            }
        }else {
            mLvInterestedProduct.showNoMoreData();
        }

    }


}

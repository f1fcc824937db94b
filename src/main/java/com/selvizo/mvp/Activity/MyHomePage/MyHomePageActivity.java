/*
 * Shows and edits a personal profile page. initView binds the views and starts two sections at
 * zero height. initData asks the presenter for the data, and the presenter calls getInfoSuccess to
 * fill the text fields and the growth-history list. Clicks arrive in onClickEvent: back closes the
 * page, the avatar opens a photo source dialog, the phone icon starts ChangeTelActivity for a
 * result, and two labels animate the section heights. onActivityResult sends a returned phone
 * number to the phone field and other results to the upload helper, whose callback onInmageUrl
 * shows the new avatar and broadcasts it on EventBus.
 */
package com.selvizo.mvp.Activity.MyHomePage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ChangeTel.ChangeTelActivity;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.myDialog;
import com.selvizo.mvp.UI.myListview;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.selvizo.mvp.Utils.UploadPicture.UploadPictureBean;
import com.selvizo.mvp.Utils.UploadPicture.UploadPictureUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyHomePageActivity extends EduActivity<MyHomePagePresenter> implements IMyHomePageView, UploadPictureUtils.OnInmageCallBack {
    /**
     * True while the work-info section is collapsed. It must start true to match the zero height
     * set in initView, and expendlayout flips it on every click.
     */
    private Boolean isFirst = true;
    /**
     * Plays the same role for the growth-remark section and is flipped by expendlayout2.
     */
    private Boolean isFirst_grow = true;

    private myListview mListGrow;
    private RelativeLayout mRlNamePhoto;
    private LinearLayout mMyHomepageBack;
    private TextView mMyHomepageName;
    private ImageView mMyHomepageImg;
    private TextView mPositivedate;
    private TextView mWorktime;
    private TextView mUserworkplace;
    private TextView mMyName;
    private TextView mMySex;
    private TextView mMyUserworkno;
    private TextView mMyPhone;
    private TextView mMyTel;
    private TextView mMyEmail;
    private TextView mWoekplaceOpenClose;
    private TextView mGrowOpenClose;
    private TextView mMonthWordLeave;
    private TextView mMyAtworkday, mMyAtleaveday, mMyDealapprove, mMyAapplyapprove;
    private ImageView mIvGrowStart;
    private RelativeLayout mLlGrowEnd;
    private LinearLayout mLlWorkinfo;
    private LinearLayout mLlZhuanZheng;

    /**
     * Created anew on each avatar click. onActivityResult forwards results to it only once it
     * exists, so results that come before the first avatar click are not passed on.
     */
    private UploadPictureUtils mUploadPictureUtils;
    private LinearLayout mLlGrowremark;
    private TextView mMyHomepageWorkplace;
    private TextView mMyHomepagePositiontype;
    private TextView mMyHomepageRank;
    private TextView mMyHomepagePosition;
    private TextView mMyHomepagePrincipal;
    private TextView mMyHomepageReferrer;
    private TextView mMyHomepagePermissiontype;
    private TextView mMyHomepageWorktype;
    private TextView mMyHomepageRemarkworktime;
    private TextView mMyHomepageEntrytime;
    private TextView mMyHomepageDiscount;
    private TextView mMyHomepageRighttime;
    private TextView mMyHomepageCheckresult;
    private TextView mMyHomepageChecktime;
    private TextView mMyHomepageInsurance;
    private TextView mMyHomepageRecententry;
    private TextView mMyHomepageDimission;
    private ImageView mivMyTel;
    /**
     * Request code passed to startActivityForResult when opening ChangeTelActivity.
     */
    private final int REQUESTCODE = 1;
    /**
     * onActivityResult compares only the result code with this value, so any returning activity
     * that uses it is treated as a phone-number result.
     */
    private final int RESULTCODE = 2;
    /**
     * Replaced in getInfoSuccess. expendlayout2 reads its size, so it is empty until the info
     * request has succeeded.
     */
    private List<ImyHomePageBean.DataBean.GrowHistoryBean> listGrow = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.my_home_page;
    }

    @Override
    public void initView() {
        mRlNamePhoto = (RelativeLayout) findViewById(R.id.rl_name_photo);
        mMyHomepageBack = (LinearLayout) findViewById(R.id.my_homepage_back);
        mMyHomepageName = (TextView) findViewById(R.id.my_homepage_name);
        mMyHomepageImg = (ImageView) findViewById(R.id.my_homepage_img);
        mPositivedate = (TextView) findViewById(R.id.positivedate);
        mWorktime = (TextView) findViewById(R.id.worktime);
        mUserworkplace = (TextView) findViewById(R.id.userworkplace);
        mMyName = (TextView) findViewById(R.id.my_name);
        mMySex = (TextView) findViewById(R.id.my_sex);
        mMyUserworkno = (TextView) findViewById(R.id.my_userworkno);
        mMyPhone = (TextView) findViewById(R.id.my_phone);
        mMyTel = (TextView) findViewById(R.id.my_tel);
        mivMyTel = (ImageView) findViewById(R.id.iv_my_tel);
        mMyEmail = (TextView) findViewById(R.id.my_email);
        mListGrow = (myListview) findViewById(R.id.list_grow);
        mWoekplaceOpenClose = (TextView) findViewById(R.id.woekplace_open_close);
        mGrowOpenClose = (TextView) findViewById(R.id.grow_open_close);
        mMonthWordLeave = (TextView) findViewById(R.id.month_word_leave);
        mMyAtworkday = (TextView) findViewById(R.id.my_atworkday);
        mMyAtleaveday = (TextView) findViewById(R.id.my_atleaveday);
        mMyDealapprove = (TextView) findViewById(R.id.my_dealapprove);
        mMyAapplyapprove = (TextView) findViewById(R.id.my_aapplyapprove);
        mIvGrowStart = (ImageView) findViewById(R.id.iv_grow_start);
        mLlGrowEnd = (RelativeLayout) findViewById(R.id.ll_grow_end);
        mLlWorkinfo = (LinearLayout) findViewById(R.id.ll_workinfo);
        mWoekplaceOpenClose = (TextView) findViewById(R.id.woekplace_open_close);
        mLlWorkinfo = (LinearLayout) findViewById(R.id.ll_workinfo);
        mMyHomepageWorkplace = (TextView) findViewById(R.id.my_homepage_workplace);
        mMyHomepagePositiontype = (TextView) findViewById(R.id.my_homepage_positiontype);
        mMyHomepageRank = (TextView) findViewById(R.id.my_homepage_rank);
        mMyHomepagePosition = (TextView) findViewById(R.id.my_homepage_position);
        mMyHomepagePrincipal = (TextView) findViewById(R.id.my_homepage_principal);
        mMyHomepageReferrer = (TextView) findViewById(R.id.my_homepage_referrer);
        mMyHomepagePermissiontype = (TextView) findViewById(R.id.my_homepage_permissiontype);
        mMyHomepageWorktype = (TextView) findViewById(R.id.my_homepage_worktype);
        mMyHomepageRemarkworktime = (TextView) findViewById(R.id.my_homepage_remarkworktime);
        mMyHomepageEntrytime = (TextView) findViewById(R.id.my_homepage_entrytime);
        mMyHomepageDiscount = (TextView) findViewById(R.id.my_homepage_discount);
        mMyHomepageRighttime = (TextView) findViewById(R.id.my_homepage_righttime);
        mMyHomepageCheckresult = (TextView) findViewById(R.id.my_homepage_checkresult);
        mMyHomepageChecktime = (TextView) findViewById(R.id.my_homepage_checktime);
        mMyHomepageInsurance = (TextView) findViewById(R.id.my_homepage_insurance);
        mMyHomepageRecententry = (TextView) findViewById(R.id.my_homepage_recententry);
        mMyHomepageDimission = (TextView) findViewById(R.id.my_homepage_dimission);
        mLlZhuanZheng = (LinearLayout) findViewById(R.id.ll_zhuanzheng);

        // Gives the work-info section a height of 0 px with 20dp side margins, so it starts
        // collapsed to match isFirst == true. Replacing the params also drops any height the
        // layout file gave.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dip2px(this, 0));
        param.leftMargin = dip2px(this, 20);
        param.rightMargin = dip2px(this, 20);
        mLlWorkinfo.setLayoutParams(param);

        mLlGrowremark = (LinearLayout) findViewById(R.id.ll_growremark);

        // Starts the growth-remark section collapsed in the same way, to match isFirst_grow ==
        // true.
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dip2px(this, 0));
        param2.leftMargin = dip2px(this, 20);
        param2.rightMargin = dip2px(this, 20);
        mLlGrowremark.setLayoutParams(param2);
    }

    /**
     * Multiplies the dp value by the display density, then adds 0.5 before truncating to an int,
     * which rounds to the nearest pixel. For example, 15dp at density 1.5 gives 22.5, plus 0.5 is
     * 23.0, so 23 px.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {
        // This only starts the request. The views stay empty until the presenter calls
        // getInfoSuccess.
        mPresenter.getInfo();
    }

    @Override
    protected void initListener() {
        // The ids registered here are the ones onClickEvent switches on, so a new clickable view
        // needs both a listener and a case.
        mMyHomepageBack.setOnClickListener(this);
        mivMyTel.setOnClickListener(this);
        mWoekplaceOpenClose.setOnClickListener(this);
        mGrowOpenClose.setOnClickListener(this);
        mMyHomepageImg.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.my_homepage_back:
                finish();
                break;
            case R.id.my_homepage_img:
                // Each click builds a fresh helper with this activity as both the context and the
                // image callback, so onInmageUrl receives the upload result.
                mUploadPictureUtils = new UploadPictureUtils(this, this, 1, ConstantValue.IMGEUPFILE);
                String[] item = {"拍照", "从相册中选择"};
                myDialog.showListDialog(this, "修改头像", item, new myDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        // The choice is made by matching the selected text against the first item,
                        // so the two literals must stay identical if the labels change.
                        if (result.equals("拍照")) {
                            mUploadPictureUtils.getfromePhoto();
                        } else {
                            mUploadPictureUtils.doPickPhotoFromGallery();
                        }
                    }
                });
                break;
            case R.id.iv_my_tel:
                String mytel = mMyTel.getText().toString();
                // When the field shows the placeholder character, ChangeTelActivity receives an
                // empty "tel" extra instead of the placeholder.
                if ("无".equals(mMyTel.getText().toString())) {
                    mytel = "";
                }
                Intent intent = new Intent(this, ChangeTelActivity.class);
                intent.putExtra("tel", mytel);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.woekplace_open_close:
                expendlayout();
                break;

            case R.id.grow_open_close:
                expendlayout2();


                break;
        }
    }

    /**
     * Animates mLlWorkinfo over 300 ms between 0 and a fixed 560dp, in the direction given by
     * isFirst. The label and the flag switch at once, before the animation ends, so a second click
     * mid-animation starts the opposite animation from the fixed end value.
     */
    private void expendlayout() {
        final LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mLlWorkinfo.getLayoutParams();
        int t = dip2px(MyHomePageActivity.this, 0);
        int t2 = dip2px(MyHomePageActivity.this, 560);
        ValueAnimator va;
        if (isFirst) {
            va = ValueAnimator.ofInt(t, t2);
            mWoekplaceOpenClose.setText("收起");
            isFirst = false;
        } else {
            va = ValueAnimator.ofInt(t2, t);
            mWoekplaceOpenClose.setText("展开");
            isFirst = true;
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                // p is the params object the view already holds. Setting it again on each frame is
                // what makes the view apply the new height.
                p.height = (Integer) va.getAnimatedValue();
                mLlWorkinfo.setLayoutParams(p);
            }
        });
        va.setDuration(300);
        va.start();
    }

    /**
     * The expanded height is 108dp per growth record minus 1dp. For example, 3 records give 3 *
     * 108 - 1 = 323dp, which is 646.5 at density 2, rounded to 646 px. With an empty list, a toast
     * is shown and t2 stays 0, so the animation runs from 0 to 0, yet the label and flag still
     * flip.
     */
    private void expendlayout2() {
        final LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mLlGrowremark.getLayoutParams();
        int t = dip2px(MyHomePageActivity.this, 0);
        int t2 = 0;
        if (listGrow.size() == 0) {
            Toast.makeText(this, "暂无成长记录", Toast.LENGTH_SHORT).show();
        } else {
            t2 = dip2px(MyHomePageActivity.this, listGrow.size() * 108 - 1);
        }

        ValueAnimator va;
        if (isFirst_grow) {
            va = ValueAnimator.ofInt(t, t2);
            mGrowOpenClose.setText("收起");
            // The start and end markers appear only when expanding with at least one record.
            // Collapsing always hides them.
            if (listGrow.size() == 0) {
                mIvGrowStart.setVisibility(View.GONE);
                mLlGrowEnd.setVisibility(View.GONE);
            } else {
                mIvGrowStart.setVisibility(View.VISIBLE);
                mLlGrowEnd.setVisibility(View.VISIBLE);
            }
            isFirst_grow = false;
        } else {
            // The collapse animation recomputes t2 from the current list size, so it starts from
            // the height the current data implies.
            va = ValueAnimator.ofInt(t2, t);
            mGrowOpenClose.setText("展开");
            mIvGrowStart.setVisibility(View.GONE);
            mLlGrowEnd.setVisibility(View.GONE);
            isFirst_grow = true;
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                p.height = (Integer) va.getAnimatedValue();
                mLlGrowremark.setLayoutParams(p);
            }
        });
        va.setDuration(300);
        va.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A phone result puts the "result" extra into the phone field, so data must be non-null
        // here. Any other result goes to the upload helper if one has been created.
        if (resultCode == RESULTCODE) {
            String result = data.getStringExtra("result");
            mMyTel.setText(result);
        } else if (mUploadPictureUtils != null) {
            mUploadPictureUtils.onActivityResult(requestCode, resultCode, data);
        }

        // The superclass is called after the local handling, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by UploadPictureUtils with the upload response. The returned header image URL is
     * loaded into the avatar, and the same URL is posted as a MessageEventReplace for any EventBus
     * subscriber.
     */
    @Override
    public void onInmageUrl(UploadPictureBean mResponse, int id) {
        String imgurl = mResponse.getData().getHeaderImg();
        NXGlide.loadHeadImg(imgurl, mMyHomepageImg);
        EventBus.getDefault().post(new MessageEventReplace(imgurl));

    }

    /**
     * Reads the user info, attendance, work info and workplace sections directly, with no null
     * checks, so the response must carry all four for this method to finish.
     */
    @Override
    public void getInfoSuccess(ImyHomePageBean.DataBean bean) {
        mMyHomepageName.setText(bean.getUserInfo().getUserName());
        NXGlide.loadHeadImg(bean.getUserInfo().getUserImg(), mMyHomepageImg);
        mPositivedate.setText(bean.getUserInfo().getPositiveDate());
        mWorktime.setText(bean.getUserInfo().getWorkTime());
        mUserworkplace.setText("在" + bean.getUserInfo().getUserWorkPlace() + "工作了");
        mMyName.setText(bean.getUserInfo().getUserName());
        mMySex.setText(bean.getUserInfo().getSex());
        mMyUserworkno.setText(bean.getUserInfo().getUserWorkNo());
        mMyPhone.setText(bean.getUserInfo().getPhone());
        mMyTel.setText(bean.getUserInfo().getTelPhone());
        mMyEmail.setText(bean.getUserInfo().getEmail());
        // The month, work-day and approval counts get unit suffixes. The leave-day value is shown
        // as received.
        mMonthWordLeave.setText(bean.getAttendance().getAtMonth() + "月假勤统计");
        mMyAtworkday.setText(bean.getAttendance().getAtWorkDay() + "天");
        mMyAtleaveday.setText(bean.getAttendance().getAtLeaveDay());
        mMyDealapprove.setText(bean.getWorkInfo().getDealApprove() + "条");
        mMyAapplyapprove.setText(bean.getWorkInfo().getApplyApprove() + "条");
        mMyHomepageWorkplace.setText(bean.getWorkplace().getWpWorkPlace());
        mMyHomepagePositiontype.setText(bean.getWorkplace().getWpPermissionType());
        mMyHomepageRank.setText(bean.getWorkplace().getWpRank());
        mMyHomepagePosition.setText(bean.getWorkplace().getWpPosition());
        mMyHomepagePrincipal.setText(bean.getWorkplace().getWpPrincipal());
        mMyHomepageReferrer.setText(bean.getWorkplace().getWpReferrer());
        mMyHomepagePermissiontype.setText(bean.getWorkplace().getWpPermissionType());
        mMyHomepageWorktype.setText(bean.getWorkplace().getWpWorkTuype());
        mMyHomepageRemarkworktime.setText(bean.getWorkplace().getWpRemarkWorkTime());
        mMyHomepageEntrytime.setText(bean.getWorkplace().getWpEntryTimel());
        mMyHomepageDiscount.setText(bean.getWorkplace().getWpDimission());
        mMyHomepageRighttime.setText(bean.getWorkplace().getWpRightTime());
        mMyHomepageCheckresult.setText(bean.getWorkplace().getWpCheckResult());
        mMyHomepageChecktime.setText(bean.getWorkplace().getWpCheckTime());
        mMyHomepageInsurance.setText(bean.getWorkplace().getWpInsurance());
        mMyHomepageRecententry.setText(bean.getWorkplace().getWpRecentEntry());
        mMyHomepageDimission.setText(bean.getWorkplace().getWpDimission());

        // The section is hidden only when the flag is exactly "1". Calling equals on the literal
        // means a null flag simply leaves it visible.
        if ("1".equals(bean.getUserInfo().getIsPositive())) {
            mLlZhuanZheng.setVisibility(View.GONE);
        }
        // Replacing listGrow here is what later sizes the growth section in expendlayout2. An
        // already expanded section keeps its old height until it is toggled again.
        listGrow = bean.getGrowHistory();
        ImyHomePageAdapter adapter = new ImyHomePageAdapter(MyHomePageActivity.this, listGrow, R.layout.my_grow_item);
        mListGrow.setAdapter(adapter);

        // Making the header focusable in touch mode first lets requestFocusFromTouch move focus
        // there after the fields are filled.
        mRlNamePhoto.setFocusable(true);
        mRlNamePhoto.setFocusableInTouchMode(true);
        mRlNamePhoto.requestFocus();
        mRlNamePhoto.requestFocusFromTouch();
    }
}

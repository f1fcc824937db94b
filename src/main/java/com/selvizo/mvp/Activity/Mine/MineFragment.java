/*
 * Renders the personal "mine" tab and sends each of its rows to the matching screen. Each time the
 * fragment resumes, it builds a MinePresenter to reload the profile and recomputes the cache size.
 * The presenter calls back setData with a MineActivityBean, which fills the header texts and shows
 * or hides optional rows by the server's string flags. The click handler then reads state that
 * setData saved, namely myCenterBean and secrecyUrl, when opening details, the avatar preview,
 * client list or salary screen. Views are looked up in init and initHeadData, so those must run
 * before setData, initData or getCache touch them.
 */
package com.selvizo.mvp.Activity.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.AccountDetail.AccountDetailActivity;
import com.selvizo.mvp.Activity.AssessmentPromotion.AssessmentPromotionActivity;
import com.selvizo.mvp.Activity.ContactCustomerService.ContactCustomerServiceActivity;
import com.selvizo.mvp.Activity.ImmediateNotice.ImmediateNoticeActivity;
import com.selvizo.mvp.Activity.IndividualPerformance.IndividualPerformanceActivity;
import com.selvizo.mvp.Activity.Mine.MyClient.MyClientActivity;
import com.selvizo.mvp.Activity.Mine.RealNameAuthentication.RealNameAuthenticationActivity;
import com.selvizo.mvp.Activity.MyAttention.MyAttentionActivity;
import com.selvizo.mvp.Activity.MyHomePage.MyHomePageActivity;
import com.selvizo.mvp.Activity.MyReservation.MyReservationTabFragActivity;
import com.selvizo.mvp.Activity.MyServices.MineMyServices.MineMyServicesActivity;
import com.selvizo.mvp.Activity.NewMessage.NewMessageActivity;
import com.selvizo.mvp.Activity.Salary.ConfidentialityAgreementActivity;
import com.selvizo.mvp.Activity.Set.SetActivity;
import com.selvizo.mvp.Activity.TestSystemList.TestSystemListActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.Dialog.PassWordCallDialog.PasswordCallDialog;
import com.selvizo.mvp.Dialog.PassWordCallDialog.PasswordCallDialogView;
import com.selvizo.mvp.UI.PicScan.PicScanActivity;
import com.selvizo.mvp.UI.UserHeadImage;
import com.selvizo.mvp.Utils.LoaderImage;
import com.nx.commonlibrary.Utils.CacheManager;
import com.nx.commonlibrary.Utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MineFragment extends EduFragment implements View.OnClickListener, PasswordCallDialogView, MineView {
    private UserHeadImage mIvMineAccountPicture;
    private TextView mTvMineUsername;
    private TextView mTvMineNPosition;
    private TextView mTvMineIntegral;
    private LinearLayout mLlMineNewMessage;
    private LinearLayout mLlMyReservation;
    private LinearLayout mLlPublicNotice;
    private LinearLayout mLlResultsQuery;
    private LinearLayout mLlAssessmentPromotion;
    private LinearLayout mLlSalaryQuery;
    private LinearLayout mLlContactRealnameAuthentication;
    private ImageView mIvContactRealnameAuthentication;
    private TextView mTvContactRealnameAuthentication;
    private LinearLayout mLlMineAttention;
    private LinearLayout mLlMineCache;
    private LinearLayout llCall;
	private LinearLayout mLlMineSet;
    private TextView mTvMineNickname;
    private ImageView ivMineEnter;
    private RelativeLayout mrlPersonerNickname;
    private LinearLayout mLlMineExam;
    private View view_public_notice;
    private View view_results_query;
    private View view_assessment_promotion;
    private TextView mTvMineExamNum;
    private TextView mTvCache;
    private TextView mTvAuthentication;
    private ImageView mTvAuthenticationArrow;
    private View mViewSalaryQuery;
    private View mViewReservation;
    private LinearLayout mLlMyServices;



    /**
     * Created in initView and used by setData to load the avatar URL into mIvMineAccountPicture.
     */
    private LoaderImage faceLoaderImage = null;
    /**
     * Starts as an empty bean so the click handlers always have a non-null bean, even before the
     * first load finishes; setData replaces it with each non-null result.
     */
    private MineActivityBean myCenterBean = new MineActivityBean();
    private LinearLayout mLlMainBack;
    private TextView mTvTitle;
    /**
     * Holds the salary page URL from the latest profile; it is null until setData has run, and the
     * salary click passes it on as is.
     */
    private String secrecyUrl;
    private ImageView mImgTitleSearch;
    private int poi;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment; with it, poi
     * stays 0.
     */
    public MineFragment() {
    }

    /**
     * SuppressLint silences the lint rule against fragment constructors that take arguments; poi
     * set here is not restored if the system re-creates the fragment through the no-argument
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public MineFragment(int poi){
        this.poi=poi;
    }

    /**
     * A fresh presenter and request are made on every resume, so the profile and cache size
     * refresh each time the user comes back to this tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        MinePresenter presenter = new MinePresenter(mContext, this);
        presenter.getLoad();
        getCache();
    }

    /**
     * Sums the external and internal cache sizes in bytes and shows the total in megabytes.
     */
    private void getCache(){
        long v = CacheManager.getExternalCacheSize(mContext) +
                CacheManager.getInternalCacheSize(mContext);

        DecimalFormat df = new DecimalFormat("#.##");
        // Casting to float before dividing keeps the fraction, and "#.##" keeps at most two
        // decimals without trailing zeros: 1572864 bytes gives 1.5, shown as "1.5MB", while
        // 3294363 bytes gives about 3.1417, shown as "3.14MB".
        String cache=df.format((float)v/(1024*1024))+"MB";

        mTvCache.setText(cache);
    }

    /**
     * All row lookups and listeners are set up in initView from the inflated content view.
     */
    @Override
    protected void init(View mContentView) {
        initView(mContentView);

    }

    /**
     * Only looks up the title bar views; initData configures them and depends on these lookups
     * having happened first.
     */
    @Override
    protected void initHeadData(View rootView)  {
        mLlMainBack = (LinearLayout) rootView.findViewById(R.id.ll_main_back);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mImgTitleSearch = (ImageView) rootView.findViewById(R.id.img_title_search);
            }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initData() {
        // The back button is hidden on this tab, and the search icon is reused as a settings
        // button that reaches SetActivity through the img_title_search case of onClickEvent.
        mLlMainBack.setVisibility(View.GONE);
        mTvTitle.setText("我的");
        mImgTitleSearch.setBackgroundResource((R.drawable.icon_setup));
        mImgTitleSearch.setOnClickListener(this);

    }

    /**
     * Finds every row and attaches this fragment as click listener to most of them. The
     * reservation and salary rows get their listener only in setData, so they do not respond until
     * a profile has loaded.
     */
    private void initView(View mContentView) {
        faceLoaderImage = new LoaderImage(getActivity(), 180, 180, LoaderImage.userHeadImageOptions);
        mrlPersonerNickname=(RelativeLayout)mContentView.findViewById(R.id.rl_personer_nickname);
        mrlPersonerNickname.setOnClickListener(this);
        mIvMineAccountPicture=(UserHeadImage)mContentView.findViewById(R.id.iv_mine_account_picture);
        mIvMineAccountPicture.setOnClickListener(this);
        ivMineEnter=(ImageView)mContentView.findViewById(R.id.iv_mine_enter);
        ivMineEnter.setOnClickListener(this);
        mTvMineUsername= (TextView) mContentView.findViewById(R.id.tv_mine_username);
        mTvMineNPosition = (TextView) mContentView.findViewById(R.id.tv_mine_position);
        mTvMineNickname = (TextView) mContentView.findViewById(R.id.tv_mine_nickname);
        mTvMineIntegral = (TextView) mContentView.findViewById(R.id.tv_mine_integral);
        mLlMineNewMessage = (LinearLayout) mContentView.findViewById(R.id.ll_new_message);
        mLlMineNewMessage.setOnClickListener(this);
        mLlMyReservation = (LinearLayout) mContentView.findViewById(R.id.ll_my_reservation);
        mViewReservation = (View) mContentView.findViewById(R.id.view_reservation);
        mLlPublicNotice = (LinearLayout) mContentView.findViewById(R.id.ll_public_notice);
        mLlPublicNotice.setOnClickListener(this);
        view_public_notice = (View) mContentView.findViewById(R.id.view_public_notice);
        mLlResultsQuery = (LinearLayout) mContentView.findViewById(R.id.ll_results_query);
        mLlResultsQuery.setOnClickListener(this);
        mLlAssessmentPromotion = (LinearLayout) mContentView.findViewById(R.id.ll_assessment_promotion);
        mLlAssessmentPromotion.setOnClickListener(this);
        view_results_query = (View) mContentView.findViewById(R.id.view_results_query);
        view_assessment_promotion = (View) mContentView.findViewById(R.id.view_assessment_promotion);
        mLlSalaryQuery = (LinearLayout) mContentView.findViewById(R.id.ll_salary_query);
        mViewSalaryQuery = (View) mContentView.findViewById(R.id.view_salary_query);
        mLlContactRealnameAuthentication = (LinearLayout) mContentView.findViewById(R.id.ll_contact_realname_authentication);
        mLlContactRealnameAuthentication.setOnClickListener(this);
        mIvContactRealnameAuthentication = (ImageView) mContentView.findViewById(R.id.iv_contact_realname_authentication);
        mTvContactRealnameAuthentication = (TextView) mContentView.findViewById(R.id.tv_contact_realname_authentication);
        mTvAuthentication = (TextView)mContentView.findViewById(R.id.tv_authentication);
        mTvAuthenticationArrow = (ImageView)mContentView.findViewById(R.id.iv_authentication_arrow);
        mLlMineAttention = (LinearLayout) mContentView.findViewById(R.id.ll_mine_attention);
        mLlMineAttention.setOnClickListener(this);
        mTvMineExamNum = (TextView) mContentView.findViewById(R.id.tv_mine_examnum);
        mLlMineExam = (LinearLayout) mContentView.findViewById(R.id.ll_mine_exam);
        mLlMineExam.setOnClickListener(this);
        mLlMineCache = (LinearLayout) mContentView.findViewById(R.id.ll_mine_cache);
        mLlMineCache.setOnClickListener(this);
        llCall = (LinearLayout) mContentView.findViewById(R.id.ll_call);
        llCall.setOnClickListener(this);
        mLlMyServices = (LinearLayout) mContentView.findViewById(R.id.ll_my_services);
        mLlMyServices.setOnClickListener(this);
        mLlMineSet = (LinearLayout) mContentView.findViewById(R.id.ll_mine_set);
        mLlMineSet.setOnClickListener(this);
        // The real-name or client row starts hidden, and setData hides it again on every load
        // while still updating its label and icon.
        mLlContactRealnameAuthentication.setVisibility(View.GONE);
        mTvCache = (TextView) mContentView.findViewById(R.id.tv_cache);
        // Must come after the lookup of mTvCache just above, since getCache writes into that view.
        getCache();
    }

    /**
     * Routes each click by view id; every id handled here belongs to a view that was given this
     * fragment as listener in initView, initData or setData.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.img_title_search:
                Token.IntentActivity(getActivity(), SetActivity.class,null);
                break;
            case R.id.rl_personer_nickname:
                // Users whose Token.getIsOa() is "1" or "2" open their home page; everyone else
                // gets the account detail screen with the current bean serialized under
                // "userBean".
                if ("1".equals(Token.getIsOa()) || "2".equals(Token.getIsOa())){
                    Intent intent = new Intent(getActivity(),MyHomePageActivity.class);
                    startActivity(intent);
                }else{
                    Bundle bundleIntegral = new Bundle();
                    bundleIntegral.putSerializable("userBean", myCenterBean);
                    Token.IntentActivity(getActivity(),AccountDetailActivity.class,bundleIntegral);
                }
                break;
            case R.id.iv_mine_account_picture:
                // The preview uses the avatar URL from the last bean delivered by setData,
                // packaged the same way as the QR preview on the appointment screen.
                Intent intenthead = new Intent(getActivity(), PicScanActivity.class);
                ArrayList<String> arr = new ArrayList<String>();
                arr.add(myCenterBean.getUserHeader());
                intenthead.putStringArrayListExtra("img_urls", arr);
                intenthead.putExtra("status", "1");
                startActivity(intenthead);
                break;
            case R.id.ll_new_message:
                Token.IntentActivity(getActivity(), NewMessageActivity.class,null);
                break;
            case R.id.ll_assessment_promotion:
                Token.IntentActivity(getActivity(),AssessmentPromotionActivity.class,null);
                break;
            case R.id.ll_my_reservation:
                Token.IntentActivity(getActivity(), MyReservationTabFragActivity.class,null);
                break;
            case R.id.ll_public_notice:
                // The notice screen is opened with the integer extra "type" set to 4.
                Intent intent = new Intent(getActivity(),ImmediateNoticeActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                break;
            case R.id.ll_results_query:
                Token.IntentActivity(getActivity(),IndividualPerformanceActivity.class,null);
                break;
            case R.id.ll_salary_query:
                // Forwards the saved secrecyUrl under "salary_url"; the row is only visible when
                // salaryQuery was "1", so in normal use a profile has loaded by then.
                Bundle bundleSalary = new Bundle();
                bundleSalary.putString("salary_url", secrecyUrl);
                Token.IntentActivity(getActivity(),ConfidentialityAgreementActivity.class,bundleSalary);
                break;
            case R.id.ll_contact_realname_authentication:
                // The row's action follows the label setData gave it. The "我的客户" label, set when
                // identity is not "1", opens the client list with the user name as "userPhone" and
                // "isCheck" false. Any other label opens real-name authentication.
                if ("我的客户".equals(mTvContactRealnameAuthentication.getText())) {
                    Bundle bundle =  new Bundle();
                    bundle.putString("userPhone",myCenterBean.getUserName());
                    bundle.putBoolean("isCheck",false);
                    Token.IntentActivity(getActivity(), MyClientActivity.class,bundle);
                } else {
                    Token.IntentActivity(getActivity(), RealNameAuthenticationActivity.class,null);
                }
                break;
            case R.id.ll_mine_attention:
                Token.IntentActivity(getActivity(), MyAttentionActivity.class,null);
                break;
            case R.id.ll_mine_exam:
                Token.IntentActivity(getActivity(), TestSystemListActivity.class,null);
                break;
            case R.id.ll_mine_cache:
                // Nothing is cleared unless the user taps the dialog's confirm button.
                PasswordCallDialog passwordCallDialog1 = new PasswordCallDialog( getActivity(), this, "确定清除缓存吗？", "确定");
                passwordCallDialog1.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The deletion runs on a worker thread to keep file work off the main
                        // thread. The toast and getCache are then posted back with runOnUiThread,
                        // because views may only be touched on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                CacheManager.cleanInternalCache(getActivity());
                                CacheManager.cleanExternalCache(getActivity());
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "清除缓存成功!", Toast.LENGTH_LONG).show();
                                        // Recomputes the size after cleaning, so the label shows
                                        // what is left in the cache.
                                        getCache();
                                    }
                                });

                            }
                        }).start();
                    }
                });
                passwordCallDialog1.show();
                break;
            case R.id.ll_call:
                Token.IntentActivity(getActivity(), ContactCustomerServiceActivity.class,null);
                break;
            case R.id.ll_my_services:
                Token.IntentActivity(getActivity(), MineMyServicesActivity.class,null);
                break;

        }
    }
    @Override
    public Integer getContentLayout() {
        return R.layout.activity_mine;
    }

    /**
     * A null bean leaves the screen and the stored bean untouched. Otherwise the bean is kept for
     * later clicks and every header field and optional row is set again from it.
     */
    @Override
    public void setData(MineActivityBean myCenterBean) {
        if (null != myCenterBean) {
            this.myCenterBean = myCenterBean;
        } else {
            return;
        }
        faceLoaderImage.load(mIvMineAccountPicture, myCenterBean.getUserHeader());
        mIvMineAccountPicture.UserHeadShow();
        mTvMineUsername.setText(myCenterBean.getUserName());
        // An exam count of "0" is shown as empty text, so only a non-zero count appears; any other
        // value, including null, is passed to setText as is.
        if (!"0".equals(myCenterBean.getExamNum())){
            mTvMineExamNum.setText(myCenterBean.getExamNum());
        }else {
            mTvMineExamNum.setText("");
        }
        // The position comes from Token rather than from the loaded bean.
        mTvMineNPosition.setText(Token.getUser_position());
        // An empty nickname shows the "not set" placeholder and also clears the nickname stored in
        // Token.
        if (StringUtil.isEmpty(myCenterBean.getUserNick())) {
            mTvMineNickname.setText("昵称：未设置");
            Token.setNick_name("");
        } else {
            mTvMineNickname.setText(myCenterBean.getUserNick());
        }
        // An empty integral is shown as 0 points instead of a blank.
        if (StringUtil.isEmpty(myCenterBean.getIntegral())) {
            mTvMineIntegral.setText("积分：0");
        } else {
            mTvMineIntegral.setText("积分：" + myCenterBean.getIntegral());
        }

        mLlContactRealnameAuthentication.setVisibility(View.GONE);
        // Identity "1" turns the row into real-name authentication. realAuthentication "1" shows
        // no status, "2" shows verified, and any other value, null included, shows failed, hides
        // the arrow and disables the row.
        if ("1".equals(myCenterBean.getIdentity())) {
            mTvAuthentication.setVisibility(View.VISIBLE);
            mTvContactRealnameAuthentication.setText("实名认证");
            mIvContactRealnameAuthentication.setImageResource(R.drawable.icon_confirm);
            if("1".equals(myCenterBean.getRealAuthentication())){
                mTvAuthentication.setText("");
                mLlContactRealnameAuthentication.setEnabled(true);
            }else if("2".equals(myCenterBean.getRealAuthentication())){
                //已认证
                mTvAuthentication.setText("已认证");
                mLlContactRealnameAuthentication.setEnabled(true);
            }else{
                //未通过
                mTvAuthentication.setText("认证未通过");
                mTvAuthenticationArrow.setVisibility(View.GONE);
                mLlContactRealnameAuthentication.setEnabled(false);
            }
        } else {
            // Any identity other than "1" turns the row into the client list entry, which
            // onClickEvent detects by this exact label text.
            mTvContactRealnameAuthentication.setText("我的客户");
            mIvContactRealnameAuthentication.setImageResource(R.drawable.icon_contact);
            mTvAuthentication.setVisibility(View.GONE);
        }
        // Only subscribeQuery "1" shows the reservation row and its divider; "0", null and any
        // other value hide both. The listener is attached regardless, but a hidden row cannot be
        // tapped.
        if ("0".equals(myCenterBean.getSubscribeQuery())) {
            mLlMyReservation.setVisibility(View.GONE);
            mViewReservation.setVisibility(View.GONE);
        } else if ("1".equals(myCenterBean.getSubscribeQuery())) {
            mLlMyReservation.setVisibility(View.VISIBLE);
            mViewReservation.setVisibility(View.VISIBLE);
            mLlMyReservation.setOnClickListener(this);
        } else {
            mLlMyReservation.setVisibility(View.GONE);
            mViewReservation.setVisibility(View.GONE);
        }
        mLlMyReservation.setOnClickListener(this);

        // The salary row follows the same rule: it is shown only for salaryQuery "1" and hidden
        // for "0" or anything else.
        if ("0".equals(myCenterBean.getSalaryQuery())) {
            mLlSalaryQuery.setVisibility(View.GONE);
            mViewSalaryQuery.setVisibility(View.GONE);
        } else if ("1".equals(myCenterBean.getSalaryQuery())) {
            mLlSalaryQuery.setVisibility(View.VISIBLE);
            mViewSalaryQuery.setVisibility(View.VISIBLE);
            secrecyUrl = myCenterBean.getSecrecyUrl();
            mLlSalaryQuery.setOnClickListener(this);
        } else {
            mLlSalaryQuery.setVisibility(View.GONE);
            mViewSalaryQuery.setVisibility(View.GONE);
        }
        // The public notice row is shown only when Token.getIsOa() is "1", whereas the nickname
        // click also accepts "2".
        mLlPublicNotice.setVisibility("1".equals(Token.getIsOa()) ? View.VISIBLE: View.GONE );
        view_public_notice.setVisibility("1".equals(Token.getIsOa()) ? View.VISIBLE: View.GONE);

        // secrecyUrl is overwritten from every bean, even when the salary row stays hidden, so it
        // always reflects the latest profile.
        secrecyUrl= myCenterBean.getSecrecyUrl();
        mLlSalaryQuery.setOnClickListener(this);



        // The results query row and its divider appear only for isShowYejiSelect "1".
        if("1".equals(myCenterBean.getIsShowYejiSelect())){
            mLlResultsQuery.setVisibility(View.VISIBLE);
            view_results_query.setVisibility(View.VISIBLE);
        }else {
            mLlResultsQuery.setVisibility(View.GONE);
            view_results_query.setVisibility(View.GONE);
        }
        // The assessment row and its divider appear only for isShowYejiCheck "1".
        if("1".equals(myCenterBean.getIsShowYejiCheck())){
            mLlAssessmentPromotion.setVisibility(View.VISIBLE);
            view_assessment_promotion.setVisibility(View.VISIBLE);
        }else {
            mLlAssessmentPromotion.setVisibility(View.GONE);
            view_assessment_promotion.setVisibility(View.GONE);
        }
    }

}

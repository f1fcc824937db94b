/*
 * Collects a customer-service rating, solved or unsolved plus a whole-number star mark, and
 * submits it for one session identified by tid. The tid first comes from the launching intent and
 * can be replaced by a sticky GroupIdEvent once the activity registers on EventBus in
 * initListener. Commit passes the current choices to the presenter. When the server accepts them,
 * shutDown broadcasts a ShutSession event and closes the screen. The activity stays registered
 * until onDestroy.
 */
package com.selvizo.mvp.Activity.CustomerServiceEvaluation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.GroupIdEvent;
import com.selvizo.mvp.Event.ShutSession;
import com.selvizo.mvp.UI.StarBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerServiceEvaluationActivity extends EduActivity<CustomerServiceEvaluationPresenter> implements ICustomerServiceEvaluationView {
    private LinearLayout mLlSolve;
    private ImageView mIvSolve;
    private TextView mTvSolve;
    private LinearLayout mLlUnsolve;
    private ImageView mIvUnsolve;
    private TextView mTvUnsolve;
    private StarBar mStarBar;
    private Button mBtnCommit;

    /**
     * True while "solved" is selected; it starts true, so a user who only taps commit reports
     * solved.
     */
    private boolean isChecked = true;
    private String tid;

    @Override
    public int getLayoutId() {
        tid = getIntent().getStringExtra("tid");
        return R.layout.activity_customer_service_ecaluation;
    }

    @Override
    public void initView() {
        mLlSolve = (LinearLayout) findViewById(R.id.ll_solve);
        mIvSolve = (ImageView) findViewById(R.id.iv_solve);
        mTvSolve = (TextView) findViewById(R.id.tv_solve);
        mLlUnsolve = (LinearLayout) findViewById(R.id.ll_unsolve);
        mIvUnsolve = (ImageView) findViewById(R.id.iv_unsolve);
        mTvUnsolve = (TextView) findViewById(R.id.tv_unsolve);
        mStarBar = (StarBar) findViewById(R.id.star_bar);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("请您评价");
    }

    @Override
    protected void initData() {
        mStarBar.setIntegerMark(true);
        // Marks are whole numbers with a default of 5, so an untouched bar submits (int) 5.0f = 5.
        mStarBar.setStarMark(5f);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        mLlSolve.setOnClickListener(this);
        mLlUnsolve.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
            }
        });
    }

    /**
     * Because delivery is sticky, a GroupIdEvent posted before this screen opened still arrives on
     * registration and overwrites any tid already held.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveGroupChatmsg(GroupIdEvent id) {
        this.tid = id.tid;
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_solve:
                // Each option repaints only when it changes the selection, so tapping the option
                // already chosen does nothing. The chosen option gets the highlighted drawable and
                // highlight colour, and the other gets the dimmed drawable and grey text.
                if (!isChecked) {
                    isChecked = true;
                    mIvSolve.setImageResource(R.drawable.btn_resolved_h);
                    mTvSolve.setTextColor(getResources().getColor(R.color.color_ffff7400));
                    mIvUnsolve.setImageResource(R.drawable.btn_unsolved_d);
                    mTvUnsolve.setTextColor(getResources().getColor(R.color.color_ff808080));
                }
                break;
            case R.id.ll_unsolve:
                if (isChecked) {
                    isChecked = false;
                    mIvSolve.setImageResource(R.drawable.btn_resolved_d);
                    mTvSolve.setTextColor(getResources().getColor(R.color.color_ff808080));
                    mIvUnsolve.setImageResource(R.drawable.btn_unsolved_h);
                    mTvUnsolve.setTextColor(getResources().getColor(R.color.color_ffff7400));
                }
                break;
            case R.id.btn_commit:
                // The float star mark is cast to int; with integer marking on, 3.0 becomes 3.
                mPresenter.uploadData(isChecked, (int) mStarBar.getStarMark(), tid);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in initListener, so no
        // later event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void shutDown() {
        EventBus.getDefault().post(new ShutSession(true));
        finish();
    }
}

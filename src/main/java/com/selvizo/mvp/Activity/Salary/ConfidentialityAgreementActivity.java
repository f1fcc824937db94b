package com.selvizo.mvp.Activity.Salary;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.validation.SalaryValidationActivity;
import com.selvizo.mvp.Common.EduActivity;

/**
 * Shows a salary-related web page in a WebView and moves on to salary validation when the user
 * confirms. The page URL comes from the salary_url extra of the launching intent, read in
 * initData. On every resume a message is posted with a 200 ms delay. The handler then reveals the
 * web container, sliding it in from the top over 2 seconds on Lollipop and later, and loads the
 * URL. The confirm button opens SalaryValidationActivity and finishes this screen.
 */
public class ConfidentialityAgreementActivity extends EduActivity {
    private RelativeLayout mRlWeb;
    private RelativeLayout mTransitionsContainer;
    private Button btn_comfirm;
    private TextView mTvTitle;
    private String salaryUrl;
    private WebView mWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confidentiality_agreement;
    }

    @Override
    public void initView() {
        mRlWeb = (RelativeLayout)findViewById(R.id.rl_web);
        btn_comfirm=(Button)findViewById(R.id.btn_comfirm);
        mTransitionsContainer = (RelativeLayout) findViewById(R.id.transitions_container);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mWeb = (WebView) findViewById(R.id.my_web);
        initWebViewOption();
    }

    private void initWebViewOption() {
        WebSettings mWebSettings = mWeb.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Caching is off and JavaScript is on, so each load fetches the page afresh and runs its
        // scripts. Wide viewport with overview mode fits the page to the screen width.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void initHeadData() {
        mTvTitle.setText("薪资查询");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The launching intent must carry extras, since getExtras is dereferenced directly.
        salaryUrl = intent.getExtras().getString("salary_url");
    }

    @Override
    protected void initListener() {
        btn_comfirm.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_comfirm:
                Intent intent = new Intent(ConfidentialityAgreementActivity.this, SalaryValidationActivity.class);
                startActivity(intent);
                finish();
        }
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The slide transition runs only on Lollipop or later; on older versions the
                    // container simply appears.
                    if (Build.VERSION.SDK_INT >= 19) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            TransitionManager.beginDelayedTransition(mTransitionsContainer, new Slide(Gravity.TOP).setDuration(2000));
                        }
                    }
                    mRlWeb.setVisibility(View.VISIBLE);
                    mWeb.loadUrl(salaryUrl);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the page. The 200 ms delay
        // holds the reveal until after resume returns.
        mHandler.sendEmptyMessageDelayed(1, 200);
    }
}

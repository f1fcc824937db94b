/*
 * Login screen with two tabs, mobile-code login and password login, each backed by a fragment in a
 * ViewPager. The header tabs and the pager stay in sync both ways: a tab tap calls seleted and
 * then changes the page, and a swipe reaches onPageSelected, which calls seleted. The three view
 * arrays are parallel and indexed by tab, in the same order as the fragment array. loginSucceed
 * and intentResetPassActivity hold the two exits after login. The back key needs two presses
 * within two seconds to close.
 */
package com.selvizo.mvp.Activity.Login;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Main.MainActivity;
import com.selvizo.mvp.Activity.ResetPass.ResetPassActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.UmPushManager;
import com.nx.viewlibrary.tabswitch.TabSwitchActivity;
import com.nx.viewlibrary.tabswitch.TabSwitchDelegate;

public class LoginActivity extends TabSwitchActivity implements ViewPager.OnPageChangeListener {


    /**
     * Index 0 is the mobile-code tab and index 1 the password tab, the same for textViews,
     * LinearLayout1dpview and fragment.
     */
    private View[] views2dp;//底部下标
    private LinearLayout[] LinearLayout1dpview;//占位

    private TextView[] textViews;//文字
    private ViewPager viewPager;
    private MyPagerAdapter adapter;

    private Fragment[] fragment;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long currentTimeMillis;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initHeadData() {


    }

    @Override
    public void setTabSwitchInitView() {
        TextView mTvMobliecode = (TextView) findViewById(R.id.tv_mobliecode);
        View mViewMoblieCode2dp = findViewById(R.id.view_mobliecode2dp);
        LinearLayout mViewMoblieCode1dp = (LinearLayout) findViewById(R.id.ll_mobliecode1dpview);
        TextView mTvPassword = (TextView) findViewById(R.id.tv_password);
        View mViewPassword2dp = findViewById(R.id.view_password2dp);
        LinearLayout mViewPassword1dp = (LinearLayout) findViewById(R.id.ll_password1dpview);


        views2dp = new View[]{mViewMoblieCode2dp, mViewPassword2dp};
        LinearLayout1dpview = new LinearLayout[]{mViewMoblieCode1dp, mViewPassword1dp};
        textViews = new TextView[]{mTvMobliecode, mTvPassword};

        viewPager = findViewById(R.id.viewpager_login);
        // The number passed to each fragment matches its index in the fragment array and in the
        // tab arrays.
        MoblieCodeLoginFragment moblieCodeLoginFragment = new MoblieCodeLoginFragment(0);
        PasswordLoginFragment passwordLoginFragment = new PasswordLoginFragment(1);
        fragment = new Fragment[]{moblieCodeLoginFragment,passwordLoginFragment};
        adapter = new MyPagerAdapter(getSupportFragmentManager(),fragment);
        viewPager.setAdapter(adapter);

    }


    @Override
    protected void initListener() {
        findViewById(R.id.ll_mobliecode).setOnClickListener(this);
        findViewById(R.id.ll_password).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setTabSwitchOnClickEvent(View view, TabSwitchDelegate myTabDelegate) {
        switch (view.getId()) {
            case R.id.ll_mobliecode:
                seleted(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_password:
                seleted(1);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
    /**
     * Highlights tab i: red text, the 2dp underline shown and the 1dp placeholder hidden, while
     * every other tab gets the opposite. An i outside 0..1 matches no tab, so both end up
     * unselected.
     */
    private void seleted(int i) {
        for (int x = 0; x < textViews.length; x++) {
            if (x == i) {
                textViews[x].setTextColor(getResources().getColor(R.color.color_C20F22));
                views2dp[x].setVisibility(View.VISIBLE);
                LinearLayout1dpview[x].setVisibility(View.GONE);
            } else {
                textViews[x].setTextColor(getResources().getColor(R.color.text_666666));
                views2dp[x].setVisibility(View.GONE);
                LinearLayout1dpview[x].setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Registers the push alias from Token with the type "ID", opens MainActivity through Token and
     * greets the user by nickname before closing the login screen.
     */
    public void loginSucceed() {
        //Push
        UmPushManager.getInstance(this).addAlias(Token.getAlias(),"ID");
        Token.IntentTopAndFinishActivity(this, MainActivity.class, null);
        Toast.makeText(getApplicationContext(), Token.getNick_name()+"欢迎您登录成功！", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public Fragment[] getFragment() {
        return new Fragment[0];
    }

    @Override
    public int showFragmentLayoutID() {
        return R.id.content_layout;
    }
    @Override
    public int initFragmentposition() {
        /**
         * 返回你想要在主页面最先显示的fragment的下标,下标来自于你传入的fragment[]数组的下标.如果返回0就是第一个,返回1就是第二个
         */
        viewPager.setCurrentItem(0);
        // Uses viewPager and the tab arrays, so setTabSwitchInitView must already have run; this
        // starts on the mobile-code tab.
        seleted(0);

        return 0;
    }
    public void intentResetPassActivity() {
        // Opens the reset-password screen and finishes, so back does not return to login.
        Token.IntentActivity(this, ResetPassActivity.class, null);

        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Called after a swipe, so the header follows whichever page is now shown.
        seleted(i);
        viewPager.setCurrentItem(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms shows the hint. A second press at 11500 ms is 1500 ms
            // later, within 2000, so the screen finishes. A press at 12500 instead would be 2500
            // ms later and would restart the window.
            if(System.currentTimeMillis() - currentTimeMillis > 2000){
                currentTimeMillis = System.currentTimeMillis();
                Toast.makeText(this, "再按一次，退出登录", Toast.LENGTH_SHORT).show();
            }else{
                finish();
            }
            // Returning true consumes every back press, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

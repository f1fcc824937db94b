/*
 * Hosts the bottom tab bar and its five fragments; icons, labels, drawables and fragments all
 * share the positions 0 to 4. setTabSwitchInitView builds these arrays, registers a broadcast
 * receiver and selects the starting tab. seleted restyles the bar and tells the tab delegate to
 * show the chosen fragment. The starting tab is read from the "Tab" extra only for OA users, who
 * are also the only users who see tab 1. Taps, broadcasts and new intents all switch tabs through
 * seleted, and the back key needs two presses within two seconds to exit.
 */
package com.selvizo.mvp.Activity.Main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeFragment;
import com.selvizo.mvp.Activity.LeColor.LeColorFragment;
import com.selvizo.mvp.Activity.Mine.MineFragment;
import com.selvizo.mvp.Activity.Product.ProductFragment;
import com.selvizo.mvp.Activity.Tool.ToolFragment;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.UI.NotificPermissionDialog;
import com.selvizo.mvp.Utils.NotificationsUtils;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.SharedPreferencesUtils;
import com.nx.viewlibrary.tabswitch.TabSwitchActivity;
import com.nx.viewlibrary.tabswitch.TabSwitchDelegate;

/**
 * 首页
 */
public class MainActivity extends TabSwitchActivity implements View.OnClickListener, MainView {

    private ImageView[] images;
    private TextView[] textViews;
    /**
     * Icon drawables for each tab, unselected in normal and selected in press, indexed in the same
     * order as images.
     */
    private final int[] normal = {R.drawable.btn_home_n, R.drawable.btn_joy_n, R.drawable.btn_products_n, R.drawable.btn_school_n, R.drawable.btn_my_n};
    private final int[] press = {R.drawable.btn_home_h, R.drawable.btn_joy_h, R.drawable.btn_products_h, R.drawable.btn_school_h, R.drawable.btn_my_h};
    private Fragment[] fragment;

    private boolean isOa = false;
    private int Tab = 0;
    @Override
    public void setTabSwitchInitView() {
        // OA mode applies only when the stored flag equals "1"; a null flag counts as non-OA.
        isOa = "1".equals(Token.getIsOa());
        if (isOa) {
            findViewById(R.id.lay_main_lecai).setVisibility(View.VISIBLE);
            String tab = getIntent().getStringExtra("Tab");
            if (tab != null) {
                try {
                    // A non-numeric extra throws, is printed and leaves Tab at 0, and a non-OA
                    // user always starts on tab 0.
                    Tab = Integer.parseInt(tab);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            findViewById(R.id.lay_main_lecai).setVisibility(View.GONE);
        }
        findViewById(R.id.lay_main_pager).setOnClickListener(this);
        findViewById(R.id.lay_main_lecai).setOnClickListener(this);
        findViewById(R.id.lay_my_patient).setOnClickListener(this);
        findViewById(R.id.lay_personal_center).setOnClickListener(this);
        findViewById(R.id.lay_personal_centerfour).setOnClickListener(this);

        ImageView mIvMainPager = (ImageView) findViewById(R.id.iv_main_pager);
        ImageView mIvMainLecai = (ImageView) findViewById(R.id.iv_main_lecai);
        ImageView mIvmy_patient = (ImageView) findViewById(R.id.iv_my_patient);
        ImageView mIvPersonalCenter = (ImageView) findViewById(R.id.iv_personal_center);
        ImageView mIvPersonalCenterfour = (ImageView) findViewById(R.id.iv_personal_centerfour);
        images = new ImageView[]{mIvMainPager, mIvMainLecai, mIvmy_patient, mIvPersonalCenter,mIvPersonalCenterfour};

        TextView mTvMainPager = (TextView) findViewById(R.id.tv_main_pager);
        TextView mTvMainLecai = (TextView) findViewById(R.id.tv_main_lecai);
        TextView mTvMyPatient = (TextView) findViewById(R.id.tv_my_patient);
        TextView MtvPersonalCenter = (TextView) findViewById(R.id.tv_personal_center);
        TextView MtvPersonalCenterfour = (TextView) findViewById(R.id.tv_personal_centerfour);
        textViews = new TextView[]{mTvMainPager, mTvMainLecai, mTvMyPatient, MtvPersonalCenter,MtvPersonalCenterfour};

        //顶部设置
        initTopBar();

        // Each fragment gets its own tab index, which matches its position in the fragment array.
        HomeFragment mHomeFragment = new HomeFragment(0);
        LeColorFragment mLeColorFragment = new LeColorFragment(1);
        ProductFragment mProductFragment=new ProductFragment(2);
        ToolFragment toolFragment=new ToolFragment(3);
        MineFragment mMineFragment = new MineFragment(4);//个人中心

        fragment = new Fragment[]{mHomeFragment, mLeColorFragment, mProductFragment,  toolFragment,mMineFragment};
        // Both arrays must be filled before seleted runs, because it reads images and textViews by
        // index.
        initmyBroadcast();
        seleted(Tab);
    }
    private void initTopBar() {

    }


    @Override
    public void setTabSwitchOnClickEvent(View view,TabSwitchDelegate myTabDelegate) {
        switch (view.getId()) {
            case R.id.lay_main_pager:
                seleted(0);
                break;
            case R.id.lay_main_lecai:
                seleted(1);
                break;
            case R.id.lay_my_patient:
                seleted(2);
                break;
            case R.id.lay_personal_center:
                seleted(3);
                break;
            case R.id.lay_personal_centerfour:
                seleted(4);
                break;
        }
    }

    @Override
    public Fragment[] getFragment() {
        return fragment;
    }

    @Override
    public int showFragmentLayoutID() {
        return R.id.content_layout;
    }

    @Override
    public int initFragmentposition() {
        // Starting fragment index for the tab delegate; it is the same Tab passed to the first
        // seleted call.
        return Tab;
    }

    /**
     * Example: seleted(2) gives item 2 its pressed icon and #C20F22 text, gives every other item
     * its normal icon and #666666 text, and then asks the delegate to show fragment 2.
     */
    private void seleted(int i) {
        for (int j = 0; j < images.length; j++) {
            if (j == i) {
                images[j].setBackgroundResource(press[j]);
                textViews[j].setTextColor(Color.parseColor("#C20F22"));
            } else {
                images[j].setBackgroundResource(normal[j]);
                textViews[j].setTextColor(Color.parseColor("#666666"));
            }
        }
        getMyTabDelegate().OnClickPositionCurrentTabDelegate(i);
    }

    private long currentTimeMillis;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // currentTimeMillis starts at 0, so the first back press always shows the toast. With
            // presses at 10000 and 11500 ms the gap is 1500, within 2000, so the second press
            // finishes; a gap of 2001 ms or more only resets the timer and shows the toast again.
            if (System.currentTimeMillis() - currentTimeMillis > 2000) {
                currentTimeMillis = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initHeadData() {
        boolean isDown = NotificationsUtils.isNotificationEnabled(this);
        long showTime = 1;
        long time = SharedPreferencesUtils.getlongParam(this, "notification_tip", 0L);
        // The dialog appears when notifications are off and the long stored under
        // "notification_tip" is not 1. When nothing is stored the value reads as 0, so the dialog
        // is shown.
        if (!isDown && showTime != time) {
            // showDialog gets the dialog for id 0 from onCreateDialog.
            showDialog(0);
        }
    }

    @Override
    protected Dialog onCreateDialog(int i) {
        switch (i) {
            case 0:
                return new NotificPermissionDialog(this);
        }
        return super.onCreateDialog(i);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An exception from unregistering is printed instead of thrown, so the rest of destruction
        // goes ahead.
        try {
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver myReceiver;

    private void initmyBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConstantValue.Main_CHANGE);
        myReceiver = new MyReceiver();
        registerReceiver(myReceiver, intentFilter);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConstantValue.Main_CHANGE)){
                // The receiver reads the tab index from the "Tag" extra, not from "Tab" as intents
                // to this activity do, and parses it as a position.
                String CurrentTab = intent.getStringExtra("Tag");

                seleted(Integer.parseInt(CurrentTab));
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.d("onNewIntent");
        String tab = intent.getStringExtra("Tab");
        try {
            int newTab = Integer.parseInt(tab);
            // A non-OA user cannot be moved to the hidden tab 1: the value "1" leaves Tab
            // unchanged, while "3" sets it to 3. A missing or non-numeric extra throws, is printed
            // and leaves Tab as it was.
            if (isOa || newTab != 1) {
                Tab = newTab;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs in every case, so the current Tab is applied again even when the extra was
        // rejected.
        seleted(Tab);
        super.onNewIntent(intent);
    }
}

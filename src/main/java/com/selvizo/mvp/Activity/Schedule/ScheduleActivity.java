/*
 * Hosts a single ScheduleFragment in the frame layout. initData reuses a fragment the
 * FragmentManager already holds in that container, for example after the activity is recreated, so
 * no second copy is stacked on top.
 */
package com.selvizo.mvp.Activity.Schedule;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Schedule.fragment.ScheduleFragment;
import com.selvizo.mvp.Common.EduActivity;

public class ScheduleActivity extends EduActivity {

    private ScheduleFragment scheduleFragment;
    private FragmentManager fm;
    private FrameLayout mFrameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initView() {
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_layout);
    }


    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        // A new fragment is created and added only when none was restored.
        scheduleFragment = (ScheduleFragment) fm.findFragmentById(R.id.frame_layout);
        if (scheduleFragment != null) {
            // A found fragment is already attached, so the add transaction below is skipped.
            return;
        }
        scheduleFragment = new ScheduleFragment();
        FragmentTransaction ft = fm.beginTransaction();
        // The bottom-in animation only plays for a freshly added fragment.
        ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top);
        ft.add(R.id.frame_layout, scheduleFragment).commit();
    }

    @Override
    public void onClickEvent(View view) {

    }


}

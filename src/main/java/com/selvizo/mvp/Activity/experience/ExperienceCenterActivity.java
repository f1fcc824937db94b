/*
 * Shows the experience center booking screen: a header with an image and three day tabs sits above
 * a list of that day's activities, and a confirm button opens PerfectSubscribeActivity with the
 * chosen day's data. ExperienceCenterPresenter loads the data and calls back setHeadData,
 * setListData, setSureEnable or showEmptyData. Tab taps call select and then ask the presenter for
 * that tab's list. A broadcast with the action com.selvizo.experience.experiencecenter closes the
 * screen; the receiver is registered in initListener and unregistered in onDestroy.
 */
package com.selvizo.mvp.Activity.experience;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.experience.PerfectSubscribe.PerfectSubscribeActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.Utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验中心预约
 */
public class ExperienceCenterActivity extends EduActivity<ExperienceCenterPresenter> implements IExperienceCenterView {


    private ListView mLvExperience;
    private View headView;
    private TextView tvOk;
    /**
     * The four arrays are parallel and indexed by tab position 0 to 2, so the same index picks a
     * tab's week label, date label, indicator and clickable layout.
     */
    private final int[] textWeekNameIds = new int[]{R.id.tv_weekname1, R.id.tv_weekname2, R.id.tv_weekname3};
    private final int[] textCalendarIds = new int[]{R.id.tv_calendar1, R.id.tv_calendar2, R.id.tv_calendar3};
    private final int[] textIndicatorIds = new int[]{R.id.view_indicator1, R.id.view_indicator2, R.id.view_indicator3};
    private final int[] layoutIds = new int[]{R.id.layout_data1, R.id.layout_data2, R.id.layout_data3};
    private LinearLayout mLayoutData1;
    private LinearLayout mLayoutData2;
    private LinearLayout mLayoutData3;
    private TextView mTvTitle;
    /**
     * Tab index whose day is currently selected; the confirm button sends this day's data.
     */
    private int curPos = 0;
    private ExperienceCenterAdapter adapter;
    /**
     * The adapter is built over this same list, so setListData refills it in place instead of
     * replacing it.
     */
    private List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> srcConsultBean = new ArrayList<>();
    private ImageView mIvExperienceUrl;
    private BroadcastReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_center;
    }

    @Override
    public void initView() {
        headView = View.inflate(this, R.layout.lv_headview_experience_center, null);
        mLvExperience = (ListView) findViewById(R.id.lv_experience);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        mIvExperienceUrl = (ImageView) headView.findViewById(R.id.iv_experience_url);
        mLayoutData1 = (LinearLayout) headView.findViewById(R.id.layout_data1);
        mLayoutData2 = (LinearLayout) headView.findViewById(R.id.layout_data2);
        mLayoutData3 = (LinearLayout) headView.findViewById(R.id.layout_data3);


        mLayoutData1.setOnClickListener(this);
        mLayoutData2.setOnClickListener(this);
        mLayoutData3.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // On Android before 4.4 ListView accepts a header only before setAdapter, which is called
        // in initData.
        mLvExperience.addHeaderView(headView
        );
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("体验中心预约");
    }

    @Override
    protected void initData() {
        adapter = new ExperienceCenterAdapter(this, srcConsultBean, R.layout.item_experience_center, this);
        mLvExperience.setAdapter(adapter);
        mPresenter = new ExperienceCenterPresenter(this, this);
        mPresenter.getData();
    }

    @Override
    protected void initListener() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.d("intent 接收到");
                //activity finish
                finish();
            }
        };
        IntentFilter filter = new IntentFilter("com.selvizo.experience.experiencecenter");
        // Registered here and unregistered in onDestroy; both calls use the same receiver field,
        // so it must not be replaced in between.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        // Tab clicks are found by position in layoutIds; e.g. tapping layout_data3 matches x = 2,
        // so tab 2 is highlighted and the presenter loads list 2.
        for (int x = 0; x < layoutIds.length; x++) {
            if (id == layoutIds[x]) {
                select(x);
                mPresenter.getListData(x);
            }
        }
        switch (view.getId()) {
            case R.id.tv_ok://确定
                // The presenter resolves the selected day from curPos, so a tab tap must have gone
                // through select for the right day to be sent.
                ExperienceCenterBean.DataBean.ConsultBean selectedData = mPresenter.getSelectedData(curPos);
                Intent intent = new Intent(this, PerfectSubscribeActivity.class);
                intent.putExtra("data", selectedData);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 选择
     *
     * @param position
     */
    private void select(int position) {
        // Tapping the current tab does nothing; otherwise all three labels go back to the default
        // colour with hidden indicators, then the chosen one turns black with its indicator shown.
        if (curPos != position) {
            for (int x = 0; x < textWeekNameIds.length; x++) {
                setHeadViewTextColor(textWeekNameIds[x], getResources().getColor(R.color.investor_color));
                setHeadViewVisibility(textIndicatorIds[x], View.INVISIBLE);
            }
            setHeadViewTextColor(textWeekNameIds[position], Color.BLACK);
            setVisibility(textIndicatorIds[position], View.VISIBLE);
            curPos = position;
        }
    }

    @Override
    public void showEmptyData() {
        LogUtil.d("showEmptyListData:");
        // The placeholder is inserted as the second child of the list's parent and set as the
        // list's empty view, so it shows while the adapter has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.activity_my_zero_experience, null);
        ViewGroup parentView = (ViewGroup) mLvExperience.getParent();
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_content);
        textView.setText("体验活动不存在");
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentView.addView(emptyView, 1);
        mLvExperience.setEmptyView(emptyView);
    }

    /**
     * 设置头布局的数据
     */
    @Override
    public void setHeadData(ExperienceCenterBean.DataBean data) {
        String explorationImgUrl = data.getExplorationImgUrl();
        NXGlide.loadRectImg(explorationImgUrl, mIvExperienceUrl);
        List<ExperienceCenterBean.DataBean.ConsultBean> consult = data.getConsult();
        // Consult entry i fills tab i's week name and date.
        for (int i = 0; i < consult.size(); i++) {
            ExperienceCenterBean.DataBean.ConsultBean consultBean = consult.get(i);
            setHeadViewText(textWeekNameIds[i], consultBean.getWeekName());
            setHeadViewText(textCalendarIds[i], consultBean.getCalendar());
        }
    }

    @Override
    public void setListData(List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> consultBean) {
        // A null list clears the rows, leaving the list empty.
        srcConsultBean.clear();
        if (consultBean != null) {
            srcConsultBean.addAll(consultBean);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setSureEnable(boolean enable) {
        tvOk.setEnabled(enable);
    }

    /**
     * The three helpers look ids up inside headView, where the tab views were inflated.
     */
    private void setHeadViewText(int textWeekNameId, String weekName) {
        TextView tv = (TextView) headView.findViewById(textWeekNameId);
        tv.setText(weekName);
    }

    private void setHeadViewTextColor(int textWeekNameId, int color) {
        TextView tv = (TextView) headView.findViewById(textWeekNameId);
        tv.setTextColor(color);
    }

    private void setHeadViewVisibility(int textIndicatorId, int gone) {
        headView.findViewById(textIndicatorId).setVisibility(gone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}

/*
 * Lets the user finish an experience booking that arrives in the intent extra "data". It shows the
 * booking's date, its activities and time slots in a list, a note field and the chosen clients,
 * and clients are picked on a separate screen. The booking object is shared state: client picks
 * are written back into it, and the confirm button hands it, with the trimmed note, to the
 * presenter. The presenter reports success or a shortage of places through the view callbacks.
 * initData fills header and footer views that initView looks up, so it relies on initView having
 * run first.
 */
package com.selvizo.mvp.Activity.experience.PerfectSubscribe;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Mine.MyClient.MyClientActivity;
import com.selvizo.mvp.Activity.Mine.MyClient.MyClientBean;
import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.Activity.experience.suscribeSuccess.SubscribeSuccessActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.SubscribeDialog.SubscribeDialog;
import com.selvizo.mvp.UI.Flower.FlowerLayout;
import com.nx.commonlibrary.Utils.DensityUtil;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 体验订单完善信息Activity
 */
public class PerfectSubscribeActivity extends EduActivity<PerfectSubscribePresenter> implements PerfectSubscribeView {
    private LinearLayout mMflCustomerInformation;
    private EditText mMEtSubscribeInput;
    private TextView mTvSubscribeSure;
    private ListView mMLvSubscribePerfect;
    private PerfectSubscribeAdapter mAdapter;
    private RelativeLayout mRlRoot;
    /**
     * Full display height in pixels, compared against the visible window frame to tell when the
     * soft keyboard covers part of the screen.
     */
    private int heigh;
    private FlowerLayout flowLayout;
    /**
     * Request code for the client picker; onActivityResult only acts on results with this code and
     * result code 1.
     */
    private static final int REQUEST_CLIENT_CODE = 2;
    private TextView tvSubscribeData;
    /**
     * The booking being completed; onActivityResult replaces its persons, and the whole object
     * goes to the presenter on confirm.
     */
    private ExperienceCenterBean.DataBean.ConsultBean consultBean;
    //是否显示放弃预约dialog
    private boolean isNeedShowDialog;
    //跳转到客户页面的时候最多能选几个人，在initdata中动态赋值
    private int maxPersonCount = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_perfect;
    }

    @Override
    public void initView() {
        mMLvSubscribePerfect = findViewById(R.id.lv_subscribe_perfect);
        mRlRoot = findViewById(R.id.rl_root);
        mTvSubscribeSure = findViewById(R.id.tv_subscribe_sure);
        // The header holds the date line and the footer holds the note input and client area, so
        // both scroll together with the activity rows.
        View headerView = View.inflate(this, R.layout.header_subscribe_perfect, null);
        tvSubscribeData = headerView.findViewById(R.id.tv_subscribe_date);
        View footView = View.inflate(this, R.layout.footer_subscribe_perfect, null);
        mMEtSubscribeInput = footView.findViewById(R.id.et_subscribe_input);
        mMflCustomerInformation = footView.findViewById(R.id.fl_customer_information);
        mMLvSubscribePerfect.addHeaderView(headerView);
        mMLvSubscribePerfect.addFooterView(footView);
        heigh = this.getResources().getDisplayMetrics().heightPixels;
        LinearLayout mainBack = (LinearLayout) findViewById(R.id.ll_main_back);
        mainBack.setOnClickListener(this);
    }

    @Override
    protected void initHeadData() {
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText("完善预约信息");
        this.findViewById(R.id.view).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Reset each time data loads; only a submit rejected for lack of places turns it on.
        isNeedShowDialog = false;
        mPresenter = new PerfectSubscribePresenter(this, this);
        consultBean = (ExperienceCenterBean.DataBean.ConsultBean) getIntent().getSerializableExtra("data");
        // Without a booking, or with no activities, there is nothing to complete, so the screen
        // closes; the else branch keeps the rest from running on the null bean.
        if (consultBean == null || consultBean.getActivitys() == null || consultBean.getActivitys().size() == 0) {
            finish();
        } else {
            //日期
            String data = consultBean.getCalendar() + " " + consultBean.getWeekName();
            tvSubscribeData.setText(data);
            //listview
            List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> activitys = consultBean.getActivitys();
            //输入框
            if (!TextUtils.isEmpty(consultBean.getExplain())) {
                mMEtSubscribeInput.setText(consultBean.getExplain());
            }
            mAdapter = new PerfectSubscribeAdapter(this, activitys, R.layout.item_subscribe_project);
            mMLvSubscribePerfect.setAdapter(mAdapter);

            //客户列表
            List<MyClientBean> persons = consultBean.getPersons();
            maxPersonCount = getMaxPersonCount();
            //int的最大值 说明无法计算最大容纳人数
            if (maxPersonCount == Integer.MAX_VALUE) {
                maxPersonCount = 0;
            }
            // Confirm is enabled only when at least one client is attached; otherwise the client
            // area shows the limit as a hint.
            if (persons != null && persons.size() > 0) {
                // Clients already on the booking are added to the limit, e.g. a minimum of 2
                // places and one attached client give 3.
                maxPersonCount += persons.size();
                setCustomLabel(persons);
                mTvSubscribeSure.setEnabled(true);
            } else {
                setCustomText(maxPersonCount);
                mTvSubscribeSure.setEnabled(false);
            }

        }

    }

    //获取项目列表中容纳最小的预约人数
    private int getMaxPersonCount() {
        //int的最大值
        int remainTotalPersonCount = Integer.MAX_VALUE;
        // Finds the smallest remainCount over every time slot of every activity, starting from
        // Integer.MAX_VALUE; if no activity has slots, MAX_VALUE comes back and initData turns it
        // into 0. Slots with remaining counts 3, 5 and 2 give 2.
        for (int i = 0; i < consultBean.getActivitys().size(); i++) {
            ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean activitysBean = consultBean.getActivitys().get(i);
            List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean.TimesBean> times = activitysBean.getTimes();
            //时间段为空时跳过该项目
            if (times == null || times.size() == 0) {
                // An activity with no times is skipped, and the activities after it are still
                // examined.
                continue;
            }
            //循环遍历出最少可约人数
            for (int j = 0; j < times.size(); j++) {
                String remainCount = times.get(j).getRemainCount();
                // Each remainCount string is read as a decimal int.
                int remainCountInt = Integer.parseInt(remainCount);
                if (remainTotalPersonCount > remainCountInt) {
                    remainTotalPersonCount = remainCountInt;
                }
            }

        }
        return remainTotalPersonCount;
    }


    /**
     * Replaces the client area's contents with a single grey hint line that states the limit; used
     * when no clients are chosen.
     */
    private void setCustomText(int maxPersonCount) {
        mMflCustomerInformation.removeAllViews();
        TextView textView = new TextView(this);
        textView.setText("所选时间段最多可以选择" + maxPersonCount + "人");
        textView.setTextSize(14);
        textView.setTextColor(0xffb5b5b5);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0,  DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 5));
        mMflCustomerInformation.addView(textView);
    }

    /**
     * Rebuilds the client area as a flowing row of bordered name labels, one per client. A null or
     * empty list leaves the area blank rather than restoring the hint.
     */
    private void setCustomLabel(List<MyClientBean> beans) {
        mMflCustomerInformation.removeAllViews();
        if (beans != null && beans.size() > 0) {
            flowLayout = new FlowerLayout(this);
            for (int i = 0; i < beans.size(); i++) {
                MyClientBean myClientBean = beans.get(i);
                TextView textView = new TextView(this);
                textView.setText(myClientBean.getContactName());
                textView.setTextSize(14);
                textView.setTextColor(0xff666666);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.shape_textview_border);
                textView.setPadding(DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 5));
                flowLayout.addView(textView);
            }
            mMflCustomerInformation.addView(flowLayout);
        }
    }

    @Override
    protected void initListener() {
        mTvSubscribeSure.setOnClickListener(this);
        // Runs on every layout pass of the root so the confirm button can be hidden while the
        // keyboard is up.
        mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRlRoot.getWindowVisibleDisplayFrame(r);
                // A visible frame ending above the screen bottom means the keyboard takes part of
                // the screen, so the button is hidden. It is shown again only when the frame
                // bottom equals the screen height exactly.
                if (r.bottom < heigh) {
                    mTvSubscribeSure.setVisibility(View.INVISIBLE);
                } else {
                    int diffY = heigh - r.bottom;
                    if (diffY == 0) {
                        Log.e("TAG", "" + r.bottom);
                        mTvSubscribeSure.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mMflCustomerInformation.setOnClickListener(this);
        // 过滤非法字符
        mMEtSubscribeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text, not just the changed range. If the filter removes
                // anything, it writes back the filtered text and moves the cursor to its end;
                // setText re-enters this callback with that text.
                String editable = mMEtSubscribeInput.getText().toString();
                String str = StringUtil.stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    Toast.makeText(PerfectSubscribeActivity.this, "请输入合法字符", Toast.LENGTH_SHORT).show();
                    mMEtSubscribeInput.setText(str);
                    mMEtSubscribeInput.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_main_back:
                // After a shortage response, leaving asks for confirmation first, and confirming
                // sends the same broadcast as a successful booking before closing.
                if (isNeedShowDialog) {
                    SubscribeDialog dialog = new SubscribeDialog(this, "确定要放弃本次预约吗?", new SubscribeDialog.OnConfirmListener() {
                        @Override
                        public void complete() {
                            sendBroadcast(new Intent("com.selvizo.experience.experiencecenter"));
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_subscribe_sure: //完成预约
                // The presenter reads the clients from consultBean, so picks made in
                // onActivityResult must already be stored there.
                mPresenter.completeSubscribe(consultBean, mMEtSubscribeInput.getText().toString().trim());
                break;
            case R.id.fl_customer_information: //选择客户
                // The current clients go to the picker as the pre-checked list, together with the
                // computed limit.
                List<MyClientBean> clientBeanList = consultBean.getPersons();
                Intent intent = new Intent(this, MyClientActivity.class);
                intent.putExtra("isCheck", true);
                intent.putExtra("maxClientCount", maxPersonCount);
                intent.putExtra("checkData", (Serializable) clientBeanList);
                startActivityForResult(intent, REQUEST_CLIENT_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the picker is handled; any other code leaves the clients
        // unchanged.
        if (requestCode == REQUEST_CLIENT_CODE && resultCode == 1) {
            List<MyClientBean> responses = (List<MyClientBean>) data.getSerializableExtra("response");
            setCustomLabel(responses);
            // Stored on the booking so the presenter and the next picker launch both see the new
            // selection.
            consultBean.setPersons(responses);
            if (responses != null && responses.size() > 0) {
                mTvSubscribeSure.setEnabled(true);
            } else {
                mTvSubscribeSure.setEnabled(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateSucess(String successUrl) {
        // An empty URL is ignored and the screen stays open.
        if (!TextUtils.isEmpty(successUrl)) {
            sendBroadcast(new Intent("com.selvizo.experience.experiencecenter"));
            //跳转预约成功页面
            Intent intent = new Intent(PerfectSubscribeActivity.this, SubscribeSuccessActivity.class);
            intent.putExtra("successUrl", successUrl);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void updateFailByRemainCount(String remainCount) {
        // From here on, both the back key and the title-bar back ask before leaving.
        isNeedShowDialog = true;
        try{
            // The limit becomes the server's remaining count alone, no longer plus the attached
            // clients; a count that cannot be parsed keeps the old limit.
            maxPersonCount = Integer.parseInt(remainCount);
        }catch (NumberFormatException e){}
    }

    @Override
    public void onBackPressed() {
        // Same confirmation flow as the title-bar back button.
        if (isNeedShowDialog) {
            SubscribeDialog dialog = new SubscribeDialog(this, "确定要放弃本次预约吗?", new SubscribeDialog.OnConfirmListener() {
                @Override
                public void complete() {
                    sendBroadcast(new Intent("com.selvizo.experience.experiencecenter"));
                    finish();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }
}

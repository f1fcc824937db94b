/*
 * Screen for creating, viewing or editing one schedule entry, made up of a title, a date, a
 * start-end time, details text and images. The "type" extra picks the mode: create, unfinished
 * (read-only until 编辑 is pressed, after which 完成 saves), or finished (read-only). The date and
 * time are chosen in DateTimeSettingActivity, and the result comes back as a DateTimeEvent on
 * EventBus, matched by the "from" string. The bus is registered in initListener and unregistered
 * in onDestroy. Saving goes through the presenter; on success the screen posts a ScheduleEvent and
 * closes. The save button is enabled only while the four required fields pass getTextViewEnable.
 */
package com.selvizo.mvp.Activity.Schedule.MulitScheduCreate;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateTimeSettingActivity;
import com.selvizo.mvp.Activity.Schedule.fragment.ScheduleEvent;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.DateTimeEvent;
import com.selvizo.mvp.UI.MyGridView;
import com.selvizo.mvp.UI.pictureGridView.ImageInfo;
import com.selvizo.mvp.Utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MulitScheduCreateActivity extends EduActivity<MulitScheduCreatePresenter> implements IMulitScheduCreateView, ScheduTextWatcher.AfterTextChangedListener {

    /**
     * Values of the "type" extra: create a new entry, show an unfinished one, or show a finished
     * one.
     */
    public static final int CREATE_TYPE =0;
    public static final int DETAIL_ING_TYPE =1;
    public static final int DETAIL_COMPLETED_TYPE =2;

    /**
     * Sent to DateTimeSettingActivity as "from" and compared in onDateTimeEvent, so only events
     * addressed to this screen are applied.
     */
    private static final String from =MulitScheduCreateActivity.class.getSimpleName();

    private EditText mEdMassionTitle;
    private TextView mMissionTimeNo;
    /**
     * The text shows the short M月d日 form. The tag holds the full yyyy年M月d日 form, which is saved
     * and checked for 年.
     */
    private TextView mMissionDate;
    private EditText mEtTaskContent;
    private TextView mTvTaskTextCount;
    private TextView mTvScheduleFinish;
    private int currentType;
    private ImageView ivScheduState;
    /**
     * Overwritten in initData by the "scheduleId" extra, which is null when the extra is missing.
     * It is passed unchanged to the save call.
     */
    private String scheduleid="";
    private MyGridView picGridView;
    private ReplyImageAdapter adapter;
    private LinearLayout ll_time;
    private LinearLayout ll_date;
   private LinearLayout back;

    @Override
    public int getLayoutId() {
        return R.layout.creat_schedule;
    }

    @Override
    public void initView() {
        mTvScheduleFinish = findViewById(R.id.tv_schedule_finish);
        mEdMassionTitle = (EditText) findViewById(R.id.ed_massion_title);
        mMissionDate = (TextView) findViewById(R.id.mission_date);
        mMissionTimeNo = (TextView) findViewById(R.id.mission_time_no);
        mTvTaskTextCount = (TextView) findViewById(R.id.tv_task_text_count);
        mEtTaskContent = (EditText) findViewById(R.id.et_task_content);
        ivScheduState = findViewById(R.id.iv_schedu_state);
        picGridView = findViewById(R.id.gv_image);
        ll_time = findViewById(R.id.ll_time);
        ll_date = findViewById(R.id.ll_date);
        back = findViewById(R.id.ll_back);
    }

    @Override
    protected void initHeadData() {

    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        currentType = intent.getIntExtra("type", CREATE_TYPE);
        scheduleid = intent.getStringExtra("scheduleId");
    }

    @Override
    protected void initListener() {
        // Registered here and unregistered in onDestroy, so date and time results are received for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        // Tag 1 marks the details field, whose length drives the counter in afterTextChange; tag 2
        // marks the title.
        mEtTaskContent.addTextChangedListener(new ScheduTextWatcher(mEtTaskContent, 1, this,this));
        mEdMassionTitle.addTextChangedListener(new ScheduTextWatcher(mEdMassionTitle,2,this,this));
        back.setOnClickListener(this);
        mTvScheduleFinish.setOnClickListener(this);
        mMissionDate.setOnClickListener(this);
        mMissionTimeNo.setOnClickListener(this);

        adapter = new ReplyImageAdapter(this);
        adapter.addImageSign();
        picGridView.setAdapter(adapter);

        switch (currentType){
            case CREATE_TYPE:
                setNxTitle("新建日程");
                mTvScheduleFinish.setText("完成");
                // The save button starts grey. The checkTextViewEnable call at the end of this
                // case then disables it, because the title is still empty.
                mTvScheduleFinish.setTextColor(Color.parseColor("#CCCCCC"));
                ivScheduState.setVisibility(View.GONE);
                mMissionDate.setEnabled(true);
                long time = System.currentTimeMillis();

                String formatmd = "M月d日";

                // Today's date is kept twice: the short form for display and the full form in the
                // tag for saving and validation.
                String MMdd = DateUtil.getFormatDate(time, formatmd);
                mMissionDate.setText(MMdd);

                String formatymd = "yyyy年M月d日";
                String formatDate = DateUtil.getFormatDate(time, formatymd);

                mMissionDate.setTag(formatDate);

                mMissionTimeNo.setEnabled(true);
                mEdMassionTitle.setEnabled(true);
                mEtTaskContent.setEnabled(true);
                // Model 1 is used in every editable state and model 0 in the read-only ones.
                adapter.setModel(1);
                checkTextViewEnable();
                break;


            case DETAIL_ING_TYPE:
                setNxTitle("任务");
                ivScheduState.setVisibility(View.GONE);
                ivScheduState.setBackgroundResource( R.mipmap.btn_unfinishedtask);
                mTvScheduleFinish.setText("编辑");
                mTvScheduleFinish.setTextColor(Color.parseColor("#F67500"));
                mTvScheduleFinish.setEnabled(true);
                mMissionDate.setEnabled(false);
                mMissionTimeNo.setEnabled(false);
                mEdMassionTitle.setEnabled(false);
                mEtTaskContent.setEnabled(false);

                adapter.setModel(0);
                // Both detail modes start locked and fill their fields from the server through
                // onScheduInfoSuccess.
                mPresenter.getScheduInfo(scheduleid);
                break;

            case DETAIL_COMPLETED_TYPE:
                setNxTitle("任务");
                ivScheduState.setVisibility(View.VISIBLE);
                ivScheduState.setBackgroundResource( R.mipmap.btn_finishedtask);
                mTvScheduleFinish.setText("");
                mTvScheduleFinish.setEnabled(false);
                mMissionDate.setEnabled(false);
                mEdMassionTitle.setEnabled(false);
                mEtTaskContent.setEnabled(false);
                mMissionTimeNo.setEnabled(false);

                adapter.setModel(0);
                mPresenter.getScheduInfo(scheduleid);
                break;
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                hintKbTwo();
                finish();
                break;
            case R.id.tv_schedule_finish:
                // Saves when creating, or in the unfinished mode once 编辑 has changed the button
                // text to 完成. In the finished mode the button is disabled and blank, so neither
                // branch runs.
                if (currentType==CREATE_TYPE||
                        (currentType==DETAIL_ING_TYPE&&"完成".equals(mTvScheduleFinish.getText().toString()))){

                    String time = mMissionTimeNo.getText().toString();
                    // The time label must read start-end. For example, 09:00-10:30 splits into
                    // 09:00 and 10:30, while the 待设置 placeholder fails and shows a toast.
                    if (time.contains("-")){
                        String[] times = time.split("-");
                        mPresenter.createOrEditSchedu(scheduleid,mEdMassionTitle.getText().toString(),mMissionDate.getTag().toString(),times[0],times[1],mEtTaskContent.getText().toString(),adapter.getImageUrls());
                    }else {
                        showToastMessage("时间格式不正确");
                    }

                }else if (currentType==DETAIL_ING_TYPE){
                    // The first press in the unfinished mode unlocks the fields and images and
                    // relabels the button, so the next press saves.
                    mTvScheduleFinish.setText("完成");
                    mMissionDate.setEnabled(true);
                    mMissionTimeNo.setEnabled(true);
                    mEdMassionTitle.setEnabled(true);
                    mEtTaskContent.setEnabled(true);
                    adapter.setModel(1);
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.mission_date:
                startDateChoiceSetting(0);
                break;

            case R.id.mission_time_no:
                startDateChoiceSetting(1);
                break;

        }
    }

    /**
     * choiceDateType 0 opens the date page and 1 opens the time page. The display text, the full
     * date tag and the time range go along as extras, and the result comes back as a
     * DateTimeEvent, not as an activity result.
     */
    private void startDateChoiceSetting(int choiceDateType) {
        Intent dataIntent = new Intent(this, DateTimeSettingActivity.class);
        dataIntent.putExtra("date_show",mMissionDate.getText().toString());
        dataIntent.putExtra("date",mMissionDate.getTag().toString());
        dataIntent.putExtra("time",mMissionTimeNo.getText().toString());
        dataIntent.putExtra("type",choiceDateType);
        dataIntent.putExtra("from",from);
        startActivity(dataIntent);
    }



    @Override
    public void onMulitScheduCreateDataSuccess(MulitScheduCreateBean responseData) {
        showToastMessage("保存成功");
        // Posts ScheduleEvent("1") on the default bus, then hides the keyboard and closes.
        EventBus.getDefault().post(new ScheduleEvent("1"));
        hintKbTwo();
        finish();
    }

    @Override
    public void onMulitScheduCreateDataFailed() {

    }

    @Override
    public void onScheduInfoSuccess(ScheduInfoBean bean) {
        ScheduInfoBean.DataBean data = bean.getData();
        mEdMassionTitle.setText(data.getScheduleTitle());

        String scheduleDate = data.getScheduleDate();

        // A full date is split on 年, and the part after the year (M月d日) becomes the display text.
        // A missing date, or one without a year, clears both tag and text, which keeps the save
        // button disabled.
        if (scheduleDate!=null&&scheduleDate.contains("年")){
            mMissionDate.setTag(scheduleDate);
            String[] viewDate = scheduleDate.split("年");

            mMissionDate.setText(viewDate[1]);
        }else {
            mMissionDate.setTag("");
            mMissionDate.setText("");
        }

        // Joined with "-" so that both the save path and the time page can split it back into
        // start and end.
        mMissionTimeNo.setText(data.getScheduleStartTime() + "-" + data.getScheduleEndTime());
        mEtTaskContent.setText(data.getScheduleDetails());

        List<String> scheduleImages = data.getScheduleImages();
        // Each image URL becomes an ImageInfo that uses the URL as id, key and url, with type 3
        // and an empty local path.
        if (scheduleImages != null && scheduleImages.size() > 0) {
            List<ImageInfo> picInfos = new ArrayList<>();
            for (int i = 0; i < scheduleImages.size(); i++) {
                String picUrl = scheduleImages.get(i);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setId(picUrl);
                imageInfo.setType(3);
                imageInfo.setKey(picUrl);
                imageInfo.setUrl(picUrl);
                imageInfo.setPath("");
                picInfos.add(imageInfo);
            }
            adapter.addDataWithPosition(picInfos);
        }
    }

    @Override
    public void onScheduInfoFailed() {
        // Closes the screen when the details cannot be loaded.
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the image adapter. The null check covers a result that
        // arrives before initListener has created the adapter.
        if (adapter!=null){
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 检查完成按钮是否高亮
     */
    @Override
    public void checkTextViewEnable() {
        // One check sets both the enabled state and the colour: orange when saving is allowed,
        // grey otherwise.
        boolean isEnable = getTextViewEnable();

        mTvScheduleFinish.setEnabled(isEnable);
        if (isEnable){
            mTvScheduleFinish.setTextColor(Color.parseColor("#F67500"));
        }else {
            mTvScheduleFinish.setTextColor(Color.parseColor("#CCCCCC"));
        }

    }

    /**
     * Saving is allowed only when all of these hold: the title is non-empty, the time is not 待设置,
     * the date tag contains 年, and the details still have text after trimming. The title is not
     * trimmed, so a title of only spaces passes, while details of only spaces do not.
     */
    private boolean getTextViewEnable() {

        boolean isEnable = true ;

        if (TextUtils.isEmpty(mEdMassionTitle.getText().toString())){
            isEnable=false;
        }else if ("待设置".equals(mMissionTimeNo.getText().toString())){
            isEnable=false;
        }else if (mMissionDate.getTag()==null||!mMissionDate.getTag().toString().contains("年")) {
            isEnable = false;
        }else if (TextUtils.isEmpty(mEtTaskContent.getText().toString().trim())){
            isEnable=false;
        }

        return isEnable ;
    }


    @Override
    public void afterTextChange(int tag, int textNum) {
        if (tag==1){
            // The counter shows the untrimmed length of the details over 100.
            mTvTaskTextCount.setText(mEtTaskContent.getText().toString().length() + "/100");
        }
        // Any edit in either field rechecks the save button.
        checkTextViewEnable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateTimeEvent(DateTimeEvent event) {

        // Events that carry another screen's from value are ignored.
        if (from.equals(event.getFrom())){
            String date = event.getDate();
            String date_show = event.getDate_show();
            String time = event.getTime();

            // The tag takes the full date, the label the short date, and the time label the range.
            // The button is then rechecked, since the 待设置 placeholder may have been replaced.
            mMissionDate.setTag(date);
            mMissionDate.setText(date_show);
            mMissionTimeNo.setText(time);
            checkTextViewEnable();
        }
    }

    @Override
    protected void onDestroy(){
        // Unregisters before super.onDestroy so the bus keeps no reference to the closed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



}

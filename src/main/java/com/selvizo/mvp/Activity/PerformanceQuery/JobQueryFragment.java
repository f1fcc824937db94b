/*
 * Collects a workplace and a start and end date, then opens the job query result screen with them.
 * None of the three text fields takes typed input. Touching or focusing a field opens either a
 * workplace chooser activity or a shared date picker, and the result is written back into that
 * field. The currentSelect flag is set just before the picker opens, so the picker's single
 * callback knows which date field to fill. The query button stays unclickable and has no click
 * listener until a workplace result arrives in onActivityResult, so a query can only start after a
 * workplace has been chosen.
 */
package com.selvizo.mvp.Activity.PerformanceQuery;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult.JobQueryResultActivity;
import com.selvizo.mvp.Activity.WorkplaceSelect.WorkplaceSelectActivity;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.UI.Calendar.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 业绩查询-工种查询
 */

public class JobQueryFragment extends EduFragment implements View.OnFocusChangeListener {

    private EditText mEtJobSelect;
    private EditText mEtDateStart;
    private EditText mEtDateEnd;
    private Button mJobQuery;
    /**
     * True while the date picker is filling the start date and false for the end date; it is set
     * again each time the picker opens.
     */
    private boolean currentSelect;
    private CustomDatePicker customDatePicker;
    /**
     * Request code for the workplace chooser, matched again in onActivityResult.
     */
    private static int reqCode = 100;
    private String mWorkPlaceId;
    private String mWorkPlaceName;
    /**
     * Makes the workplace field ignore its first focus gain, so only later focus gains open the
     * chooser; it is reset to false when the fragment is hidden.
     */
    private boolean firstFocus;


    @Override
    protected void init(View rootView) {
        mEtJobSelect = (EditText) rootView.findViewById(R.id.et_job_select);
        mEtDateStart = (EditText) rootView.findViewById(R.id.et_date_start);
        mEtDateEnd = (EditText) rootView.findViewById(R.id.et_date_end);
        mJobQuery = (Button) rootView.findViewById(R.id.job_query);
        // The button starts disabled. initListener does not register it, and only onActivityResult
        // makes it clickable and attaches the listener.
        mJobQuery.setClickable(false);
        forbiddenInput(mEtJobSelect);
        forbiddenInput(mEtDateStart);
        forbiddenInput(mEtDateEnd);
        // Must run before any click or focus handler, because those handlers call
        // customDatePicker.show.
        initDatePicker();
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Both click and focus open the chooser or picker. The first move of focus into a field
        // and a tap on an already focused field each trigger it.
        mEtJobSelect.setOnClickListener(this);
        mEtDateStart.setOnClickListener(this);
        mEtDateEnd.setOnClickListener(this);
        mEtJobSelect.setOnFocusChangeListener(this);
        mEtDateStart.setOnFocusChangeListener(this);
        mEtDateEnd.setOnFocusChangeListener(this);

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.et_job_select:
                Intent intent = new Intent(getActivity(), WorkplaceSelectActivity.class);
                // Passes the current workplace id, which is null until a chooser result has been
                // returned.
                intent.putExtra("workPlaceId",mWorkPlaceId);
                startActivityForResult(intent, reqCode);
                break;
            case R.id.et_date_start:
                currentSelect = true;
                // The picker opens at today's date: the current time is formatted as yyyy-MM-dd
                // HH:mm and only the part before the space, yyyy-MM-dd, is passed.
                SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String now = mSdf.format(new Date());
                customDatePicker.show(now.split(" ")[0]);
                break;
            case R.id.et_date_end:
                currentSelect = false;
                SimpleDateFormat mSdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String now2 = mSdf2.format(new Date());
                customDatePicker.show(now2.split(" ")[0]);
                break;
            case R.id.job_query:
                Intent intentResult = new Intent(getActivity(), JobQueryResultActivity.class);
                intentResult.putExtra("workPlaceId", mWorkPlaceId);
                intentResult.putExtra("workPlaceName", mWorkPlaceName);
                // Dates are sent exactly as the fields show them, so an empty string is sent when
                // no date was picked.
                intentResult.putExtra("startDate", mEtDateStart.getText().toString());
                intentResult.putExtra("endDate", mEtDateEnd.getText().toString());
                // Checked against permission code "3", the same code that makes
                // PerformanceQueryActivity add this tab.
                startActivityCheckPermission(intentResult, "3");
                break;
            default:
                break;

        }
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_job_query;
    }

    /**
     * Lets a field take focus and clicks without showing a keyboard. The input type is set to
     * TYPE_NULL while the touch is passed to the field, then restored, and the cursor is moved to
     * the end.
     */
    private void forbiddenInput(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int inType = editText.getInputType();
                editText.setInputType(InputType.TYPE_NULL);
                editText.onTouchEvent(event);
                editText.setInputType(inType);
                editText.setSelection(editText.getText().length());

                // Returning true consumes the touch, so the field's default handling does not
                // process it a second time with the keyboard enabled.
                return true;
            }
        });
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_job_select:
                if (hasFocus) {
                    // The first focus gain after firstFocus is reset is skipped. From the second
                    // gain on, focusing opens the chooser.
                    if (firstFocus) {
                        Intent intent = new Intent(getActivity(), WorkplaceSelectActivity.class);
                        intent.putExtra("workPlaceId",mWorkPlaceId);
                        startActivityForResult(intent, reqCode);
                    }
                    firstFocus = true;
                }
                break;
            case R.id.et_date_start:
                if (hasFocus) {
                    currentSelect = true;
                    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String now = mSdf.format(new Date());
                    customDatePicker.show(now.split(" ")[0]);
                }
                break;
            case R.id.et_date_end:
                if (hasFocus) {
                    currentSelect = false;
                    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String now = mSdf.format(new Date());
                    customDatePicker.show(now.split(" ")[0]);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Builds one picker shared by both date fields, with the range given in its constructor, the
     * time part hidden and looping wheels. The handler keeps only the text before the first space
     * and writes it to whichever field currentSelect names.
     */
    private void initDatePicker() {
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (currentSelect) {
                    mEtDateStart.setText(time.split(" ")[0]);
                    mEtDateStart.setSelection(time.split(" ")[0].length());
                } else {
                    mEtDateEnd.setText(time.split(" ")[0]);
                    mEtDateEnd.setSelection(time.split(" ")[0].length());
                }
            }

            @Override
            public void handleDismiss() {

            }
        }, "1970-01-01 00:00", "2099-12-31 23:59");
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the workplace request is handled. resultCode is not checked, so any returned intent
        // with data is accepted.
        if (requestCode == reqCode && data != null) {
            mWorkPlaceId = data.getStringExtra("workPlaceId");
            mWorkPlaceName = data.getStringExtra("workPlaceName");
            mEtJobSelect.setText(mWorkPlaceName);
            mEtJobSelect.setSelection(mWorkPlaceName.length());
            // This is the only place the query button gets its blue background, becomes clickable
            // and receives its listener.
            mJobQuery.setBackgroundResource(R.drawable.ripple_btn_blue);
            mJobQuery.setClickable(true);
            mJobQuery.setOnClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab is swiped away, firstFocus is reset so the next first focus gain is skipped
        // again, and the keyboard is hidden.
        if(!isVisibleToUser){
            firstFocus = false;
            hintKeyboard();
        }
    }
    //隐藏软键盘
    private void hintKeyboard() {
        // Does nothing once the fragment is detached. Otherwise it hides the soft keyboard using
        // the window token of the currently focused view, and skips this when no view has focus.
        if (getActivity() != null) {
            //拿到InputMethodManager
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            //如果window上view获取焦点 && view不为空
            if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                //拿到view的token 不为空
                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                    //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

}

/*
 * Collects a workplace, a start date, an end date and one person, then opens MPChartActivity with
 * them. The workplace and date fields can't be typed into. Touching them opens
 * WorkplaceSelectActivity or a shared CustomDatePicker, and currentSelect routes the picker's
 * result to the start or end field. The person field uses a search flow: onTextChanged sends the
 * text to PersonQueryMainPresenter, setPersonList shows the matches in PersonPopuWindow, and
 * onPersonSelect stores the chosen id and name. Only onTextChanged enables the query button, based
 * solely on whether the field text matches a selected person.
 */
package com.selvizo.mvp.Activity.PerformanceQuery;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MPChartActivity;
import com.selvizo.mvp.Activity.PersonQuery.IPersonQueryView;
import com.selvizo.mvp.Activity.PersonQuery.PersonQueryMainPresenter;
import com.selvizo.mvp.Activity.WorkplaceSelect.WorkplaceSelectActivity;
import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.UI.Calendar.CustomDatePicker;
import com.selvizo.mvp.UI.PersonPopuWindow.PersonPopuWindow;
import com.nx.commonlibrary.Utils.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonQueryFragment extends EduFragment<PersonQueryMainPresenter> implements View.OnFocusChangeListener,TextWatcher,IPersonQueryView, PersonPopuWindow.OnPersonSelecter{

    private EditText mEtPersonSelect,mEtDateStart,mEtDateEnd;
    /**
     * Set from the result of WorkplaceSelectActivity; the id is sent back to that activity when it
     * is reopened, and both values go to the chart.
     */
    private String mWorkPlaceId,mWorkPlaceName;
    /**
     * Request code used by both places that start WorkplaceSelectActivity and checked in
     * onActivityResult.
     */
    private static int reqCode=100;
    /**
     * True while the date picker is serving the start field and false for the end field; it is set
     * before each show so the picker callback writes to the right field.
     */
    private boolean currentSelect;
    private CustomDatePicker customDatePicker;
    private EditText mEtPersonName;
    /**
     * mPersonId and mPersonName hold the popup selection and are reset whenever the typed text
     * stops matching mPersonName; mStr is the latest field text.
     */
    private String mStr,mPersonId,mPersonName="";
    private PersonPopuWindow personPopuWindow;
    private ImageView mIvClear;
    private Button mPersonQuery;
    


    @Override
    protected void init(View rootView) {
        mEtPersonSelect = rootView.findViewById(R.id.et_person_select);
        mEtDateStart = rootView.findViewById(R.id.et_date_start);
        mEtDateEnd = rootView.findViewById(R.id.et_date_end);
        mPersonQuery = rootView.findViewById(R.id.person_query);
        mEtPersonName = rootView.findViewById(R.id.et_person_name);
        mIvClear = rootView.findViewById(R.id.iv_clear);
        // Stays unclickable until onTextChanged sees a selected person that matches the text.
        mPersonQuery.setClickable(false);

        // The workplace and date fields keep focus and click behavior but never show the keyboard;
        // their values come only from the picker or the selection screen.
        forbiddenInput(mEtPersonSelect);
        forbiddenInput(mEtDateStart);
        forbiddenInput(mEtDateEnd);
        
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
        mEtPersonSelect.setOnClickListener(this);
        mEtDateStart.setOnClickListener(this);
        mEtDateEnd.setOnClickListener(this);
        // Both click and focus listeners are set on these fields. The tap that first gives an
        // EditText focus is reported as a focus change, and later taps while it keeps focus are
        // reported as clicks, so both paths open the same picker or screen.
        mEtPersonSelect.setOnFocusChangeListener(this);
        mEtDateStart.setOnFocusChangeListener(this);
        mEtDateEnd.setOnFocusChangeListener(this);
        mEtPersonName.addTextChangedListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtPersonName.setText("");
                break;
            case R.id.et_date_start:
                currentSelect = true;

                //获取系统时间
                SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // The picker opens on today's date, whatever the field already holds.
                String now = mSdf.format(new Date());
                customDatePicker.show(now.split(" ")[0]);
                break;
            case R.id.et_date_end:
                currentSelect = false;

                //获取系统时间
                SimpleDateFormat mSdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String date = mSdf2.format(new Date());
                customDatePicker.show(date.split(" ")[0]);
                break;
            case R.id.et_person_select:
                Intent intent = new Intent(getActivity(), WorkplaceSelectActivity.class);
                intent.putExtra("workPlaceId",mWorkPlaceId);
                // The current workplace id goes with the request; the answer arrives in
                // onActivityResult.
                startActivityForResult(intent,reqCode);
                break;
            case R.id.person_query:
                // Sends the ids, workplace name and both date strings as they currently stand; the
                // person's name goes as userIdName, cut at the first "(", so "abc(12)" becomes
                // "abc".
                Intent intentResult = new Intent(getActivity(), MPChartActivity.class);
                intentResult.putExtra("userId",mPersonId);
                intentResult.putExtra("workPlaceId",mWorkPlaceId);
                intentResult.putExtra("workPlaceName",mWorkPlaceName);
                intentResult.putExtra("startDate",mEtDateStart.getText().toString());
                intentResult.putExtra("endDate",mEtDateEnd.getText().toString());
                if (!TextUtils.isEmpty(mPersonName)) {
                    int index = mPersonName.indexOf("(");
                    intentResult.putExtra("userIdName",mPersonName.substring(0,index));
                }
                startActivityCheckPermission(intentResult,"4");
                break;
            default:
                break;
        }
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_person_query;
    }


    private void forbiddenInput(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Saves the input type and sets TYPE_NULL so the field's own touch handling can
                // focus it and place the cursor without bringing up the keyboard, then restores
                // the type.
                int inType = editText.getInputType();
                editText.setInputType(InputType.TYPE_NULL);
                editText.onTouchEvent(event);
                editText.setInputType(inType);

                // The cursor is parked at the end. Returning true stops the view from running its
                // own onTouchEvent a second time, since it was already called above with the input
                // type cleared.
                editText.setSelection(editText.getText().length());
                return true;
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_date_start:
                // Only gaining focus opens the picker; losing focus does nothing.
                if(hasFocus) {
                    currentSelect = true;

                    //获取系统时间
                    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String now = mSdf.format(new Date());
                    customDatePicker.show(now.split(" ")[0]);
                }
                break;
            case R.id.et_date_end:
                if(hasFocus) {
                    currentSelect = false;

                    //获取系统时间
                    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String now = mSdf.format(new Date());
                    customDatePicker.show(now.split(" ")[0]);
                }
                break;
            // Gaining focus opens the workplace screen with the same request code that a click
            // uses.
            case R.id.et_person_select:
                if(hasFocus) {
                    Intent intent = new Intent(getActivity(), WorkplaceSelectActivity.class);
                    intent.putExtra("workPlaceId",mWorkPlaceId);
                    startActivityForResult(intent,reqCode);
                }
            default:
                break;
        }
    }

    private void initDatePicker(){
        // One picker serves both date fields; handle writes the date part of the chosen time
        // ("yyyy-MM-dd HH:mm" reduced to "yyyy-MM-dd") into the start field when currentSelect is
        // true and into the end field otherwise, with the cursor after it. Unlike the breed query,
        // the range is wide and fixed and does not stop before today.
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // 回调接口，获得选中的时间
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
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for reqCode are handled, and only when data is present; a selection that
        // returns no data leaves the previous workplace in place.
        if (requestCode == reqCode) {
            if (data != null) {
                mWorkPlaceId = data.getStringExtra("workPlaceId");
                mWorkPlaceName = data.getStringExtra("workPlaceName");
                mEtPersonSelect.setText(mWorkPlaceName);
                mEtPersonSelect.setSelection(mWorkPlaceName.length());
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mStr = mEtPersonName.getText().toString();
        Log.i("NXHttp", "onTextChanged: "+mPersonName);
        if (!TextUtils.isEmpty(mStr)) {
            mIvClear.setVisibility(View.VISIBLE);
            mIvClear.setOnClickListener(this);
            // The button is enabled only while a person id is held and the text still equals the
            // chosen name; any other edit drops the selection and disables the button.
            if (!TextUtils.isEmpty(mPersonId) && TextUtils.equals(mPersonName, mStr)) {
                mPersonQuery.setBackgroundResource(R.drawable.ripple_btn_blue);
                mPersonQuery.setClickable(true);
                mPersonQuery.setOnClickListener(this);
            } else {
                mPersonId = "";
                mPersonName = "";
                mPersonQuery.setBackgroundResource(R.drawable.ripple_btn_gray);
                mPersonQuery.setOnClickListener(null);
                mPersonQuery.setClickable(false);
            }
        } else {
            // An emptied field resets the selection, hides the clear icon, disables the button and
            // closes the dropdown, nulling it so the next result builds a new one.
            mPersonId = "";
            mPersonName = "";
            mIvClear.setVisibility(View.GONE);
            mIvClear.setOnClickListener(null);
            mPersonQuery.setBackgroundResource(R.drawable.ripple_btn_gray);
            mPersonQuery.setClickable(false);
            mPersonQuery.setOnClickListener(null);
            if (personPopuWindow !=null && personPopuWindow.isShowing()){
                personPopuWindow.dismiss();
                personPopuWindow =null;
            }

        }
        //http请求查询人名
        if (!TextUtils.equals(mPersonName,mStr) && !TextUtils.isEmpty(mStr)) {
            mPresenter.queryPersons(mStr,"");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the fragment closes and forgets any open dropdown and hides the soft keyboard;
        // the mEtPersonName check covers calls made before init has run.
        if (!isVisibleToUser) {
            //不可见
            if (mEtPersonName != null && personPopuWindow != null){
                if (personPopuWindow.isShowing()){
                    personPopuWindow.dismiss();
                    personPopuWindow = null;
                }
            }
            hintKeyboard();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setPersonList(List<PersonQueryBean.DataBean.ListBean> personList) {
        // Results appear only while the field still has text; a null or empty list shows a
        // not-found toast and closes the dropdown.
        if (personList != null && personList.size() > 0) {
            if ("".equals(mEtPersonName.getText().toString())) {
                if (personPopuWindow != null)
                    personPopuWindow.dismiss();
            } else {
                if (personPopuWindow == null) {
                    personPopuWindow = new PersonPopuWindow(getActivity(), this);
                }
                personPopuWindow.setPopupData(mStr, personList);
                personPopuWindow.showAsDropDown(mEtPersonName);
            }
        } else {
            MyToast.toastMessage(getActivity(),"没有查询到您要查询的人");
            if (personPopuWindow != null)
                personPopuWindow.dismiss();
        }
    }

    @Override
    public void onPersonSelect(String personName, String personId) {
        // The id and name are stored before setText because setText re-enters onTextChanged at
        // once. That call then sees matching text, keeps the selection, enables the button and
        // skips a new search.
        mPersonId = personId;
        mPersonName = personName;
        mEtPersonName.setText(personName);
        mEtPersonName.setSelection(personName.length());
    }

    /**
     * Hides the soft keyboard of whatever view holds focus in the host activity, provided the
     * fragment is attached.
     */
    private void hintKeyboard() {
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

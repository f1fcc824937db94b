/*
 * Lets the user pick one person by typing a name and choosing from a server-backed dropdown, then
 * pick a start date no later than yesterday, and then opens BreedQueryResultActivity with both.
 * Each text change in the name field goes to onTextChanged. That method drops any earlier
 * selection that no longer matches the text and asks BreedQueryPresenter to search. The presenter
 * answers through setPersonList, which fills and shows PersonPopuWindow. Choosing a row calls
 * onPersonSelect, which stores mPersonId and mPersonName. The query button becomes clickable only
 * while a person id, a person name and a start date are all set, as checkButtonEnable decides.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQuery;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult.BreedQueryResultActivity;
import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.UI.Calendar.CustomDatePicker;
import com.selvizo.mvp.UI.PersonPopuWindow.PersonPopuWindow;
import com.nx.commonlibrary.Utils.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BreedQueryFragment extends EduFragment<BreedQueryPresenter> implements TextWatcher, IBreedQueryView, PersonPopuWindow.OnPersonSelecter {

    private TextView mTtDateStart;
    private CustomDatePicker customDatePicker;
    private EditText mEtPersonName;
    /**
     * mPersonId and mPersonName hold the person picked from the popup, and onTextChanged resets
     * them to empty whenever the field text stops matching mPersonName; mStr is the latest field
     * text, also handed to the popup with the results.
     */
    private String mStr,mPersonId,mPersonName="";
    /**
     * Created lazily on the first non-empty search result; set to null when it is dismissed on
     * clearing the field or hiding the fragment, so a new one is built next time.
     */
    private PersonPopuWindow personPopuWindow;
    private ImageView mIvClear;
    private Button mPersonQuery;

    @Override
    protected void init(View rootView) {
        mTtDateStart = rootView.findViewById(R.id.tv_date_start);
        mPersonQuery = rootView.findViewById(R.id.person_query);
        mEtPersonName = rootView.findViewById(R.id.et_person_name);
        mIvClear = rootView.findViewById(R.id.iv_clear);
        // Starts unclickable; setButtonEnable is the only place that later makes it clickable and
        // gives it a click listener.
        mPersonQuery.setClickable(false);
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
        mTtDateStart.setOnClickListener(this);
        // The clear icon and the query button get their click listeners later, only when
        // onTextChanged or setButtonEnable decide they should respond.
        mEtPersonName.addTextChangedListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_clear:
                mEtPersonName.setText("");
                break;
            case R.id.person_query:
                Intent intentResult = new Intent(getActivity(), BreedQueryResultActivity.class);
                intentResult.putExtra("userId",mPersonId);
                intentResult.putExtra("startDate",mTtDateStart.getText().toString());
                // The display name is cut at the first "(", so for example "abc(12)" is sent as
                // userIdName "abc".
                if (!TextUtils.isEmpty(mPersonName)) {
                    int index = mPersonName.indexOf("(");
                    intentResult.putExtra("userIdName",mPersonName.substring(0,index));
                }
                startActivityCheckPermission(intentResult,"9");
                break;
            case R.id.tv_date_start:
                // now is normally set by initDatePicker; if it is empty, it is rebuilt as the
                // current time minus 86,400,000 ms (24 × 60 × 60 × 1000), which is the same moment
                // yesterday.
                if (TextUtils.isEmpty(now)) {
                    //获取系统时间
                    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    now = mSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
                }
                // The picker opens at the date part of now: a "yyyy-MM-dd HH:mm" string split on
                // the space keeps "yyyy-MM-dd".
                if (customDatePicker != null)
                    customDatePicker.show(now.split(" ")[0]);
                break;
            default:
                break;
        }
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_team_query;
    }

    /**
     * Yesterday's time in "yyyy-MM-dd HH:mm" form; it is both the picker's upper bound and the
     * date the picker opens on.
     */
    private String now;
    private void initDatePicker(){

        //获取系统时间
        SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = mSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        // The upper bound is yesterday, so today and later dates can't be chosen; the lower bound
        // is a fixed string. Picking a date writes only its date part to mTtDateStart and rechecks
        // the button, since the date is one of the three enabling conditions.
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // 回调接口，获得选中的时间
                mTtDateStart.setText(time.split(" ")[0]);
                setButtonEnable();
            }

            @Override
            public void handleDismiss() {

            }
        }, "2018-08-01 00:00", now);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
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
            // Any edit that makes the text differ from the selected name discards the selection,
            // so the button can't launch a query with an id that doesn't match what is shown.
            if (!TextUtils.equals(mPersonName, mStr)) {
                mPersonId = "";
                mPersonName = "";
            }
        } else {
            // Clearing the field drops the selection, hides the clear icon and closes any open
            // dropdown; the popup reference is nulled so the next result builds a new one.
            mPersonId = "";
            mPersonName = "";
            mIvClear.setVisibility(View.GONE);
            mIvClear.setOnClickListener(null);
            if (personPopuWindow !=null && personPopuWindow.isShowing()){
                personPopuWindow.dismiss();
                personPopuWindow =null;
            }

        }

        // Runs on every change, after the selection fields above are settled, so the button
        // reflects the new state.
        setButtonEnable();

        //http请求查询人名
        if (!TextUtils.equals(mPersonName,mStr) && !TextUtils.isEmpty(mStr)) {
            mPresenter.queryPersons(mStr);
        }
    }

    /**
     * Keeps background, clickability and listener in step: blue and clickable with this fragment
     * as listener when enabled, gray with no listener otherwise.
     */
    public void setButtonEnable(){
        if (checkButtonEnable()){
            mPersonQuery.setBackgroundResource(R.drawable.ripple_btn_blue);
            mPersonQuery.setClickable(true);
            mPersonQuery.setOnClickListener(this);
        } else {
            mPersonQuery.setBackgroundResource(R.drawable.ripple_btn_gray);
            mPersonQuery.setClickable(false);
            mPersonQuery.setOnClickListener(null);
        }
    }


    /**
     * True only when mPersonName, mPersonId and the start date text are all non-empty.
     */
    public boolean checkButtonEnable() {
        boolean isEnable = false;

        if ( !TextUtils.isEmpty(mPersonName) && !TextUtils.isEmpty(mPersonId) && !TextUtils.isEmpty(mTtDateStart.getText())) {
             isEnable = true;
       }
       return isEnable;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes invisible, an open dropdown is closed and forgotten and the
        // soft keyboard is hidden; the mEtPersonName check covers calls made before init has found
        // the views.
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
        // A non-empty result is shown only if the field still has text; if the user cleared the
        // field while the request was pending, an existing popup is closed instead.
        if (personList != null && personList.size() > 0) {
            if ("".equals(mEtPersonName.getText().toString())) {
                if (personPopuWindow != null)
                    personPopuWindow.dismiss();
            } else {
                if (personPopuWindow == null) {
                    personPopuWindow = new PersonPopuWindow(getActivity(), this);
                }
                // The popup gets the current field text along with the rows, then is anchored
                // below the name field.
                personPopuWindow.setPopupData(mStr, personList);
                personPopuWindow.showAsDropDown(mEtPersonName);
            }
        } else {
            // A null or empty list shows a not-found toast and closes any open dropdown.
            MyToast.toastMessage(getActivity(),"没有查询到您要查询的人");
            if (personPopuWindow != null)
                personPopuWindow.dismiss();
        }
    }

    @Override
    public void onPersonSelect(String personName, String personId) {
        // The id and name are stored before setText because setText triggers onTextChanged at
        // once. With the name already matching the text there, the selection is kept, no new
        // search is sent, and setButtonEnable can turn the button on.
        mPersonId = personId;
        mPersonName = personName;
        mEtPersonName.setText(personName);
        // Places the cursor after the inserted name.
        mEtPersonName.setSelection(personName.length());
    }

    /**
     * Hides the soft keyboard for whichever view has focus in the host activity; does nothing if
     * the fragment is detached or no view is focused.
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

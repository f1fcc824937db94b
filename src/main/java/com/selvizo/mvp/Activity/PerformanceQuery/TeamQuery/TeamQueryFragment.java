/*
 * Lets the user pick a start date and a person, then opens the team result screen with both.
 * Hand-typed text in the name field goes to TeamQueryPresenter.queryPersons, and its matches come
 * back through setPersonList to fill a dropdown. Choosing a match calls onPersonSelect, which
 * stores the name and id. The query button works only while name, id and date are all set, and
 * setButtonEnable is rerun after every text change and date pick to keep that true. mPersonName
 * also marks that the field text came from a selection, so any edit that makes the text differ
 * from it drops the selection.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQuery;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult.TeamQueryResultActivity;
import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.UI.Calendar.CustomDatePicker;
import com.selvizo.mvp.UI.PersonPopuWindow.PersonPopuWindow;
import com.nx.commonlibrary.Utils.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeamQueryFragment extends EduFragment<TeamQueryPresenter> implements TextWatcher, ITeamQueryView,
        PersonPopuWindow.OnPersonSelecter {
    private TextView mTtDateStart;
    private Button mPersonQuery;
    private EditText mEtPersonName;
    private ImageView mIvClear;
    private LinearLayout mLlYucheng;
    /**
     * Id of the chosen person. It is set only by onPersonSelect and cleared whenever the field
     * text stops matching mPersonName.
     */
    private String mPersonId;
    private CustomDatePicker customDatePicker;
    private PersonPopuWindow personPopuWindow;
    /**
     * Latest field text, captured in onTextChanged and passed to the popup as the search string.
     */
    private String mStr;
    /**
     * Name of the selected person. It starts empty so the comparisons in onTextChanged and the
     * check in checkButtonEnable work before any pick.
     */
    private String mPersonName = "";
    /**
     * Yesterday's date as yyyy-MM-dd HH:mm, used as the picker's upper bound and as the date it
     * opens on.
     */
    private String now;

    @Override
    protected void init(View rootView) {
        mTtDateStart = (TextView) rootView.findViewById(R.id.tv_date_start);
        mPersonQuery = (Button) rootView.findViewById(R.id.person_query);
        mEtPersonName = (EditText) rootView.findViewById(R.id.et_person_name);
        mIvClear = (ImageView) rootView.findViewById(R.id.iv_clear);
        mLlYucheng = (LinearLayout) rootView.findViewById(R.id.ll_yucheng);
        mLlYucheng.setVisibility(View.GONE);
        // The button starts disabled; setButtonEnable attaches its click listener only once all
        // three inputs are filled.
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
        // The clear icon and the query button get their listeners later, and only while they are
        // usable.
        mTtDateStart.setOnClickListener(this);
        mEtPersonName.addTextChangedListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtPersonName.setText("");
                break;
            case R.id.person_query:
                Intent intentResult = new Intent(getActivity(), TeamQueryResultActivity.class);
                intentResult.putExtra("userId", mPersonId);
                intentResult.putExtra("startDate", mTtDateStart.getText().toString());
                if (!TextUtils.isEmpty(mPersonName)) {
                    // The selected name is expected to contain '(' and only the part before it is
                    // sent, e.g. 'Name(001)' gives 'Name'.
                    int index = mPersonName.indexOf("(");
                    intentResult.putExtra("userIdName", mPersonName.substring(0, index));
                }
                intentResult.putExtra("isTeam", "1");
                startActivityCheckPermission(intentResult, "8");
                break;
            case R.id.tv_date_start:
                // now is normally set by initDatePicker and is rebuilt here only if it is empty.
                // The offset is 24*60*60*1000 = 86,400,000 ms, one day back.
                if (TextUtils.isEmpty(now)) {
                    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    now = mSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));//获取前一天的时间
                }
                // Splitting on the space keeps only the yyyy-MM-dd part as the picker's initial
                // value.
                if (customDatePicker != null) customDatePicker.show(now.split(" ")[0]);
                break;
        }
    }

    @Override
    public Integer getContentLayout() {
        return (R.layout.fragment_team_query);
    }

    // 初始化 开始时间
    private void initDatePicker() {
        SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = mSdf.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));//获取前一天的时间
        // The picker's range ends at yesterday, so today and later dates cannot be chosen; the
        // earliest bound is the fixed string passed below.
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the date part of the picked value is shown. The button state is rechecked
                // because the date is one of its three inputs.
                mTtDateStart.setText(time.split(" ")[0]);
                setButtonEnable();
            }

            @Override
            public void handleDismiss() {

            }
        }, "2018-08-01 00:00", now);
        // Time columns are hidden, which matches the date-only text written by handle.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole field text is read rather than s, so mStr is exactly what the query and the
        // popup receive.
        mStr = mEtPersonName.getText().toString();
        Log.i("NXHttp", "onTextChanged: " + mPersonName);
        if (!TextUtils.isEmpty(mStr)) {
            mIvClear.setVisibility(View.VISIBLE);
            mIvClear.setOnClickListener(this);
            // Text that differs from the selected name means the user edited it by hand, so the
            // selection no longer holds.
            if (!TextUtils.equals(mPersonName, mStr)) {
                mPersonId = "";
                mPersonName = "";
            }
        } else {
            // An empty field drops the selection, hides the clear icon and closes any open
            // dropdown. The dropdown is set to null so a fresh one is built later.
            mPersonId = "";
            mPersonName = "";
            mIvClear.setVisibility(View.GONE);
            mIvClear.setOnClickListener(null);
            //销毁  弹出窗
            if (personPopuWindow != null && personPopuWindow.isShowing()) {
                personPopuWindow.dismiss();
                personPopuWindow = null;
            }
        }
        setButtonEnable();
        // After the clearing above, mPersonName is empty unless the text still equals the selected
        // name, so every hand edit sends a query while the setText in onPersonSelect does not.
        // Example: picking 'Name(001)' sets mPersonName first; the field then fires here with an
        // equal mStr, so nothing is cleared and no query is sent.
        if (!TextUtils.equals(mPersonName, mStr)) {
            if (!TextUtils.isEmpty(mStr)) {
                mPresenter.queryPersons(mStr);
            }
        }
    }

    /**
     * Background and listener are swapped together, so a gray button never carries a click
     * listener.
     */
    public void setButtonEnable() {
        if (checkButtonEnable()) {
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
     * True only when the name, the id and the date text are all non-empty.
     */
    public boolean checkButtonEnable() {
        boolean isEnable = false;
        if (!TextUtils.isEmpty(mPersonName) && !TextUtils.isEmpty(mPersonId) && !TextUtils
                .isEmpty(mTtDateStart.getText())) {
            isEnable = true;
        }
        return isEnable;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment is hidden, the dropdown is closed and dropped and the soft keyboard is
        // hidden, so neither stays over another page.
        if (!isVisibleToUser) {
            if (mEtPersonName != null && personPopuWindow != null && personPopuWindow.isShowing()) {
                personPopuWindow.dismiss();
                personPopuWindow = null;
            }
            hintKeyboard();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setPersonList(List<PersonQueryBean.DataBean.ListBean> personList) {
        //根据返回的数据信息列表，显示popuwindow
        if (personList != null && personList.size() > 0) {
            // A reply that arrives after the field was cleared is ignored, and any popup is
            // closed.
            if ("".equals(mEtPersonName.getText().toString())) {
                if (personPopuWindow != null) personPopuWindow.dismiss();
                return;
            }
            // The popup is built on first use and reused until the field is emptied or the
            // fragment is hidden.
            if (personPopuWindow == null) {
                personPopuWindow = new PersonPopuWindow(getActivity(), this);
            }
            personPopuWindow.setPopupData(mStr, personList);

            personPopuWindow.showAsDropDown(mEtPersonName);
        } else {
            // A null or empty list shows a not-found toast and closes any popup.
            MyToast.toastMessage(getActivity(), "没有查询到您要查询的人");
            if (personPopuWindow != null) personPopuWindow.dismiss();
        }
    }

    @Override
    public void onPersonSelect(String personName, String personId) {
        // The fields are set before setText because setText fires onTextChanged, which keeps the
        // selection only when the text equals mPersonName.
        mPersonId = personId;
        mPersonName = personName;
        mEtPersonName.setText(personName);
        // Puts the cursor at the end of the inserted name.
        mEtPersonName.setSelection(personName.length());
    }

    /**
     * Hides the keyboard from whichever view holds focus. It does nothing when there is no
     * activity, no focused view or no window token.
     */
    private void hintKeyboard() {
        if (getActivity() != null) {
            // 拿到InputMethodManager
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 如果window上view获取焦点 && view不为空
            if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                // 拿到view的token 不为空
                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                    // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}

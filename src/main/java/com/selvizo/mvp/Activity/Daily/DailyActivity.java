/*
 * Runs the daily-report lookup screen: the user picks a day and types into either the
 * administrative-scope field or the workplace field. Each keystroke asks DailyPresenter for
 * matching entries, and the results appear in a DailyPopuWindow dropdown under that field. Picking
 * an entry stores its name and id, clears the other field and enables the query button, which
 * opens DailyDetailActivity with the day and that id. The fields type, personId, personName,
 * selectText and flag carry this state between the text watchers, the presenter callbacks and the
 * click handler.
 */
package com.selvizo.mvp.Activity.Daily;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.selvizo.R;
import com.selvizo.mvp.Activity.DailyDetail.DailyDetailActivity;
import com.selvizo.mvp.Bean.DialogListBean;
import com.selvizo.mvp.Bean.InterestInfoBean;
import com.selvizo.mvp.UI.DailyPopuWindow.DailyPopuWindow;
import com.selvizo.mvp.UI.NtNomalListDialog;
import com.selvizo.mvp.Utils.DatePickerUtil;
import com.nx.commonlibrary.BaseActivity.BaseActivity;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyActivity extends BaseActivity<DailyPresenter> implements IDailyView, DailyPopuWindow.OnDailySelecter, NtNomalListDialog.OnListItemCheckedListener {

    private TextView mTvTime;
    private EditText mEtAdministrativeScoping;
    private EditText mEtWorkplace;
    private Button mBtnQuery;
    DailyPopuWindow dailyPopuWindow;
    /**
     * Marks which field drives the search: "0" for the administrative-scope field, "1" for the
     * workplace field. DailyWatcher sets it when a field gets text, and it picks both the request
     * type and the extra sent by the query.
     */
    private String type = "0";
    /**
     * The day format for the time label; the query reads the label back and sends that string as
     * the "day" extra.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String mySelectDate;
    private String id;
    /**
     * Id of the entry picked from the dropdown. Empty means nothing is chosen, and the watcher's
     * button rule then keeps the query button disabled.
     */
    private String personId = "";
    /**
     * Text last typed in the active field; it is sent as the search keyword and handed to the
     * popup along with the results.
     */
    private String selectText;
    private String workPlaceId = "";
    /**
     * Name of the last picked entry. The watchers compare field text with it, so filling a field
     * with the selection neither clears personId nor starts a new search.
     */
    private String personName = "";
    private View mVAdministrativeScoping;
    /**
     * Gates searching: onItemChecked sets it false, setData sets it true again, and
     * afterTextChanged only searches while it is true.
     */
    private boolean flag = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_daily;
    }

    @Override
    public void initView() {
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mEtAdministrativeScoping = (EditText) findViewById(R.id.et_administrative_scoping);
        mVAdministrativeScoping = findViewById(R.id.v_administrative_scoping);

        mEtWorkplace = (EditText) findViewById(R.id.et_workplace);
        mBtnQuery = (Button) findViewById(R.id.btn_query);
    }

    @Override
    protected void initHeadData() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("日报");

    }

    @Override
    protected void initData() {


        // Defaults the day to today, then asks the server about management rights; the answer
        // arrives in setauth.
        mySelectDate = format.format(new Date());
        mTvTime.setText(mySelectDate);
        mPresenter.getmanagerauth();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen drops the selection and empties both fields, which also fires
        // both DailyWatchers.
        personId = "";
        mEtAdministrativeScoping.setText("");
        mEtWorkplace.setText("");
        mEtAdministrativeScoping.setFocusableInTouchMode(true);
        mEtAdministrativeScoping.setFocusable(true);
        mEtWorkplace.setFocusableInTouchMode(true);
        mEtWorkplace.setFocusable(true);
        if (StringUtil.isEmpty(mEtAdministrativeScoping.getText().toString()) && StringUtil.isEmpty(mEtWorkplace.getText().toString())) {
            mBtnQuery.setClickable(true);
            mBtnQuery.setBackgroundResource(R.drawable.register_circle_normal);
        } else {
            mBtnQuery.setClickable(true);
            mBtnQuery.setBackgroundResource(R.drawable.register_circle_pressed);
        }
    }

    @Override
    protected void initListener() {
        mTvTime.setOnClickListener(this);
        mBtnQuery.setOnClickListener(this);
        // The tag given to each watcher becomes type when its field gets text, so these "0" and
        // "1" values must match the ones checked in onClickEvent and setData.
        mEtAdministrativeScoping.addTextChangedListener(new DailyWatcher("0"));
        mEtWorkplace.addTextChangedListener(new DailyWatcher("1"));

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                // The picker allows days from a fixed start day up to today and opens on today;
                // the flag array shows only year, month and day.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(2018, 9, 10);
                DatePickerUtil.getInstance().showDatePicker(this, startDate, endDate, selectedDate, new boolean[]{true, true, true, false, false, false},
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {

                                // The picked day replaces both the stored string and the label
                                // that the query reads.
                                mySelectDate = format.format(date);
                                mTvTime.setText(mySelectDate);
                            }
                        });
                break;
            case R.id.btn_query:
                if (isCheckOk()) {
                    Intent intent = new Intent(this, DailyDetailActivity.class);
                    intent.putExtra("day", mTvTime.getText().toString());
                    // personId is sent as managerId or as workplaceId depending on type, so
                    // DailyDetailActivity gets exactly one of the two.
                    if ("0".equals(type)) {
                        intent.putExtra("managerId", personId);
                    } else if ("1".equals(type)) {
                        intent.putExtra("workplaceId", personId);
                    }
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives search results. If the field that started the search has been emptied in the
     * meantime, the results are dropped. A non-empty list replaces any open popup with a new one
     * anchored under the active field. An empty list shows a toast naming the kind of entry
     * searched and closes the popup.
     */
    @Override
    public void setData(List<DailyBean.DataBean.ListBean> dataList) {
        // Re-arms searching and drops any earlier selection before the new results are shown.
        flag = true;
        personId = "";
        if ("0".equals(type) && TextUtils.isEmpty(mEtAdministrativeScoping.getText().toString())) {
            return;
        }
        if ("1".equals(type) && TextUtils.isEmpty(mEtWorkplace.getText().toString())) {
            return;
        }

        if (dataList != null && dataList.size() > 0) {
            // The old popup is dismissed before a new one is built, so two dropdowns never stack.
            if (dailyPopuWindow != null && dailyPopuWindow.isShowing()) {
                dailyPopuWindow.dismiss();
                dailyPopuWindow = null;
            }


            dailyPopuWindow = new DailyPopuWindow(getApplicationContext(), this);
            dailyPopuWindow.setPopupData(selectText, dataList);

            if ("0".equals(type)) {
                dailyPopuWindow.showAsDropDown(mEtAdministrativeScoping);
            } else if ("1".equals(type)) {
                dailyPopuWindow.showAsDropDown(mEtWorkplace);
            }
        } else {
            MyToast.toastMessage(this, "0".equals(type) ? "没有查询到您要查询的管理辖区" : "没有查询到您要查询的职场");
            if (dailyPopuWindow != null && dailyPopuWindow.isShowing()) {
                dailyPopuWindow.dismiss();
            }
        }

        // Same button rule as DailyWatcher.onTextChanged: the button is enabled only when some
        // text is present and an id is selected.
        if (StringUtil.isEmpty(mEtAdministrativeScoping.getText().toString()) && StringUtil.isEmpty(mEtWorkplace.getText().toString())) {
            mBtnQuery.setClickable(false);
            mBtnQuery.setBackgroundResource(R.drawable.register_circle_normal);
        } else if (!"".equals(personId)) {
            mBtnQuery.setClickable(true);
            mBtnQuery.setBackgroundResource(R.drawable.register_circle_pressed);
        } else {
            mBtnQuery.setClickable(false);
            mBtnQuery.setBackgroundResource(R.drawable.register_circle_normal);
        }

    }

    @Override
    public void setauth(String auth) {
        // Only the value "1" shows the administrative-scope field and its divider; any other
        // value, including null, leaves their visibility unchanged.
        if (auth != null && auth.equals("1")) {//有管理权限时展示管理辖区输入框
            mVAdministrativeScoping.setVisibility(View.VISIBLE);
            mEtAdministrativeScoping.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the dropdown when an entry is picked. Name and id are stored before setText, so
     * the watcher sees text equal to personName: onTextChanged keeps personId and afterTextChanged
     * skips the search. Clearing the other field fires that field's watcher with empty text.
     * Because its etType differs from type, personId survives and the button ends up enabled.
     */
    @Override
    public void onDailySelect(String personName, String personId) {
        this.personId = personId;
        this.personName = personName;
        if ("0".equals(type)) {
            mEtAdministrativeScoping.setText(personName);
            // The other field is made non-focusable, so only the field holding the selection can
            // be typed into.
            mEtWorkplace.setFocusableInTouchMode(false);
            mEtWorkplace.setFocusable(false);
            mEtAdministrativeScoping.setFocusableInTouchMode(true);
            mEtAdministrativeScoping.setFocusable(true);
            mEtWorkplace.setText("");
        } else if ("1".equals(type)) {
            mEtWorkplace.setText(personName);
            mEtWorkplace.setFocusableInTouchMode(true);
            mEtWorkplace.setFocusable(true);
            mEtAdministrativeScoping.setFocusableInTouchMode(false);
            mEtAdministrativeScoping.setFocusable(false);
            mEtAdministrativeScoping.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any picker still open before the activity goes away.
        DatePickerUtil.getInstance().dismissDatePicker();
        super.onDestroy();
    }

    /**
     * Checks only the visible text. It returns false with a toast when the day label is empty or
     * when both fields are empty.
     */
    public Boolean isCheckOk() {
        if ("".equals(mTvTime.getText().toString())) {
            MyToast.DefaultmakeText(this, "请选择要查询的时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(mEtAdministrativeScoping.getText().toString()) && "".equals(mEtWorkplace.getText().toString())) {
            MyToast.DefaultmakeText(this, "请选择要查询的管理辖区或职场", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * NtNomalListDialog callback: closes the dropdown and sets flag false, which stops
     * afterTextChanged from searching until the next setData.
     */
    @Override
    public void onItemChecked(DialogListBean bean1, InterestInfoBean bean2) {
        flag = false;
        if (dailyPopuWindow != null && dailyPopuWindow.isShowing()) {
            dailyPopuWindow.dismiss();
        }

    }


    /**
     * One watcher per field; etType records which field it watches ("0" or "1").
     */
    class DailyWatcher implements TextWatcher {
        private String etType;

        public DailyWatcher(String etType) {
            this.etType = etType;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any change clears the selection unless the text equals personName. Empty text clears
            // it only when this is the active field. For example, with type "0", emptying the
            // workplace field keeps personId, while emptying the scope field drops it.
            if (!TextUtils.equals(personName, charSequence) && (charSequence.length() > 0 || etType.equals(type))) {
                personId = "";
            }
            if (StringUtil.isEmpty(mEtAdministrativeScoping.getText().toString()) && StringUtil.isEmpty(mEtWorkplace.getText().toString())) {
                mBtnQuery.setClickable(false);
                mBtnQuery.setBackgroundResource(R.drawable.register_circle_normal);
            } else if (!"".equals(personId)) {
                mBtnQuery.setClickable(true);
                mBtnQuery.setBackgroundResource(R.drawable.register_circle_pressed);
            } else {
                mBtnQuery.setClickable(false);
                mBtnQuery.setBackgroundResource(R.drawable.register_circle_normal);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text re-enables both fields, then closes and discards the popup without
            // searching.
            if (TextUtils.isEmpty(editable)) {
                mEtAdministrativeScoping.setEnabled(true);
                mEtWorkplace.setEnabled(true);
                if (dailyPopuWindow != null && dailyPopuWindow.isShowing()) {
                    dailyPopuWindow.dismiss();
                    dailyPopuWindow = null;
                }
            } else {
                // Non-empty text makes this field the active one and moves the cursor to the end
                // of its text.
                type = etType;
                if ("0".equals(type)) {
                    selectText = mEtAdministrativeScoping.getText().toString();
                    mEtAdministrativeScoping.setSelection(selectText.length());
                } else {
                    selectText = mEtWorkplace.getText().toString();
                    mEtWorkplace.setSelection(selectText.length());
                }
                mEtAdministrativeScoping.setFocusableInTouchMode(true);
                mEtAdministrativeScoping.setFocusable(true);
                mEtWorkplace.setFocusableInTouchMode(true);
                mEtWorkplace.setFocusable(true);

                // No search runs when the text is the picked name or while flag is false;
                // otherwise the current personId is sent as the selected id.
                if (!TextUtils.equals(personName, selectText) && flag) {
                    mPresenter.getWorkplaceSearch(type, selectText, personId);
                }
            }

        }
    }

}

/*
 * Collects a workplace, a date range, an amount option and optionally a person, then opens the
 * million query result screen. The workplace, date and amount fields take no typed input; they
 * open a chooser activity or the shared date picker. The name field accepts typing, and each edit
 * asks the presenter to search for persons. The results return through setPersonList and appear in
 * a drop-down popup, and a pick from the popup is stored by onPersonSelect. The query button is
 * enabled only when an amount result arrives. mStr, mMillionName and mMillionId tie the typed text
 * to the last chosen person.
 */
package com.selvizo.mvp.Activity.PerformanceQuery;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MoneySelect.MoneySelectActivity;
import com.selvizo.mvp.Activity.PerformanceQuery.MillionQueryResult.MillionQueryResultActivity;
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

public class MillionQueryFragment extends EduFragment<PersonQueryMainPresenter> implements View.OnFocusChangeListener, TextWatcher, IPersonQueryView, PersonPopuWindow.OnPersonSelecter {

    private EditText mEtMillionSelect;
    private EditText mEtDateStart;
    private EditText mEtDateEnd;
    private EditText mEtMillionName;
    private EditText mEtMillionNum;
    /**
     * True while the picker fills the start date and false for the end date; it is set each time
     * the picker opens.
     */
    private boolean currentSelect;
    private CustomDatePicker customDatePicker;
    /**
     * The workplace chooser uses 100 and the amount chooser uses reqMoneyCode 101. The two codes
     * differ so onActivityResult can tell the results apart.
     */
    private static int reqCode = 100;
    private String mWorkPlaceId;
    private String mWorkPlaceName;
    private Button mMillionQuery;
    private ImageView mIvClear;
    /**
     * Latest text of the name field. It is captured on every edit and passed to the popup together
     * with the results.
     */
    private String mStr;
    /**
     * Name of the chosen person as the popup returned it. The query sends only the part before the
     * first "(", and the name is emptied when the field is cleared.
     */
    private String mMillionName;
    private PersonPopuWindow personPopuWindow;
    /**
     * Id of the chosen person, sent as "userId". It is null before any edit and becomes "" when
     * the name field is emptied.
     */
    private String mMillionId;
    /**
     * Makes the amount field ignore its first focus gain; it is reset when the fragment is hidden.
     */
    private boolean firstFocus;
    private static int reqMoneyCode = 101;
    private String mMoneyId;
    private String mMoneyName;


    @Override
    protected void init(View rootView) {
        mEtMillionSelect = (EditText) rootView.findViewById(R.id.et_million_select);
        mEtDateStart = (EditText) rootView.findViewById(R.id.et_date_start);
        mEtDateEnd = (EditText) rootView.findViewById(R.id.et_date_end);
        mMillionQuery = (Button) rootView.findViewById(R.id.million_query);
        mEtMillionName = (EditText) rootView.findViewById(R.id.et_million_name);
        mEtMillionNum = (EditText) rootView.findViewById(R.id.et_million_num);
        mIvClear = (ImageView) rootView.findViewById(R.id.iv_clear);
        // Stays disabled until an amount result comes back in onActivityResult.
        mMillionQuery.setClickable(false);
        forbiddenInput(mEtMillionSelect);
        forbiddenInput(mEtDateStart);
        forbiddenInput(mEtDateEnd);
        // The name field is not passed here, so it is the only field that accepts typing.
        forbiddenInput(mEtMillionNum);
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
        mEtMillionSelect.setOnClickListener(this);
        mEtDateStart.setOnClickListener(this);
        mEtDateEnd.setOnClickListener(this);
        mEtMillionNum.setOnClickListener(this);
        mEtMillionSelect.setOnFocusChangeListener(this);
        mEtDateStart.setOnFocusChangeListener(this);
        mEtDateEnd.setOnFocusChangeListener(this);
        mEtMillionNum.setOnFocusChangeListener(this);
        // Every edit of the name field runs onTextChanged, which drives the person search.
        mEtMillionName.addTextChangedListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Emptying the text fires onTextChanged with an empty string, which forgets the
                // chosen person and drops the popup.
                mEtMillionName.setText("");
                break;
            case R.id.et_date_start:
                currentSelect = true;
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
            case R.id.et_million_num:
                // Passes the current amount id, which is null until a result has been returned.
                Intent intentMoney = new Intent(getActivity(),MoneySelectActivity.class);
                intentMoney.putExtra("moneyId",mMoneyId);
                startActivityForResult(intentMoney,reqMoneyCode);
                break;
            case R.id.et_million_select:
                Intent intent = new Intent(getActivity(), WorkplaceSelectActivity.class);
                intent.putExtra("workPlaceId",mWorkPlaceId);
                startActivityForResult(intent, reqCode);
                break;
            case R.id.million_query:
                Intent intentResult = new Intent(getActivity(),MillionQueryResultActivity.class);
                intentResult.putExtra("userId",mMillionId);
                intentResult.putExtra("workPlaceId",mWorkPlaceId);
                intentResult.putExtra("workPlaceName",mWorkPlaceName);
                intentResult.putExtra("startDate",mEtDateStart.getText().toString());
                intentResult.putExtra("endDate",mEtDateEnd.getText().toString());
                // Sends the chosen name up to the first "(". For example, "abc(7)" is sent as
                // "abc". Nothing is sent when no person is chosen.
                if (!TextUtils.isEmpty(mMillionName)){
                    int index = mMillionName.indexOf("(");
                    intentResult.putExtra("userIdName",mMillionName.substring(0,index));
                }
                intentResult.putExtra("moneyId",mMoneyId);
                // Checked against permission code "5", the same code that makes
                // PerformanceQueryActivity add this tab.
                startActivityCheckPermission(intentResult,"5");
                break;
            default:
                break;

        }
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.fragment_million_query;
    }

    /**
     * Same touch handling as in the job query page: the field reacts to touch without a keyboard,
     * and the touch is consumed.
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

                return true;
            }
        });
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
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
            case R.id.et_million_num:
                if (hasFocus){
                    // The first focus gain on the amount field is skipped. Later gains open the
                    // amount chooser.
                    if (firstFocus){
                        Intent intentMoney = new Intent(getActivity(),MoneySelectActivity.class);
                        intentMoney.putExtra("moneyId",mMoneyId);
                        startActivityForResult(intentMoney,reqMoneyCode);
                    }
                    firstFocus = true;
                }
                break;
            // Unlike the amount field, the workplace field opens its chooser on every focus gain,
            // including the first.
            case R.id.et_million_select:
                if (hasFocus){
                    Intent intent = new Intent(getActivity(), WorkplaceSelectActivity.class);
                    intent.putExtra("workPlaceId",mWorkPlaceId);
                    startActivityForResult(intent, reqCode);
                }
                break;
            default:
                break;

        }
    }


    /**
     * One picker serves both date fields. Only the date part before the space is written, into the
     * field that currentSelect names.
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
        // The two request codes are checked separately, and resultCode is not examined. A returned
        // intent with data is taken as a selection.
        if (requestCode == reqCode && data != null) {
            mWorkPlaceId = data.getStringExtra("workPlaceId");
            mWorkPlaceName = data.getStringExtra("workPlaceName");
            mEtMillionSelect.setText(mWorkPlaceName);
            mEtMillionSelect.setSelection(mWorkPlaceName.length());
        }
        // Only the amount result makes the query button clickable, so a workplace result on its
        // own leaves the button disabled.
        if (requestCode == reqMoneyCode && data != null){
            mMoneyId = data.getStringExtra("moneyId");
            mMoneyName = data.getStringExtra("moneyName");
            mEtMillionNum.setText(mMoneyName);
            mEtMillionNum.setSelection(mMoneyName.length());
            mMillionQuery.setBackgroundResource(R.drawable.ripple_btn_blue);
            mMillionQuery.setClickable(true);
            mMillionQuery.setOnClickListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. Non-empty text shows the clear icon and enables it. Empty text
        // forgets the chosen person and closes and releases the popup.
        mStr = mEtMillionName.getText().toString();
        if (!TextUtils.isEmpty(mStr)) {
            mIvClear.setVisibility(View.VISIBLE);
            mIvClear.setOnClickListener(this);
        } else {
            mMillionId = "";
            mMillionName = "";
            mIvClear.setVisibility(View.GONE);
            mIvClear.setOnClickListener(null);
            if (personPopuWindow != null && personPopuWindow.isShowing()) {
                personPopuWindow.dismiss();
                personPopuWindow = null;
            }
        }

        // A search is sent only when the text is non-empty and differs from the chosen name.
        // Because of this, writing a picked name into the field does not start a new search.
        if (!TextUtils.equals(mMillionName, mStr)&&!TextUtils.isEmpty(mStr)) {
            mPresenter.queryPersons(mStr, "");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Hides the soft keyboard through the focused view's window token. It does nothing when
     * detached or when no view has focus.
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


    /**
     * Receives search results from the presenter. With results, it dismisses the popup if the
     * field was emptied meanwhile. Otherwise it reuses or creates the popup, fills it with mStr
     * and the list, and shows it below the name field. A null or empty list shows a toast and
     * dismisses the popup.
     */
    @Override
    public void setPersonList(List<PersonQueryBean.DataBean.ListBean> personList) {
        if (personList != null && personList.size() > 0) {
            if ("".equals(mEtMillionName.getText().toString())) {
                if (personPopuWindow != null) {
                    personPopuWindow.dismiss();
                }
            } else {
                if (personPopuWindow == null) {
                    personPopuWindow = new PersonPopuWindow(getActivity(), this);
                }
                personPopuWindow.setPopupData(mStr, personList);
                personPopuWindow.showAsDropDown(mEtMillionName);
            }

        } else {
            MyToast.toastMessage(getActivity(), "没有查询到您要查询的人");
            if (personPopuWindow != null) {
                personPopuWindow.dismiss();
            }
        }
    }


    @Override
    public void onPersonSelect(String personName, String personId) {
        mMillionId = personId;
        // mMillionName is set before setText, so the onTextChanged that setText triggers sees
        // equal strings and skips the search.
        mMillionName = personName;
        mEtMillionName.setText(personName);
        mEtMillionName.setSelection(personName.length());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            // Checking for a field guards the reset until the views exist. Hiding the tab also
            // drops the popup, so it cannot float over another page.
            if (mEtMillionName != null){
                firstFocus = false;
            }
            if (personPopuWindow != null && personPopuWindow.isShowing()){
                personPopuWindow.dismiss();
                personPopuWindow = null;
            }
            hintKeyboard();
        }
    }
}

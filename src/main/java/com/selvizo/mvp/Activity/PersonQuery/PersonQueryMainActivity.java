/*
 * Lets the user pick a person, a workplace and an employment type, then opens either a filtered
 * person list or one person's details. Typing in the name box sends a search to the presenter, and
 * its matches come back through setPersonList into a drop-down popup; picking one sets personId.
 * The workplace comes back from WorkplaceSelectActivity in onActivityResult, and the type comes
 * from a three-item dialog. These callbacks share personId, personName, workPlaceId and
 * personType. resetBtState is rerun after each change, so the query button stays enabled only
 * while a person or a workplace is chosen.
 */
package com.selvizo.mvp.Activity.PersonQuery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PersonQuery.PersonInfo.PersonInfoActivity;
import com.selvizo.mvp.Activity.PersonQuery.PersonList.PersonListActivity;
import com.selvizo.mvp.Activity.WorkplaceSelect.WorkplaceSelectActivity;
import com.selvizo.mvp.Bean.DialogListBean;
import com.selvizo.mvp.Bean.InterestInfoBean;
import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.NtNomalListDialog;
import com.selvizo.mvp.UI.PersonPopuWindow.PersonPopuWindow;
import com.selvizo.mvp.Utils.EditTextUtils;
import com.nx.commonlibrary.Utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 人员查询入口界面
 */
public class PersonQueryMainActivity extends EduActivity<PersonQueryMainPresenter> implements
        IPersonQueryView, PersonPopuWindow.OnPersonSelecter, NtNomalListDialog.OnListItemCheckedListener {

    private EditText mEtName;
    private ImageView mIvClear;
    private TextView mTvJob;
    private Button mBtQuery;
    /**
     * Empty until a person is picked from the popup; cleared again whenever the typed text
     * changes.
     */
    private String personId = "";
    private String workPlaceId = "";
    /**
     * Name of the last picked person, compared with the typed text to tell a pick apart from new
     * typing.
     */
    private String personName = "";
    /**
     * Starts at "0" to match the "全部" option that initView builds as checked.
     */
    private String personType = "0";
    PersonPopuWindow personPopuWindow;

    private TextView mQueryType;
    private List<InterestInfoBean> datas;
    private NtNomalListDialog mNtNomalListDialog;
    /**
     * Text of the most recent search, handed to the popup along with its results.
     */
    private String selectText;
    private View view_line;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_query;
    }

    @Override
    public void initView() {
        mEtName = (EditText) findViewById(R.id.et_name);
        view_line = (View) findViewById(R.id.view_line);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mTvJob = (TextView) findViewById(R.id.tv_job);
        mBtQuery = (Button) findViewById(R.id.bt_query);

        mQueryType = (TextView) findViewById(R.id.query_type);
        mQueryType.setText("全部");
        datas = new ArrayList<>();
        // Builds the type options in a fixed order with ids "0", "1" and "2"; the id of the
        // checked option becomes personType.
        for (int i = 0; i < 3; i++) {
            InterestInfoBean bean = new InterestInfoBean();
            if (i == 0) {
                bean.setTopicId("0");
                bean.setTopicTitle("全部");
                bean.setChecked(true);
            } else if (i == 1) {
                bean.setTopicId("1");
                bean.setTopicTitle("在职");
                bean.setChecked(false);
            } else if (i == 2) {
                bean.setTopicId("2");
                bean.setTopicTitle("离职");
                bean.setChecked(false);
            }
            datas.add(bean);
        }
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "人员查询");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mQueryType.setOnClickListener(this);
        EditTextUtils.clearButtonListener(mEtName, mIvClear, new EditTextUtils.OnTextChangedListener() {
            @Override
            public void afterTextChanged(String str) {
                // Clearing the box drops any picked person, recomputes the button and closes the
                // popup.
                if (TextUtils.isEmpty(str)) {
                    personId = "";
                    resetBtState();
                    deletButtonClick();
                } else {
                    //当personName 等于str时 则文本是选中的的，不去获取popuwindow
                    if (!personName.equals(str)) {
                        personId = "";
                        resetBtState();
                        selectText = str;
                        mPresenter.queryPersons(str, personType);
                    }
                }
            }

            @Override
            public void deletButtonClick() {
                if (personPopuWindow != null && personPopuWindow.isShowing()) {
                    personPopuWindow.dismiss();
                    personPopuWindow = null;
                }
            }
        });

        mBtQuery.setOnClickListener(this);
        mTvJob.setOnClickListener(this);
    }

    /**
     * 重置查询、跳转详情页的按钮的状态
     * 当personId和workPlaceId都为空时，说明用户有未做合理选择，所以要禁止查询
     */
    public void resetBtState() {
        // Enabled when either id is set: personId "" with workPlaceId "12" gives !(true && false)
        // = true, while both empty gives false.
        boolean enable = !(TextUtils.isEmpty(personId) && TextUtils.isEmpty(workPlaceId));
        mBtQuery.setEnabled(enable);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.query_type:
                mNtNomalListDialog = new NtNomalListDialog(this,null,"选择类型",this,datas);
                mNtNomalListDialog.show();
                break;
            case R.id.tv_job:
                Intent intent = new Intent(this, WorkplaceSelectActivity.class);
                intent.putExtra("workPlaceId", workPlaceId);
                startActivityForResult(intent, WorkplaceSelectActivity.reqCode);
                break;
            case R.id.bt_query:
                // With no person picked, the list page opens filtered by type and workplace; with
                // one picked, the details page also receives personId.
                if (TextUtils.isEmpty(personId)) {
                    Intent intent1 = new Intent(this, PersonListActivity.class);
                    intent1.putExtra("personType", personType);
                    intent1.putExtra("workPlaceId", workPlaceId);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, PersonInfoActivity.class);
                    intent1.putExtra("personType", personType);
                    intent1.putExtra("workPlaceId", workPlaceId);
                    intent1.putExtra("personId", personId);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void setPersonList(List<PersonQueryBean.DataBean.ListBean> personList) {
        if (personList != null && personList.size() > 0) {
            // If the box was emptied while the search was in flight, the results are not shown and
            // any open popup is closed.
            if ("".equals(mEtName.getText().toString())) {
                if (personPopuWindow != null) {
                    personPopuWindow.dismiss();
                }
            } else {
                // The popup is created once and reused for later result sets until the clear
                // button sets it back to null.
                if (personPopuWindow == null) {
                    personPopuWindow = new PersonPopuWindow(getApplicationContext(), this);
                }
                personPopuWindow.setPopupData(selectText, personList);
                personPopuWindow.showAsDropDown(mEtName);
            }
        } else {
            // An empty or null result shows a toast and closes any open popup.
            MyToast.toastMessage(this,"没有查询到您要查询的人");
            if (personPopuWindow != null && personPopuWindow.isShowing()) {
                personPopuWindow.dismiss();
            }
        }
    }

    @Override
    public void onPersonSelect(String personName, String personId) {
        this.personId = personId;
        // personName is stored before setText. If the text change reaches afterTextChanged, the
        // text then equals personName, so the chosen personId is kept instead of being cleared by
        // a new search.
        this.personName = personName;

        mEtName.setText(personName);

        resetBtState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the workplace picker's request code is handled. A null data intent, as when the
        // picker closes without a result, leaves the current workplace unchanged.
        if (requestCode == WorkplaceSelectActivity.reqCode && data != null) {
            workPlaceId = data.getStringExtra("workPlaceId");
            mTvJob.setText(data.getStringExtra("workPlaceName"));
            resetBtState();
        }
    }

    @Override
    public void onItemChecked(DialogListBean dialogListBean, InterestInfoBean itemBeans) {
        // Changing the type empties the name box, so the next search starts from fresh typing
        // under the new type.
        personType = itemBeans.getTopicId();
        mQueryType.setText(itemBeans.getTopicTitle());
        mEtName.setText("");
        if (personPopuWindow != null && personPopuWindow.isShowing()) {
            personPopuWindow.dismiss();
        }
    }
}

/*
 * Shows one customer's name, ID type, ID number and customer type in one of three modes held in
 * type: 0 views, 1 adds and 2 edits. initView reads the mode from the intent, and in view mode
 * also reads the stored values; isType then applies the mode to the title, the finish button, the
 * picker arrows and whether the fields can be edited. In view mode the finish button switches to
 * edit mode. In add and edit modes it validates through isUpdatepassCheckOk, which also stores the
 * field values and list indexes that are then passed to the presenter. The presenter answers
 * through getAdd or getAddFail, and a successful save posts a MyClientUpdateEvent.
 */
package com.selvizo.mvp.Activity.Mine.MyClient.CustomerInformation;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.CustomerInformation.CustomerTypeDialog;
import com.selvizo.mvp.Event.MyClientUpdateEvent;
import com.nx.commonlibrary.Utils.MyToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户信息界面
 */

public class CustomerInformationActivity extends EduActivity implements CustomerInformationView{
    private LinearLayout mllBack;
    private TextView mtvTitle,mtvFinish;
    private TextWatcher watcher;
    /**
     * Overwritten in initView from the "type" extra. A missing extra gives 0, so the screen starts
     * in view mode rather than in the initial 1.
     */
    private int type=1;//0 查看客户  1 添加客户  2 编辑客户
    private LinearLayout mLlIdType;
    private TextView mEtIdType;
    private ImageView mIvIdType;
    private EditText mEtId;
    private LinearLayout mLlCustomerType;
    private TextView mEtCustomerType;
    private ImageView mIvCustomerType;
    private EditText mEtName;
    /**
     * Chooses which list showDialog offers and which field a pick fills: 1 for ID type, 0 for
     * customer type.
     */
    private int IdCustomertype=0;
    private CustomerTypeDialog mCustomDialog;
    private  String Name;
    private  String IdType;
    private  String CustomerType;
    private  String Id;
    /**
     * Stored customer values that view mode displays. When type is 0, initView replaces them with
     * the intent extras, and getAdd rewrites the two type codes after an edit.
     */
    private  String contactId = "0";
    private  String contactName = "nihao";
    private  String certificateType = "0";
    private  String certificateNum = "123344556";
    private  String contactType = "1";
    private  CustomerInformationPresenter present;
    /**
     * The index in this array is the numeric customer type code sent to and read from the server.
     * Index 0 means none and is shown as a blank field.
     */
    String[] CustomerTypelist={"请选择","意向客户","新增客户","老客户","其他"};
    /**
     * The index is the numeric ID type code, as with CustomerTypelist, so for example code 1 is
     * 身份证.
     */
    String[] IdTypelist={"请选择","身份证","护照","外国人永久居留身份证","其他"};
    /**
     * Indexes that isUpdatepassCheckOk derives from the selected texts; each is 0 when its field
     * is empty.
     */
    private int idtypeNum=0;
    private int CustomertypeNum=0;
    @Override
    protected void initHeadData() {
    }
    @Override
    public void initView() {
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mtvFinish = (TextView) findViewById(R.id.tv_finish);
        mtvFinish.setOnClickListener(this);
        mllBack = (LinearLayout) findViewById(R.id.ll_main_back);
        mllBack.setOnClickListener(this);
        mEtName = (EditText) findViewById(R.id.et_name);
        mLlIdType = (LinearLayout) findViewById(R.id.ll_id_type);
        mLlIdType.setOnClickListener(this);
        mEtIdType = (TextView) findViewById(R.id.et_id_type);
        mIvIdType = (ImageView) findViewById(R.id.iv_id_type);
        mEtId = (EditText) findViewById(R.id.et_id);
        mLlCustomerType = (LinearLayout) findViewById(R.id.ll_customer_type);
        mLlCustomerType.setOnClickListener(this);
        mEtCustomerType = (TextView) findViewById(R.id.et_customer_type);
        mIvCustomerType = (ImageView) findViewById(R.id.iv_customer_type);
        //通过intent将type传过来，  0 查看已有客户  1 添加客户
        Intent intent = getIntent();
        // Only view mode reads the stored values, so add mode starts with every field empty.
        type = intent.getIntExtra("type", 0);
        if (type==0){
            contactId = intent.getStringExtra("contactId");
            contactName = intent.getStringExtra("contactName");
            certificateType = intent.getStringExtra("certificateType");
            certificateNum = intent.getStringExtra("certificateNum");
            contactType = intent.getStringExtra("contactType");
        }
        isType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_information;
    }

    @Override
    protected void initListener() {
        //姓名过滤表情
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, "张三😀" is filtered to "张三", which differs from the input, so the
                // toast shows and the text is replaced.
                String s = mEtName.getText().toString();
                String textFilter = stringFilter(s);
                if (!s.equals(textFilter)) {
                    Toast.makeText(CustomerInformationActivity.this, "请输入合法字符", Toast.LENGTH_SHORT).show();
                    // setText fires this listener again, but the filtered text then passes
                    // unchanged, so the loop stops after one round. setText moves the cursor, so
                    // it is set back to the end.
                    mEtName.setText(textFilter);
                    mEtName.setSelection(textFilter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // View mode keeps the edit button enabled, so only add and edit modes recompute
                // it.
                if (type != 0) {
                    // This check is silent so that typing raises no toasts. As a side effect it
                    // also refreshes Name, Id and the two type indexes.
                    Boolean flag = isUpdatepassCheckOk(false);
                    if (flag){
                        mtvFinish.setClickable(true);
                        mtvFinish.setTextColor(getResources().getColor(R.color.main_color));
                    }else {
                        mtvFinish.setClickable(false);
                        mtvFinish.setTextColor(getResources().getColor(R.color.text_color_95));
                    }
                }
            }
        };
        //为各个输入框添加监听，控制完成按钮刷新颜色
        mEtName.addTextChangedListener(watcher);
        // The two type fields are TextViews filled by the dialog, so their watchers fire when a
        // choice is made rather than on typing.
        mEtIdType.addTextChangedListener(watcher);
        mEtId.addTextChangedListener(watcher);
        mEtCustomerType.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
        present = new CustomerInformationPresenter(this,this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.ll_id_type:
                // Pickers open only in add and edit modes.
                if (type!=0){
                    IdCustomertype=1;
                    showDialog();
                }
                break;
            case R.id.ll_customer_type:
                if (type!=0){
                    IdCustomertype=0;
                    showDialog();
                }
                break;
            case R.id.ll_main_back:
                // Leaving edit mode reloads the stored values through isType, which discards any
                // unsaved changes.
                if (type==2){
                    type=0;
                    isType();
                }else {
                    finish();
                }
                break;
            case R.id.tv_finish:
                //点击完成按钮变成编辑
                if (type==0){
                    type=2;
                    isType();
                }else if (type==1){//保存
                    // Validation with toasts runs just before the request so that Name, Id and
                    // both indexes are current. An empty contactId is passed for a new customer.
                    if (isUpdatepassCheckOk(true)){
                        present.getAddCustomer("",Name,idtypeNum + "",Id,CustomertypeNum + "");
                    }
                }else if (type==2){//保存
                    if (isUpdatepassCheckOk(true)) {
                        // Edit mode resends the existing contactId so that the same record is
                        // updated.
                        present.getAddCustomer(contactId, Name, idtypeNum + "", Id, CustomertypeNum + "");
                    }
                }
                break;

        }
    }

    private void isType() {
        if (type==0){
            mtvTitle.setText("客户信息");
            mtvFinish.setText("编辑");
            mtvFinish.setClickable(true);
            mtvFinish.setTextColor(getResources().getColor(R.color.main_color));
            mIvCustomerType.setVisibility(View.GONE);
            mIvIdType.setVisibility(View.GONE);
            editTextable(mEtName,false);
            editTextable(mEtId,false);
            mEtName.setText(contactName);

            Integer.parseInt(certificateType);
            // Stored codes index the lists directly: certificateType "2" shows 护照 and contactType
            // "3" shows 老客户, while 0 shows a blank field.
            if (Integer.parseInt(certificateType) == 0) {
                mEtIdType.setText("");
            } else {
                mEtIdType.setText(IdTypelist[Integer.parseInt(certificateType)]);
            }

            mEtId.setText(certificateNum);
            if (Integer.parseInt(contactType) == 0) {
                mEtCustomerType.setText("");
            } else {
                mEtCustomerType.setText(CustomerTypelist[Integer.parseInt(contactType)]);
            }

        }else if (type==1){//添加客户
            mtvTitle.setText("添加客户");
            mtvFinish.setText("保存");
            // Add mode starts with the button disabled and grey; the watcher enables it once
            // validation passes.
            mtvFinish.setClickable(false);
            mtvFinish.setTextColor(getResources().getColor(R.color.text_color_95));
            mIvCustomerType.setVisibility(View.VISIBLE);
            mIvIdType.setVisibility(View.VISIBLE);
            editTextable(mEtName,true);
            editTextable(mEtId,true);
        }else if (type==2){//编辑客户
            mtvTitle.setText("编辑客户");
            mtvFinish.setText("保存");
            // Only clickability is set here. The colour stays as view mode left it until the
            // watcher recomputes it.
            mtvFinish.setClickable(true);
            mIvCustomerType.setVisibility(View.VISIBLE);
            mIvIdType.setVisibility(View.VISIBLE);
            editTextable(mEtName,true);
            editTextable(mEtId,true);
        }
    }

    /**
     * 判断输入框是否合法
     * @param showTos 是为true/否为false是否提示文字
     */
    private Boolean isUpdatepassCheckOk(Boolean showTos) {
        // A blank name fails without any toast, even when showTos is true.
        Name = mEtName.getText().toString();
        if ("".equals(Name) && Name != null) {
            return false;
        }
        IdType = mEtIdType.getText().toString();
        Id = mEtId.getText().toString();
        // An ID number and its type must be given together; either one alone fails.
        if (IdType.length()>0&&"".equals(Id)&&Id!=null){
            if (showTos) {
                MyToast.DefaultmakeText(this, "请输入证件号码", Toast.LENGTH_SHORT).show();
            }
            return false;
        }else if (Id.length()>0&&"".equals(IdType)&&IdType!=null){
            if (showTos) {
                MyToast.DefaultmakeText(this, "请选择证件类型", Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        if (IdType != null && IdType.length() > 0) {
            // Maps the shown text back to its list index; if several entries matched, the loop
            // would keep the last one.
            for (int i = 0; i < IdTypelist.length; i++) {
                if (IdType.equals(IdTypelist[i])){
                    idtypeNum = i;
                }
            }
        }else {
            idtypeNum=0;
        }
        // Rejects ID card numbers longer than 18 characters, such as ones typed before 身份证 was
        // chosen. This toast shows only when showTos is true.
        if (idtypeNum ==1&&Id.length()>18){
            if (showTos) {
                MyToast.DefaultmakeText(this, "请输入正确的证件号码", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        CustomerType = mEtCustomerType.getText().toString();

        // Customer type is optional; leaving it empty gives code 0 and still passes.
        if (CustomerType != null && CustomerType.length() > 0) {
            for (int i = 0; i < CustomerTypelist.length; i++) {
                if (CustomerType.equals(CustomerTypelist[i])){
                    CustomertypeNum = i;
                }
            }
        }else {
            CustomertypeNum=0;
        }
        // Reaching this line means a name is present, ID type and number are either both set or
        // both empty, and a 身份证 number is at most 18 characters.
        return true;
    }

    /**
     * 选择器弹窗
     */
    protected void  showDialog() {
        // A new dialog is built on each call, so the listeners below are bound to that dialog.
        mCustomDialog = new CustomerTypeDialog(this, IdCustomertype);
        mCustomDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });
        mCustomDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String listitem = (String) adapterView.getItemAtPosition(i);
                if (IdCustomertype == 0) {
                    if (i != 0) {
                        mEtCustomerType.setText(listitem);
                        mCustomDialog.dismiss();
                    } else {
                        // Position 0 is the 请选择 entry, which clears the field instead of filling
                        // it.
                        if (listitem.equals("请选择")) {
                            mEtCustomerType.setText("");
                            mCustomDialog.dismiss();
                        }
                    }
                } else {
                    if (i != 0) {
                        if (listitem.equals("身份证")) {
                            // Picking 身份证 limits the ID box to 18 characters made of digits and
                            // x/X. Any other type allows up to 100 letters and digits.
                            mEtId.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(18)});//限制输入字符长度为18
                            mEtId.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));//只能输入数字和x/X
                        }else {
                            mEtId.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(100)});//限制输入字符长度为100
                            mEtId.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ"));//只能输入数字和字母
                        }
                        // Setting this text fires the shared watcher, which refreshes the finish
                        // button.
                        mEtIdType.setText(listitem);
                        mCustomDialog.dismiss();
                    } else {
                        if (listitem.equals("请选择")) {
                            mEtIdType.setText("");
                            mCustomDialog.dismiss();
                        }
                    }
                }
            }
        });
        if (!mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }

    }

    /**
     * 编辑模式
     * @param editText 输入框
     * @param bo true 编辑  false  灰色
     */
    private void editTextable(EditText editText, boolean bo) {
        // With focus and clicks turned off, the text stays visible but cannot be edited and does
        // not raise the keyboard.
        if (!bo) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }
    }

    //后退按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The hardware back key follows the same rule as the on-screen back button. Returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type==2){
                type=0;
                isType();
            }else {
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
    /**
     * 添加/编辑客户成功返回数据
     */
    @Override
    public void getAdd() {
        // After an edit, the saved indexes become the stored codes and the screen returns to view
        // mode before it finishes.
        if (type==2){
            MyToast.DefaultmakeText(this,"编辑客户成功" , Toast.LENGTH_SHORT).show();
            type=0;
           certificateType="" + idtypeNum;
            contactType="" + CustomertypeNum;
            isType();
            finish();
        }else if (type==1){
            MyToast.DefaultmakeText(this, "添加客户成功", Toast.LENGTH_SHORT).show();
            finish();
        }
        // This is reached after either success branch, because finish() does not end the method,
        // so the update event still goes out.
        EventBus.getDefault().post(new MyClientUpdateEvent(true));
    }

    @Override
    public void getAddFail(String resMsg) {
        // The server message is shown in add and edit modes; view mode shows nothing.
        if (type==2){
            MyToast.DefaultmakeText(this, resMsg, Toast.LENGTH_SHORT).show();
        }else if (type==1){
            MyToast.DefaultmakeText(this, resMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 字符过滤, 只保留汉字、字母、数字和标点
     *
     * @param str 输入源字符
     * @return 处理后的字符
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Removes every character that is not an ASCII letter, an ASCII digit, a CJK ideograph
        // from U+4E00 to U+9FA5 or a Unicode punctuation mark, and then trims the ends. For
        // example, "张 三!😀" becomes "张三!".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5\\p{P}]";// 清除掉所有特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

}

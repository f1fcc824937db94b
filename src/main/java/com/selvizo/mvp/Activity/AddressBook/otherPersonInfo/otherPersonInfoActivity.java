/*
 * Shows one person's details: the user id arrives as an Intent extra, the presenter fetches the
 * record, and getInfoSuccess fills the fields. Back closes only this screen, while close also
 * posts a MessageEvent so the search screen subscribed to it finishes too. The dial icon opens the
 * phone dialer with the number currently shown.
 */
package com.selvizo.mvp.Activity.AddressBook.otherPersonInfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;

import org.greenrobot.eventbus.EventBus;

public class otherPersonInfoActivity extends EduActivity<otherPersonInfoPresenter> implements IotherPersonInfoView {

    private LinearLayout mLlOtherBack;
    private LinearLayout mLlOtherClose;
    private ImageView mOtherPho;
    private TextView mOtherName;
    private TextView mOtherCode;
    private LinearLayout mOtherWorkplace;
    private TextView mTvOtherWorkplace;
    private LinearLayout mOtherPosition;
    private TextView mTvOtherPosition;
    private LinearLayout mOtherZhiji;
    private TextView mTvOtherZhiji;
    private RelativeLayout mOtherTel;
    private TextView mTvOtherTel;
    private ImageView mOtherPhone;
    private LinearLayout mOtherEmail;
    private TextView mTvOtherEmail;
    /**
     * Set from the launching Intent; the search list puts it there as "userId".
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.other_person_info;
    }

    @Override
    public void initView() {
        mLlOtherBack = (LinearLayout) findViewById(R.id.ll_other_back);
        mLlOtherClose = (LinearLayout) findViewById(R.id.ll_other_close);
        mOtherPho = (ImageView) findViewById(R.id.other_pho);
        mOtherName = (TextView) findViewById(R.id.other_name);
        mOtherCode = (TextView) findViewById(R.id.other_code);
        mOtherWorkplace = (LinearLayout) findViewById(R.id.other_workplace);
        mTvOtherWorkplace = (TextView) findViewById(R.id.tv_other_workplace);
        mOtherPosition = (LinearLayout) findViewById(R.id.other_position);
        mTvOtherPosition = (TextView) findViewById(R.id.tv_other_position);
        mOtherZhiji = (LinearLayout) findViewById(R.id.other_zhiji);
        mTvOtherZhiji = (TextView) findViewById(R.id.tv_other_zhiji);
        mOtherTel = (RelativeLayout) findViewById(R.id.other_tel);
        mTvOtherTel = (TextView) findViewById(R.id.tv_other_tel);
        mOtherPhone = (ImageView) findViewById(R.id.other_phone);
        mOtherEmail = (LinearLayout) findViewById(R.id.other_email);
        mTvOtherEmail = (TextView) findViewById(R.id.tv_other_email);
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        // The fields stay as laid out until getInfoSuccess runs with the reply.
        mPresenter.getPersonInfo(userId);
    }

    @Override
    protected void initListener() {
        mLlOtherBack.setOnClickListener(this);
        mLlOtherClose.setOnClickListener(this);
        mOtherPhone.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_other_back:
                finish();
                break;
            case R.id.ll_other_close:
                // The empty-message event tells SearchPersonActivity to finish, so both screens
                // close.
                EventBus.getDefault().post(new MessageEvent(""));
                finish();
                break;
            case R.id.other_phone:
                // Uses the number from the text view, which getInfoSuccess filled from the record.
                diallPhone(mTvOtherTel.getText().toString());
                break;
        }
    }

    /**
     * 打电话
     */
    public void diallPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and lets the user place the call;
        // it does not call directly.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // e.g. the number 12345 becomes the URI tel:12345.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public void getInfoSuccess(OtherPersonBean.DataBean bean) {
        // Fills each field straight from the record with no formatting.
        NXGlide.loadHeadImg(bean.getUserImg(),mOtherPho);
        mOtherName.setText(bean.getUserName());
        mOtherCode.setText(bean.getUserWorkNo());
        mTvOtherWorkplace.setText(bean.getUserWorkPlace());
        mTvOtherPosition.setText(bean.getUserPosition());
        mTvOtherZhiji.setText(bean.getUserRank());
        mTvOtherTel.setText(bean.getTelPhone());
        mTvOtherEmail.setText(bean.getEmail());

        // The dial icon is hidden when the phone is null or an empty string.
        if (bean.getTelPhone() == null || "".equals(bean.getTelPhone())){
            mOtherPhone.setVisibility(View.GONE);
        }
    }
}

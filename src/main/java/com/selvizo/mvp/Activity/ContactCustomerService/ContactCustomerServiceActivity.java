/*
 * Customer-service contact screen: it sets the title and routes clicks on the service row and the
 * QR code image to onClickEvent. Tapping the QR code opens PicScanActivity with a one-item list of
 * image addresses and a status flag.
 */
package com.selvizo.mvp.Activity.ContactCustomerService;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.PassWordCallDialog.PasswordCallDialogView;
import com.selvizo.mvp.UI.PicScan.PicScanActivity;

import java.util.ArrayList;

/**
 * 联系客服
 */

public class ContactCustomerServiceActivity extends EduActivity implements PasswordCallDialogView {
    private RelativeLayout mRelCustomerService;
    private ImageView mIvQrCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_customer_service;
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("联系客服");
    }

    @Override
    public void initView() {
        mRelCustomerService = (RelativeLayout) findViewById(R.id.rel_customer_service);
        mRelCustomerService.setOnClickListener(this);
        mIvQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        mIvQrCode.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

            case R.id.iv_qr_code:
                // The viewer takes its images as a string list extra, so even a single image is
                // wrapped in an ArrayList.
                Intent intenthead = new Intent(this, PicScanActivity.class);
                ArrayList<String> arr = new ArrayList<>();
                arr.add("http://static.company.example/uploads/static/img/20161122162643.png");
                intenthead.putStringArrayListExtra("img_urls", arr);
                // The status is passed as the String "1" rather than as an int, so a receiver must
                // read it as a string extra.
                intenthead.putExtra("status", "1");
                startActivity(intenthead);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the finished-appointment screen: tapping the close area ends the activity, and tapping the
 * QR code opens it full-size in PicScanActivity.
 */
package com.selvizo.mvp.Activity.MakeAppointmentComplete;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.PicScan.PicScanActivity;

import java.util.ArrayList;

/*预约完成*/
public class MakeAppointmentCompleteActivity extends EduActivity {
    private LinearLayout mLlWindowClose;
    private ImageView mImgQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_complete;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    public void initView( ) {
        mLlWindowClose = (LinearLayout)findViewById(R.id.ll_window_close);
        mLlWindowClose.setOnClickListener(this);
        mImgQrcode = (ImageView) findViewById(R.id.img_qrcode);
        mImgQrcode.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Both clickable views register the activity itself as their listener in initView, and this
     * handler tells them apart by view id.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.ll_window_close:
                finish();
                break;
            case R.id.img_qrcode:
                // The viewer receives a one-element image list under "img_urls" and a "status" of
                // "1", the same keys MineFragment uses for its avatar preview.
                Intent intenthead = new Intent(this, PicScanActivity.class);
                ArrayList<String> arr = new ArrayList<String>();
                arr.add("http://nfcstatic.example/uploads/static/img/20161122162643.png");
                intenthead.putStringArrayListExtra("img_urls", arr);
                intenthead.putExtra("status","1");
                startActivity(intenthead);
                break;
        }
    }

}

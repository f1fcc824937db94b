/*
 * Shows a pass screen for the logged-in user. The photo and name come straight from the Token
 * store, while the department, the position and the QR payload arrive from the presenter. initView
 * must bind every view before initData asks the presenter to load, because setData later writes
 * into those views. Tapping the back row closes the screen.
 */
package com.selvizo.mvp.Activity.AYardPass;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.UserHeadImage;
import com.selvizo.mvp.Utils.LoaderImage;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class AYardPassActivity extends EduActivity<AYardPassPresent> implements AYardPassView {

    private ImageView mIvCodePicture;
    private LoaderImage faceLoaderImage = null;
    private UserHeadImage mIvPhoto;
    private TextView mTvName;
    private TextView mTvDepartment;
    private TextView mTvProfessional;
    private LinearLayout mLlBack;
    private TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ayardpass;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    public void initView() {
        // Avatar loader that decodes at 180 by 180 and uses the shared head-image display options.
        faceLoaderImage = new LoaderImage(this, 180, 180, LoaderImage.userHeadImageOptions);
        mLlBack = findViewById(R.id.ll_back);
        mIvCodePicture = findViewById(R.id.iv_code_picture);
        mIvPhoto = findViewById(R.id.iv_photo);
        // Photo and name are filled from values held locally, so they appear at once and don't
        // depend on the network result.
        faceLoaderImage.load(mIvPhoto, Token.getHeader_img());
        mIvPhoto.UserHeadShow();
        mTvName = findViewById(R.id.tv_name);
        mTvName.setText(Token.getNick_name());
        mTvDepartment = findViewById(R.id.tv_department);
        mTvProfessional = findViewById(R.id.tv_professional);
    }

    @Override
    protected void initData() {
        // Starts the request; its result comes back later through setData, called by the
        // presenter.
        mPresenter.getLoad();
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(AYardPassBean.DataBean AYardPass) {
        // Runs after a successful load; the QR string is turned into an image, while the
        // department and position are shown as plain text.
        make(AYardPass.getQrCodeUrl());
        mTvDepartment.setText(AYardPass.getDepartment());
        mTvProfessional.setText(AYardPass.getPositions());
    }

    public void make(String string) {
        // An empty payload only shows a toast and leaves the code image as it was, so no blank QR
        // code is drawn.
        if (string.equals("")) {
            Toast.makeText(this, "二维码为空!", Toast.LENGTH_SHORT).show();
        } else {
            // Encodes the text as a 500 by 500 pixel QR bitmap; the null last argument means no
            // logo is drawn over it.
            Bitmap qrCode = EncodingUtils.createQRCode(string, 500, 500, null);
            mIvCodePicture.setImageBitmap(qrCode);
        }
    }
}

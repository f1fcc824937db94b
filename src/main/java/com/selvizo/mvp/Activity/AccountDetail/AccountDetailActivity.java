/*
 * Shows and edits the account details. initView reads a serialized user bean from the intent
 * extras and uses it to fill the sex choice, the points, the avatar and the nickname. Tapping the
 * avatar row creates the image helper and opens a dialog, whose callbacks start a camera or
 * gallery pick through that helper. A finished pick flows through pickCallback into uploadpic,
 * which base64-encodes the file and posts it, then reports the outcome through the handler's toast
 * messages. The nickname row opens the nickname screen only while none is set, and onResume shows
 * the new name on return.
 */
package com.selvizo.mvp.Activity.AccountDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Mine.MineActivityBean;
import com.selvizo.mvp.Activity.Nickname.NicknameActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.HeadPortraitDialog.HeadPortraitDialog;
import com.selvizo.mvp.Dialog.HeadPortraitDialog.HeadPortraitView;
import com.selvizo.mvp.UI.UserHeadImage;
import com.selvizo.mvp.Utils.CommonUtils;
import com.selvizo.mvp.Utils.FetchImageUtils;
import com.selvizo.mvp.Utils.LoaderImage;
import com.selvizo.mvp.Utils.UploadPicture.UploadPictureBean;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.callback.JsonCallback;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Progress;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AccountDetailActivity extends EduActivity implements HeadPortraitView {
    private LoaderImage loaderImage = null;
    private TextView mTvTitle;
    private RelativeLayout rlMineAccountDetailHeadPortrait;
    private TextView mTvMineAccountDetailNickname;
    private RelativeLayout rlMineAccountDetailNickname;
    private UserHeadImage ivMineAccountDetailHeadPortraitEnter;
    private RelativeLayout mRlMineAccountDetailIntegral;
    private TextView mTvMineAccountDetailIntegral;
    private RadioGroup mRgMineAccountDetailSex;
    private RadioButton mRgDetailMan;
    private RadioButton mRgDetailWoman;
    /**
     * Holds "1" for man or "2" for woman; the radio group listener sets it, including when
     * initView checks a button.
     */
    private String sexType;
    /**
     * Created on the first avatar tap and kept afterwards; the pick callbacks and onActivityResult
     * both go through it.
     */
    private FetchImageUtils mImageUtil;
    /**
     * Avatar URL returned by the last successful upload.
     */
    private String headPic;
    /**
     * Bean passed in by the caller under the key "userBean"; it supplies the initial values of the
     * form.
     */
    private MineActivityBean userBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("账户详情");

    }

    @Override
    public void initView() {
        loaderImage = new LoaderImage(this);
        mTvMineAccountDetailNickname = findViewById(R.id.tv_mine_account_detail_nickname);
        mTvMineAccountDetailIntegral = findViewById(R.id.tv_mine_account_detail_integral);
        ivMineAccountDetailHeadPortraitEnter = findViewById(R.id.iv_mine_account_detail_head_portrait);
        rlMineAccountDetailHeadPortrait = findViewById(R.id.rl_mine_account_detail_head_portrait);
        rlMineAccountDetailHeadPortrait.setOnClickListener(this);
        rlMineAccountDetailNickname = findViewById(R.id.rl_mine_account_detail_nickname);
        rlMineAccountDetailNickname.setOnClickListener(this);
        mRlMineAccountDetailIntegral = findViewById(R.id.rl_mine_account_detail_integral);
        mRlMineAccountDetailIntegral.setOnClickListener(this);
        mRgMineAccountDetailSex = findViewById(R.id.rg_mine_account_detail_sex);
        mRgDetailMan = findViewById(R.id.rb_detail_man);
        mRgDetailWoman = findViewById(R.id.rb_detail_woman);

        // The selector is loaded twice so each radio button gets its own drawable object with its
        // own bounds: a 16 dp square on the left, with a 6 dp gap to the text.
        Drawable drawable = getResources().getDrawable(R.drawable.selector_acount_sex);
        assert drawable != null;
        drawable.setBounds(0, 0, CommonUtils.dp2px(this, 16), CommonUtils.dp2px(this, 16));
        Drawable drawable2 = getResources().getDrawable(R.drawable.selector_acount_sex);
        drawable2.setBounds(0, 0, CommonUtils.dp2px(this, 16), CommonUtils.dp2px(this, 16));
        mRgDetailMan.setCompoundDrawablePadding(CommonUtils.dp2px(this, 6));
        mRgDetailWoman.setCompoundDrawablePadding(CommonUtils.dp2px(this, 6));
        mRgDetailMan.setCompoundDrawables(drawable, null, null, null);
        mRgDetailWoman.setCompoundDrawables(drawable2, null, null, null);

        mRgMineAccountDetailSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Maps the checked button to a code; any other id leaves the previous value in
                // place.
                switch (checkedId) {
                    case R.id.rb_detail_man:
                        sexType = "1";
                        break;
                    case R.id.rb_detail_woman:
                        sexType = "2";
                        break;
                    default:
                        break;
                }
            }
        });
        // Precondition: the screen must be started with extras holding a Serializable under
        // "userBean". With no extras at all, getExtras returns null and this line throws.
        userBean = (MineActivityBean) getIntent().getExtras().getSerializable("userBean");
        // An empty sex or "0" leaves both buttons unchecked. "1" checks man, and every other value
        // checks woman, so "2" and "5" both select woman. Calling check fires the listener above,
        // so sexType is set here too.
        if (!TextUtils.isEmpty(userBean.getSex()) && !("0").equals(userBean.getSex())) {
            mRgMineAccountDetailSex.check("1".equals(userBean.getSex()) ? R.id.rb_detail_man : R.id.rb_detail_woman);
        }
        // The points field is shown exactly as the bean holds it.
        mTvMineAccountDetailIntegral.setText(userBean.getIntegral());
        loaderImage.load(ivMineAccountDetailHeadPortraitEnter, userBean.getUserHeader());
        // Nickname priority runs from the Token value to the bean's nickname to the placeholder
        // "未设置" (not set). For example, an empty Token name with a bean nickname of "Sam" shows
        // "Sam".
        if (!StringUtil.isEmpty(Token.getNick_name())) {
            mTvMineAccountDetailNickname.setText(Token.getNick_name());
        } else if (!StringUtil.isEmpty(userBean.getUserNick())) {
            mTvMineAccountDetailNickname.setText(userBean.getUserNick());
        } else {
            mTvMineAccountDetailNickname.setText("未设置");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after returning from the nickname screen; the text changes only when Token now
        // holds a name, so a placeholder or the bean's nickname stays otherwise.
        if (!StringUtil.isEmpty(Token.getNick_name())) {
            mTvMineAccountDetailNickname.setText(Token.getNick_name());
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_account_detail_head_portrait:
                // The helper has to exist before the dialog opens, because the dialog's choices
                // call getfromePhoto or doPickPhotoFromGallery, which use it directly.
                if (mImageUtil == null) {
                    mImageUtil = new FetchImageUtils(this);
                }
                HeadPortraitDialog headPortraitDialog = new HeadPortraitDialog(this, this);
                headPortraitDialog.show();
                break;
            case R.id.rl_mine_account_detail_nickname:
                // Enforces the set-once rule: the editor opens only while Token has no nickname,
                // and otherwise a toast explains that it can be set only once.
                if (StringUtil.isEmpty(Token.getNick_name())) {
                    Token.IntentActivity(this, NicknameActivity.class, null);
                } else {
                    MyToast.DefaultmakeText(this, "昵称只能设置一次！", Toast.LENGTH_SHORT);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void getfromePhoto() {
        // Camera and gallery share pickCallback, so both paths end in the same upload logic.
        mImageUtil.doTakePhoto(pickCallback);
    }

    @Override
    public void doPickPhotoFromGallery() {
        mImageUtil.doPickPhotoFromGallery(pickCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to the helper before the superclass sees them; if the avatar was never
        // tapped, the helper is null and this step is skipped.
        if (mImageUtil != null) {
            mImageUtil.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //上传图片
    private void uploadpic(File file) {
        // A missing or zero-length file sends no request and only shows the "文件不存在" (file does not
        // exist) toast.
        if (file.exists() && file.length() > 0) {
            // Starts from the common parameters that Token builds, then adds the file as a base64
            // form field "upfile" and the upload route.
            HttpParams mHttpParams = Token.createRequest();
            String imgPath = fileToBase64(file);
            mHttpParams.put("upfile", imgPath, new boolean[0]);
            mHttpParams.put("route", ConstantValue.UploadUrl, new boolean[0]);

            PostRequest<UploadPictureBean> request = NXHttpManager.<UploadPictureBean>post(ConstantValue.ServerURL)
                    .tag(AccountDetailActivity.this);
            request.params(mHttpParams)
                    .execute(new JsonCallback<UploadPictureBean>() {
                        @Override
                        public void uploadProgress(Progress progress) {
                            super.uploadProgress(progress);
                        }

                        @Override
                        public void onSuccess(Response<UploadPictureBean> response) {
                            Log.i("hanshuai", "上传图片==onSuccess: ");
                            // 通过response拿到服务器返回的数据
                            UploadPictureBean mResponse = response.body();
                            // Only a result code of "0000" counts as success. Any other code shows
                            // the failure toast, and the current avatar stays as it was.
                            if (mResponse.getResCode().equals("0000")) {
                                // 上传图片得到头像的url地址
                                headPic = mResponse.getData().getHeaderImg();
                                Log.i("hanshuai", "上传图片==onSuccess: " + headPic);
                                loaderImage.load(ivMineAccountDetailHeadPortraitEnter, headPic);
                                // Saving the new URL in Token lets other screens that read
                                // Token.getHeader_img, such as the pass screen, show the new
                                // avatar.
                                Token.setHeader_img(headPic);
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onError(Response<UploadPictureBean> response) {
                            // A transport error runs only the default handling, so this screen
                            // shows no toast of its own for it.
                            super.onError(response);
                        }
                    });
        } else {
            MyToast.DefaultmakeText(this, "文件不存在", Toast.LENGTH_SHORT);
        }


    }

    /**
     * Treats a pick with a missing file or bitmap the same as a failed pick: no upload, and the
     * failure toast is shown.
     */
    private FetchImageUtils.OnPickFinishedCallback pickCallback = new FetchImageUtils.OnPickFinishedCallback() {
        @Override
        public void onPickSuccessed(File mFile, Bitmap bm) {
            if (mFile != null && bm != null) {
                uploadpic(mFile);
            } else {
                handler.sendEmptyMessage(1);
            }
        }

        @Override
        public void onPickFailed() {
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * A Handler built here attaches to the main thread's looper; message 0 shows the success
     * toast, 1 shows the failure toast, and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(AccountDetailActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();

                    break;
                case 1:
                    Toast.makeText(AccountDetailActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 文件转base64
     */
    public static String fileToBase64(File file) {
        // Reads the file with one read into a buffer sized by available(), and encodes only the
        // bytes that read returned. With Base64.DEFAULT, 3000 bytes become 4000 characters,
        // wrapped with line breaks every 76 characters and ending in a newline. If opening or
        // reading throws, the method returns null, and finally always closes the stream.
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return base64;
    }
}

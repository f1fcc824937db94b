/*
 * Shows a document in a SuperFileView with its title, time, read count and a follow toggle. Given
 * an "id" extra, it asks DHPdfPresenter to load the content details, and setViewData then shows
 * the file from the returned fileUrl and fills in the header fields. Given only a "docPath", it
 * shows that path directly. Paths containing "http" are downloaded through the presenter, which
 * hands the File back through displayDoc; other paths are opened as local files. The follow state
 * lives in isAttention and changes only after the server confirms a request.
 */
package com.selvizo.mvp.Activity.Pdf;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsBean;
import com.selvizo.mvp.Common.EduActivity;
import com.lcodecore.tkrefreshlayout.mywebview.SuperFileView;

import java.io.File;
import java.util.Timer;

public class DHPdfActivity extends EduActivity<DHPdfPresenter> implements IPdfView, SuperFileView.OnFileDisPlayListener
        {

    private SuperFileView mSuperFileView;
    private LinearLayout mLlIjkDetailsAttention;
    private ImageView mImgTitle;
    private TextView mTvPdfTitle;
    private TextView mTvPdfTime;
    private TextView mTvPdfReadnum;
    /**
     * Content id from the intent, reused as contentId when follow requests are sent.
     */
    private String id;
    /**
     * True when the content is currently followed; set from isFocus on load and from
     * requestedAttention after a confirmed request.
     */
    private boolean isAttention=false;
    /**
     * The state the most recent follow request asks for, read by setAttentionOK when the server
     * accepts it.
     */
    private boolean requestedAttention=false;
    /**
     * Taken from the detail response and passed back unchanged in follow requests.
     */
    private String attentionType;
    private String title;
    private String authorTime;
    private String readNum;
    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initView() {
        mLlIjkDetailsAttention = (LinearLayout) findViewById(R.id.ll_ijk_details_attention);
        mSuperFileView = (SuperFileView) findViewById(R.id.mSuperFileView);
        mImgTitle = findViewById(R.id.iv_ijk_attention);
        mTvPdfTitle = findViewById(R.id.tv_pdf_title);
        mTvPdfTime = findViewById(R.id.tv_pdf_time);
        mTvPdfReadnum = findViewById(R.id.tv_pdf_readnum);

    }

    @Override
    protected void initHeadData() {

        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText("PDF");
    }

    @Override
    protected void initData() {
        // The content id comes from the extras; without one, a "docPath" extra is shown directly.
        id = getIntent().getExtras().getString("id");
        if (!TextUtils.isEmpty(id)) {
            mPresenter.launch(id);
        } else if (getIntent().getStringExtra("docPath") != null) {
            getFilePathAndShowFile(getIntent().getStringExtra("docPath"));
        }

    }

    private void getFilePathAndShowFile(String docPath) {
        // Any value containing the substring "http" is treated as remote, so both http and https
        // addresses are downloaded; anything else is opened as a local file path.
        if (docPath.contains("http")) {
            mPresenter.downLoadFromNet(docPath);
        } else {
            mSuperFileView.displayFile(new File(docPath),this);
        }
    }

    @Override
    protected void initListener() {
        mLlIjkDetailsAttention.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_ijk_details_attention:
                // Recorded before sending so setAttentionOK knows the target; for example, with
                // isAttention false a tap records true and sends "1", and on success the followed
                // icon is shown and isAttention becomes true.
                requestedAttention = !isAttention;
                if (!isAttention){
                    mPresenter.getAttention(id,attentionType,"1");
                }else {
                    mPresenter.getAttention(id,attentionType,"0");
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            // Stops the file display when the screen is destroyed.
            mSuperFileView.onStopDisplay();
        }
    }

    @Override
    public void displayDoc(File target) {
        mSuperFileView.displayFile(target,this);
    }

    @Override
    public void setAttentionOK() {
        // Applies the state that the last request asked for.
        if (!requestedAttention){
            mImgTitle.setBackgroundResource(R.drawable.icon_not_concern_orange);
            isAttention=false;
        }else {
            mImgTitle.setBackgroundResource(R.drawable.icon_concern);
            isAttention=true;

        }


    }

    @Override
    public void setViewData(VideoArticelDetailsBean videoArticelDetailsBean) {
        getFilePathAndShowFile(videoArticelDetailsBean.getFileUrl());
        attentionType = videoArticelDetailsBean.getAttentionType();
        title = (videoArticelDetailsBean.getTitle());
        authorTime = (videoArticelDetailsBean.getAuthorTime());
        readNum = (videoArticelDetailsBean.getReadNum());

        mTvPdfTitle.setText(title);
        mTvPdfTime.setText(authorTime);
        mTvPdfReadnum.setText(readNum);
        // Only an isFocus of exactly "1" counts as followed; any other value, including null,
        // shows the not-followed icon.
        if ("1".equals(videoArticelDetailsBean.getIsFocus())){
            mImgTitle.setBackgroundResource(R.drawable.icon_concern);
            isAttention=true;
        }else {
            mImgTitle.setBackgroundResource(R.drawable.icon_not_concern_orange);
            isAttention=false;

        }
    }

    @Override
    public void onDisplaySucess(SuperFileView mSuperFileView) {
        showToastMessage("打开成功");
    }

    @Override
    public void onDisPlayFail(int res,String content) {
        showToastMessage(content);
        finish();
    }
}

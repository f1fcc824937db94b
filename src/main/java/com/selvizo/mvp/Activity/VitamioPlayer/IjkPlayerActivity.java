/*
 * Plays a video article and, for statistics-tracked videos, records how long and how far the user
 * watched. initHeadData reads contentId and newsName from the intent, initData asks the presenter
 * for details, and the presenter answers in setViewData. setViewData stores the follow state,
 * playback URL and statistics flags, then creates the player in startPlayVideo. The singleton
 * TimerUtil counts viewing time and is paused and resumed alongside the player. On leaving,
 * dealBackPressed either finishes at once or commits a watch record, and the activity closes in
 * setCommitLookingSuccess or setCommitLookingFail.
 */
package com.selvizo.mvp.Activity.VitamioPlayer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsBean;
import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsPresenter;
import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsView;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.VideoTipDialog;
import com.selvizo.mvp.Utils.TimerUtil;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.File;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class IjkPlayerActivity extends EduActivity implements VideoArticelDetailsView {
    /**
     * Both values come from the launching intent's extras; contentId keys every presenter request
     * made by this screen.
     */
    private String contentId, newsName;
    private ImageView mImgTitle;
    private TextView mBtnIjkAttention;
    private LinearLayout mLlIjkDetailsAttention;
    private WebView  mWebVideo;
    private VideoArticelDetailsPresenter presenter;
    /**
     * Taken from the details response and sent back unchanged with each follow or unfollow
     * request.
     */
    private String attentionType;

    /**
     * isAttention is the state the server has confirmed, while requestedAttention is the state
     * asked for by the latest click, which setAttentionOK applies once the request succeeds.
     */
    private boolean isAttention = false;
    private boolean requestedAttention = false;

    private TextView mTvIjkViews;
    //视频statistics
    private boolean isPlayerPlayed;//播放器是否开始播放视频
    private boolean needStatistics;//是否需要统计观看记录，默认为false
    private boolean isCompleteView;//是否观看完成
    private String mViewingTime;//期望停留时间
    private String mPlaybackProgress;//上一次播放到的进度
    private String mPath;//视频地址


    @Override
    public void initData() {
        presenter = new VideoArticelDetailsPresenter(this, this);
        // The details arrive later in setViewData, which is also where the player is created, so
        // the player is null until then.
        presenter.launch(contentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ijk_player;
    }

    @Override
    protected void initHeadData() {
        Bundle extras = getIntent().getExtras() ;
        // The intent must carry extras, because getExtras is dereferenced without a check.
        contentId = extras.getString("contentId");
        newsName = extras.getString("newsName");
    }

    @Override
    public void initView() {
        mWebVideo = findViewById(R.id.web_video);
        //播放量
        mTvIjkViews = (TextView) findViewById(R.id.tv_ijk_views);
        mLlIjkDetailsAttention = (LinearLayout) findViewById(R.id.ll_ijk_details_attention);
        mImgTitle = (ImageView) findViewById(R.id.iv_ijk_attention);
        mBtnIjkAttention = (TextView) findViewById(R.id.btn_ijk_attention);
        final ImageView app_video_finish = (ImageView) findViewById(R.id.app_video_finish);
        app_video_finish.setOnClickListener(this);

        //初始化计时器
        TimerUtil.getInstance().init(10);
        isPlayerPlayed = false;
    }

    @Override
    protected void initListener() {
        mLlIjkDetailsAttention.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            //关注
            case R.id.ll_ijk_details_attention:
                // Sends "1" to follow and "0" to unfollow. isAttention changes only in
                // setAttentionOK, after the server confirms.
                requestedAttention = !isAttention;
                if (!isAttention) {
                    presenter.getAttention(contentId, attentionType, "1");
                } else {
                    presenter.getAttention(contentId, attentionType, "0");
                }
                break;
            case R.id.app_video_finish:
                dealBackPressed();
                break;
        }
    }

    /**
     * The activity finishes immediately when there is no player, when the video is not tracked, or
     * when the timer has recorded nothing. Otherwise a finished video commits its record directly,
     * and an unfinished one first asks through a dialog. In the commit paths finish is not called
     * here but in the commit callbacks. The position sent is the live player position once
     * rendering has started, and the saved progress before that.
     */
    private void dealBackPressed() {
        if (player == null || !needStatistics || TimerUtil.getInstance().getDuration() <= 0) {
            finish();
        } else {
            //视频已经观看完成，不需要弹窗提示
            if (isCompleteView) {
                //提交观看记录
                presenter.getCommitLooking(contentId,
                        isPlayerPlayed ? player.getCurrentPosition() + "" : mPlaybackProgress,
                        TimerUtil.getInstance().getDuration() + "",
                        player.getDuration() + "");
            } else { //弹窗提示
                // Pausing both the player and the timer keeps time spent on the dialog out of the
                // recorded duration; onCancel resumes both.
                if (player != null) {
                    player.onPause();
                }
                TimerUtil.getInstance().pauseTime();
                VideoTipDialog tipDialog = new VideoTipDialog(IjkPlayerActivity.this, new VideoTipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //提交观看记录
                        presenter.getCommitLooking(contentId,
                                isPlayerPlayed ? player.getCurrentPosition() + "" : mPlaybackProgress,
                                TimerUtil.getInstance().getDuration() + "",
                                player.getDuration() + "");
                    }

                    @Override
                    public void onCancel() {
                        if (player != null) {
                            player.onResume();
                        }
                        TimerUtil.getInstance().resumeTime();
                    }
                });
                tipDialog.show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        // Stops the timer so that time spent in the background is not counted as viewing time.
        TimerUtil.getInstance().pauseTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        TimerUtil.getInstance().resumeTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        // The timer is cancelled because it is a shared singleton that would otherwise keep
        // running after this screen is gone.
        TimerUtil.getInstance().cancel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; dealBackPressed runs only when there is no player
        // or the player reports that it did not handle it.
        if (player == null || !player.onBackPressed()) {
            dealBackPressed();
        }
    }


    /**
     * Set only by startPlayVideo, which is why every lifecycle method checks it for null.
     */
    GiraffePlayer player;

    private void startPlayVideo() {
        // needStatistics and mPath are already set by setViewData before this runs, so a tracked
        // video gets forward seeking disabled from the start.
        player = new GiraffePlayer(this);
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                // Once completion is marked, a later back press commits the record without showing
                // the dialog.
                isCompleteView = true;
                Toast.makeText(getApplicationContext(), "播放完成", Toast.LENGTH_SHORT).show();
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    case 3: //视频开始渲染
                        // A non-empty saved progress is parsed with parseInt, so a non-numeric
                        // value would throw here. The seek happens on the first render, after the
                        // stream is ready.
                        isPlayerPlayed = true;
                        //Play from the previous progress
                        if (mPlaybackProgress != null && mPlaybackProgress.length() > 0) {
                            int timePosition = Integer.parseInt(mPlaybackProgress);
                            player.seekTo(timePosition, false);
                        }
                        //开始计时
                        TimerUtil.getInstance().startTime();
                        break;
                }
            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "网络开小差了,请您检查网络！", Toast.LENGTH_SHORT).show();
            }
        }).setOnPauseResumeListener(new GiraffePlayer.OnPauseResumeListener() {
            @Override
            public void onPause() {
                TimerUtil.getInstance().pauseTime();
            }

            @Override
            public void onResume() {
                TimerUtil.getInstance().startTime();
            }
        }).canSeekBarDragForward(!needStatistics);

        //初始化播放器
        player.play(mPath);
        //设置视频标题
        player.setTitle(newsName);
    }

    @Override
    public void setViewData(VideoArticelDetailsBean videoArticelDetailsBean) {
        // These fields must be filled in before startPlayVideo at the end, because the player
        // reads mPath, needStatistics and mPlaybackProgress.
        attentionType = videoArticelDetailsBean.getAttentionType();
        mTvIjkViews.setText(videoArticelDetailsBean.getReadNum());
        if ("1".equals(videoArticelDetailsBean.getIsFocus())) {
            mImgTitle.setBackgroundResource(R.drawable.icon_attention_selected);
            mBtnIjkAttention.setText("已关注");
            isAttention = true;
        } else {
            mImgTitle.setBackgroundResource(R.drawable.icon_attention);
            mBtnIjkAttention.setText("关注");
            isAttention = false;
        }
        mPath = videoArticelDetailsBean.getFileUrl();
        mViewingTime = videoArticelDetailsBean.getViewingTime();
        mPlaybackProgress = videoArticelDetailsBean.getPlaybackProgress();
        String type = videoArticelDetailsBean.getType();
        // Only type "2" enables tracking; for example type "1" leaves needStatistics false, so
        // back simply finishes the activity.
        needStatistics = "2".equals(type);
        String is_complete = videoArticelDetailsBean.getIs_complete();
        isCompleteView = "1".equals(is_complete);
        // The web view is loaded only for a non-empty URL; otherwise it keeps its layout state.
        if (!StringUtil.isEmpty(videoArticelDetailsBean.getUrl())) {
            mWebVideo.loadUrl(videoArticelDetailsBean.getUrl());
            mWebVideo.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link in the same view and returning true keeps navigation inside
                    // this WebView.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // On a load error the web area is hidden and the player remains.
                    mWebVideo.setVisibility(View.GONE);
                }
            });
        }
        // Each call creates a new GiraffePlayer and replaces any previous reference.
        startPlayVideo();
    }

    @Override
    public void setLinkOK() {
    }

    @Override
    public void setAttentionOK() {
        // For example, clicking while isAttention is false sets requestedAttention true and sends
        // "1"; when the server confirms, this shows the selected icon and "已关注".
        if (!requestedAttention) {
            mImgTitle.setBackgroundResource(R.drawable.icon_attention);
            mBtnIjkAttention.setText("关注");
            isAttention = false;
        } else {
            mImgTitle.setBackgroundResource(R.drawable.icon_attention_selected);
            mBtnIjkAttention.setText("已关注");
            isAttention = true;
        }
    }

    @Override
    public void displayDoc(File cacheFile) {
    }

    @Override
    public void setCommitLookingSuccess() {
        Toast.makeText(this, "提交观看记录成功", Toast.LENGTH_LONG).show();
        // Both commit outcomes close the screen, so leaving a tracked video always waits for the
        // commit request to finish.
        finish();
    }

    @Override
    public void setCommitLookingFail() {
        Toast.makeText(this, "提交观看记录失败，下次将从头开始播放", Toast.LENGTH_LONG).show();
        finish();
    }
}

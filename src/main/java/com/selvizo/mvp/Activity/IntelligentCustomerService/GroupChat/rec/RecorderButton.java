/*
 * A push-to-talk button that drives a RecordAudio recorder and a RecordDialog from touch events. A
 * long click marks the button ready and asks the recorder to prepare. The recorder's wellPrepared
 * callback posts to a Handler, which starts a polling thread and shows the dialog. The polling
 * thread adds 0.1 s to mTime every 100 ms and posts level updates. On finger up or cancel, elapsed
 * time and the current state decide whether the recording is sent, discarded as too short or
 * cancelled. reset then returns all flags to idle. isRecording, mVoiceThread and mTime are shared
 * between the UI thread and the polling thread.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.rec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.selvizo.mvp.Common.ConstantValue;
import com.nx.commonlibrary.Utils.LogUtil;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public class RecorderButton extends Button implements RecordAudio.RecordStateListener {

    /**
     * Button states. changeState updates the text and dialog only when the state actually changes.
     */
    private static final int STATE_NORMAL = 1;

    private static final int STATE_RECORDING = 2;

    private static final int STATE_WANT_TO_CANCEL = 3;

    /**
     * What codes mHandler handles: prepared (start recording UI), voice level tick, and delayed
     * dismiss after a too-short recording.
     */
    private static final int MSG_PREPARED = 0x100;
    private static final int MSG_VOICE_CHANGE = 0x101;
    private static final int MSG_DISMISS = 0x102;

    private int mCurState = STATE_NORMAL;
    /**
     * Margin in pixels allowed above or below the button before a move counts as a cancel gesture.
     * Horizontally there is no margin.
     */
    private int DISTANCE_WANT_TO_CANCEL = 50;

    /**
     * Set only when MSG_PREPARED is handled while ready, and cleared by reset. The polling loop
     * runs only while it is true.
     */
    private volatile boolean isRecording;
    /**
     * The polling thread of the current recording; ticks from any other thread are ignored.
     */
    private volatile Thread mVoiceThread;
    private RecordDialog mDialog;
    private RecordAudio mAudio;
    /**
     * Elapsed seconds, added in 0.1 steps by the polling thread and read on finger up, where under
     * 0.6 counts as too short.
     */
    private volatile float mTime;
    private AudioFinshListener mListener;

    /**
     * Set by the long click and cleared by reset. A prepared message that arrives after reset sees
     * false and does not show the dialog.
     */
    private boolean isReady;

    /**
     * 录音按钮
     */
    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The recordings directory is created if missing. Failures are only printed, and the
        // recorder still receives the path.
        String dir = ConstantValue.APP_PATH_BASE + "/recorder";

        try {
            // 用于检测是否存在目录
            File destDir = new File(dir);
            if (!destDir.exists()) {
                // 不存在则创建这个目录
                destDir.mkdirs();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button registers itself as the recorder's state listener so that wellPrepared
        // reaches it.
        mAudio = RecordAudio.getInstance(dir);
        mAudio.setRecordStataListener(this);
        mDialog = new RecordDialog(context);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtil.i("RecorderButton====的长按事件", ConstantValue.currentStage);
                isReady = true;
                mAudio.prepareAudio();
                return false;
            }
        });

    }

    /**
     * 设置录音完成监听，供外部调用
     */
    public void setAudioFinshListener(AudioFinshListener listener) {
        mListener = listener;
    }

    /**
     * 录音准备完成回调
     */
    @Override
    public void wellPrepared() {
        // Posts instead of acting directly, so the thread start and dialog display run on the
        // Handler's thread whatever thread calls this.
        mHandler.sendEmptyMessage(MSG_PREPARED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                try {
                    // The state changes at once on press, but mDialog.recording() has no effect
                    // until the dialog is showing.
                    changeState(STATE_RECORDING);
                    LogUtil.i("RecorderButton====的按下事件", ConstantValue.currentStage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    // Moves change state only after recording has really started. Before the
                    // prepared message they only log.
                    if (isRecording) {
                        if (wantToCancel(x, y)) {
                            LogUtil.i("RecorderButton====的移动事件", ConstantValue.currentStage);
                            changeState(STATE_WANT_TO_CANCEL);
                        } else {
                            LogUtil.i("RecorderButton====的移动事件", ConstantValue.currentStage);
                            changeState(STATE_RECORDING);
                        }
                    }
                    LogUtil.i("RecorderButton====的移动事件", ConstantValue.currentStage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                try {
                    // Without a long click the touch was a plain press, so the button resets and
                    // lets Button treat it as a normal click.
                    if (!isReady) {
                        reset();
                        return super.onTouchEvent(event);
                    }

                    // Too short when preparation never finished or under 0.6 s, which is roughly
                    // six 100 ms ticks. The too-short message stays up for 1300 ms before
                    // MSG_DISMISS closes it.
                    if (!isRecording || mTime < 0.6f) {
                        LogUtil.i("RecorderButton====时间太短没有完成", ConstantValue.currentStage);
                        mDialog.tooShort();
                        mAudio.cancel();
                        mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 1300);

                    } else if (mCurState == STATE_RECORDING) {
                        LogUtil.i("RecorderButton====录音完成要消失dialog", ConstantValue.currentStage);
                        // The recorder is released before its file path is read and handed to the
                        // listener with the elapsed seconds.
                        mAudio.release();
                        mDialog.dismiss();
                        if (mListener != null) {
                            LogUtil.i("RecorderButton====调了onFinish方法" + mListener, ConstantValue.currentStage);
                            mListener.onFinish(mTime, mAudio.getFilePath());
                        }

                    } else if (mCurState == STATE_WANT_TO_CANCEL) {
                        mDialog.dismiss();
                        mAudio.cancel();

                    }
                    // Runs after every ready release, including the too-short case, so only the
                    // delayed dismiss message is still pending.
                    reset();
                    LogUtil.i("RecorderButton====的抬起事件", ConstantValue.currentStage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 恢复初始状态
     */
    private synchronized void reset() {
        isRecording = false;
        mVoiceThread = null;
        isReady = false;
        mTime = 0;
        changeState(STATE_NORMAL);
    }

    /**
     * 判断手指是否移出取消范围
     */
    private boolean wantToCancel(int x, int y) {
        // For a button 100 px high, y from -50 to 150 keeps recording, while x must stay within 0
        // to the width.
        if (x < 0 || x > getWidth()) return true;
        if (y < -DISTANCE_WANT_TO_CANCEL || y > getHeight() + DISTANCE_WANT_TO_CANCEL)
            return true;
        return false;
    }

    /**
     * 改变状态
     */
    private void changeState(int state) {
        // Repeated ACTION_MOVE events in the same state skip this, so the text and dialog are not
        // rewritten on every move.
        if (mCurState != state) {
            mCurState = state;
            switch (state) {
                case STATE_NORMAL:
                    setText("按住说话");
                    break;
                case STATE_RECORDING:
                    setText("松开结束");
                    LogUtil.i("RecorderButton====松开结束====后面调用手指上滑，取消发送" + mDialog, ConstantValue.currentStage);
                    mDialog.recording();
                    break;
                case STATE_WANT_TO_CANCEL:
                    setText("取消发送");
                    mDialog.wantToCancle();
                    break;
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the button, so
     * dialog calls run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PREPARED:
                    LogUtil.i("RecorderButton====显示dialog", ConstantValue.currentStage);
                    // Skips starting when reset already ran between the long click and the
                    // recorder becoming ready.
                    if (!isReady) break;
                    isRecording = true;

                    // The thread is stored before start, so its loop's identity check passes, and
                    // a thread from an earlier recording sees a different value and stops.
                    mVoiceThread = new Thread(mGetVoiceLevelRunnable);
                    mVoiceThread.start();

                    mDialog.showRecordDialog();
                    break;
                case MSG_VOICE_CHANGE:
                    // The level is fetched with 7 as the argument and chooses the "v" drawable
                    // shown in the dialog.
                    mDialog.updateVoiceLevel(mAudio.getVoiceLevel(7));
                    break;
                case MSG_DISMISS:
                    LogUtil.i("RecorderButton====消失dialog", ConstantValue.currentStage);
                    mDialog.dismiss();

                    break;
            }
        }
    };

    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends as soon as recording stops or a newer thread replaces this one. An
            // interrupt is printed and the condition is checked again.
            while (isRecording && Thread.currentThread() == mVoiceThread) {
                try {
                    Thread.sleep(100);
                    synchronized (RecorderButton.this) {
                        // Rechecks under the lock because reset may have run during the sleep.
                        if (!isRecording || Thread.currentThread() != mVoiceThread) break;
                        mTime += 0.1f;
                    }
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 录音完成后的回调
     */
    public interface AudioFinshListener {

        void onFinish(float seconds, String filePath);
    }

}

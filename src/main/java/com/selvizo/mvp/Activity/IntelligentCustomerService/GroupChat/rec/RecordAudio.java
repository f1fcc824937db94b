/*
 * Records microphone audio into an AMR-NB file with a random UUID name inside one folder, through
 * a single shared instance. prepareAudio() creates the folder if needed, starts a new
 * MediaRecorder and then notifies the listener. getVoiceLevel() reads the loudness while
 * recording. release() stops recording and keeps the file, and cancel() stops it and deletes the
 * file. getFilePath() returns the last recording's path until cancel() clears it.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.rec;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records one voice message at a time into a new AMR file of its folder. The listener hears
 * wellPrepared once recording has started.
 */
public class RecordAudio {

    /**
     * Only the folder passed on the first getInstance call is used; folders passed on later calls
     * are ignored.
     */
    private static RecordAudio mInstance;

    private final String mDir;
    private MediaRecorder mRecorder;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private RecordStateListener mListener;

    public interface RecordStateListener {
        void wellPrepared();
    }

    private RecordAudio(String dir) {
        mDir = dir;
    }

    public static synchronized RecordAudio getInstance(String dir) {
        if (mInstance == null) {
            mInstance = new RecordAudio(dir);
        }
        return mInstance;
    }

    public void setRecordStataListener(RecordStateListener listener) {
        mListener = listener;
    }

    public void prepareAudio() {
        try {
            // Cleared first, so a failed start leaves getVoiceLevel returning 1 and never reaches
            // wellPrepared.
            isPrepared = false;
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mCurrentFilePath = new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mCurrentFilePath);
            mRecorder.prepare();
            mRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            // A failure is only logged and the caller is not told. A recorder created before the
            // failure stays in mRecorder for release() to free.
            e.printStackTrace();
        }
    }

    /**
     * The current loudness as a level from 1 to maxLevel.
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            try {
                // The integer maths gives 1 for silence. With maxLevel 7, an amplitude of 16384
                // gives 7*16384/32768 + 1 = 3 + 1 = 4, and the loudest amplitude, 32767, gives 6 +
                // 1 = 7.
                return Math.min(maxLevel, maxLevel * mRecorder.getMaxAmplitude() / 32768 + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Stops recording and keeps the file.
     */
    public void release() {
        isPrepared = false;
        if (mRecorder != null) {
            try {
                // stop() throws a RuntimeException when no audio was captured, for example when it
                // is called right after start. It is caught so the recorder is still released.
                mRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Stops recording and deletes the file.
     */
    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getFilePath() {
        return mCurrentFilePath;
    }
}

package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.rec;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time (a local path or a URL). A new paly stops the one before;
 * when the clip ends or cannot be played, the listener is told it has completed.
 */
public class RecordPlayer {

    private static MediaPlayer mPlayer;

    public static void paly(String path, final MediaPlayer.OnCompletionListener listener) {
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(listener);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCompletion(mPlayer);
            }
        }
    }

    public static boolean isPlay() {
        try {
            return mPlayer != null && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}

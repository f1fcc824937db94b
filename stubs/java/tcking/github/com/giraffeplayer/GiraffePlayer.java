/*
 * Stand-in for GiraffePlayer (tcking.github.com.giraffeplayer), a video player built on ijkplayer's
 * native decoder, which cannot run here. No decoding: it keeps the URL and the play/pause state,
 * shows the title, and calls back the listeners as a player would. play(url) reports rendering
 * start (onInfo what 3) on the next main-loop turn; the position counts the time spent playing
 * (from a seekTo point); onPause/onResume pause and resume it and tell the OnPauseResumeListener.
 * The video length is not known without decoding: getDuration() is 0 and playback never completes
 * (onComplete is taken but not called). The title goes to the activity's TextView
 * @id/app_video_title when the layout has one. Turning to landscape counts as full screen, which
 * a back press leaves.
 */
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

public class GiraffePlayer {

    /** what value of onInfo telling that the first frame is shown. */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnPauseResumeListener {
        void onPause();

        void onResume();
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnPauseResumeListener pauseResumeListener;

    private String url;
    private boolean playing;
    private boolean destroyed;
    private boolean fullScreen;
    /** Position when the current playing stretch began, and when (uptime) it began. */
    private int basePosition;
    private long playingSince;

    public GiraffePlayer(Activity activity) {
        this.activity = activity;
    }

    // ---- listeners (fluent) ----

    public GiraffePlayer onComplete(Runnable callback) {
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        this.infoListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public GiraffePlayer setOnPauseResumeListener(OnPauseResumeListener listener) {
        this.pauseResumeListener = listener;
        return this;
    }

    /** Whether the user may drag the seek bar past the furthest point played (no seek bar here). */
    public GiraffePlayer canSeekBarDragForward(boolean canDragForward) {
        return this;
    }

    // ---- playing ----

    /** Starts the given URL from the beginning; an empty URL is reported as an error. */
    public void play(String url) {
        this.url = url;
        basePosition = 0;
        if (url == null || url.length() == 0) {
            playing = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null && !destroyed) {
                        errorListener.onError(1, 0);
                    }
                }
            });
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null && playing && !destroyed) {
                    infoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        int id = activity.getResources().getIdentifier("app_video_title", "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    /** Moves to the given millisecond position (the second argument is not used here). */
    public void seekTo(int msec, boolean showControlPanel) {
        basePosition = Math.max(0, msec);
        playingSince = SystemClock.uptimeMillis();
    }

    public int getCurrentPosition() {
        long position = basePosition;
        if (playing) {
            position += SystemClock.uptimeMillis() - playingSince;
        }
        return (int) position;
    }

    /** The video length is not known without decoding. */
    public int getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }

    // ---- activity life cycle ----

    /** The activity is paused (or a dialog covers the player): playing pauses. */
    public void onPause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        if (pauseResumeListener != null) {
            pauseResumeListener.onPause();
        }
    }

    /** Playing goes on. */
    public void onResume() {
        if (playing || destroyed || url == null || url.length() == 0) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        if (pauseResumeListener != null) {
            pauseResumeListener.onResume();
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        destroyed = true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Leaves full screen if the player is in it (and then takes the back press). */
    public boolean onBackPressed() {
        if (fullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreen = false;
            return true;
        }
        return false;
    }
}

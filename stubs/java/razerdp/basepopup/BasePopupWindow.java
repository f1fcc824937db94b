/*
 * Small working replacement of library BasePopup 1.x (razerdp.basepopup.BasePopupWindow): a
 * full-screen android.widget.PopupWindow over the activity. The subclass builds its view in
 * onCreatePopupView() (called from this constructor, as in 1.x), names the view that closes it when
 * tapped (getClickToDismissView) and the view its show/exit animations run on (initAnimaView).
 * dismiss() runs the exit animation and then closes the window.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDismissing;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(this);
        mAnimaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (mAnimaView != null) {
                // Taps on the panel itself must not reach the dismiss area behind it.
                mAnimaView.setClickable(true);
            }
        }
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
    }

    // ---- what subclasses give ----

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    /** No exit animation unless overridden. */
    protected Animation initExitAnimation() {
        return null;
    }

    // ---- use ----

    public Activity getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    /** Shows the popup over the whole activity and starts the show animation. */
    public void showPopupWindow() {
        if (mContext.isFinishing()) {
            return;
        }
        View anchor = mContext.getWindow().getDecorView();
        showAt(anchor);
    }

    /** Same as showPopupWindow; the anchor only gives the window. */
    public void showPopupWindow(View anchorView) {
        showAt(anchorView.getRootView());
    }

    private void showAt(View anchor) {
        mHandler.removeCallbacksAndMessages(null);
        mDismissing = false;
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
    }

    /** True while shown and not closing. */
    public boolean isShowing() {
        return mPopupWindow.isShowing() && !mDismissing;
    }

    /** Runs the exit animation (if any) and closes the popup when it is over. */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        if (mAnimaView != null && mExitAnimation != null) {
            mDismissing = true;
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mExitAnimation);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWithOutAnima();
                }
            }, Math.max(0, mExitAnimation.getDuration()));
        } else {
            dismissWithOutAnima();
        }
    }

    /** Closes the popup at once. */
    public void dismissWithOutAnima() {
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimaView != null) {
            mAnimaView.clearAnimation();
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mDismissing = false;
    }

    /** Called when the window has closed. */
    @Override
    public void onDismiss() {
        mDismissing = false;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /** A vertical move from fromY to toY pixels, lasting durationMillis. */
    protected Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /** Told when the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}

/*
 * Small working replacement of library Android-PickerView (com.bigkoo.pickerview.view): a time
 * picker shown as a dialog or as an overlay in a view of the activity. Its wheels (the builder's
 * type says which) go into the LinearLayout @id/timepicker of the custom layout (WheelViews already
 * there with ids year, month, day, hour, min, second are used), or into a plain layout with
 * 取消/确定 when no layout is given. returnData() hands the chosen Date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final PickerOptions options;
    private final Context context;
    /** Outer frame: the dialog's content view, or the overlay put into the decor view. */
    private final FrameLayout rootView;
    /** Holds the picker's layout (the custom one or the default one). */
    private final FrameLayout contentContainer;
    private Dialog dialog;
    private WheelTime wheelTime;
    private View clickView;
    private boolean showing;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, options.gravity);
        rootView.addView(contentContainer, params);
        if (options.isDialog) {
            initDialog();
        } else {
            rootView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.setBackgroundColor(options.backgroundId);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TimePickerView.this.options.cancelable) {
                        dismiss();
                    }
                }
            });
        }
        initView();
    }

    private void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                showing = false;
            }
        });
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void initView() {
        ViewGroup wheelsParent;
        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(content);
            // A custom layout without a ViewGroup @id/timepicker gets a new horizontal row in this
            // stub. The library instead looks up that LinearLayout and needs it to be present.
            View found = id("timepicker") == 0 ? null : content.findViewById(id("timepicker"));
            if (found instanceof ViewGroup) {
                wheelsParent = (ViewGroup) found;
            } else {
                LinearLayout added = new LinearLayout(context);
                added.setOrientation(LinearLayout.HORIZONTAL);
                if (content instanceof LinearLayout || content instanceof FrameLayout
                        || content instanceof RelativeLayout) {
                    ((ViewGroup) content).addView(added);
                } else {
                    contentContainer.addView(added);
                }
                wheelsParent = added;
            }
        } else {
            content = defaultLayout();
            contentContainer.addView(content);
            wheelsParent = (ViewGroup) content.findViewWithTag("timepicker");
        }
        contentContainer.setBackgroundColor(options.layoutRes != 0 ? Color.TRANSPARENT : Color.WHITE);

        WheelView[] wheels = new WheelView[6];
        for (int i = 0; i < 6; i++) {
            int wheelId = id(WHEEL_IDS[i]);
            View found = wheelId == 0 ? null : wheelsParent.findViewById(wheelId);
            if (found instanceof WheelView) {
                wheels[i] = (WheelView) found;
            } else {
                // Wheels missing from the layout are created and given equal width in a
                // LinearLayout. The library's wheel setup instead looks the WheelViews up by these
                // ids in the layout.
                wheels[i] = new WheelView(context);
                if (wheelsParent instanceof LinearLayout) {
                    wheelsParent.addView(wheels[i], new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                } else {
                    wheelsParent.addView(wheels[i]);
                }
            }
            WheelView wheel = wheels[i];
            wheel.setCyclic(options.cyclic);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setLabel(options.labels != null && i < options.labels.length ? options.labels[i] : null);
            if (options.gravities != null && i < options.gravities.length) {
                wheel.setGravity(options.gravities[i]);
            }
        }
        wheelTime = new WheelTime(wheels, options.type);
        wheelTime.setRangDate(options.startDate, options.endDate);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        wheelTime.setPicker(date);
        wheelTime.setOnChangeListener(new WheelTime.OnChangeListener() {
            @Override
            public void onChanged() {
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(wheelTime.getDate());
                }
            }
        });

        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
    }

    /** Title bar with 取消 and 确定 over the wheel row. */
    private View defaultLayout() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(0xFFf5f5f5);
        TextView cancel = new TextView(context);
        cancel.setText(options.textContentCancel);
        cancel.setTextColor(options.textColorCancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, left);

        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        title.setTextColor(Color.BLACK);
        title.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, center);

        TextView submit = new TextView(context);
        submit.setText(options.textContentConfirm);
        submit.setTextColor(options.textColorConfirm);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView = v;
                returnData();
                dismiss();
            }
        });
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, right);
        layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setTag("timepicker");
        layout.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void show() {
        show(true);
    }

    /** Shows the picker; the argument (animate) makes no difference here. */
    public void show(boolean withAnim) {
        if (isShowing()) {
            return;
        }
        if (dialog != null) {
            dialog.show();
        } else {
            ViewGroup decor = options.decorView;
            if (decor == null && context instanceof Activity) {
                decor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            }
            if (decor != null && rootView.getParent() == null) {
                decor.addView(rootView);
            }
        }
        showing = true;
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return showing && rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            // In overlay mode the view is removed at once. The library's picker, when animation is
            // on, plays its exit animation first and only then removes the view.
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    /** Hands the wheels' date to the OnTimeSelectListener (if any). */
    public void returnData() {
        if (options.timeSelectListener != null) {
            Date date = wheelTime.getDate();
            options.timeSelectListener.onTimeSelect(date, clickView);
        }
    }

    /** Puts the wheels on the given date. */
    public void setDate(Calendar date) {
        options.date = date;
        wheelTime.setPicker(date);
    }

    /** The dialog when built with isDialog(true), otherwise null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The frame holding the picker's layout (its parent is a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}

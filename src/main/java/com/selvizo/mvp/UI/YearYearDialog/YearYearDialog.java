/*
 * Shows a full-width bottom dialog with two non-cyclic wheels that share one list of years, for
 * choosing a start and an end year. setDateRange parses the bounds and fills both wheels. Select
 * reads the two wheel positions back from that same list. It rejects a start later than the end
 * with a toast, and otherwise reports both years to the listener and closes.
 */
package com.selvizo.mvp.UI.YearYearDialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.selvizo.R;

import java.util.ArrayList;
import java.util.List;

public class YearYearDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView mTvCancle;
    private TextView mTvTitle;
    private TextView mTvSelect;
    private LinearLayout mTimepicker;
    private WheelView mStartYearWheelView;
    private WheelView mEndYearWheelView;

    private List<String> yearsRange;
    private OnCompleteListener completeListener;

    /**
     * False when the range strings could not be parsed or give no years. Select then only closes the dialog.
     */
    private boolean canShowDialog;//控制dialog是否能显

    public YearYearDialog(@NonNull Context context) {
        this(context, R.style.time_dialog);
    }

    public YearYearDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//把app的标题栏去掉
        setContentView(R.layout.yearyear_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        // Stretches the dialog to the full screen width in pixels.
        p.width = dm.widthPixels;
        window.setAttributes(p);
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        window.setGravity(Gravity.BOTTOM);

        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSelect = (TextView) findViewById(R.id.tv_select);
        mTimepicker = (LinearLayout) findViewById(R.id.timepicker);
        mStartYearWheelView = (WheelView) findViewById(R.id.start_year);
        mEndYearWheelView = (WheelView) findViewById(R.id.end_year);
        mStartYearWheelView.setCyclic(false);
        mEndYearWheelView.setCyclic(false);

        mTvCancle.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
    }

    /**
     * Returns this so calls can be chained. When the range is empty or cannot be parsed, the
     * wheels keep their previous items and only canShowDialog changes.
     */
    public YearYearDialog setDateRange(String startDate, String endDate, String currentDate) {
        //设置日期范围
        yearsRange = calculateYearsRange(startDate, endDate);//确定一个时间范围List
        if (yearsRange == null || yearsRange.isEmpty()) {
            canShowDialog = false;
        } else {
            canShowDialog = true;
            mStartYearWheelView.setAdapter(new ArrayWheelAdapter<>(yearsRange));
            mEndYearWheelView.setAdapter(new ArrayWheelAdapter<>(yearsRange));
        }
        return this;
    }

    public YearYearDialog setOnCompleteListener(YearYearDialog.OnCompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    /**
     * Parses both strings as whole numbers and lists every value between them inclusive, so start
     * "1" and end "3" give "1", "2", "3". A start after the end gives an empty list, and a
     * non-numeric string gives null.
     */
    private List<String> calculateYearsRange(String startDate, String endDate) {
        List<String> yearsRange = null;
        try {
            yearsRange = new ArrayList<>();
            int start = Integer.parseInt(startDate);
            int end = Integer.parseInt(endDate);
            for (int i = start; i <= end; i++) {
                yearsRange.add("" + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Null marks a parse failure, and setDateRange treats it the same as an empty list.
            yearsRange = null;
        }
        return yearsRange;
    }

    public interface OnCompleteListener {
        void onComplete(String start, String end);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_select:
                if (canShowDialog && completeListener != null) {
                    // Both wheels use yearsRange, so each wheel's item index maps straight back to
                    // its year string.
                    String start = yearsRange.get(mStartYearWheelView.getCurrentItem());
                    String end = yearsRange.get(mEndYearWheelView.getCurrentItem());
                    int startInt = Integer.parseInt(start);
                    int endInt = Integer.parseInt(end);
                    // Equal years pass; only a start strictly after the end is refused. In that
                    // case the toast shows and the dialog stays open for another choice. For
                    // example, start index 3 against end index 1 in the ascending list is refused.
                    if (startInt > endInt) {
                        Toast.makeText(context, "开始时间必须小于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        completeListener.onComplete(start, end);
                        dismiss();
                    }
                } else {
                    // Without a usable range or a listener, Select just closes the dialog and
                    // reports nothing.
                    dismiss();
                }
                break;
        }
    }
}

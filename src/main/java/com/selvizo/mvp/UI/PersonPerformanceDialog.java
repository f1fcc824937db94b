/*
 * Full-screen dialog offering two query choices and a cancel icon. Picking a choice closes the
 * dialog and reports PERFORMANCE or PERSON to the listener given at construction.
 */
package com.selvizo.mvp.UI;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Utils.ViewUtil;
import com.nx.viewlibrary.dialog.BaseDialog;

public class PersonPerformanceDialog extends BaseDialog {
    /**
     * Codes passed to OnDialogItemClickListener.onItemClick: 1 for the performance query, 0 for
     * the person query.
     */
    public static final int PERFORMANCE=1;
    public static final int PERSON=0;

    private OnDialogItemClickListener  mOnItemClickListener;

    private ImageView mIvCancel;
    private Button mBtQueryPerformance;
    private Button mBtQueryPerson;

    public PersonPerformanceDialog( Context context, OnDialogItemClickListener  onDialogItemClickListener) {
        super(context);
        this.mOnItemClickListener=onDialogItemClickListener;
        setContentView(R.layout.dialog_person_performance);
        mBtQueryPerformance = (Button) findViewById(R.id.bt_query_performance);
        mBtQueryPerson = (Button) findViewById(R.id.bt_query_person);
        mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
        mIvCancel.setOnClickListener(this);
        mBtQueryPerformance.setOnClickListener(this);
        mBtQueryPerson.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are handled only when ViewUtil.isFastClick returns true and a listener exists.
        // Otherwise the tap is ignored silently, so even the cancel icon does nothing without a
        // listener.
        if (ViewUtil.isFastClick(v, R.id.ll_wechat, R.id.ll_qq, R.id.ll_wecharcircle)) {
            if (mOnItemClickListener != null) {
                switch (v.getId()) {
                    case R.id.bt_query_performance:
                        // The dialog is dismissed before the listener runs, so whatever the
                        // listener opens appears with this dialog already closed.
                        dismiss();
                        mOnItemClickListener.onItemClick(PERFORMANCE);
                        break;
                    case R.id.bt_query_person:
                        dismiss();
                        mOnItemClickListener.onItemClick(PERSON);
                        break;
                    case R.id.iv_cancel:
                        dismiss();
                        break;
                    default:
                        break;

                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Both dimensions are MATCH_PARENT and decor padding is zeroed, so the dialog window fills
        // the screen.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    public interface OnDialogItemClickListener {

        void onItemClick(int type);
    }


}

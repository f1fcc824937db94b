/*
 * App update dialog that cannot be cancelled: it shows the version description. When confirm is
 * tapped, it switches to a progress view and passes the download path and the progress bar to the
 * UpdatView callback, which drives the update.
 */
package com.selvizo.mvp.Dialog.UpdataDialog;

import android.app.Activity;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Splash.AppVersion;
import com.nx.viewlibrary.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {
    private final TextView mTvUpdateContent;
    private final TextView mTvUpdateIng;
    private final TextView mTvUpdateTittle;
    private final ProgressBar mPbUpdateProgress;
    private Context context;
    private UpdatView view;
    private AppVersion appVersionBean;
    private TextView mTvUpdateConfirm;


    public UpdateDialog( Context context,UpdatView view,AppVersion appVersionBean) {
        super(context);
        this.context=context;
        this.view=view;
        this.appVersionBean=appVersionBean;
        setContentView(R.layout.dialog_update);
        setCancelable(false);
        mTvUpdateContent = (TextView) findViewById(R.id.tv_update_content);
        mTvUpdateIng = (TextView) findViewById(R.id.tv_update_ing);
        mTvUpdateTittle = (TextView) findViewById(R.id.tv_update_tittle);
        mPbUpdateProgress = (ProgressBar) findViewById(R.id.pb_update_progress);
        mTvUpdateContent.setText(appVersionBean.getDescr());
        // This lets the description scroll when it is longer than the text view.
        mTvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvUpdateConfirm = (TextView) findViewById(R.id.tv_update_confirm);
        mTvUpdateConfirm.setOnClickListener(this);
        //获得屏幕宽度
         int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        //获得Dialog的window窗口
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (screenWidth * 4/5); //设置宽度
        // The width is four fifths of the screen, and the height is the width times 58/50 in
        // integer math; a 1080-pixel screen gives 864 by 1002.
        lp.height =(lp.width*58/50); //设置高度
        getWindow().setAttributes(lp);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_update_confirm:
                // The confirm text becomes INVISIBLE, so it keeps its space but takes no more
                // taps, while the title and content are GONE.
                mTvUpdateConfirm.setVisibility(View.INVISIBLE);
                mTvUpdateTittle.setVisibility(View.GONE);
                mTvUpdateContent.setVisibility(View.GONE);
                mTvUpdateIng.setVisibility(View.VISIBLE);
                mPbUpdateProgress.setVisibility(View.VISIBLE);
                view.update(appVersionBean.getPath(),mPbUpdateProgress);
                break;
            default:
                break;
        }
        super.onClick(v);
    }
}

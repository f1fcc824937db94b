/*
 * Bottom share sheet that offers share targets plus collect and report options, and forwards each
 * tap to a caller-supplied callback as a NtShareDialog.ShareId value. The constructor inflates the
 * layout, sends every option's clicks to this dialog's onClick, and hides sections according to
 * its three flags. setCollectionStatus lets the caller swap the collect icon afterwards. Taps
 * reach the callback only when ViewUtil.isFastClick allows them; otherwise a short toast asks the
 * user to wait. show() docks the window to the bottom at full width.
 */
package com.selvizo.mvp.UI;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Utils.ViewUtil;
import com.nx.viewlibrary.dialog.BaseDialog;

public class NtShareYeTuiDialog extends BaseDialog {
    private NtShareDialog.OnShareCallBack mOnShareCallBack;
    private Context mContext;
    private RelativeLayout rel_report;
    private RelativeLayout rel_collection;
    private LinearLayout ll_wechat;
    private LinearLayout ll_wecharcircle;
    private LinearLayout ll_qq;
    private LinearLayout ll_sina;
    private Button btn_share_cancle;
    private ImageView iv_collection;
    private boolean isCollect;
    private String msgId;
    private LinearLayout ll_other_option;
    private LinearLayout ll_share;
    private View view_share;

    public NtShareYeTuiDialog(Context context, NtShareDialog.OnShareCallBack onShareCallBack, boolean isShowShare, boolean isShowCollect, boolean isCollection) {
        super(context);
        this.msgId=msgId;
        setContentView(R.layout.dialog_share);
        mContext = context;
        mOnShareCallBack = onShareCallBack;
        isCollect = isCollection;
        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
        ll_wecharcircle = (LinearLayout) findViewById(R.id.ll_wecharcircle);
        // The WeChat-moments and QQ entries are hidden for every instance, yet they still get
        // click listeners below.
        ll_wecharcircle.setVisibility(View.GONE);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_qq.setVisibility(View.GONE);
        ll_sina = (LinearLayout) findViewById(R.id.ll_sina);
        rel_collection = (RelativeLayout) findViewById(R.id.rel_collection);
        rel_report = (RelativeLayout) findViewById(R.id.rel_report);
        btn_share_cancle = (Button) findViewById(R.id.btn_share_cancle);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);
        ll_wechat.setOnClickListener(this);
        ll_wecharcircle.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_sina.setOnClickListener(this);
        rel_collection.setOnClickListener(this);
        rel_report.setOnClickListener(this);
        btn_share_cancle.setOnClickListener(this);
        ll_other_option = (LinearLayout) findViewById(R.id.ll_other_option);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        view_share = findViewById(R.id.view_share);
        // isCollection only picks the initial icon: btn_collect_h when collected, btn_collect_n
        // otherwise.
        if (isCollection) {
            iv_collection.setImageResource(R.drawable.btn_collect_h);
        } else {
            iv_collection.setImageResource(R.drawable.btn_collect_n);
        }
        // The divider view_share is hidden when either section is hidden. For example, isShowShare
        // true and isShowCollect false hides the divider and ll_other_option but keeps the share
        // row.
        if (!isShowShare || !isShowCollect) {
            view_share.setVisibility(View.GONE);
        }
        if (!isShowShare) {
            ll_share.setVisibility(View.GONE);
        }
        if (!isShowCollect) {
            ll_other_option.setVisibility(View.GONE);
        }

    }

    /**
     * Swaps only the collect icon, using the same two drawables as the constructor; the isCollect
     * field set at construction is left unchanged.
     */
    public void setCollectionStatus(boolean isCollect) {
        if (isCollect) {
            iv_collection.setImageResource(R.drawable.btn_collect_h);
        } else {
            iv_collection.setImageResource(R.drawable.btn_collect_n);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatch happens only when ViewUtil.isFastClick returns true for this view and the three
        // share ids. A false result shows a toast saying sharing is in progress and to tap again
        // later. Every branch, including the cancel button's dismiss, also needs a non-null
        // callback.
        if (ViewUtil.isFastClick(v, R.id.ll_wechat, R.id.ll_qq, R.id.ll_wecharcircle)) {
            if (mOnShareCallBack != null) {
                switch (v.getId()) {
                    case R.id.ll_wechat:
                        mOnShareCallBack.onShareCallBack(NtShareDialog.ShareId.WEIXIN);
                        break;
                    case R.id.ll_wecharcircle:
                        mOnShareCallBack.onShareCallBack(NtShareDialog.ShareId.WEIXIN_CIRCLE);
                        break;
                    case R.id.ll_qq:
                        mOnShareCallBack.onShareCallBack(NtShareDialog.ShareId.QQ);
                        break;
                    case R.id.ll_sina:
                        mOnShareCallBack.onShareCallBack(NtShareDialog.ShareId.SINA);
                        break;
                    case R.id.btn_share_cancle:
                        dismiss();
                        break;
                    // Collect and report go to the callback just like share targets. The dialog
                    // stays open, and the icon changes only through setCollectionStatus.
                    case R.id.rel_collection:
                        mOnShareCallBack.onShareCallBack(NtShareDialog.ShareId.COLLECT);
                        break;
                    case R.id.rel_report:
                        mOnShareCallBack.onShareCallBack(NtShareDialog.ShareId.REPORT);
                        break;

                    default:
                        break;

                }
            }
        } else {
            Toast.makeText(mContext, "正在分享，请稍后再点", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(): bottom gravity, full width, content
        // height, and zero decor padding so the sheet reaches both screen edges.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    /**
     * Nested copies of the share ids and callback type. The dialog's own field and dispatch use
     * NtShareDialog.ShareId and NtShareDialog.OnShareCallBack instead.
     */
    public enum ShareId {
        WEIXIN, WEIXIN_CIRCLE, QQ, SINA, REPORT, COLLECT
    }




    public interface OnShareCallBack {
        public void onShareCallBack(NtShareDialog.ShareId shareId);
    }
}

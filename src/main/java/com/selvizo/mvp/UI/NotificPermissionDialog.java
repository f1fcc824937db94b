/*
 * Handles the two buttons of its layout: the cancel view records the opt-out flag and closes, the
 * confirm view opens the system notification settings for this app and closes. Either way the
 * click is then handed to BaseDialog.
 */
package com.selvizo.mvp.UI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.selvizo.R;
import com.nx.commonlibrary.Utils.SharedPreferencesUtils;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * Asks the user to turn notifications on. "去开启" opens the app's notification settings;
 * "不再提示" stores "notification_tip" = 1, which keeps MainActivity from asking again.
 */
public class NotificPermissionDialog extends BaseDialog {
    private Context context;

    public NotificPermissionDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_notific_permission);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                SharedPreferencesUtils.setParam(context, "notification_tip", 1L);
                dismiss();
                break;
            case R.id.tv_confirm:
                Intent intent;
                // Android 8.0 (API 26) added a screen for an app's notification settings, found by
                // package name; older versions get the app details page, addressed by a package:
                // URI.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                }
                // Needed because context may not be an Activity, and starting an activity from
                // outside one requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
        super.onClick(v);
    }
}

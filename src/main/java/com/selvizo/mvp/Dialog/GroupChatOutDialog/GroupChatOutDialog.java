package com.selvizo.mvp.Dialog.GroupChatOutDialog;

import android.content.Context;

import com.selvizo.mvp.Activity.Schedule.fragment.LoginOutDialog;

/**
 * Confirm dialog shown when leaving a customer-service chat: the shared confirm dialog
 * (LoginOutDialog) with this question; confirming calls Outlogin.outlogin().
 */
public class GroupChatOutDialog extends LoginOutDialog {

    public GroupChatOutDialog(Context context, Outlogin outlogin) {
        super(context, outlogin, "确定要结束本次咨询吗？");
    }
}

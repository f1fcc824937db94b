/*
 * Opens the customer service evaluation screen when the evaluation item is chosen. Unlike the
 * camera and photo actions, it passes no request code. Navigation goes through
 * Token.IntentActivity with the context, the target class and null.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

import android.app.Activity;
import android.content.Context;

import com.selvizo.mvp.Activity.CustomerServiceEvaluation.CustomerServiceEvaluationActivity;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageProcess;
import com.selvizo.mvp.Bean.Token;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class EvaluationConvert extends BaseAddMoreConvert {

    private Context mcontext;
    private Activity mActivity;
    //界面交互接口
    private GroupChatView view;
    private static final int TO_CAMEIA = 1001;

    public EvaluationConvert(Context context, GroupChatView view) {
        mcontext = context;
        // The cast fails with ClassCastException if the context is not an Activity.
        mActivity = (Activity) context;
        this.view = view;
    }

    @Override
    public void convert(final ViewHolder helper, final AddMoreBean item, String capturePath, ReceiveChatMessageProcess messageOut) {
        // Calls the no-op base first, in the same order as the other converters.
        super.convert(helper, item, capturePath, messageOut);
        //调用评价窗口
        Token.IntentActivity(mcontext, CustomerServiceEvaluationActivity.class,null);
    }
}

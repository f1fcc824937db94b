package com.selvizo.mvp.Utils;

import android.content.Context;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * Binds the logged-in user to Umeng push under an alias (added at login and start, removed at
 * logout), so the server can push to that user.
 */
public class UmPushManager {
    private static UmPushManager instance;
    private PushAgent pushAgent;

    private UmPushManager(Context context) {
        pushAgent = PushAgent.getInstance(context.getApplicationContext());
    }

    public static synchronized UmPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new UmPushManager(context);
        }
        return instance;
    }

    public void addAlias(String alias, String type) {
        pushAgent.addAlias(alias, type, callBack);
    }

    public void removeAlias(String alias, String type) {
        pushAgent.deleteAlias(alias, type, callBack);
    }

    private UTrack.ICallBack callBack = new UTrack.ICallBack() {
        @Override
        public void onMessage(boolean isSuccess, String message) {
            Log.i("UmPushManager", "alias " + isSuccess + " " + message);
        }
    };
}

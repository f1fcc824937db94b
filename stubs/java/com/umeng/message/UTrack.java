/*
 * Stand-in for the Umeng push SDK (com.umeng.message.UTrack): holds the callback type of the alias
 * calls.
 */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}

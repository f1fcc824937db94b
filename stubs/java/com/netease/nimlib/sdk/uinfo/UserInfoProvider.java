/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: supplies user profiles; holds the profile type.
 */
package com.netease.nimlib.sdk.uinfo;

import java.io.Serializable;

public interface UserInfoProvider {

    UserInfo getUserInfo(String account);

    interface UserInfo extends Serializable {

        String getAccount();

        String getName();

        String getAvatar();
    }
}

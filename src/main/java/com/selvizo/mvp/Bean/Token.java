/*
 * Keeps the signed-in session and profile values (token, names, avatar, app id, content version
 * counters, push alias and others) in static fields that mirror entries in shared preferences.
 * Each getter returns its cached field unless that field is null or empty, and in that case
 * reloads it from preferences under the matching key constant. Each setter writes both the field
 * and preferences, so the two stay in step only while every write goes through a setter. Version
 * counters default to "0" and other strings default to "". The authorization list is stored as a
 * Java-serialized, Base64-encoded string through putObject and getObject.
 */
package com.selvizo.mvp.Bean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import com.nx.commonlibrary.BaseToken.BaseToken;
import com.nx.commonlibrary.Utils.SharedPreferencesUtils;
import com.nx.httplibrary.okhttp.model.HttpParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class Token extends BaseToken {
    /**
     * Cached copies of stored values, shared by the whole process; each stays null until its
     * getter or setter first runs.
     */
    private static String current_time, user_name, nick_name, header_img, token, appid, phone_system, version_code;
    /**
     * These three start as "" rather than null, but the getters treat "" and null alike, so the
     * first read still loads from preferences. The upper-case fields here and below are the
     * preference keys.
     */
    private static String deviceToken = "", DEVICETOKEN = "device_token", alias = "", ALIAS = "alias", isOa = "", ISOA = "is_oa";
    /**
     * Key names for the saved values; changing one makes values already written on a device
     * unreachable through these accessors.
     */
    private static String USER_NAME = "user_name", NICK_NAME = "nick_name", HEADER_IMG = "header_img", CURRENT_TIME = "current_time", APPID = "appid", PHONE_SYSTEM = "phone_system", VERSION_CODE = "version_code", TOKEN = "token", ACCPWD = "accPwd", ACCID = "accId", USER_POSITION = "user_position";
    /**
     * The *Version fields are content version counters whose getters fall back to "0" instead of
     * "".
     */
    private static String user_position, userVersion, appVersion, noticeVersion, indexVersion, consultVersion, collegeVersion;
    private static String USERVERSION = "userVersion", APPVERSION = "appVersion", NOTICEVERSION = "noticeVersion", INDEXVERSION = "indexVersion", CONSULTVERSION = "consultVersion", COLLEGEVERSION = "collegeVersion";
    private static String accPwd, accId;
    /**
     * Kept as a list and saved as a serialized object, not as a plain preference string.
     */
    private static List<String> authorization;
    private static String AUTHORIZATION = "authorization";
    private static String aboutUrl, ABOUTURL = "aboutUrl";

    /**
     * Builds parameters holding only the "token" entry; callers add their own fields. It goes
     * through getToken, so on a cold start the stored token is loaded before it is sent.
     */
    public static HttpParams createRequest() {
        HttpParams param = new HttpParams();
        param.put("token", Token.getToken());
        return param;
    }

    //accPwd
    public static String getAccPwd() {
        // An empty cached value counts as unset. A value set to "" (as logout does) is therefore
        // read from preferences again on every call, and that read returns the stored "".
        if (("").equals(accPwd) || accPwd == null) {
            accPwd = SharedPreferencesUtils.getParam(getContext(), ACCPWD, "");
            return accPwd;
        } else {
            return accPwd;
        }
    }

    public static void setAccPwd(String accPwd) {
        Token.accPwd = accPwd;
        // Write-through: the field is updated first, then the same value is persisted under
        // ACCPWD.
        SharedPreferencesUtils.setParam(getContext(), ACCPWD, accPwd);
    }

    //accId
    public static String getAccId() {
        if (("").equals(accId) || accId == null) {
            accId = SharedPreferencesUtils.getParam(getContext(), ACCID, "");
            return accId;
        } else {
            return accId;
        }
    }

    public static void setAccId(String accId) {
        Token.accId = accId;
        SharedPreferencesUtils.setParam(getContext(), ACCID, accId);
    }

    //name值
    public static String getUser_name() {
        // Same lazy pattern: the first call after process start loads the stored name, and later
        // calls return the field.
        if (("").equals(user_name) || user_name == null) {
            user_name = SharedPreferencesUtils.getParam(getContext(), USER_NAME, "");
            return user_name;
        } else {
            return user_name;
        }
    }

    public static void setUser_name(String user_name) {
        Token.user_name = user_name;
        SharedPreferencesUtils.setParam(getContext(), USER_NAME, user_name);
    }

    //nickname值
    public static String getNick_name() {
        if (("").equals(nick_name) || nick_name == null) {
            nick_name = SharedPreferencesUtils.getParam(getContext(), NICK_NAME, "");
            return nick_name;
        } else {
            return nick_name;
        }
    }

    public static void setNick_name(String nick_name) {
        Token.nick_name = nick_name;
        SharedPreferencesUtils.setParam(getContext(), NICK_NAME, nick_name);
    }

    //header_img值
    public static String getHeader_img() {
        if (("").equals(header_img) || header_img == null) {
            header_img = SharedPreferencesUtils.getParam(getContext(), HEADER_IMG, "");
            return header_img;
        } else {
            return header_img;
        }
    }

    public static void setHeader_img(String header_img) {
        Token.header_img = header_img;
        SharedPreferencesUtils.setParam(getContext(), HEADER_IMG, header_img);
    }

    //token值
    public static String getToken() {
        // The session token. After logout it is "", so every call falls through to a preference
        // read until setToken stores a new value.
        if (("").equals(token) || token == null) {
            token = SharedPreferencesUtils.getParam(getContext(), TOKEN, "");
            return token;
        } else {
            return token;
        }
    }

    public static void setToken(String token) {
        Token.token = token;
        SharedPreferencesUtils.setParam(getContext(), TOKEN, token);
    }

    public static String getAppid() {
        // The app id. Its setter appears further down, after the device token accessors.
        if (("").equals(appid) || appid == null) {
            appid = SharedPreferencesUtils.getParam(getContext(), APPID, "");
            return appid;
        } else {
            return appid;
        }
    }

    public static String getDeviceToken() {
        // deviceToken starts as "", so the first call always reads DEVICETOKEN from preferences.
        if (("").equals(deviceToken) || deviceToken == null) {
            deviceToken = SharedPreferencesUtils.getParam(getContext(), DEVICETOKEN, "");
            return deviceToken;
        } else {
            return deviceToken;
        }
    }

    public static void setDeviceToken(String deviceToken) {
        Token.deviceToken = deviceToken;
        SharedPreferencesUtils.setParam(getContext(), DEVICETOKEN, deviceToken);
    }

    public static void setAppid(String appid) {
        Token.appid = appid;
        SharedPreferencesUtils.setParam(getContext(), APPID, appid);
    }

    public static String getPhone_system() {
        if (("").equals(phone_system) || phone_system == null) {
            phone_system = SharedPreferencesUtils.getParam(getContext(), PHONE_SYSTEM, "");
            return phone_system;
        } else {
            return phone_system;
        }
    }

    public static void setPhone_system(String phone_system) {
        Token.phone_system = phone_system;
        SharedPreferencesUtils.setParam(getContext(), PHONE_SYSTEM, phone_system);
    }

    public static String getVersion_code() {
        if (("").equals(version_code) || version_code == null) {
            version_code = SharedPreferencesUtils.getParam(getContext(), VERSION_CODE, "");
            return version_code;
        } else {
            return version_code;
        }
    }

    public static void setVersion_code(String version_code) {
        Token.version_code = version_code;
        SharedPreferencesUtils.setParam(getContext(), VERSION_CODE, version_code);
    }

    public static String getUserVersion() {
        if (("").equals(userVersion) || userVersion == null) {
            // With no stored USERVERSION, "0" is returned, which matches the value logout writes,
            // so a fresh install and a logged-out state look alike to callers.
            userVersion = SharedPreferencesUtils.getParam(getContext(), USERVERSION, "0");
            return userVersion;
        } else {
            return userVersion;
        }
    }

    public static void setUserVersion(String userVersion) {
        Token.userVersion = userVersion;
        SharedPreferencesUtils.setParam(getContext(), USERVERSION, userVersion);
    }

    public static String getAppVersion() {
        if (("").equals(appVersion) || appVersion == null) {
            // Same "0" fallback as getUserVersion, read under APPVERSION.
            appVersion = SharedPreferencesUtils.getParam(getContext(), APPVERSION, "0");
            return appVersion;
        } else {
            return appVersion;
        }
    }

    public static void setAppVersion(String appVersion) {
        Token.appVersion = appVersion;
        SharedPreferencesUtils.setParam(getContext(), APPVERSION, appVersion);
    }

    public static String getNoticeVersion() {
        if (("").equals(noticeVersion) || noticeVersion == null) {
            noticeVersion = SharedPreferencesUtils.getParam(getContext(), NOTICEVERSION, "0");
            return noticeVersion;
        } else {
            return noticeVersion;
        }
    }
    
    public static String getAlias() {
        if (("").equals(alias) || alias == null) {
            alias = SharedPreferencesUtils.getParam(getContext(), ALIAS, "");
            return alias;
        } else {
            return alias;
        }
    }

    public static void setAlias(String alias) {
        Token.alias = alias;
        SharedPreferencesUtils.setParam(getContext(), ALIAS, alias);
    }

    public static String getIsOa() {
        // isOa is kept as a string flag. Its stored form is whatever setIsOa was given, with no
        // parsing here.
        if (("").equals(isOa) || isOa == null) {
            isOa = SharedPreferencesUtils.getParam(getContext(), ISOA, "");
            return isOa;
        } else {
            return isOa;
        }
    }

    public static void setIsOa(String isOa) {
        Token.isOa = isOa;
        SharedPreferencesUtils.setParam(getContext(), ISOA, isOa);
    }

    public static void setNoticeVersion(String noticeVersion) {
        Token.noticeVersion = noticeVersion;
        SharedPreferencesUtils.setParam(getContext(), NOTICEVERSION, noticeVersion);
    }

    public static String getIndexVersion() {
        if (("").equals(indexVersion) || indexVersion == null) {
            indexVersion = SharedPreferencesUtils.getParam(getContext(), INDEXVERSION, "0");
            return indexVersion;
        } else {
            return indexVersion;
        }
    }

    public static void setIndexVersion(String indexVersion) {
        Token.indexVersion = indexVersion;
        SharedPreferencesUtils.setParam(getContext(), INDEXVERSION, indexVersion);
    }

    public static String getCollegeVersion() {
        if (("").equals(collegeVersion) || collegeVersion == null) {
            // Same "0" fallback as the other version counters, read under COLLEGEVERSION.
            collegeVersion = SharedPreferencesUtils.getParam(getContext(), COLLEGEVERSION, "0");
            return collegeVersion;
        } else {
            return collegeVersion;
        }
    }

    public static void setCollegeVersion(String collegeVersion) {
        Token.collegeVersion = collegeVersion;
        SharedPreferencesUtils.setParam(getContext(), COLLEGEVERSION, collegeVersion);
    }

    public static String getConsultVersion() {
        if (("").equals(consultVersion) || consultVersion == null) {
            consultVersion = SharedPreferencesUtils.getParam(getContext(), CONSULTVERSION, "0");
            return consultVersion;
        } else {
            return consultVersion;
        }
    }

    public static void setConsultVersion(String consultVersion) {
        Token.consultVersion = consultVersion;
        SharedPreferencesUtils.setParam(getContext(), CONSULTVERSION, consultVersion);
    }

    //current_time值
    public static String getAuthenticationCurrentTime() {
        // The authentication time is stored as a string exactly as the caller passed it, with no
        // parsing or validation.
        if (("").equals(current_time) || current_time == null) {
            current_time = SharedPreferencesUtils.getParam(getContext(), CURRENT_TIME, "");
            return current_time;
        } else {
            return current_time;
        }
    }

    public static void setAuthenticationCurrentTime(String current_time) {
        Token.current_time = current_time;
        SharedPreferencesUtils.setParam(getContext(), CURRENT_TIME, current_time);
    }

    //user_position值
    public static String getUser_position() {
        if (("").equals(user_position) || user_position == null) {
            user_position = SharedPreferencesUtils.getParam(getContext(), USER_POSITION, "");
            return user_position;
        } else {
            return user_position;
        }
    }

    public static void setUser_position(String user_position) {
        Token.user_position = user_position;
        SharedPreferencesUtils.setParam(getContext(), USER_POSITION, user_position);
    }

    /**
     * 获得版本号
     */
    public static String getVersion() {
        // Returns this app's versionName as text. "0" is returned only when the package lookup
        // throws. A null versionName becomes the text "null" through the string concatenation.
        PackageManager manager = getContext().getPackageManager();
        String code = "0";
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getContext().getPackageName(), 0);
            code = "" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static void IntentTopAndFinishActivity(Context mcontext, Class Activityclass, Bundle bundle) {
        Intent intent = new Intent(mcontext, Activityclass);
        // With CLEAR_TOP, if an instance of the target activity is already in the task, the
        // activities above it are closed and that instance receives the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The bundle is optional. A null bundle starts the activity with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        mcontext.startActivity(intent);
    }

    public static void IntentActivity(Context mcontext, Class Activityclass, Bundle bundle) {
        // Starts the target with default launch flags and the optional extras.
        Intent intent = new Intent(mcontext, Activityclass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        mcontext.startActivity(intent);
    }

    public static void logout() {
        // Resets through the setters so the cache and preferences both change. Version counters go
        // to "0", the same as their getter default. accId, accPwd, deviceToken, alias, isOa,
        // position, time, aboutUrl and authorization are not touched here.
        Token.setToken("");
        Token.setAppid("");
        Token.setVersion_code("");
        Token.setPhone_system("");
        Token.setUser_name("");
        Token.setNick_name("");
        Token.setHeader_img("");
        Token.setUserVersion("0");
        Token.setAppVersion("0");
        Token.setNoticeVersion("0");
        Token.setIndexVersion("0");
        Token.setConsultVersion("0");
        Token.setCollegeVersion("0");
    }

    public static List<String> getAuthorization() {
        // Loads through getObject when nothing is cached. The result is null if nothing was stored
        // or if decoding failed, so callers must handle null.
        if (("").equals(authorization) || authorization == null) {
            authorization = (List<String>) getObject(AUTHORIZATION);
            return authorization;
        } else {
            return authorization;
        }
    }

    public static String getAboutUrl() {
        // aboutUrl follows the same cache-then-preferences pattern, with "" as the fallback.
        if (("").equals(aboutUrl) || aboutUrl == null) {
            aboutUrl = SharedPreferencesUtils.getParam(getContext(), ABOUTURL, "");
            return aboutUrl;
        } else {
            return aboutUrl;
        }
    }

    public static void setAboutUrl(String aboutUrl) {
        Token.aboutUrl = aboutUrl;
        SharedPreferencesUtils.setParam(getContext(), ABOUTURL, aboutUrl);
    }

    public static void setAuthorization(List<String> authorization) {
        // Passing null caches null and makes putObject store null under the key instead of
        // serialized bytes.
        Token.authorization = authorization;
        putObject(AUTHORIZATION, authorization);
    }

    public static void putObject(String key, Object obj) {
        // Serializes obj into an in-memory buffer (3000 is only the starting capacity and it grows
        // as needed), then stores the result Base64-encoded as a preference string. obj and
        // everything it references must be Serializable for writeObject to succeed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(3000);
        if (obj != null) {
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT may insert line breaks. getObject decodes with the same flag, so the
            // round trip still matches.
            String strProductBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferencesUtils.setParam(getContext(), key, strProductBase64);
        } else {
            // A null object is not serialized; null is handed to the preference helper as the
            // value.
            SharedPreferencesUtils.setParam(getContext(), key, null);
        }
    }

    public static Object getObject(String key) {
        Object ob = null;
        // The null default separates an absent key from stored data, so nothing is decoded when
        // the key was never written.
        String productBase64 = SharedPreferencesUtils.getParam(getContext(), key, null);
        if (productBase64 != null) {
            // Reverses putObject: Base64 text back to bytes, then a Java deserialization of the
            // single object written there.
            byte[] output = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(output);
            ObjectInputStream bis;
            try {
                bis = new ObjectInputStream(bais);
                // Any stream or class-lookup failure is only logged, and the method then returns
                // null. Callers cast the result to the type they expect.
                ob = (Object) bis.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return ob;
    }
}

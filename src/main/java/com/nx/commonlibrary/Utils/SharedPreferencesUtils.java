package com.nx.commonlibrary.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the app's one SharedPreferences file; the type of the default (or of
 * the value) picks String, Integer, Boolean, Float or Long.
 */
public class SharedPreferencesUtils {
    public static final String FILE_NAME = "share_date";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores object under key; null removes the key.
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * The stored value of key, or defaultObject when absent; a null default reads a String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getParam(Context context, String key, T defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultObject));
        }
        return (T) sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static long getlongParam(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }
}

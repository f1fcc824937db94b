/*
 * Stand-in for the Umeng push SDK (com.umeng.message.PushAgent): no push server here; the aliases
 * set on the device are kept (per alias type) and every call reports success to its callback.
 */
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {

    private static PushAgent instance;

    private final Map<String, Set<String>> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Adds an alias of the given type (others of the type stay). */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean ok = alias != null && alias.length() > 0 && aliasType != null;
        if (ok) {
            synchronized (aliases) {
                Set<String> set = aliases.get(aliasType);
                if (set == null) {
                    set = new LinkedHashSet<>();
                    aliases.put(aliasType, set);
                }
                set.add(alias);
            }
        }
        if (callBack != null) {
            callBack.onMessage(ok, ok ? "success" : "alias or type is empty");
        }
    }

    /** Makes the alias the only one of its type. */
    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (aliasType != null) {
            synchronized (aliases) {
                aliases.remove(aliasType);
            }
        }
        addAlias(alias, aliasType, callBack);
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean removed = false;
        synchronized (aliases) {
            Set<String> set = aliases.get(aliasType);
            if (set != null) {
                removed = set.remove(alias);
            }
        }
        if (callBack != null) {
            callBack.onMessage(true, removed ? "success" : "alias not set");
        }
    }
}

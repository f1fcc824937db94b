package com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBConvert;

import android.content.Context;

import com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBean;

import java.util.Hashtable;
import java.util.Map;

/**
 * The row kinds of the intelligent customer service list, keyed by the row's view type.
 */
public class ICSBUtils {

    /**
     * Name under which the page shown in a reply row reaches the activity's
     * setDataToAndroid(json) bridge.
     */
    public static final String JS_BRIDGE = "android";

    public static Map<Integer, BaseAdapterConvert> addAdapterConvert(Context context) {
        Map<Integer, BaseAdapterConvert> map = new Hashtable<Integer, BaseAdapterConvert>();
        map.put(ICSBean.LEFTTEXT, new LeftTextConvert(context));
        map.put(ICSBean.RIGHTTEXT, new RightTextConvert(context));
        return map;
    }
}

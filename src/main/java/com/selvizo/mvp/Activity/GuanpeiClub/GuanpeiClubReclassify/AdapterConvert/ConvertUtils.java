/*
 * Builds a new map from row code to converter on each call, pairing FILE (1) with FileTypeConvert
 * and DETAIL (0) with DetailTypeConvert, both built on the given context.
 */
package com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify.AdapterConvert;

import android.content.Context;

import java.util.Hashtable;
import java.util.Map;

public class ConvertUtils {

    private static int FILE = 1;
    private static int DETAIL = 0;


    public static Map<Integer, BaseAdapterConvert> addAdapterConvert(Context context) {
        Map<Integer, BaseAdapterConvert> convert = new Hashtable<>();

        convert.put(FILE, new FileTypeConvert(context));
        convert.put(DETAIL, new DetailTypeConvert(context));

        return convert;
    }


}

package com.nx.httplibrary.deprecate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A generic answer {"resCode":..,"resMsg":..,"data":{..}} read without a bean: the data object's
 * members are read by key. Numbers keep the text they had in the answer ("1" stays "1").
 */
public class NXResponse {

    private String resCode;
    private String resMsg;
    private JsonElement data;

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    /** True when resCode is "0000". */
    public boolean isSucceed() {
        return "0000".equals(resCode);
    }

    /** data[key] as text; null when absent or null. Objects and arrays come as their JSON. */
    public String getString(String key) {
        return toText(member(key));
    }

    /**
     * data[key], a list of objects, as a list of maps from member name to text (see getString);
     * null when data[key] is not a list.
     */
    public List<Map<String, String>> getListData(String key) {
        JsonElement element = member(key);
        if (element == null || !element.isJsonArray()) return null;
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement item : element.getAsJsonArray()) {
            Map<String, String> map = new LinkedHashMap<>();
            if (item != null && item.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : item.getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), toText(entry.getValue()));
                }
            }
            list.add(map);
        }
        return list;
    }

    /**
     * data[key], an object, as a map: texts for plain values, maps for objects, lists for arrays;
     * null when data[key] is not an object.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getMap(String key) {
        JsonElement element = member(key);
        if (element == null || !element.isJsonObject()) return null;
        return (Map<String, Object>) toValue(element);
    }

    private JsonElement member(String key) {
        if (data == null || !data.isJsonObject()) return null;
        JsonElement element = ((JsonObject) data).get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    private static String toText(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) return element.getAsString();
        return element.toString();
    }

    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element instanceof JsonPrimitive) return element.getAsString();
        if (element instanceof JsonArray) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) list.add(toValue(item));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
            map.put(entry.getKey(), toValue(entry.getValue()));
        }
        return map;
    }
}

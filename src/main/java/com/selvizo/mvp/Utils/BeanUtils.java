package com.selvizo.mvp.Utils;

import com.selvizo.mvp.Bean.KeyValueBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bean conversions: key/value rows for the detail lists, and deep copies through serialization.
 */
public class BeanUtils {

    /**
     * One KeyValueBean of the given type per entry: a Map gives one row per key, any other bean its
     * getKey()/getValue(). A null list gives an empty one.
     */
    public static List<KeyValueBean> convertListBean(List<?> list, int type) {
        List<KeyValueBean> rows = new ArrayList<>();
        if (list == null) {
            return rows;
        }
        for (Object item : list) {
            if (item instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) item).entrySet()) {
                    rows.add(new KeyValueBean(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()), type));
                }
            } else if (item != null) {
                rows.add(new KeyValueBean(read(item, "getKey"), read(item, "getValue"), type));
            }
        }
        return rows;
    }

    private static String read(Object bean, String getter) {
        try {
            Method m = bean.getClass().getMethod(getter);
            Object value = m.invoke(bean);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    /** A copy of list whose items are copied too (they must be Serializable). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new ArrayList<>(src));
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return (List<T>) in.readObject();
    }
}

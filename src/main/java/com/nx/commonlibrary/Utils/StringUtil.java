package com.nx.commonlibrary.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.regex.Pattern;

/**
 * String helpers: emptiness checks, null-safe text of a value, MD5 and removal of characters not
 * allowed in user input.
 */
public class StringUtil {

    /**
     * Characters taken out by stringFilter: symbols of the ASCII range and emoji and other
     * characters outside the basic plane.
     */
    private static final Pattern ILLEGAL = Pattern.compile("[`~@#$%^&*+=|{}<>/\\\\\\[\\]\"]|[\\x{10000}-\\x{10FFFF}]");

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Text of a value: "" for null; a whole number that JSON parsing made a Double (12.0) is
     * written without its fraction ("12").
     */
    public static String toString(Object obj) {
        if (obj == null) {
            return "";
        }
        if (obj instanceof Double) {
            double d = (Double) obj;
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return obj.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of str ("" for null).
     */
    public static String MD5(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                int v = b & 0xff;
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text with illegal characters removed; text without any comes back equal.
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        return ILLEGAL.matcher(str).replaceAll("");
    }
}

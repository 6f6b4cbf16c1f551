// Stand-in for XUtil's StringUtils (com.github.xuexiangjys:XUtil): isEmpty and toInt by their real names; c(..) is the
// shrunk name the project calls (isEmptyTrim or isSpace, not certain which).
package com.xuexiang.xutil.common;

public class StringUtils {
    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for null or whitespace only. */
    public static boolean c(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The string as an int, 0 when it is not a number. */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

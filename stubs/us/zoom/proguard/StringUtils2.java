// Stand-in for the meeting SDK runtime's us.zoom.proguard.StringUtils2 (not available): null-safe string helpers.
package us.zoom.proguard;

public final class StringUtils2 {
    private StringUtils2() {}

    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    public static boolean isEmptyOrNull(String s) { return s == null || s.isEmpty(); }

    public static String safeString(String s) { return s == null ? "" : s; }

    public static boolean isSameString(String a, String b) { return a == null ? b == null : a.equals(b); }

    public static boolean isSame(String a, String b) { return isSameString(a, b); }

    /** File names compare without case, as on the phone's shared storage. */
    public static boolean isSameStringIgnoreCase(String a, String b) { return a == null ? b == null : a.equalsIgnoreCase(b); }

    public static boolean isSameName(String a, String b) { return a == null ? b == null : a.equalsIgnoreCase(b); }
}

// Stand-in for the meeting SDK runtime's us.zoom.proguard.StringBuilderFactory (not available).
package us.zoom.proguard;

public final class StringBuilderFactory {
    private StringBuilderFactory() {}

    public static StringBuilder create(String start) { return new StringBuilder(start); }
}

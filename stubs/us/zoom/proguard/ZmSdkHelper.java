// Stand-in for the meeting SDK runtime's us.zoom.proguard.ZmSdkHelper (not available): the SDK's sub folder
// for saved files, none in this app.
package us.zoom.proguard;

public final class ZmSdkHelper {
    private ZmSdkHelper() {}

    public static String getSubPath() { return ""; }
}

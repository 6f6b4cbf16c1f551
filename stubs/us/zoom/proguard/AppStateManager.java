// Stand-in for the meeting SDK runtime's us.zoom.proguard.AppStateManager (not available): this app is not the meeting SDK.
package us.zoom.proguard;

public final class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() { return INSTANCE; }

    public boolean isSdkMode() { return false; }
}

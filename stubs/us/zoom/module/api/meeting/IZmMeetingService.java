// Stand-in for the meeting SDK's us.zoom.module.api.meeting.IZmMeetingService (not available): the meeting
// module's service as found through ServiceLocator.
package us.zoom.module.api.meeting;

import androidx.fragment.app.Fragment;

public interface IZmMeetingService {
    boolean exportWhiteboardFileBySDK(Fragment fragment);

    /** The meeting screen's main view model for an activity; none without the runtime. */
    default Object getMainConfViewModel(androidx.fragment.app.FragmentActivity owner) { return null; }

    default boolean isToolbarShowing(Object mainConfViewModel) { return false; }

    default boolean isInEdit(Object mainConfViewModel) { return false; }

    // the in-meeting apps' page: video, the apps' meeting and a paired room; none without the meeting runtime
    default void openOrCloseVideo(boolean open) {}

    default void writeZappOpenedInfo(String appId, String appName) {}

    default void startMeetingForZapp(android.app.Activity activity, String appId) {}

    default boolean isPairedZR() { return false; }

    default String getMeetingNo() { return null; }

    default String getZRMeetingNo() { return null; }

    default void openZoomAppOnZR(String appId, String appName, int status, String launchParams) {}
}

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
}

// Stand-in for the meeting SDK's us.zoom.module.api.meeting.IZmMeetingService (not available): the meeting
// module's service as found through ServiceLocator.
package us.zoom.module.api.meeting;

import androidx.fragment.app.Fragment;

public interface IZmMeetingService {
    boolean exportWhiteboardFileBySDK(Fragment fragment);
}

/*
 * Checks two parts of the meeting SDK: the shared ZmMultiConfEventSink passes sub-conference
 * events only to observers still registered, and ZmMeetingSDKDIContainer's controls container
 * creates each controller once and returns that same instance on later calls.
 */
package us.zoom.component.sdk.meetingsdk;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.meetingsdk.di.ZmMeetingSDKDIContainer;
import us.zoom.component.sdk.meetingsdk.scene.universalui.ZmUniversalUICtrl;
import us.zoom.component.sdk.meetingsdk.scene.user.ZmUserCtrl;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMultiConfEventSink;
import us.zoom.proguard.ControlsContainer;
import us.zoom.proguard.MultiConfEventObserver;

@RunWith(RobolectricTestRunner.class)
public class MeetingSdkEventsTest {

    @Test
    public void aSubConferenceEventReachesTheObserversUntilTheyLeave() {
        List<String> heard = new ArrayList<>();
        // Only OnSubConfCreated is overridden; it records room id, result and handle.
        MultiConfEventObserver screen = new MultiConfEventObserver() {
            @Override public void OnSubConfCreated(int confInstType, int roomID, boolean isOK, long subInstHandle) {
                heard.add(roomID + ":" + isOK + ":" + subInstHandle);
            }
        };
        // The sink is a single shared instance, so the observer must be removed before the test
        // ends.
        ZmMultiConfEventSink.INSTANCE.observe(screen);
        // Recorded as "7:true:99".
        ZmMultiConfEventSink.INSTANCE.OnSubConfCreated(1, 7, true, 99L);
        ZmMultiConfEventSink.INSTANCE.unobserve(screen);
        // Sent after unobserve, so room 8 is not recorded.
        ZmMultiConfEventSink.INSTANCE.OnSubConfCreated(1, 8, true, 100L);

        assertEquals(Arrays.asList("7:true:99"), heard);
    }

    @Test
    public void theContainerBuildsEachMeetingControllerOnce() {
        // A new container, so the controllers are built fresh for this test.
        ControlsContainer controls = new ZmMeetingSDKDIContainer().getControlsContainer();
        assertTrue(controls.getUserCtrl() instanceof ZmUserCtrl);
        assertTrue(controls.getUniversalUICtrl() instanceof ZmUniversalUICtrl);
        // Repeated calls give the same user controller.
        assertSame(controls.getUserCtrl(), controls.getUserCtrl());
        // The user controller's native object is also created only once.
        assertSame(controls.getUserCtrl().getUserNative(), controls.getUserCtrl().getUserNative());
        assertNotNull(controls.getAudioCtrl());
    }
}

/*
 * Runs a meeting through ZmMeetingLifecycleMgr from a fresh ZmMeetingDIContainer: initMeeting
 * prepares it, installs its sound files and opens the in-process meeting screen through the
 * launching activity, and a native message moves it to Ready. Native messages are raised through
 * ZmSdkHolder and reach the manager only once the main looper is idled. releaseMeeting moves it to
 * Leaved, and from then on neither init nor native messages change it.
 */
package us.zoom.component.businessline.meeting.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingActivity;
import us.zoom.component.businessline.meeting.api.IZmMeetingState;
import us.zoom.component.businessline.meeting.di.ZmMeetingDIContainer;
import us.zoom.proguard.LifecycleManager;
import us.zoom.proguard.ZmSdkHolder;
import us.zoom.uicommon.activity.ZMBLLaunchingActivity;

@RunWith(RobolectricTestRunner.class)
public class ZmMeetingLifecycleMgrTest {
    /**
     * The application whose files and started activities the test inspects.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks queued on the main looper, which is where the raised native messages arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPreparedMeetingOpensTheMeetingScreenAndIsReadyOnlyWhenTheNativeSideSaysSo() {
        LifecycleManager meeting = new ZmMeetingDIContainer().getLifecycleMgr();
        // The state is Prepared as soon as initMeeting returns.
        meeting.initMeeting("join 81500000508", 1, false);
        assertEquals(IZmMeetingState.Prepared, meeting.getState());
        // the meeting's sounds are installed in the app's files
        assertTrue(new File(app.getFilesDir(), "dingdong.pcm").exists());
        assertTrue(new File(app.getFilesDir(), "clap-medium.pcm").exists());

        // the launching screen is asked to open the in-process meeting screen, and opens it
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(ZMBLLaunchingActivity.ACTION_LAUNCH_BL_ACTIVITY, launch.getAction());
        // Setting up the launching activity with that intent is what starts the meeting screen.
        Robolectric.buildActivity(ZMBLLaunchingActivity.class, launch).setup();
        assertEquals(ZmSingleProcessMeetingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        idle();
        // With result 0 the meeting stays Prepared.
        ZmSdkHolder.raiseNativeMessage(8, 0); // failed
        // A message other than 8 does not affect readiness.
        ZmSdkHolder.raiseNativeMessage(7, 1); // another message
        idle();
        assertEquals(IZmMeetingState.Prepared, meeting.getState());
        // Message 8 with result 1 moves the meeting to Ready, once the looper is idled.
        ZmSdkHolder.raiseNativeMessage(8, 1);
        idle();
        assertEquals(IZmMeetingState.Ready, meeting.getState());

        meeting.releaseMeeting();
        // Releasing changes the state at once, with no idling needed.
        assertEquals(IZmMeetingState.Leaved, meeting.getState());
        // a released manager starts no second meeting and hears the native side no more
        meeting.initMeeting("join 81500000508", 1, false);
        ZmSdkHolder.raiseNativeMessage(8, 1);
        idle();
        assertEquals(IZmMeetingState.Leaved, meeting.getState());
        // The intent queue was emptied earlier, so null shows the second init launched nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anIdleMeetingHasNothingToRelease() {
        LifecycleManager meeting = new ZmMeetingDIContainer().getLifecycleMgr();
        // Releasing a manager that was never initialised leaves it Idle.
        meeting.releaseMeeting();
        assertEquals(IZmMeetingState.Idle, meeting.getState());
    }
}

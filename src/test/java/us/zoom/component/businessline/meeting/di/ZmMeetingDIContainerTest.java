/*
 * Checks how ZmMeetingDIContainer wires the meeting: each controller is created once per
 * container, the page controllers share the container's event bus and lifecycle manager, and a
 * second container gets its own.
 */
package us.zoom.component.businessline.meeting.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.component.businessline.meeting.ZmMeetingCtrl;
import us.zoom.component.businessline.meeting.api.IZmMeetingState;
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr;

@RunWith(RobolectricTestRunner.class)
public class ZmMeetingDIContainerTest {
    @Test
    public void theContainerBuildsEachControllerOnceOnOneEventBusAndLifecycle() {
        ZmMeetingDIContainer di = new ZmMeetingDIContainer();

        // The cast reaches getters that the returned interface type does not show.
        ZmMeetingCtrl meeting = (ZmMeetingCtrl) di.getMeetingCtrl();
        // A second call returns the same instance.
        assertSame(meeting, di.getMeetingCtrl());
        // The controller runs its coroutines in the container's main scope.
        assertSame(di.getMainScope(), meeting.getCoroutineScope());
        // Its context is the application, not an activity.
        assertSame(RuntimeEnvironment.getApplication(), meeting.getContext());
        // the tip page drives the same lifecycle manager the container hands out, which starts idle
        assertSame(di.getLifecycleMgr(), di.getTipPageCtrl().getLifecycleMgr());
        // The lifecycle manager handed out is the meeting lifecycle implementation.
        assertTrue(di.getLifecycleMgr() instanceof ZmMeetingLifecycleMgr);
        assertEquals(IZmMeetingState.Idle, di.getLifecycleMgr().getState());
        // the pages all hear one bus
        assertSame(di.getEventBus(), di.getRootPageCtrl().getEventBus());
        assertSame(di.getEventBus(), di.getTipPageCtrl().getEventBus());
        assertSame(di.getEventBus(), di.getControlPageCtrl().getEventBus());
        assertSame(di.getEventBus(), di.getGalleryPageCtrl().getEventBus());
        // The popup controller, like the others, is built only once.
        assertSame(di.getPopupPageCtrl(), di.getPopupPageCtrl());
        assertSame(RuntimeEnvironment.getApplication(), di.getPopupPageCtrl().getContext());
        // another meeting gets its own
        ZmMeetingDIContainer next = new ZmMeetingDIContainer();
        // Instances are cached per container, not shared between containers.
        assertNotSame(di.getEventBus(), next.getEventBus());
        assertNotSame(di.getLifecycleMgr(), next.getLifecycleMgr());
    }
}

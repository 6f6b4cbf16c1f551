/*
 * Checks which share source RenderViewInfoDataSource picks for an activity: the default (1, 0)
 * unless the share controller host registered with ServiceLocator names one for that activity, and
 * whether video is merged into the share, read from the instance-type share settings. Both the
 * registered host and the settings are process-wide, so each change is undone in a finally block.
 */
package us.zoom.meeting.share.controller.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;
import us.zoom.module.api.meeting.IMeetingShareControllerHost;
import us.zoom.proguard.ProperShareSource;
import us.zoom.proguard.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class RenderViewInfoDataSourceTest {
    @Test
    public void theShareViewShowsTheSourceTheShareHostNamesElseTheDefaultInstance() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The source is tied to this activity, which is the owner the host is asked about.
        RenderViewInfoDataSource source = new RenderViewInfoDataSource(activity);
        // With no host naming a source, the default (1, 0) is returned.
        assertEquals(new ProperShareSource(1, 0), source.getProperShareSource());

        // The host answers only for this activity and returns null for any other owner.
        ServiceLocator.getInstance().registerService(IMeetingShareControllerHost.class,
                owner -> owner == activity ? new Pair<>(2, 77) : null);
        try {
            // The pair (2, 77) becomes ProperShareSource(2, 77).
            assertEquals(new ProperShareSource(2, 77L), source.getProperShareSource());
            // another screen's view: the host names none
            assertEquals(new ProperShareSource(1, 0), new RenderViewInfoDataSource(null).getProperShareSource());
        } finally {
            // ServiceLocator keeps the host after the test, so a host that names nothing replaces
            // it.
            ServiceLocator.getInstance().registerService(IMeetingShareControllerHost.class, owner -> null);
        }

        // video is merged into the share as the conference instance's share settings say
        assertFalse(source.isVideoMergedOnShare2());
        // The flag is set for instance type 1, the one the source reads.
        ZmShareMultiInstHelper.getInstance().getSettingsByInstType().setVideoMergedOnShare(1, true);
        try {
            assertTrue(source.isVideoMergedOnShare2());
        } finally {
            // Reset, since the settings object is shared by later tests.
            ZmShareMultiInstHelper.getInstance().getSettingsByInstType().setVideoMergedOnShare(1, false);
        }
    }
}

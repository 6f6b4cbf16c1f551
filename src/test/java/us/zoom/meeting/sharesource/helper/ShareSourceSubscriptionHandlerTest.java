/*
 * Checks how ShareSourceSubscriptionHandler turns the published share sources into listener calls.
 * shared publishes desktop sources through ShareSourceInfoHelper, a refresh or synchronize call
 * makes the handler read them, and the listener registered before each test records list,
 * highest-priority and auto-change calls in heard. The tests expect the handler to stay silent
 * until the share session is completed, to report only changes, and to move a selected source that
 * stops sharing to the highest-priority one.
 */
package us.zoom.meeting.sharesource.helper;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.ShareSourceInfo;
import us.zoom.proguard.ShareSourceInfoHelper;
import us.zoom.proguard.ShareSourceInfoList;
import us.zoom.proguard.ShareSourceListener;
import us.zoom.proguard.ShareSourceReason;
import us.zoom.proguard.ShareSourceType;

@RunWith(RobolectricTestRunner.class)
public class ShareSourceSubscriptionHandlerTest {
    /**
     * Every refresh in these tests uses the same reason.
     */
    private static final ShareSourceReason STARTED = ShareSourceReason.ShareStarted;
    /**
     * Listener calls as text, in order: "list [ids]", "highest id" or "auto id".
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * A new handler per test, so it has no memory of earlier lists.
     */
    private final ShareSourceSubscriptionHandler handler = new ShareSourceSubscriptionHandler();

    /**
     * A desktop source of the given user in instance 1, used for selecting or synchronizing.
     */
    private static ShareSourceInfo desktop(long user) {
        return ShareSourceInfo.Companion.invoke(new ShareSourceType.Desktop(1, user));
    }

    /**
     * Prints the source's user id, or "none" for null.
     */
    private static String users(ShareSourceInfo info) {
        return info == null ? "none" : String.valueOf(info.getType().getUserId());
    }

    /** The meeting runtime shares these users' desktops in the main meeting. */
    private static void shared(Long... users) {
        List<ShareSourceInfoHelper.BriefInfo> infos = new ArrayList<>();
        for (long u : users) infos.add(new ShareSourceInfoHelper.BriefInfo(3, u));
        // Publishes the list for instance 1; the users' order is kept, and the test expects the
        // first to rank highest.
        ShareSourceInfoHelper.raiseShareSources(1, infos);
    }

    /**
     * Runs before each test, so every listener call of that test is recorded.
     */
    @Before
    public void listen() {
        handler.registerShareSourceChangedListener(new ShareSourceListener() {
            @Override public void onShareSourceListChanged(ShareSourceInfoList list) {
                List<String> all = new ArrayList<>();
                // A null list is recorded as "list []".
                if (list != null) for (ShareSourceInfo i : list.getInfos()) all.add(users(i));
                heard.add("list " + all);
            }
            @Override public void onHighestPriorityShareSourceChanged(ShareSourceInfo info) { heard.add("highest " + users(info)); }
            @Override public void onShareSourceRequiredAutoChanged(ShareSourceInfo info) { heard.add("auto " + users(info)); }
        });
    }

    @After
    public void nothingShared() {
        // Publishes an empty list so the sources do not carry into the next test.
        ShareSourceInfoHelper.raiseShareSources(1, Collections.emptyList());
    }

    @Test
    public void theListWaitsForTheShareSessionThenTellsOnlyOfChangesHighestPriorityFirst() {
        shared(7L, 8L);
        // Marking the instance's share object not completed stands for a session that has not
        // joined.
        ZmShareMultiInstHelper.getInstance().getSettingsByInstType().getShareObj(1).setCompleted(false);
        handler.refreshShareSourceList(STARTED);
        assertEquals(Collections.emptyList(), heard); // the share session has not joined yet

        // The test relies on publishing again to let the next refresh through.
        shared(7L, 8L);
        handler.refreshShareSourceList(STARTED);
        // A second refresh with an unchanged list reports nothing.
        handler.refreshShareSourceList(STARTED);
        shared(8L);
        // Only 8 left: the new list and its new highest source are reported.
        handler.refreshShareSourceList(STARTED);
        assertEquals(Arrays.asList("list [7, 8]", "highest 7", "list [8]", "highest 8"), heard);
    }

    @Test
    public void aSelectedSourceThatStopsSharingGivesWayToTheHighestPriorityOne() {
        shared(7L, 8L);
        handler.refreshShareSourceList(STARTED);
        // Selecting 8 is recorded by no listener call.
        handler.setSelectedInfo(desktop(8));
        shared(7L);
        // 8 stopped, so the selection moves to 7 with "auto 7"; 7 was already highest, so no
        // highest call follows.
        handler.refreshShareSourceList(STARTED);
        assertEquals(Arrays.asList("list [7, 8]", "highest 7", "list [7]", "auto 7"), heard);
    }

    @Test
    public void synchronizingToASourceRefreshesSilentlyAndAsksOnlyForThatSourceIfItIsShared() {
        shared(7L, 8L);
        // Synchronizing refreshes without list or highest calls and reports only the auto change
        // to the shared source 8.
        handler.synchronizeSpecificShareSource(desktop(8));
        // User 9 is not shared, so nothing is reported.
        handler.synchronizeSpecificShareSource(desktop(9));
        handler.setSelectedInfo(desktop(7));
        // 7 is already selected here, so nothing is reported.
        handler.synchronizeSpecificShareSource(desktop(7));
        assertEquals(Arrays.asList("auto 8"), heard);
    }
}

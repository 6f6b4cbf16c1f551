/*
 * Runs the app end to end through MyPartDriver: it logs in, opens a classroom, and waits for the
 * meeting activity. It then raises two share sources through ShareSourceInfoHelper. The test
 * checks four things: the share source view model's subscription list, the displayed source, the
 * selector's selected source, and the fragment in chosenViewContainer. Finally it selects the
 * second source and checks that everything follows it. nothingShared empties instance 1's share
 * sources after the test so later tests start unshared.
 */
package com.belrozo.videobox.conference.ui.fragment.selector;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.fragment.presentmode.fragment.PresentModeFragment;
import com.torretix.online.MyPartDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingActivity;
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel;
import us.zoom.proguard.NormalShareViewerFragment;
import us.zoom.proguard.RefreshShareSourceIntent;
import us.zoom.proguard.ShareSourceInfo;
import us.zoom.proguard.ShareSourceInfoHelper;
import us.zoom.proguard.ShareSourceSelectorProvider;
import us.zoom.proguard.ShareSourceType;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShareViewerSelectorJobTest {
    /**
     * Raw type codes for BriefInfo; the assertions expect 3 to yield the Desktop info and 1 the
     * Application info.
     */
    private static final int DESKTOP = 3, APPLICATION = 1;

    @After
    public void nothingShared() {
        ShareSourceInfoHelper.raiseShareSources(1, Collections.emptyList());
    }

    private static Fragment viewer(Fragment selector) {
        // Returns whatever the selector's child fragment manager holds in chosenViewContainer, or
        // null if it holds nothing.
        return selector.getChildFragmentManager().findFragmentById(R.id.chosenViewContainer);
    }

    @Test
    public void theMeetingsShareViewerListsTheRaisedSharesShowsOneAndSwitchesToTheChosenOne() throws Exception {
        // Try-with-resources closes the driver even when an assertion or await fails.
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("max@example.com", "max-pass").closePopup().click("center_classroom");
            app.await(() -> app.top() instanceof ZmSingleProcessMeetingActivity);
            FragmentActivity meeting = (FragmentActivity) app.top();
            // The first fragment of the meeting's fragment manager is taken as the selector.
            Fragment selector = meeting.getSupportFragmentManager().getFragments().get(0);
            app.await(() -> viewer(selector) instanceof PresentModeFragment); // nothing is shared yet

            // the teacher shares the desktop, a second user an application window
            ShareSourceInfoHelper.raiseShareSources(1, Arrays.asList(
                    new ShareSourceInfoHelper.BriefInfo(DESKTOP, 7L), new ShareSourceInfoHelper.BriefInfo(APPLICATION, 8L)));
            // The expected infos are built separately, so the assertions rely on ShareSourceInfo
            // equals matching the view model's own instances.
            ShareSourceInfo desktop = ShareSourceInfo.Companion.invoke(new ShareSourceType.Desktop(1, 7L));
            ShareSourceInfo window = ShareSourceInfo.Companion.invoke(new ShareSourceType.Application(1, 8L, 8L));
            ShareSourceViewModel shares = ShareSourceViewModel.Companion.shareSourceViewModel(meeting);
            app.await(() -> viewer(selector) instanceof NormalShareViewerFragment);
            // The subscription list keeps the order in which the sources were raised, desktop
            // first.
            assertEquals(Arrays.asList(desktop, window), shares.getCurrentShareSubscriptionList().getInfos());
            // With no selection made, the first raised source is displayed and selected.
            assertEquals(desktop, shares.getDisplaySourceState());
            assertEquals(desktop, ShareSourceSelectorProvider.getSelector(meeting).getSelectedSource());

            shares.sendIntent(new RefreshShareSourceIntent.Select(window));
            // The selection is awaited rather than asserted at once, because the display state
            // updates after sendIntent returns.
            app.await(() -> window.equals(shares.getDisplaySourceState()));
            assertEquals(window, ShareSourceSelectorProvider.getSelector(meeting).getSelectedSource());
            // The exact class is compared, so the same viewer type must remain after switching
            // sources.
            assertEquals(NormalShareViewerFragment.class, viewer(selector).getClass());
        }
    }
}

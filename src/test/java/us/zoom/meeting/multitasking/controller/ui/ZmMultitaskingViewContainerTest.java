/*
 * Drives ZmMultitaskingViewContainer, the bottom sheet that shows a meeting page with its top bar,
 * inside a real activity. The test's Page and Bar stand in for the page and its bar and capture
 * the callbacks the container hands them, so the test can request sheet states through them as the
 * page would. Each state the container reaches is reported to Page and kept in heard; idleUntil
 * advances the main looper clock until an expected state shows there, giving the sheet's settling
 * time to pass.
 */
package us.zoom.meeting.multitasking.controller.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.IMultitaskingBottomSheet;
import us.zoom.proguard.IMultitaskingBottomSheetCallback;
import us.zoom.proguard.IMultitaskingBottomSheetTopBar;
import us.zoom.proguard.IMultitaskingTopBarCallback;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

@RunWith(RobolectricTestRunner.class)
public class ZmMultitaskingViewContainerTest {
    /**
     * States the container reported to the page, in order.
     */
    private final List<ZmMultitaskingContainerStateEnum> heard = new ArrayList<>();
    /**
     * Captured when the container sets the page up, and used to request states as the page would.
     */
    private IMultitaskingBottomSheetCallback sheetCallback;
    /**
     * Captured when the container adds itself to the bar built by onGetTopbarView.
     */
    private IMultitaskingTopBarCallback barCallback;
    /**
     * Set once the container reports the bar as displayed.
     */
    private boolean barShown;

    /** The meeting page shown in the sheet, with its title bar. */
    private class Page implements IMultitaskingBottomSheet {
        @Override public void setCallback(IMultitaskingBottomSheetCallback callback) { sheetCallback = callback; }
        @Override public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum state) { heard.add(state); }
        /**
         * A new bar on each call; the container registers its callback on it, which fills
         * barCallback.
         */
        @Override public IMultitaskingBottomSheetTopBar onGetTopbarView(Context context) { return new Bar(context); }
    }

    /**
     * A TextView, so the bar can sit in the sheet as a view.
     */
    private class Bar extends TextView implements IMultitaskingBottomSheetTopBar {
        Bar(Context context) { super(context); }
        @Override public String getTopBarTitle() { return "Participants"; }
        @Override public void addCallback(IMultitaskingTopBarCallback callback) { barCallback = callback; }
        /**
         * Clears only when the given callback is the stored one.
         */
        @Override public void removeCallback(IMultitaskingTopBarCallback callback) { if (barCallback == callback) barCallback = null; }
        /**
         * Shows the title as the bar's text.
         */
        @Override public void initView() { setText(getTopBarTitle()); }
        @Override public void onTopBarDisplayed() { barShown = true; }
    }

    /**
     * Each round moves the main looper clock 50 ms, so up to five simulated seconds for the sheet
     * to settle; fails naming what if the check never holds.
     */
    private static void idleUntil(String what, BooleanSupplier check) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (check.getAsBoolean()) return;
        }
        fail("never: " + what);
    }

    @Test
    public void theSheetOpensExpandsAndClosesFromItsTopBarTellingThePageEachState() {
        SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class).setup().get();
        FrameLayout meeting = new FrameLayout(activity);
        ZmMultitaskingViewContainer container = new ZmMultitaskingViewContainer(activity);
        // The container gets a parent before onFinishInflate runs.
        meeting.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.onFinishInflate(); // as when the meeting layout inflates it
        activity.setContentView(meeting);
        shadowOf(Looper.getMainLooper()).idle();
        // A new container starts hidden.
        assertTrue(container.isHidden());

        // Handing over the page is what fills both captured callbacks.
        container.setIMultitaskingBottomSheet(new Page());
        assertNotNull(sheetCallback);
        assertNotNull(barCallback);

        // Opening goes to half screen and shows the bar.
        container.openBottomSheet();
        idleUntil("half screen", () -> heard.contains(ZmMultitaskingContainerStateEnum.HALF_SCREEN));
        assertEquals(ZmMultitaskingContainerStateEnum.HALF_SCREEN, container.getMultitaskingContainerState());
        assertTrue(barShown);

        // Full screen is accepted and returns true.
        assertTrue(sheetCallback.applyContainerState(ZmMultitaskingContainerStateEnum.FULL_SCREEN));
        // NONE is refused with false and does not change the sheet.
        assertFalse(sheetCallback.applyContainerState(ZmMultitaskingContainerStateEnum.NONE));
        idleUntil("full screen", () -> heard.contains(ZmMultitaskingContainerStateEnum.FULL_SCREEN));
        assertTrue(container.isExpanded());

        // The bar's state value 0 is expected to close the sheet.
        barCallback.onTopBarStateChanged(0);
        idleUntil("hidden", () -> heard.contains(ZmMultitaskingContainerStateEnum.HIDDEN));
        assertEquals(ZmMultitaskingContainerStateEnum.HIDDEN, container.getMultitaskingContainerState());
    }

    @Test
    public void aStateTheSheetDoesNotKnowIsIgnored() {
        SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class).setup().get();
        FrameLayout meeting = new FrameLayout(activity);
        ZmMultitaskingViewContainer container = new ZmMultitaskingViewContainer(activity);
        meeting.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.onFinishInflate();
        activity.setContentView(meeting);
        shadowOf(Looper.getMainLooper()).idle();

        // 42 is not a sheet state, so nothing changes.
        container.setBottomSheetState(42);
        // dragging and settling only the behavior itself enters
        container.setBottomSheetState(BottomSheetBehavior.STATE_DRAGGING);
        container.setBottomSheetState(BottomSheetBehavior.STATE_SETTLING);
        // Runs anything the calls queued before checking that the sheet is still hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.isHidden());
        assertFalse(container.isNotExpanded());
        assertEquals(ZmMultitaskingContainerStateEnum.HIDDEN, container.getMultitaskingContainerState());
    }
}

/*
 * Checks the step order of ZmAbsComposePageController by subclassing it with hooks that record
 * their names into steps. Calls to prepare, activate, deactivate and clear are expected to run
 * only the steps still missing, to unload on deactivation, and to hold a clear back until an
 * active page is deactivated.
 */
package us.zoom.component.clientbase.uicore.compose;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZmAbsComposePageControllerTest {
    /**
     * A fresh list per test, as JUnit builds a new instance each time.
     */
    private final List<String> steps = new ArrayList<>();

    /**
     * The context is the application, so no activity is needed.
     */
    private final ZmAbsComposePageController page = new ZmAbsComposePageController() {
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void onPrepare() { steps.add("prepare"); }
        @Override public void onLoad() { steps.add("load"); }
        @Override public void onActivate() { steps.add("activate"); }
        @Override public void onDeactivate() { steps.add("deactivate"); }
        @Override public void onUnload() { steps.add("unload"); }
        @Override public void onClear() { steps.add("clear"); }
    };

    @Test
    public void activationRunsTheMissingStepsAndLeavingAScreenUnloadsItSoItReloadsOnReturn() {
        // The first activate runs prepare, load and activate; the second adds nothing.
        page.activate();
        page.activate();
        // Deactivating also unloads, so the next activate loads again but does not prepare again.
        page.deactivate();
        page.activate();
        assertEquals(List.of("prepare", "load", "activate", "deactivate", "unload", "load", "activate"), steps);
    }

    @Test
    public void clearingAnActivePageWaitsForItsDeactivationAndAPreparedPageIsNotCleared() {
        page.prepare();
        // A page that is only prepared records no clear.
        page.clear();
        assertEquals(List.of("prepare"), steps);

        page.activate();
        // Clearing an active page records nothing yet.
        page.clear();
        assertFalse(steps.contains("clear"));
        // Deactivation runs deactivate and unload, then the clear that was held back.
        page.deactivate();
        assertEquals(List.of("prepare", "load", "activate", "deactivate", "unload", "clear"), steps);
        // Once cleared, the job in the clear scope's context is no longer active.
        assertFalse(kotlinx.coroutines.JobKt.isActive(page.getClearScope().getCoroutineContext()));
    }
}

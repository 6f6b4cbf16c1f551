/*
 * Covers the first log-in settings page for a student without curricula. The student gives a
 * nickname and a kind, then picks from a curriculum list where Next turns on only while a row is
 * chosen, or uses Skip, which takes the site's default. Each test gets its own backend from Steps
 * and stops it afterwards. Taps go through tap(), which spaces them so the single-click guard does
 * not drop them. Results are read back from the stored login student once the main activity has
 * started.
 */
package com.torretix.online.fragment.curriculum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.activity.FirstLoginSettingActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.start.Steps;
import com.torretix.online.utils.SettingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.stream.Collectors;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's
public class InitCurriculumJobTest {
    private BackendServer backend;

    @Before
    public void backend() {
        backend = Steps.backend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Taps a view as a user does, a second after the last tap (@SingleClick). */
    private static void tap(View v) throws InterruptedException {
        // Waiting before the click, not only after it, keeps even a test's first tap a full second
        // clear of the one before it.
        Steps.pass(1000);
        v.performClick();
        // The short pass lets work posted by the click run before the caller looks at views.
        Steps.pass(100);
    }

    private static String name(RecyclerView list, int row) {
        // Reads the name by the row's index among the list's current child views, so only rows
        // already laid out can be read; callers await that first.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_curriculum_name)).getText().toString();
    }

    @Test
    public void aStudentWithoutCurriculaChoosesTwoAndLandsOnTheMainPage() throws Exception {
        Activity first = Steps.logIn("bob@example.com", "bob-pass");
        assertEquals(FirstLoginSettingActivity.class, first.getClass());
        ((EditText) first.findViewById(R.id.nikename)).setText("Bobby");
        tap(first.findViewById(R.id.children));
        tap(first.findViewById(R.id.img_next));

        RecyclerView list = first.findViewById(R.id.recyclerView);
        // Waits for at least two laid-out rows with the first one's name filled in, since both
        // rows are read and tapped below.
        Steps.await(() -> list.getChildCount() > 1 && !name(list, 0).isEmpty());
        assertEquals("Kids English 1", name(list, 0));
        View next = first.findViewById(R.id.img_next);
        // With nothing chosen, Next starts disabled; the taps below check that it turns on for one
        // choice and off again when that row is released.
        assertFalse(next.isEnabled());
        tap(list.getChildAt(0));
        Steps.await(next::isEnabled);
        tap(list.getChildAt(0)); // a chosen row tapped again is let go
        Steps.await(() -> !next.isEnabled());
        tap(list.getChildAt(0));
        tap(list.getChildAt(1));
        Steps.await(next::isEnabled);
        tap(next);

        assertEquals(MainActivity.class, Steps.next().getClass());
        // The ids are sorted before comparing, so the check does not depend on the order the rows
        // were tapped or stored.
        assertEquals(Arrays.asList(1, 2), SettingUtils.getLoginStudent().getStudent().getCommonCurriculumIds().stream()
                .map(c -> c.getId()).sorted().collect(Collectors.toList()));
        // the first page's nickname and kind reach the student with the curricula
        assertEquals("Bobby", SettingUtils.getLoginStudent().getStudent().getNickname());
        // Tapping the children option on the first page is stored as applicable user id "1".
        assertEquals("1", SettingUtils.getLoginStudent().getStudent().getCurriculumApplicableUserId());
    }

    @Test
    public void thePageClosesWhenItResumesWithNoStoredStudent() throws Exception {
        SettingUtils.loginOut();
        // setup() drives the activity through create, start and resume; with no stored student
        // that alone makes it finish instead of showing its form.
        assertTrue(Robolectric.buildActivity(FirstLoginSettingActivity.class).setup().get().isFinishing());
    }

    @Test
    public void skipTakesTheSiteDefaultCurriculumAndLandsOnTheMainPage() throws Exception {
        Activity first = Steps.logIn("bob@example.com", "bob-pass");
        tap(first.findViewById(R.id.adult));
        tap(first.findViewById(R.id.img_next));
        View skip = first.findViewById(R.id.skip);
        // Skip is awaited rather than tapped at once, because it is not visible right after Next.
        Steps.await(() -> skip.getVisibility() == View.VISIBLE);
        tap(skip);

        assertEquals(MainActivity.class, Steps.next().getClass());
        // the site's (100) default curriculum for adults
        assertEquals(Arrays.asList(1000020), SettingUtils.getLoginStudent().getStudent()
                .getCommonCurriculumIds().stream().map(c -> c.getId()).collect(Collectors.toList()));
    }
}

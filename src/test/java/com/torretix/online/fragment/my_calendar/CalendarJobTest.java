/*
 * Opens the calendar from the home page with MainTabsRun and waits until today's lesson, with its
 * teacher and course, is shown.
 */
package com.torretix.online.fragment.my_calendar;

import static org.junit.Assert.assertTrue;

import com.torretix.online.fragment.main.MainTabsRun;
import com.torretix.online.fragment.main.home.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CalendarJobTest {
    /**
     * Kept in a field so the After method can stop the run even when the test fails.
     */
    private MainTabsRun run;

    @After
    public void stop() {
        if (run != null) run.stop();
    }

    @Test
    public void theCalendarShowsTodaysLesson() throws Exception {
        run = new MainTabsRun();
        run.page(HomeFragment.class);
        run.click("Calendar");
        run.page(CalendarScheduleFragmen.class);
        run.await(() -> run.shows("Ben") && run.shows("Daily Conversation"));
        assertTrue(run.shows("Ben"));
    }
}

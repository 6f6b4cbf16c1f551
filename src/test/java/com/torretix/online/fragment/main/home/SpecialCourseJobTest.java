package com.torretix.online.fragment.main.home;

import com.torretix.online.fragment.main.lesson.ReserveScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A student of a site with special lessons: the special-course home and a course's curriculum detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SpecialCourseJobTest {
    private ReserveScreens app;

    @After
    public void close() {
        if (app != null) app.close();
    }

    @Test
    public void theSpecialHomeListsTheSitesCoursesAndACourseShowsItsCurricula() throws Exception {
        app = new ReserveScreens().logIn("sam@example.com", "sam-pass");
        app.await(() -> app.page(HomeSpecialFragment.class) != null && app.shows("Summer Phonics"));
        app.click("Summer Phonics");
        app.await(() -> app.page(SpecialCurriculumDetailFragment.class) != null && app.shows("2")); // his special tickets left
        // the page fills its list on each resume; its first answer can come before the list's header is laid out (the
        // page then drops it), so the student looks at his tickets and comes back
        app.click("rl_ticket_container");
        app.back();
        app.await(() -> app.shows("Phonics lessons for the summer") && app.shows("Kids English 1") && app.shows("Daily Conversation"));
    }
}

/*
 * Logs in, opens the Lesson tab's teacher page and waits for the teacher list. It then runs two
 * searches: a lower-case name fragment that is expected to match a capitalised name, and, with the
 * text cleared, the bookmarked filter, which should show only bookmarked teachers.
 */
package com.torretix.online.fragment.main.lesson;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Searching teachers on the Lesson tab's teacher page: by name, and the bookmarked filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTeacherJobTest {
    private ReserveScreens app;

    @After
    public void close() {
        if (app != null) app.close();
    }

    @Test
    public void teachersAreFoundByNameAndByTheBookmarkedFilter() throws Exception {
        app = new ReserveScreens().logIn("amy@example.com", "amy-pass");
        app.click("Lesson");
        app.await(() -> app.page(LessonFragment.class) != null);
        app.click("Teacher");
        app.await(() -> app.page(SearchTeacher.class) != null && app.shows("Ben"));

        app.type("et_search", "be");
        app.click("img_schedule");
        app.await(() -> !app.shows("Anna"));
        assertTrue(app.shows("Ben"));

        // The search text is cleared first so that only the bookmark filter narrows the list.
        app.type("et_search", "");
        app.click("supplier_list_bookmark");
        app.await(() -> !app.shows("Ben"));
        assertTrue(app.shows("Anna"));
        assertFalse(app.shows("Carla"));
    }
}

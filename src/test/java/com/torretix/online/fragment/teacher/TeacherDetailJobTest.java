/*
 * Reaches one teacher's detail page through openAnna, which logs in and picks her from the Lesson
 * tab's teacher search, then checks three things against the server: the reviews tab and the
 * bookmark button, a one-off reservation for tomorrow at 19:00, and a weekly order for Wednesday
 * at 19:00. The ReserveScreens driver is kept in a field so the After method closes it, and its
 * call takes the token before the request body.
 */
package com.torretix.online.fragment.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.torretix.online.fragment.main.lesson.LessonFragment;
import com.torretix.online.fragment.main.lesson.ReserveScreens;
import com.torretix.online.fragment.main.lesson.SearchTeacher;
import com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialog;
import com.torretix.online.fragment.reserve.ReserveFixFragmentPage;
import com.torretix.online.fragment.reserve.ReserveFixOkPage;
import com.torretix.online.utils.TokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

/** A teacher's detail page from the teacher search: reviews, the bookmark, a reservation from the schedule and a weekly order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherDetailJobTest {
    private ReserveScreens app;

    @After
    public void close() {
        if (app != null) app.close();
    }

    /**
     * Scans the teachers the server lists as bookmarked for the given id, compared as a string.
     */
    private boolean bookmarked(String teacherId) throws Exception {
        for (JsonElement t : app.call("api/app/1/teacher/list?mode=bookmarked", TokenUtils.getToken(), "")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (teacherId.equals(t.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }

    private void openAnna() throws Exception {
        app = new ReserveScreens().logIn("amy@example.com", "amy-pass");
        app.click("Lesson");
        app.await(() -> app.page(LessonFragment.class) != null);
        app.click("Teacher");
        app.await(() -> app.page(SearchTeacher.class) != null && app.shows("Anna"));
        app.click("Teacher detail tip");
        app.await(() -> app.page(TeacherDetailFragmentPage.class) != null && app.shows("I teach kids and adults."));
    }

    @Test
    public void theDetailShowsReviewsAndTheBookmarkTogglesOnTheServer() throws Exception {
        openAnna();
        app.click("Teacher detail comment(1)");
        app.awaitText("Great lesson!");
        // The review list is a sibling fragment of the detail page, found among the fragments of
        // the detail page's manager.
        androidx.fragment.app.Fragment reviews = app.page(TeacherDetailFragmentPage.class).getParentFragmentManager().getFragments()
                .stream().filter(f -> f instanceof TeacherDetailReviewListFragment).findFirst().get();
        // the reviews shown, the list's status view is hidden
        assertEquals(android.view.View.GONE, reviews.getView().findViewById(com.torretix.online.R.id.multipleStatusView).getVisibility());

        // Teacher 11 starts bookmarked, so the first tap removes the bookmark and the second
        // restores it.
        assertTrue(bookmarked("11"));
        app.click("im_bookmark");
        // The await condition can't throw a checked exception, so a failed call is wrapped as an
        // unchecked one.
        app.await(() -> {
            try {
                return !bookmarked("11");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        app.click("im_bookmark");
        app.await(() -> {
            try {
                return bookmarked("11");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(app.texts().contains(" 1 ")); // Amy's bookmark is Anna's one, as before the two taps
    }

    @Test
    public void aLessonIsReservedFromTheTeachersSchedule() throws Exception {
        openAnna();
        // Tomorrow is taken in UTC; its cell is labelled by the two-digit day, so the 5th is
        // clicked as 05.
        LocalDate day = LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1);
        app.click("reserve_button");
        app.awaitText(String.format("%02d", day.getDayOfMonth()));
        app.click(String.format("%02d", day.getDayOfMonth()));
        app.awaitText("19:00");
        app.click("19:00");
        // The sure button is tapped at its centre.
        app.tap("img_schedule_sure", 0.5f, 0.5f);
        app.await(() -> app.page(ShowReserveDialog.class) != null);
        app.click("reserve_type_for_point_view");
        app.click("s_button");
        app.await(() -> app.page(ReserveOkDialog.class) != null);
        boolean found = false;
        for (JsonElement e : app.call("api/app/1/lesson/list", TokenUtils.getToken(), "").getAsJsonObject("data").getAsJsonArray("list")) {
            // Any one lesson with that date, 19:00 and teacher 11 sets found; later lessons in the
            // list can't clear it.
            found |= day.toString().equals(e.getAsJsonObject().get("start_date").getAsString())
                    && "19:00".equals(e.getAsJsonObject().get("time_from").getAsString())
                    && "11".equals(e.getAsJsonObject().getAsJsonObject("teacher").get("id").getAsString());
        }
        assertTrue(found);
        // The server must report 850 points for the student after the reservation.
        assertEquals(850, app.call("api/app/1/student/find", TokenUtils.getToken(), "").getAsJsonObject("data")
                .getAsJsonObject("student").get("points").getAsInt());
    }

    @Test
    public void aWeeklyOrderIsMadeFromTheTeachersFixedSchedule() throws Exception {
        openAnna();
        app.click("Fix button");
        app.awaitText("Wed");
        // Week index 3 is the Wednesday cell, which the order below stores as day_of_week 3.
        app.click("view_fix_week_index3");
        app.awaitText("19:00");
        app.click("19:00");
        app.tap("img_schedule_sure", 0.5f, 0.5f);
        // The confirmation page must show the points and the chosen weekly slot before the order
        // is submitted.
        app.await(() -> app.page(ReserveFixFragmentPage.class) != null && app.shows("1000pts") && app.shows("Wednesday 19:00"));
        app.click("s_button");
        app.click("Global sure");
        app.await(() -> app.page(ReserveFixOkPage.class) != null);
        // Only the first order is read; it must carry the day and time picked.
        JsonElement order = app.call("api/app/1/lesson_order/list", TokenUtils.getToken(), "").getAsJsonArray("data").get(0);
        assertEquals(3, order.getAsJsonObject().get("day_of_week").getAsInt());
        assertEquals("19:00", order.getAsJsonObject().get("time_from").getAsString());
    }
}

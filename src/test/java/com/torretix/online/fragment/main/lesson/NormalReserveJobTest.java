package com.torretix.online.fragment.main.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialog;
import com.torretix.online.utils.TokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

/** Reserving a lesson by time from the Lesson tab: day and time, a teacher, the payment, the confirmation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NormalReserveJobTest {
    private ReserveScreens app;

    @After
    public void close() {
        if (app != null) app.close();
    }

    /** Lesson tab → time dialog: the day on the calendar's three week rows (from this week's Sunday) and the time → search. */
    static void searchAt(ReserveScreens app, LocalDate day, String time) throws Exception {
        openLessonTab(app);
        pickTimeAndSearch(app, day, time);
    }

    private static void openLessonTab(ReserveScreens app) throws Exception {
        app.click("Lesson");
        app.await(() -> NormalReserveFragment.getInstance() != null && NormalReserveFragment.getInstance().isResumed());
    }

    /** The shown reserve page's time dialog: the day and the time → search. */
    static void pickTimeAndSearch(ReserveScreens app, LocalDate day, String time) throws Exception {
        app.click("view_select_time");
        app.await(() -> app.page(SelectTimeDialog.class) != null && app.page(SelectTimeDialog.class).getVm().getApiCanReserveData().getValue() != null);
        LocalDate today = LocalDate.now();
        int cell = (int) (day.toEpochDay() - today.minusDays(today.getDayOfWeek().getValue() % 7).toEpochDay());
        app.tap("calendarView", (cell % 7 + 0.5f) / 7, (cell / 7 + 0.5f) / 3);
        app.pass(200);
        // the dialog's schedule may come twice (cached, then fresh), and each arrival clears the picked time: pick until it holds
        for (int i = 0; i < 20; i++) {
            if (!app.shows(":" + time + "-")) app.click(time);
            app.pass(500);
            if (app.shows(":" + time + "-")) {
                app.pass(500);
                if (app.shows(":" + time + "-")) break;
            }
        }
        app.click("tx_sure");
        app.click("bt_search");
        app.await(() -> app.page(SearchPageTeacherListFragment.class) != null);
    }

    private JsonObject lessonAt(String date, String time) throws Exception {
        for (JsonElement e : app.call("api/app/1/lesson/list", TokenUtils.getToken(), "").getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject l = e.getAsJsonObject();
            if (date.equals(l.get("start_date").getAsString()) && time.equals(l.get("time_from").getAsString())) return l;
        }
        return null;
    }

    private int points() throws Exception {
        return app.call("api/app/1/student/find", TokenUtils.getToken(), "").getAsJsonObject("data")
                .getAsJsonObject("student").get("points").getAsInt();
    }

    @Test
    public void aLessonReservedByTimeWithPointsTakesTheSlotAndShowsOnHome() throws Exception {
        app = new ReserveScreens().logIn("amy@example.com", "amy-pass");
        LocalDate day = LocalDate.now().plusDays(1);
        searchAt(app, day, "19:00");
        app.awaitText("Anna");
        app.click("s_button");
        app.await(() -> app.page(ShowReserveDialog.class) != null);
        app.click("reserve_type_for_point_view");
        assertTrue(app.shows("150pts"));
        app.click("s_button");
        app.await(() -> app.page(ReserveOkDialog.class) != null);
        assertTrue(app.shows("850pts"));

        // the slot is taken and the points are paid; the lesson is in the list that the history page loads
        JsonObject lesson = lessonAt(day.toString(), "19:00");
        assertNotNull(lesson);
        assertEquals(1, lesson.get("status_id").getAsInt());
        assertEquals(1000 - 150, points());

        app.click("bt_close");
        app.back();
        app.await(() -> app.top().getClass().getSimpleName().equals("MainActivity"));
        // the tab's next visit offers the search kept at the reservation again, a day on, as the page reads it back
        app.awaitText(day.plusDays(1) + "(");
        assertTrue(app.shows(")19:00-19:30"));
        // and its curriculum, by the code that the page picks the curriculum by
        assertTrue(((String) com.torretix.online.utils.MMKVUtils.get("saveLastSearchParamsKey", "{}")).contains("\"curriculum_code\":\"KE1\""));
    }

    @Test
    public void aTeacherTypeChosenInItsDialogShowsOnTheTabAndFiltersTheSearch() throws Exception {
        app = new ReserveScreens().logIn("amy@example.com", "amy-pass");
        openLessonTab(app);
        app.click("view_select_teacher_type");
        app.await(() -> app.page(SelectTeacherTypeDialog.class) != null);
        app.click("Female");
        app.click("25pts");
        app.pass(200);
        assertTrue(app.find("points25").isSelected());
        app.click("Tx sure");
        app.awaitText("Female , 25pts");
        // Anna (female, 50 points) is the only teacher free then: at 25 points at most, none is
        pickTimeAndSearch(app, LocalDate.now().plusDays(1), "19:00");
        app.awaitText("Order no teacher");
        assertFalse(app.shows("Anna"));
    }

    /** Up to the confirmation of Anna at 19:00 tomorrow, paying with points. */
    private LocalDate openConfirmation() throws Exception {
        LocalDate day = LocalDate.now().plusDays(1);
        searchAt(app, day, "19:00");
        app.awaitText("Anna");
        app.click("s_button");
        app.await(() -> app.page(ShowReserveDialog.class) != null);
        app.click("reserve_type_for_point_view");
        return day;
    }

    @Test
    public void aSlotTakenByAnotherStudentBeforeTheConfirmationIsRefusedAndTheDialogStays() throws Exception {
        app = new ReserveScreens().logIn("amy@example.com", "amy-pass");
        LocalDate day = openConfirmation();
        JsonObject taken = app.call("api/app/1/lesson/reserve", app.tokenOf("bob@example.com", "bob-pass"),
                "teacher_id=11&curriculum_id=1&date=" + day + "&time_from=19:00&paid_by_id=1");
        assertEquals(1, taken.get("is_success").getAsInt());

        app.click("s_button");
        app.await(() -> "this time is not available".equals(ReserveScreens.toast()));
        assertNotNull(app.page(ShowReserveDialog.class));
        assertNull(app.page(ReserveOkDialog.class));
        assertNull(lessonAt(day.toString(), "19:00"));
        assertEquals(1000, points());
    }

    @Test
    public void tooFewPointsAreRefusedAndNothingIsTaken() throws Exception {
        // Amy's points as the seed has them, less than the 150 the lesson costs
        java.nio.file.Path seed = java.nio.file.Files.createTempFile("seed", ".json");
        java.nio.file.Files.writeString(seed, java.nio.file.Files.readString(java.nio.file.Path.of("stubs/stubserver/seed.json"))
                .replace("\"birthday\": \"2014-05-02\", \"time_zone\": \"UTC\", \"lang\": \"en\", \"points\": 1000",
                        "\"birthday\": \"2014-05-02\", \"time_zone\": \"UTC\", \"lang\": \"en\", \"points\": 100"));
        System.setProperty("stubserver.seed", seed.toString());
        try {
            app = new ReserveScreens().logIn("amy@example.com", "amy-pass");
        } finally {
            System.clearProperty("stubserver.seed");
        }
        assertEquals(100, points());
        LocalDate day = openConfirmation();
        assertTrue(app.shows("100pts"));
        app.click("s_button");
        app.await(() -> "not enough points".equals(ReserveScreens.toast()));
        assertNull(app.page(ReserveOkDialog.class));
        assertNull(lessonAt(day.toString(), "19:00"));
        assertEquals(100, points());
    }
}

package com.torretix.online.fragment.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.torretix.online.fragment.fix_order.ListFragmentPage;
import com.torretix.online.fragment.main.lesson.FixFragment;
import com.torretix.online.fragment.main.lesson.ReserveScreens;
import com.torretix.online.fragment.main.lesson.SearchPageTeacherFixFragment;
import com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialog;
import com.torretix.online.utils.TokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A fixed weekly reservation from the Lesson tab's fixed page, then the order stopped from the My tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's: on a smaller one the pages' lower rows lie below it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FixReserveJobTest {
    private ReserveScreens app;

    @After
    public void close() {
        if (app != null) app.close();
    }

    private JsonArray orders() throws Exception {
        return app.call("api/app/1/lesson_order/list", TokenUtils.getToken(), "").getAsJsonArray("data");
    }

    /** Amy picks the weekly Wednesday 19:00 on the Regular teacher tab and searches: the teacher list shows Anna. */
    private void searchTeachersForWednesdayAt1900() throws Exception {
        app = new ReserveScreens().logIn("amy@example.com", "amy-pass");
        app.click("Lesson");
        app.click("Regularteacher");
        app.await(() -> FixFragment.getInstance() != null && FixFragment.getInstance().isResumed());
        app.click("view_select_time");
        app.await(() -> app.page(SelectFixTimeDialog.class) != null && app.shows("19:00"));
        app.click("view_fix_week_index3");
        app.click("19:00");
        app.click("tx_sure");
        app.awaitText("Wednesday 19:00");
        app.click("bt_search");
        app.await(() -> app.page(SearchPageTeacherFixFragment.class) != null && app.shows("Anna"));
    }

    @Test
    public void aWeeklyReservationMakesAnOrderAndStoppingItEndsTheOrder() throws Exception {
        searchTeachersForWednesdayAt1900();
        app.click("Reserve"); // the list's button and the confirmation's submit by their word
        app.await(() -> app.find("btn_time1") != null);
        app.click("btn_time1");
        app.await(() -> app.page(ReserveFixFragmentPage.class) != null && app.shows("1000pts"));
        app.click("Reserve");
        app.click("Global sure");
        app.await(() -> app.page(ReserveFixOkPage.class) != null);

        assertEquals(1, orders().size());
        assertEquals(3, orders().get(0).getAsJsonObject().get("day_of_week").getAsInt());
        // each of the order's lessons costs Kids English 1's 100 points and Anna's 50; the list shows that per lesson
        int each = orders().get(0).getAsJsonObject().getAsJsonArray("lessons_for_order_stop").get(0).getAsJsonObject().get("points").getAsInt();
        assertEquals(150, each);

        app.back();
        app.await(() -> app.top().getClass().getSimpleName().equals("MainActivity"));
        app.click("My");
        app.click("menu_fix");
        app.await(() -> app.page(ListFragmentPage.class) != null && app.shows("Wednesday 19:00-19:25") && app.shows("Order proper each spend " + each + "pts"));
        app.click("Cancel");
        app.click("Global sure");
        app.await(() -> {
            try {
                return orders().size() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(app.page(ListFragmentPage.class) != null);
    }

    @Test
    public void aTimeChangedOnTheTeacherListIsTheTimeReserved() throws Exception {
        searchTeachersForWednesdayAt1900();
        app.click("Order proper every weekWednesday 19:00"); // the title opens the time dialog again
        app.await(() -> app.page(SelectFixTimeDialog.class) != null && app.shows("18:00"));
        app.click("18:00");
        app.click("tx_sure");
        app.await(() -> app.page(SelectFixTimeDialog.class) == null && app.shows("Anna"));
        app.click("Reserve");
        app.await(() -> app.find("btn_time1") != null);
        app.click("btn_time1");
        app.await(() -> app.page(ReserveFixFragmentPage.class) != null && app.shows("1000pts"));
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d 18:00")));
    }
}

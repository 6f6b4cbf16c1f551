/*
 * Reserves a lesson with the AI-lesson option chosen, on a site with AI lessons. The test logs in,
 * opens the Lesson tab, picks the AI lesson and waits for its curriculum to load. It then reuses
 * NormalReserveJobTest's time dialog and search helper, pays with points, and checks the result
 * against the backend directly rather than through the screens.
 */
package com.torretix.online.fragment.main.lesson;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialog;
import com.torretix.online.utils.TokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

/** Reserving with an AI lesson chosen, on a site with AI lessons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NormalReserveAIJobTest {
    private ReserveScreens app;

    @After
    public void close() {
        if (app != null) app.close();
    }

    @Test
    public void aLessonReservedWithAnAILessonTakesTheAICurriculum() throws Exception {
        app = new ReserveScreens().logIn("eve@example.com", "eve-pass");
        app.click("Lesson");
        // The fragment is reached through its static instance and must be resumed before the radio
        // button click can land on it.
        app.await(() -> NormalReserveAIFragment.getInstance() != null && NormalReserveAIFragment.getInstance().isResumed());
        app.click("rb_ai_lesson");
        // The chosen curriculum arrives asynchronously, so the test waits for the one whose
        // requirement uid is "req-1".
        app.await(() -> NormalReserveAIFragment.getInstance().getChooesCurriculum() != null
                && "req-1".equals(NormalReserveAIFragment.getInstance().getChooesCurriculum().getRequirementUid()));
        // Tomorrow always lies within the calendar's three week rows, which start on this week's
        // Sunday.
        LocalDate day = LocalDate.now().plusDays(1);
        NormalReserveJobTest.pickTimeAndSearch(app, day, "19:00");
        app.awaitText("Anna");
        app.click("s_button");
        app.await(() -> app.page(ShowReserveDialog.class) != null);
        // Selects payment by points before confirming.
        app.click("reserve_type_for_point_view");
        app.click("s_button");
        app.await(() -> app.page(ReserveOkDialog.class) != null);

        JsonObject lesson = null;
        // The lesson is found by its start date alone; if several lessons match, the last one in
        // the list wins.
        for (JsonElement e : app.call("api/app/1/lesson/list", TokenUtils.getToken(), "").getAsJsonObject("data").getAsJsonArray("list")) {
            if (day.toString().equals(e.getAsJsonObject().get("start_date").getAsString())) lesson = e.getAsJsonObject();
        }
        assertEquals("AIC", lesson.getAsJsonObject("curriculum").get("code").getAsString());
        // Expected balance: 500 starting points less the 150 the lesson costs, which is 350.
        assertEquals(500 - 150, app.call("api/app/1/student/find", TokenUtils.getToken(), "").getAsJsonObject("data")
                .getAsJsonObject("student").get("points").getAsInt());
    }
}

package com.torretix.online.fragment.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torretix.online.R;
import com.torretix.online.fragment.main.lesson.ReserveScreens;
import com.torretix.online.fragment.main.lesson.SearchPageTeacherListFragment;
import com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialog;
import com.torretix.online.fragment.main.lesson.dialog.SelectTimeSpecialLessonDialog;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveSpecialDialog;
import com.torretix.online.utils.TokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.LocalDate;

/**
 * A student of a site with special lessons: the special-course home, a course's curriculum detail, reserving one, saving
 * the course's invite poster.
 */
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
        openSummerPhonics();
    }

    /** Sam's special home, then Summer Phonics' detail with its curricula listed. */
    private void openSummerPhonics() throws Exception {
        tapSummerPhonics();
        app.await(() -> app.page(SpecialCurriculumDetailFragment.class) != null && app.shows("2")); // his special tickets left
        // the page fills its list on each resume; its first answer can come before the list's header is laid out (the
        // page then drops it): then the student looks at his tickets and comes back
        for (int i = 0; i < 20 && !app.shows("免费预约"); i++) app.pass(100);
        if (!app.shows("免费预约")) {
            app.click("rl_ticket_container");
            app.back();
        }
        app.await(() -> app.shows("Phonics lessons for the summer") && app.shows("Phonics 1") && app.shows("Phonics 2"));
    }

    /** A curriculum's picture (here the poster's) stays shown when its row binds again from memory, as on each resume. */
    @Test
    public void aCurriculumsPictureStaysShownWhenItsRowBindsAgain() throws Exception {
        openSummerPhonics();
        app.await(() -> app.page(SpecialCurriculumDetailFragment.class).mImageUrl != null);
        String picture = app.page(SpecialCurriculumDetailFragment.class).mImageUrl;
        com.xuexiang.xhttp2.XHttpSDK.addInterceptor(chain -> {
            okhttp3.Response r = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("getSpecialCurriculumDetail")) return r;
            String body = r.body().string().replace("\"image\":\"\"", "\"image\":\"" + picture + "\"");
            return r.newBuilder().body(okhttp3.ResponseBody.create(body, r.body().contentType())).build();
        });
        for (int i = 0; i < 2; i++) {
            org.robolectric.util.ReflectionHelpers.<java.util.Deque<org.robolectric.android.controller.ActivityController<?>>>getField(app, "stack").peek().pause().stop().restart().resume(); // home, then back
            app.pass(1500);
        }
        for (android.view.View icon : com.torretix.online.start.Phone.all(app.page(SpecialCurriculumDetailFragment.class).getView()))
            if (icon.getId() == R.id.iv_icon && icon instanceof android.widget.ImageView) // Phonics 1 and 2's rows
                assertEquals(-1, shadowOf(((android.widget.ImageView) icon).getDrawable()).getCreatedFromResId());
    }

    /** Sam logs in and taps Summer Phonics on his special home. */
    private void tapSummerPhonics() throws Exception {
        app = new ReserveScreens().logIn("sam@example.com", "sam-pass");
        app.await(() -> app.page(HomeSpecialFragment.class) != null && app.shows("Summer Phonics"));
        app.click("Summer Phonics");
    }

    @Test
    public void aCurriculumIsReservedWithASpecialTicketAtTheTimeChosen() throws Exception {
        openSummerPhonics();
        app.click("免费预约");
        app.await(() -> app.page(SelectTimeSpecialLessonDialog.class) != null && app.page(SelectTimeSpecialLessonDialog.class).getVm().getApiCanReserveData().getValue() != null);
        app.click("tx_sure"); // no time chosen yet: the dialog asks for one
        assertEquals(app.top().getString(R.string.VT_TeahcerSchedule_SelectDate), ReserveScreens.toast());
        assertNotNull(app.page(SelectTimeSpecialLessonDialog.class));

        // tomorrow's cell (the calendar's rows start on this week's Sunday) at 19:00, Anna is free then; Phonics 1 has no
        // points price, so the special confirmation opens and a ticket pays
        LocalDate today = LocalDate.now();
        int cell = (int) (today.plusDays(1).toEpochDay() - today.minusDays(today.getDayOfWeek().getValue() % 7).toEpochDay());
        app.tap("calendarView", (cell % 7 + 0.5f) / 7, (cell / 7 + 0.5f) / 3);
        app.click("19:00");
        app.click("tx_sure");
        app.await(() -> app.page(SearchPageTeacherListFragment.class) != null && app.shows("Anna"));
        app.click("s_button");
        app.await(() -> app.page(ShowReserveSpecialDialog.class) != null);
        assertTrue(app.shows("Phonics 1") && app.shows(app.top().getString(R.string.special_lesson_ticket_name)));
        app.click("s_button");
        app.await(() -> app.page(ReserveOkDialog.class) != null);
        JsonObject lesson = null;
        for (JsonElement e : app.call("api/app/1/lesson/list", TokenUtils.getToken(), "").getAsJsonObject("data").getAsJsonArray("list"))
            if (e.getAsJsonObject().get("curriculum_id").getAsInt() == 5) lesson = e.getAsJsonObject();
        assertEquals(2, lesson.get("paid_by_id").getAsInt()); // on the ticket, no points taken
        assertEquals(0, lesson.get("points").getAsInt());
        assertTrue(app.shows("300pts"));
        app.back();
        app.back();
        app.await(() -> app.page(SpecialCurriculumDetailFragment.class) != null && app.shows("1" + app.top().getString(R.string.special_lesson_reserved_count)) && app.shows("已预约"));
        assertEquals("1", app.page(SpecialCurriculumDetailFragment.class).mTvTicketCount.getText().toString()); // one special ticket left
    }

    @Test
    public void theInvitePosterIsSavedToThePhonesPicturesOnceTheStudentAllowsAllFilesAccess() throws Exception {
        tapSummerPhonics();
        app.await(() -> app.page(SpecialCurriculumDetailFragment.class) != null && app.page(SpecialCurriculumDetailFragment.class).mImageUrl != null);
        app.click("tv_lesson_share");
        app.click("ll_save"); // the app may not write there yet: the system's all-files access page opens
        ShadowActivity.IntentForResult asked = shadowOf(app.top()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());

        shadowOf(app.top().getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        shadowOf(app.top()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null); // the student comes back
        app.await(() -> app.top().getString(R.string.VT_Mine_SaveSuccess).equals(ReserveScreens.toast()));
        // in the shared storage's Pictures folder (the page takes its path once, when its class loads)
        File[] saved = new File(SpecialCurriculumDetailFragment.PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }
}

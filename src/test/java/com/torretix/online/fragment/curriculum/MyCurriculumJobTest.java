package com.torretix.online.fragment.curriculum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torretix.online.MyPartDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's
public class MyCurriculumJobTest {

    /** My curriculum is the first log-in's curriculum page without its skip, which has no default curriculum here. */
    @Test
    public void myCurriculumListsTheCurriculaWithoutSkip() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("ken@example.com", "ken-pass").closePopup().click("My").click("My curriculum");
            app.await(() -> app.shows("Kids English 1"));
            assertTrue(app.visible(ChangeCurriculumFragment.class) != null);
            assertFalse(app.shows("Skip"));
        }
    }

    /** The title bar's Search: 50 mins keeps the 50-minute curricula, Children with it none (the seed holds none). */
    @Test
    public void searchKeepsTheCurriculaOfThePickedLengthAndKind() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("ken@example.com", "ken-pass").closePopup().click("My").click("My curriculum");
            app.await(() -> app.shows("Kids English 1"));
            app.click("ic_search").click("50 mins").click("Tx sure");
            app.await(() -> !app.shows("Kids English 1"));
            assertTrue(app.shows("Business English"));
            app.click("ic_search").click("Children").click("Tx sure");
            app.await(() -> !app.shows("Business English"));
        }
    }
}

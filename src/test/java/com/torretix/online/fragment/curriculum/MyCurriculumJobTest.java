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
}

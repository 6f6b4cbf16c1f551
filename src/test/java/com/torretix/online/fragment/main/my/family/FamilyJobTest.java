package com.torretix.online.fragment.main.my.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torretix.online.MyPartDriver;
import com.torretix.online.fragment.main.my.MyFragment;
import com.torretix.online.utils.SettingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's: on a smaller one the pages' lower rows lie below it
public class FamilyJobTest {

    @Test
    public void switchingToAFamilyMemberLogsThatMemberInAndShowsTheirPage() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("amy@example.com", "amy-pass").closePopup().click("My").click("menu_family_account");
            assertTrue(app.texts().containsAll(java.util.List.of("Amy", "Ken")));
            // the member logged in now is marked and can't be chosen
            assertFalse(app.view("Amy").isClickable());
            app.click("Ken");
            assertTrue(app.dialog() != null);
            app.click(app.top().getString(com.torretix.online.R.string.VT_Global_Sure));
            assertTrue(app.showing(MyFragment.class));
            assertTrue(app.texts().containsAll(java.util.List.of("Ken", "300")));
            assertEquals(1003, SettingUtils.getStudent().getId());
            // the app's session is now Ken's
            String me = app.call("api/app/1/student/find", null, com.torretix.online.utils.TokenUtils.getToken()).toString();
            assertTrue(me, me.contains("\"nickname\":\"Ken\""));
        }
    }
}

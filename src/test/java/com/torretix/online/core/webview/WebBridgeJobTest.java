/*
 * Drives the app to the web page opened from the My tab's v_point_num and calls its "android"
 * script bridge directly. It checks that the bridge opens a native page by class name, ignores a
 * name that matches no class, and goes home to the main activity.
 */
package com.torretix.online.core.webview;

import static org.junit.Assert.assertTrue;

import com.torretix.online.MyPartDriver;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.fragment.main.my.family.FamilyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeJobTest {

    /**
     * Shared start for the bridge test: it logs in, closes the popup and taps v_point_num. The
     * assertion fails early if the web fragment is not showing, so the bridge lookup has a page to
     * act on.
     */
    private static MyPartDriver onPointsPage() throws Exception {
        MyPartDriver app = new MyPartDriver().logIn("amy@example.com", "amy-pass");
        app.closePopup().click("My").click("v_point_num");
        assertTrue(app.showing(AgentWebFragment.class));
        return app;
    }

    @Test
    public void aWebPageOpensANativePageByItsClassAndGoesHome() throws Exception {
        try (MyPartDriver app = onPointsPage()) {
            MyJavaScriptProxy android = (MyJavaScriptProxy) app.bridge("android");
            // The name given to the bridge is FamilyFragmentPage in FamilyFragment's package,
            // built by string replacement, and a FamilyFragment is then expected to show.
            android.openNativePage(FamilyFragment.class.getName().replace("FamilyFragment", "FamilyFragmentPage"));
            app.pass(500);
            assertTrue(app.showing(FamilyFragment.class));
            app.back();
            android.openNativePage("no.such.Page"); // an unknown page opens nothing
            app.pass(300);
            assertTrue(app.showing(AgentWebFragment.class));
            android.goHomePage();
            app.pass(500);
            assertTrue(app.top() instanceof MainActivity);
        }
    }
}

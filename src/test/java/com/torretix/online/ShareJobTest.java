/*
 * Logs the app in, opens the points page, and then calls that page's "app" script bridge the way
 * its scripts would, to share the page's address to Twitter and Facebook. It then finds the view
 * intents the app sent outside itself by host and checks the share text and the address
 * parameters.
 */
package com.torretix.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void aPageIsSharedToTwitterOrFacebookThroughTheirWebSharePages() throws Exception {
        try (MyPartDriver app = onPointsPage()) {
            AppJavaScriptProxy share = (AppJavaScriptProxy) app.bridge("app");
            String url = app.backend.baseUrl() + "mypage/points/";
            share.shareUrl("twitter", url, "", "My points", "Points page");
            share.shareUrl("facebook", url, "", "My points", "Points page");
            // Lets app time pass so both share intents are sent before they are looked up.
            app.pass(300);
            Intent tweet = shown(app, "twitter.com"), post = shown(app, "www.facebook.com");
            assertEquals(Intent.ACTION_VIEW, tweet.getAction());
            // The tweet text is the fourth argument, a space, and then the address.
            assertEquals("My points " + url, Uri.parse(tweet.getDataString()).getQueryParameter("text"));
            assertEquals(url, Uri.parse(post.getDataString()).getQueryParameter("u"));
            assertTrue(post.getDataString().startsWith("https://www.facebook.com/sharer/"));
        }
    }

    /**
     * Picks the first outside intent whose data host equals the given host exactly; orElseThrow
     * fails the test if none was sent.
     */
    private static Intent shown(MyPartDriver app, String host) {
        return app.outsideIntents().stream().filter(i -> i.getData() != null && host.equals(i.getData().getHost())).findFirst().orElseThrow();
    }

    private static MyPartDriver onPointsPage() throws Exception {
        MyPartDriver app = new MyPartDriver().logIn("amy@example.com", "amy-pass");
        // Closes the home pop-up first so that "My" is tapped on the main page, then opens the
        // points page through its view id name.
        app.closePopup().click("My").click("v_point_num");
        return app;
    }
}

package com.torretix.online.fragment.main.lesson;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torretix.online.start.Phone;
import com.torretix.online.start.Steps;

/**
 * The reserve part's tests drive the app as a user does: the backend stand-in on loopback, log-in through the splash
 * and log-in pages, then clicks and taps on the shown window (the top dialog, else the top activity).
 */
public final class ReserveScreens extends Phone {
    public ReserveScreens() throws Exception {
        super(Steps.backend()); // a fresh install talking to a new backend stand-in
        Steps.storedSiteConfig(backend);
    }

    /** Logs in from the launcher through the splash and log-in pages and closes the welcome notice. */
    @Override
    public ReserveScreens logIn(String email, String password) throws Exception {
        start(true);
        super.logIn(email, password);
        pass(500);
        if (view("Close") != null) click("Close");
        return this;
    }

    public <T extends Fragment> T page(Class<T> type) {
        return visible(type);
    }

    public View find(String key) {
        return view(key);
    }

    /** Lets app time pass, then lays out and draws the shown windows as a frame does (a view pager's page scroll advances as it is drawn). */
    @Override
    public void pass(long ms) throws InterruptedException {
        super.pass(ms);
        for (View root : new View[]{top().getWindow().getDecorView(), root()}) {
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    public void awaitText(String text) throws InterruptedException {
        await(() -> shows(text));
    }

    /** A call to the backend stand-in as another client would make it (form fields; token may be null). */
    public JsonObject call(String path, String token, String form) throws Exception {
        return Steps.call(backend, path, form.isEmpty() ? null : form, token);
    }

    /** Logs in another student over HTTP and returns the session token. */
    public String tokenOf(String email, String password) throws Exception {
        return Steps.token(backend, email, password);
    }
}

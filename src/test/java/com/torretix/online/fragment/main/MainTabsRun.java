package com.torretix.online.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torretix.online.R;
import com.torretix.online.start.Phone;
import com.torretix.online.start.Steps;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** The tab tests' run of the app: the backend stand-in, log-in through the screens as amy, then the user's moves. */
public final class MainTabsRun extends Phone {
    /** Logs in from the launcher and waits for the main page with its home tab's lessons. */
    public MainTabsRun() throws Exception {
        super(Steps.backend());
        Steps.storedSiteConfig(backend);
        start(true);
        logIn("amy@example.com", "amy-pass");
        await(() -> view("Daily Conversation") != null || shows("Welcome to Torretix Online"));
        // the unread notice that pops up on the home tab (once: the app keeps it in its cache); the list is under it
        for (int i = 0; i < 40 && !shows("Welcome to Torretix Online"); i++) pass(50);
        if (shows("Welcome to Torretix Online")) click(top().getString(R.string.close));
        await(() -> view("Daily Conversation") != null);
    }

    /** The shown page of that type, once it shows. */
    public <T extends Fragment> T page(Class<T> type) throws Exception {
        await(() -> visible(type) != null);
        return visible(type);
    }

    private static String name(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    public void click(int id) throws Exception {
        click(name(id));
    }

    /** Clicks the n-th shown view (0 first) with that id, once there are that many. */
    public void click(int id, int n) throws Exception {
        click(name(id) + "#" + (n + 1));
    }

    public void type(int id, String text) throws Exception {
        type(name(id), text);
    }

    /** Scrolls the shown list that has an item at that position to it, as a user swipes. */
    public void scrollTo(int position) throws Exception {
        await(() -> list(position) != null);
        list(position).scrollToPosition(position);
        pass(100);
    }

    /** Clicks a tab of the main page's bottom bar. */
    public void tab(String title) throws Exception {
        View v = all(top().findViewById(R.id.tl_3)).stream()
                .filter(x -> x instanceof TextView && x.isShown() && title.contentEquals(((TextView) x).getText())).findFirst().get();
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        pass(100);
    }

    public List<View> all(int id) {
        return all(root()).stream().filter(v -> v.getId() == id && v.isShown()).collect(Collectors.toList());
    }

    public void stop() {
        close();
    }
}

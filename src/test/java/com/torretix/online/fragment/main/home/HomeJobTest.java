/*
 * Robolectric tests of the home tab, driven through MainTabsRun. Each test creates a run, opens
 * HomeFragment in it, waits for the screen to reach a state, then checks the views of the run's
 * top activity or the intent that started it. The helpers texts and collect gather the shown text
 * of every TextView with a given id, and pager finds the banner's ViewPager. The @After method
 * stops whatever run the test left in the field.
 */
package com.torretix.online.fragment.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.main.classroom.TkyActivity;
import com.torretix.online.R;
import com.torretix.online.core.webview.AgentWebActivity;
import com.torretix.online.core.webview.AgentWebFragment;
import com.torretix.online.fragment.main.MainTabsRun;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobTest {
    /**
     * Set by each test and read by the helpers and by stop(); it stays null if a test fails before
     * creating its run.
     */
    private MainTabsRun run;

    @After
    public void stop() {
        // The null check covers a test that failed before assigning the field.
        if (run != null) run.stop();
    }

    @Test
    public void theHomeTabShowsTheComingLessonsSoonestFirstAndTheBanners() throws Exception {
        run = new MainTabsRun();
        run.page(HomeFragment.class);
        // Waiting for exactly two names means the list has loaded before the order is asserted.
        run.await(() -> texts(R.id.tv_teacher_name).size() == 2);
        // the reserved lessons only (not the finished or canceled ones), the one starting in minutes first
        assertEquals(List.of("Ben", "Anna"), texts(R.id.tv_teacher_name));
        // Only the end of the second card's time text is checked, so any date prefix before the
        // range is ignored.
        assertTrue(texts(R.id.tv_time_from_to).get(1).endsWith("18:30-18:55"));
        ViewGroup banner = run.top().findViewById(R.id.sib_simple_usage);
        // The banner's pager only has an adapter once its data arrives, so the test waits for one
        // with two pages.
        run.await(() -> pager(banner).getAdapter() != null && pager(banner).getAdapter().getCount() == 2);
        // the news line under the banner: the notices' titles, the first one shown
        MarqueeView news = run.top().findViewById(R.id.marqueeView);
        // The marquee holds one child view per notice title.
        run.await(() -> news.getChildCount() == 2);
        assertEquals("Holiday schedule", ((TextView) news.getCurrentView()).getText().toString());
    }

    @Test
    public void enteringTheClassroomOfTheLessonThatIsStartingOpensTheRoomWithItsAddress() throws Exception {
        run = new MainTabsRun();
        run.page(HomeFragment.class);
        run.await(() -> texts(R.id.tv_teacher_name).size() == 2);
        // findViewById returns the first match in tree order, which is the button on the top card.
        View enter = run.top().findViewById(R.id.center_classroom); // the first card's: the lesson starting in minutes
        enter.performClick();
        run.await(() -> run.top() instanceof TkyActivity);
        // The assertEquals calls here resolve to assertEquals(Object, Object), so 2 is boxed to an
        // Integer: the extra's userrole must be an Integer, not a Long or a String.
        Map<?, ?> room = (Map<?, ?>) run.top().getIntent().getSerializableExtra("map");
        assertEquals("505", room.get("serial"));
        assertEquals("amy", room.get("nickname"));
        assertEquals(2, room.get("userrole"));
        assertEquals("1001", room.get("userid"));
    }

    @Test
    public void aQuickEntryOpensItsPage() throws Exception {
        run = new MainTabsRun();
        run.page(HomeFragment.class);
        run.click("Schedules");
        run.await(() -> run.top() instanceof AgentWebActivity);
        // The expected address is the run's backend base URL plus the page's path.
        assertEquals(run.backend.baseUrl() + "searcher/schedules/", run.top().getIntent().getStringExtra(AgentWebFragment.KEY_URL));
    }

    private List<String> texts(int id) {
        List<String> out = new ArrayList<>();
        collect(run.top().getWindow().getDecorView(), id, out);
        return out;
    }

    /**
     * Walks the tree depth-first, so the list follows view order, which for the lesson list is
     * card order from top to bottom; views that are not shown are skipped.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * Searches only the banner's direct children and returns null if none of them is a ViewPager.
     */
    private static ViewPager pager(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) return (ViewPager) banner.getChildAt(i);
        }
        return null;
    }
}

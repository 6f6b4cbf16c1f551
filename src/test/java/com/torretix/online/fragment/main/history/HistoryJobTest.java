/*
 * Walks the History tab of a logged-in MainTabsRun. It covers the finished-lessons list and its
 * search by year and curriculum, the cancelled-lessons list, and reviews posted with whole and
 * half stars. curricula() reads the curriculum names under one page's view, using isIn() to skip
 * rows that belong to other pages still in the tree. find() locates the NumberPicker wheel that
 * the search's year and curriculum fields open.
 */
package com.torretix.online.fragment.main.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torretix.online.R;
import com.torretix.online.fragment.main.MainTabsRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HistoryJobTest {
    private MainTabsRun run;

    @After
    public void stop() {
        // The run is stopped only if the test got as far as building it.
        if (run != null) run.stop();
    }

    /** The curricula of the lesson rows shown on the page. */
    private List<String> curricula(Class<? extends androidx.fragment.app.Fragment> page) {
        // When the page is not showing, root is null. isIn then accepts any view, since its
        // ancestry always runs out to null, so the list holds every shown curriculum name.
        View root = run.visible(page) == null ? null : run.visible(page).getView();
        return run.all(R.id.tv_curriculum_name).stream().filter(v -> isIn(v, root))
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    private static boolean isIn(View v, View root) {
        while (v != null && v != root) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v == root;
    }

    @Test
    public void historyListsTheFinishedLessonsNewestFirstAndSearchesThemByCurriculum() throws Exception {
        run = new MainTabsRun();
        run.tab("History");
        run.page(HistoryFragment.class);
        run.await(() -> curricula(HistoryFragment.class).size() == 2); // under the month's study time that heads the list
        assertEquals(List.of("Daily Conversation", "Kids English 1"), curricula(HistoryFragment.class)); // newest first
        run.click("Search");
        run.page(SearchLessonFragment.class);
        run.click(R.id.year_view); // "--", no year: every lesson
        run.await(() -> find(run.root(), android.widget.NumberPicker.class) != null);
        run.click(run.top().getString(R.string.VT_Global_Sure));
        run.click(R.id.search_button);
        run.await(() -> curricula(SearchLessonFragment.class).size() == 2);
        run.click(R.id.curriculum_view);
        run.await(() -> find(run.root(), android.widget.NumberPicker.class) != null);
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) find(run.root(), android.widget.NumberPicker.class);
        // The position is looked up by displayed text, so the test does not depend on where the
        // curriculum sits in the wheel.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("Daily Conversation"));
        run.click(run.top().getString(R.string.VT_Global_Sure));
        run.click(R.id.search_button);
        run.await(() -> curricula(SearchLessonFragment.class).equals(List.of("Daily Conversation")));
        run.click(R.id.curriculum_view); // "--" again: every lesson
        run.await(() -> find(run.root(), android.widget.NumberPicker.class) != null);
        ((android.widget.NumberPicker) find(run.root(), android.widget.NumberPicker.class)).setValue(0);
        run.click(run.top().getString(R.string.VT_Global_Sure));
        run.click(R.id.search_button);
        run.await(() -> curricula(SearchLessonFragment.class).size() == 2);
    }

    @Test
    public void theCanceledLessonsListFromTheHistory() throws Exception {
        run = new MainTabsRun();
        run.tab("History");
        run.page(HistoryFragment.class);
        run.click(run.top().getString(R.string.VT_Cancel_Lesson_Title));
        run.page(CancelLessonFragment.class);
        run.await(() -> curricula(CancelLessonFragment.class).size() == 1); // the seed's lesson 504
    }

    @Test
    public void aFinishedLessonIsReviewedFromTheHistory() throws Exception {
        run = new MainTabsRun();
        run.tab("History");
        run.page(HistoryFragment.class);
        run.scrollTo(4); // below the month's study time that heads the list
        run.click(R.id.review_view, 0); // the newest finished lesson, not reviewed yet
        run.await(() -> run.root().findViewById(R.id.bt_submit) != null);
        View stars = run.root().findViewById(R.id.rating_bar);
        // Touch points are fractions of the bar's width, so they do not depend on the screen size
        // set by the Config qualifiers.
        for (float at : new float[]{0.7f, 0.9f}) { // four stars (their tags, by name), then five
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // The arguments are downTime, eventTime, action, x, y and metaState; y of 1 pixel
                // lies just inside the bar's top.
                stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.getWidth() * at, 1, 0));
            }
            // The tag names are awaited only after the first touch, before the second touch
            // changes the rating.
            if (at < 0.9f) run.await(() -> run.shows("Kind") && run.shows("On time"));
        }
        run.type(R.id.et_review, "Fun lesson");
        assertTrue(run.root().findViewById(R.id.bt_submit).isEnabled());
        run.click(R.id.bt_submit);
        // the review dialog closes once the server has taken the review
        run.await(() -> run.root().findViewById(R.id.bt_submit) == null);
    }

    @Test
    public void aHalfStarRatingIsPostedWithItsHalf() throws Exception {
        run = new MainTabsRun();
        run.tab("History");
        run.page(HistoryFragment.class);
        run.scrollTo(4);
        run.click(R.id.review_view, 0);
        run.await(() -> run.root().findViewById(R.id.bt_submit) != null);
        ((com.xuexiang.xui.widget.progress.ratingbar.RatingBar) run.root().findViewById(R.id.rating_bar)).setRating(4.5f);
        run.type(R.id.et_review, "Almost perfect");
        run.click(R.id.bt_submit);
        run.await(() -> run.root().findViewById(R.id.bt_submit) == null);
        // Reads back the backend's review list for teacher 11, using the login token.
        String reviews = com.torretix.online.start.Steps.call(run.backend, "api/app/1/teacher/review", "teacher_id=11",
                com.torretix.online.utils.TokenUtils.getToken()).toString();
        // A 4.5-star rating appears as rating_id 45, ten times the star value. "(?s)" lets the
        // pattern span newlines, and the full response is the failure message so a mismatch shows
        // what came back.
        assertTrue(reviews, reviews.matches("(?s).*\"rating_id\":45,\"comment\":\"Almost perfect\".*"));
    }

    private static View find(View v, Class<?> type) {
        // Depth-first search that returns the first view of the type, starting with the view
        // itself; it returns null when none is found in that subtree.
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}

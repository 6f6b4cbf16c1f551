package com.torretix.online.fragment.ai;

import static org.junit.Assert.assertEquals;

import com.torretix.online.fragment.main.lesson.ReserveScreens;
import com.torretix.online.utils.TokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My AI lessons, opened from the My tab on a site with AI lessons: the list, and a lesson deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's: on a smaller one the pages' lower rows lie below it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAILessonJobTest {
    private ReserveScreens app;

    @After
    public void close() {
        if (app != null) app.close();
    }

    private int aiLessons() throws Exception {
        return app.call("site/student/aigc/preview/list", TokenUtils.getToken(), "").getAsJsonObject("data")
                .getAsJsonArray("list").size();
    }

    @Test
    public void myAILessonsAreListedAndOneIsDeleted() throws Exception {
        app = new ReserveScreens().logIn("eve@example.com", "eve-pass");
        app.click("My");
        app.click("menu_my_ai");
        app.await(() -> app.page(MyAILessonFragmentPage.class) != null && app.shows("Talking about travel"));
        assertEquals(2, aiLessons());
        assertEquals("2", app.page(MyAILessonFragmentPage.class).getVm().getMap().get("page")); // a load-more asks for the next page
        app.click("iv_delete");
        app.click("Order confirm");
        app.await(() -> !app.shows("Talking about travel"));
        assertEquals(1, aiLessons());
    }
}

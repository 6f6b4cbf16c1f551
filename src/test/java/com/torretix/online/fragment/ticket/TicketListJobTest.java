package com.torretix.online.fragment.ticket;

import com.torretix.online.fragment.main.lesson.ReserveScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneOffset;

/** The ticket log, opened from the My tab's ticket count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketListJobTest {
    private ReserveScreens app;

    @After
    public void close() {
        if (app != null) app.close();
    }

    @Test
    public void theTicketLogListsTheStudentsTickets() throws Exception {
        app = new ReserveScreens().logIn("amy@example.com", "amy-pass");
        app.click("My");
        app.click("v_ticket_num");
        app.await(() -> app.page(TicketListFragment.class) != null);
        app.awaitText("Five lessons");
        // reservable until the seed's day +30, 10:00:00 (site zone UTC), shown without seconds
        app.awaitText(LocalDate.now(ZoneOffset.UTC).plusDays(30) + " 10:00");
        // the ticket is limited to two curricula, which its row names
        app.awaitText("Ticket limit lessonKids English 1、Daily Conversation");
    }
}

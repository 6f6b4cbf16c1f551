/*
 * Checks, under Robolectric with a bare Application, how the whiteboard's config and manager
 * singletons handle pages turned locally and documents removed from the room. The first test
 * records each page the show-page callback reports. The second registers a screen through
 * CreateWhiteBorad and records the document-change notices it gets. WhiteBoradConfig,
 * WhiteBoradManager and WBSession.isClassBegin are shared static state, so tearDown resets them
 * after every test so that no document, listener or class state carries into the next test.
 */
package com.talmeno.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talmeno.bean.ShareDoc;
import com.talmeno.interfaces.IWBStateCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Which page the whiteboard shows when a page is turned here, and what it shows when a document goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhiteBoardRulesTest {
    /**
     * Current page numbers that the show-page callback reports, in the order they are shown.
     */
    private final List<Integer> shown = new ArrayList<>();

    @After
    public void tearDown() {
        // Drops the listener, which holds on to this test's list, so a later test's page turns
        // cannot reach it.
        WhiteBoradConfig.getsInstance().setShowPageInterface(null);
        WhiteBoradManager.getInstance().setCurrentFileDoc(null);
        WBSession.isClassBegin = false;
    }

    /**
     * Only the id and page count are set; every other field keeps its default.
     */
    private ShareDoc doc(String id, int pages) {
        ShareDoc d = new ShareDoc();
        d.setFileid(id);
        d.setPagenum(pages);
        return d;
    }

    @Test
    public void pagesTurnedHereStayInTheDocumentAndShowOnlyHereBeforeClass() {
        WhiteBoradConfig.getsInstance().setShowPageInterface(bean -> shown.add(bean.getFiledata().getCurrpage()));
        WhiteBoradConfig.getsInstance().localChangeDoc(doc("d1", 3));
        WhiteBoradConfig.getsInstance().skipToPageNum(4, true);
        WhiteBoradConfig.getsInstance().skipToPageNum(0, true);
        WhiteBoradConfig.getsInstance().skipToPageNum(3, true);
        // The 1 comes from showing the document when it is changed to and the 3 from the last
        // turn; pages 4 and 0 fall outside 1..3 and add nothing.
        assertEquals(List.of(1, 3), shown);
        // The out-of-range turns leave the document on page 3, the last valid turn.
        assertEquals(3, WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage());
        // The changed-to document is appended to the end of the manager's document list.
        assertEquals("d1", WhiteBoradManager.getInstance().getDocList().get(WhiteBoradManager.getInstance().getDocList().size() - 1).getFileid());
    }

    @Test
    public void removingTheShownDocumentShowsTheBlankBoard() {
        List<String> told = new ArrayList<>();
        // Registers the activity as the whiteboard's state listener; told collects the notices it
        // receives.
        WhiteBoradConfig.getsInstance().CreateWhiteBorad(new StateActivity(told));
        WhiteBoradConfig.getsInstance().localChangeDoc(doc("d2", 2));
        WhiteBoradConfig.getsInstance().localChangeDoc(doc("d3", 4));
        // d2 is not the shown document, so removing it leaves d3 current.
        WhiteBoradManager.getInstance().onRoomFileChange(doc("d2", 2), true, false, true);
        assertEquals("d3", WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid());
        WhiteBoradManager.getInstance().onRoomFileChange(doc("d3", 4), true, false, true);
        // Removing the shown document falls back to the document with file id "0", the blank
        // board.
        assertEquals("0", WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid());
        // Both test documents are gone from the list, not only from the screen.
        assertTrue(WhiteBoradManager.getInstance().getDocList().stream().noneMatch(d -> d.getFileid().startsWith("d")));
        // The two local changes at the start send no notice to this listener; only the two room
        // removals are reported.
        assertEquals(List.of("remote remove d2", "remote remove d3"), told);
    }

    /** A screen that listens to the whiteboard. */
    private static class StateActivity extends android.app.Activity implements IWBStateCallBack {
        private final List<String> told;

        StateActivity(List<String> told) {
            this.told = told;
        }

        @Override
        public void onWhiteBoradAction(String stateJson, boolean inList) {
        }

        @Override
        public void onRoomDocChange(boolean remote, boolean remove, ShareDoc doc) {
            // Each notice reads like "remote remove d2": each flag adds its word only when it is
            // true.
            told.add((remote ? "remote " : "") + (remove ? "remove " : "") + doc.getFileid());
        }
    }
}

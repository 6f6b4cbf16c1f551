/*
 * Tests PBXFaxHistoryViewModel over the process-wide PBXFaxRepository. setUp deletes every cached
 * fax id so each test starts from an empty history. tearDown clears the ViewModelStore, which
 * calls the view model's onCleared. rows turns the visible items into fax ids, or into class names
 * for the other rows, such as the footer and the empty item.
 */
package com.belrozo.videobox.view.sip.efax;

import static org.junit.Assert.*;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.belrozo.videobox.sip.efax.IPBXFaxEventSinkUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.proguard.PBXFaxBaseItem;
import us.zoom.proguard.PBXFaxHistoryItem;
import us.zoom.proguard.PBXFaxRepository;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PBXFaxHistoryViewModelTest {
    private final ViewModelStore store = new ViewModelStore();
    private PBXFaxHistoryViewModel vm;

    @Before
    public void setUp() {
        // the repository is process-wide: start each test from an empty history
        List<String> ids = PBXFaxRepository.getCachedFaxIds(0);
        // A null id list means there is nothing to delete.
        if (ids != null) PBXFaxRepository.deleteFaxes(ids);
    }

    @After
    public void tearDown() {
        store.clear();
    }

    private static PBXFaxHistoryItem fax(String id, long time, boolean sent) {
        // The flag after sent is its negation, so a received fax starts with it set; the third
        // test saves h1 again with it cleared.
        return new PBXFaxHistoryItem(id, "w" + id, "555" + id, null, "me", time, sent, !sent, false);
    }

    private PBXFaxHistoryViewModel open() {
        return vm = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(PBXFaxHistoryViewModel.class);
    }

    private List<Object> rows() {
        List<Object> out = new ArrayList<>();
        for (Object o : vm.getItems().getValue()) out.add(o instanceof PBXFaxBaseItem ? ((PBXFaxBaseItem) o).getId() : o.getClass().getSimpleName());
        return out;
    }

    @Test
    public void savedFaxesAreListedNewestFirstAndFilteredBySent() {
        PBXFaxRepository.saveFaxes(Arrays.asList(fax("f1", 100L, true), fax("f2", 200L, false)));
        open();
        // Newest first: f2 at time 200 comes before f1 at 100, with the footer last.
        assertEquals(Arrays.asList("f2", "f1", "PBXFaxFooterItem"), rows());
        vm.setFilter(2);
        // Filter 2 keeps only the sent fax f1, and filter 4 leaves just the empty-list item.
        assertEquals(Arrays.asList("f1", "PBXFaxFooterItem"), rows());
        vm.setFilter(4);
        assertEquals(Arrays.asList("PBXFaxEmptyItem"), rows());
    }

    @Test
    public void faxArrivingWhileOpenGoesInOrderAndDeletingRemovesIt() {
        PBXFaxRepository.saveFaxes(Arrays.asList(fax("g1", 100L, true), fax("g3", 300L, true)));
        open();
        // Saving while the view model is open is reflected without reopening: g2 at 200 lands
        // between g3 and g1.
        PBXFaxRepository.saveFaxes(Arrays.asList(fax("g2", 200L, false)));
        assertEquals(Arrays.asList("g3", "g2", "g1", "PBXFaxFooterItem"), rows());

        // Index 1 counts rows from the top, so this deletes g2.
        vm.deleteItemAt(1);
        assertEquals(Arrays.asList("g3", "g1", "PBXFaxFooterItem"), rows());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zm_pbx_fax_top_tip_deleted_644913),
                vm.getToast().getValue().getContent());
    }

    @Test
    public void faxMarkedReadOnTheServerIsShownRead() {
        PBXFaxRepository.saveFaxes(Arrays.asList(fax("h1", 100L, false)));
        open();
        vm.setFilter(3);
        PBXFaxRepository.saveFaxes(Arrays.asList(new PBXFaxHistoryItem("h1", "wh1", "555h1", null, "me", 100L, false, false, false)));
        // The lambda returns Unit.INSTANCE because dispatch takes a Kotlin function, which needs a
        // return value from Java.
        IPBXFaxEventSinkUI.getInstance().dispatch(l -> { l.onFaxesChangeResult(true, "r1", Arrays.asList("h1")); return Unit.INSTANCE; });
        // After the change result, the resaved h1 is expected to read as not unread.
        assertFalse(((PBXFaxHistoryItem) vm.getSessionAt(0)).isUnread());
    }
}

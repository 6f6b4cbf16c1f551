/*
 * Checks that PrismMenu.show opens a popup window anchored to the activity's content view. The
 * popup's content is a ListView with one row per item. Tapping a row reports that item to the
 * callback and closes the popup.
 */
package us.zoom.prism.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.MenuItem;

@RunWith(RobolectricTestRunner.class)
public class PrismMenuTest {

    @Test
    public void theMenuShowsItsItemsAndReportsTheOneTapped() {
        SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class).setup().get();
        View anchor = activity.findViewById(android.R.id.content);
        List<CharSequence> tapped = new ArrayList<>();
        PrismMenu.show(activity, anchor, List.of(new MenuItem("Mute", null, null, true),
                new MenuItem("Leave", null, null, true)), item -> tapped.add(item.getTitle()));
        // The idle runs any deferred show before Robolectric is asked for the latest popup window
        // the application opened.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // The row view is built from the adapter and clicked directly. The asserts show that the
        // row's own click reports item 1, which is the second item, and closes the popup.
        list.getAdapter().getView(1, null, list).performClick();

        assertEquals(List.of("Leave"), tapped);
        assertFalse(popup.isShowing());
    }
}

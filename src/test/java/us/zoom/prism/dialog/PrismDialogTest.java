/*
 * Checks two dialog behaviours. The Prism alert dialog shows, passes its positive button's
 * constant to the click listener and then dismisses. The dialog from the auto-dismiss builder
 * stays up while its activity is paused and stopped, and closes only when the activity is
 * destroyed.
 */
package us.zoom.prism.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.uicommon.dialog.ZMAutoDismissAlertDialogBuilder;

@RunWith(RobolectricTestRunner.class)
public class PrismDialogTest {

    @Test
    public void theDialogShowsItsButtonAndAnswersItsClick() {
        SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        PrismAlertDialog dialog = new PrismDialogBuilder(activity).setTitle("Leave the lesson?")
                .setPositiveButton("Leave", (d, which) -> clicks.add(which)).show();
        assertTrue(dialog.isShowing());

        Button leave = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Leave", leave.getText().toString());
        leave.performClick();
        // The idle lets any queued dismissal run before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theAutoDismissDialogClosesWithItsActivity() {
        ActivityController<SimpleActivity> screen = Robolectric.buildActivity(SimpleActivity.class).setup();
        PrismAlertDialog dialog = new ZMAutoDismissAlertDialogBuilder(screen.get())
                .setMessage("The host ended the meeting").show();
        // Pausing and stopping leave the dialog up, so only destruction of its activity dismisses
        // it.
        screen.pause().stop();
        assertTrue(dialog.isShowing());
        screen.destroy();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Checks how MeetingWebExportHelper.saveFile routes a save by file type, using the fragment
 * attached in setUp and the fake launcher in picker. A PNG is inserted into the media store
 * through the activity's content resolver and its bytes are streamed to the row. A PDF is handed
 * to the launcher, and when the launcher throws ActivityNotFoundException it is inserted into
 * Downloads instead. Results are read from Robolectric's shadow resolver, the picked list and the
 * latest toast. That toast can appear only after the main looper has run, so toast() polls for it.
 */
package com.belrozo.videobox.webwb.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingWebExportHelperTest {
    /**
     * Fixed payload for the PDF case; the tests check only routing and the MIME type, never these
     * bytes.
     */
    private static final byte[] PDF = {0x25, 0x50, 0x44, 0x46, 1};
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> picked = new ArrayList<>();
    private boolean noPicker;
    private FragmentActivity activity;
    private Fragment fragment;

    /**
     * Stands in for a document picker: each launch records the requested file name, or throws
     * ActivityNotFoundException while noPicker is set, which is how the second test simulates a
     * device with no picker. The tests use only launch.
     */
    private final ActivityResultLauncher<String> picker = new ActivityResultLauncher<String>() {
        @Override public void launch(String name, ActivityOptionsCompat options) {
            if (noPicker) throw new ActivityNotFoundException();
            picked.add(name);
        }
        @Override public void unregister() {}
        @Override public ActivityResultContract<String, ?> getContract() { return null; }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow adds the fragment synchronously, so it is attached before any test calls
        // saveFile with it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "wb").commitNow();
    }

    private ShadowContentResolver resolver() {
        return shadowOf(activity.getContentResolver());
    }

    /** Runs the save's coroutine (main looper and IO thread) until its toast shows. */
    private String toast() throws InterruptedException {
        // Polls at most 200 times at 10 ms, about two seconds, and returns null if no toast
        // appeared by then.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void whiteboardImageIsWrittenToTheMediaStore() throws Exception {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver has no real file behind a media-store row, so the stream for the row
        // URI the first insert is expected to produce is registered here to capture what saveFile
        // writes.
        resolver().registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        MeetingWebExportHelper.saveFile(fragment, picker, "wb.png", new byte[] {1, 2, 3});

        assertEquals(app.getString(R.string.zm_mm_msg_saved_to_album), toast());
        ContentValues row = resolver().getInsertStatements().get(0).getContentValues();
        assertEquals("wb.png", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertArrayEquals(new byte[] {1, 2, 3}, written.toByteArray());
        // The update that sets IS_PENDING to 0 shows the row is published after its bytes are
        // written.
        assertEquals(0, (int) resolver().getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        // An image must never reach the picker.
        assertTrue(picked.isEmpty());
    }

    @Test
    public void pdfGoesToThePickerOrToDownloadsWithoutOne() throws Exception {
        MeetingWebExportHelper.saveFile(fragment, picker, "wb.pdf", PDF);
        assertEquals(List.of("wb.pdf"), picked);
        // With a working picker the PDF is only offered to the user, and nothing is inserted.
        assertTrue(resolver().getInsertStatements().isEmpty());

        // From here launch throws, so saveFile must take its fallback path.
        noPicker = true;
        MeetingWebExportHelper.saveFile(fragment, picker, "wb.pdf", PDF);
        assertEquals(app.getString(R.string.zm_wb_saved_to_download_succ_771868), toast());
        // The fallback row goes into the Downloads collection with the PDF MIME type.
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, resolver().getInsertStatements().get(0).getUri());
        assertEquals("application/pdf", resolver().getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }
}

package us.zoom.hybrid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class SaverExternalTest {
    /**
     * Each callback result becomes one line: uri-save flag, reported type and success.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Starts SimpleActivity with a plain Fragment named in the fragmentClass extra and returns the
     * first fragment it holds.
     */
    private Fragment page() {
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                        .putExtra("fragmentClass", Fragment.class.getName())).setup().get();
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Runs up to 300 rounds of idling the main looper with 10 ms pauses and stops when a result
     * arrives; on timeout it returns quietly and the assertion that follows fails.
     */
    private void waitForResult() throws InterruptedException {
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aWhiteboardPictureIsSavedToThePhotos() throws Exception {
        Fragment page = page();
        ShadowContentResolver resolver = shadowOf(page.requireContext().getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes written to this row uri of the images table end up in written; the test expects
        // the saver's insert to yield this row.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        // Starts with the PNG signature; the rest is filler.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

        // The callback is a Kotlin function, so the lambda returns Unit.
        SaverFactory.INSTANCE.createSaverWithOrigin(page, png, "board.png", "image/png").setCallback(
                (isUriSave, mime, ok) -> { results.add(isUriSave + " " + mime + " " + ok); return kotlin.Unit.INSTANCE; });
        waitForResult();

        // "false PNG true": not a uri save, reported as PNG, and successful.
        assertEquals(List.of("false PNG true"), results);
        // The row the saver inserted into the shadow resolver.
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("board.png", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The picture goes under the DCIM folder.
        assertTrue(row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith("DCIM"));
        // The saved bytes are the input bytes, unchanged.
        assertArrayEquals(png, written.toByteArray());
    }

    @Test
    public void contentWithoutAStatedTypeIsSavedAsPdfOnlyWhenItStartsWithThePdfSignature() {
        // With no stated type, content beginning "%PDF" is typed PDF.
        assertEquals(SaverExternal.MIME.PDF, new SaverExternal.Info("%PDF-1.7".getBytes(), null, "", "").getMimeType());
        // Three bytes are too short for the signature, so the type falls back to JPG.
        assertEquals(SaverExternal.MIME.JPG, new SaverExternal.Info("%PD".getBytes(), null, "", "").getMimeType());
        // A generated name: PDF_, eight digits, an underscore, six digits, then .pdf.
        assertTrue(new SaverExternal.Info("%PDF".getBytes(), null, "", "").getRealFileName().matches("PDF_\\d{8}_\\d{6}\\.pdf"));
    }
}

/*
 * Asks a question through the My tab's form and follows it to the server: each toast must name the
 * first missing field, in the order title, message, type, and a question that is sent must appear
 * in the Q&A list and in the message endpoints. The second test stands in for the image picker by
 * answering the app's ACTION_PICK intent with a PNG it writes itself, then checks that the stored
 * question carries an image file.
 */
package com.torretix.online.fragment.message.qqe_qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.MyPartDriver;
import com.torretix.online.R;
import com.torretix.online.utils.TokenUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, as the start's: on a smaller one the pages' lower rows lie below it
public class QAJobTest {

    @Test
    public void aQuestionAskedWithItsTitleTextAndTypeIsListedAndItsThreadTakesAReply() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.logIn("amy@example.com", "amy-pass").closePopup().click("My").click("menu_faq");
            app.click("qa_btn_send");
            assertEquals(app.top().getString(R.string.qa_input_title), app.toast());
            app.type("qa_edt_title", "Lesson length").click("qa_btn_send");
            assertEquals(app.top().getString(R.string.qa_input_msg), app.toast());
            app.type("qa_edt_message", "How long is one lesson?").click("qa_btn_send");
            assertEquals(app.top().getString(R.string.qa_select_type), app.toast());
            // The type has to be set on the spinner directly; the pass after it lets the selection
            // reach the form before sending.
            Spinner types = (Spinner) app.view("qa_sp_type");
            assertEquals("Lessons", types.getItemAtPosition(0));
            types.setSelection(0);
            app.pass(300);
            app.click("qa_btn_send");
            assertEquals(app.top().getString(R.string.VT_LeaveMsg_Success), app.toast());

            app.click("Home").click("home_icon_message").click("menu_qa");
            assertTrue(app.texts().containsAll(java.util.List.of("Lesson length", "Point expiry")));
            // Point expiry is a thread already on the server, opened to check its question and
            // answer and to reply to it.
            app.click("Point expiry");
            assertTrue(app.texts().containsAll(java.util.List.of("When do my points expire?", "Points expire after 60 days.")));
            // the thread's list is laid out by the virtual layout manager that its adapter was made for
            assertTrue(((RecyclerView) app.visible(QADetailFragmentPage.class).getView().findViewById(R.id.recyclerView)).getLayoutManager()
                    instanceof com.alibaba.android.vlayout.VirtualLayoutManager);
            // The reply must show in the thread at once and, below, in the server's detail for
            // thread 61.
            app.type("edt", "And after a renewal?").click("reply_bt_view");
            assertTrue(app.texts().contains("And after a renewal?"));
            String thread = app.call("site/student/message/messages/detail", "id=61", TokenUtils.getToken()).toString();
            assertTrue(thread, thread.contains("And after a renewal?"));
            String asked = app.call("site/student/message/messages/list", null, TokenUtils.getToken()).toString();
            assertTrue(asked, asked.contains("Lesson length"));
        }
    }

    @Test
    public void aPicturePickedForAQuestionIsShownAndSentWithIt() throws Exception {
        try (MyPartDriver app = new MyPartDriver()) {
            app.allow("android.permission.READ_MEDIA_IMAGES").logIn("amy@example.com", "amy-pass").closePopup().click("My").click("menu_faq");
            app.type("qa_edt_title", "My screen").type("qa_edt_message", "Is this right?");
            ((Spinner) app.view("qa_sp_type")).setSelection(0);
            app.click("qa_btn_select_file");
            // The last intent that left the app is the picker's.
            Intent pick = app.outsideIntents().get(app.outsideIntents().size() - 1);
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            File png = new File(app.top().getCacheDir(), "screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // A 40 by 30 bitmap saved as a PNG in the cache dir gives a real file whose URI
                // can be handed back.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Robolectric delivers the result to the activity as if the picker had returned this
            // file.
            shadowOf(app.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            app.pass(300);
            assertEquals(1, ((RecyclerView) app.view("rv_image")).getAdapter().getItemCount());
            app.click("qa_btn_send");
            // Any toast is taken as the sign that the send has finished.
            app.await(() -> app.toast() != null);
            // The first listed question's id is used; the detail check below shows it is the one
            // just sent.
            String id = app.call("site/student/message/messages/list", null, TokenUtils.getToken()).getAsJsonObject("data")
                    .getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString();
            String asked = app.call("site/student/message/messages/detail", "id=" + id, TokenUtils.getToken()).toString();
            // (?s) lets .* cross line breaks; the reply must hold the title and, after it, an
            // image_files array whose first path starts with tmp/.
            assertTrue(asked, asked.matches("(?s).*My screen.*\"image_files\":\\[\"tmp/.*"));
        }
    }
}

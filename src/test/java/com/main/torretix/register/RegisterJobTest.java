/*
 * Robolectric tests of the registration flow, driven through taps and typing as a user would,
 * starting from ActSplash. Steps supplies the backend, the next started activity and waits on
 * conditions. registerPage reaches the register page and requests a code, which the tests read
 * back through backend.lastCode. The first test goes on through the nickname and other-data pages
 * to the curriculum choice and checks the stored student and token. The second enters a wrong
 * code. page() finds whichever fragment is visible, so the tests follow the flow by fragment
 * class.
 */
package com.main.torretix.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torretix.online.R;
import com.torretix.online.activity.ActSplash;
import com.torretix.online.fragment.frist_login.CurriculumTypeFragment;
import com.torretix.online.start.Steps;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    private BackendServer backend;

    @Before
    public void backend() {
        // One backend per test, stopped in stop() so that the next test gets a fresh one.
        backend = Steps.backend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Idling after each edit lets anything posted in reaction to the text, such as a button
        // becoming enabled, run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does: a disabled one does nothing (taps are a second apart, as @SingleClick wants). */
    private static void tap(View v) throws InterruptedException {
        Steps.pass(1000);
        // A disabled view is skipped silently, so the test then asserts on the page's state rather
        // than on the tap.
        if (v.isEnabled()) {
            v.performClick();
        }
        Steps.pass(100);
    }

    /** The view of the page in front. */
    private static View shown(Activity a, int id) {
        // Throws if no fragment is visible, because page returns null then; call it only while a
        // page is shown.
        return page(a).getView().findViewById(id);
    }

    private static Fragment page(Activity a) {
        // Returns the first fragment in manager order that is visible and has a view, so if two
        // are visible the earlier one wins.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** From the splash to the register page, with an e-mail and its verification code sent. */
    private Activity registerPage(String email) throws Exception {
        // The splash controller is not kept; the next activity it starts is fetched through
        // Steps.next.
        Robolectric.buildActivity(ActSplash.class).setup();
        Steps.pass(250);
        tap(Steps.next().findViewById(R.id.bt_register));
        Activity reg = Steps.next();
        // Sending a code must stay disabled until an e-mail has been typed.
        assertFalse(reg.findViewById(R.id.bt_send_code).isEnabled());
        type(reg, R.id.et_emile, email);
        tap(reg.findViewById(R.id.bt_send_code));
        // Returns only once the backend has issued a code for this address, so the tests can type
        // it.
        Steps.await(() -> backend.lastCode(email) != null);
        return reg;
    }

    @Test
    public void aNewStudentRegistersSetsNicknameAndDetailsAndGoesOnToCurriculumChoice() throws Exception {
        Activity reg = registerPage("cat@example.com");
        type(reg, R.id.et_code, backend.lastCode("cat@example.com"));
        type(reg, R.id.et_pw, "cat-pass");
        tap(reg.findViewById(R.id.btn_register));
        // A successful registration swaps fragments inside the same activity instead of starting a
        // new one.
        Steps.await(() -> page(reg) instanceof RegisterUpdateNickNameFragment);

        tap(shown(reg, R.id.btn_next)); // no nickname yet: nothing happens
        assertTrue(page(reg) instanceof RegisterUpdateNickNameFragment);
        type(reg, R.id.et_nickname, "Cat");
        tap(shown(reg, R.id.btn_next));
        assertTrue(page(reg) instanceof RegisterUpdateOtherDataFragment);
        // the page's two typed fields say which is which
        assertEquals("Mobile number", String.valueOf(((TextView) shown(reg, R.id.et_phone)).getHint()));
        assertEquals("Coupon or ticket code", String.valueOf(((TextView) shown(reg, R.id.et_coupon_or_ticket_code)).getHint()));

        // The name field opens a dialog with two inputs; the test reaches it as the latest dialog
        // shown.
        tap(reg.findViewById(R.id.et_name));
        Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_name1)).setText("Cat");
        ((EditText) names.findViewById(R.id.et_name2)).setText("Lee");
        Steps.pass(100);
        // The confirm button is found by its label text, searched from the dialog's decor view.
        clickText(names.getWindow().getDecorView(), reg.getString(R.string.VT_Global_Sure));
        type(reg, R.id.et_phone, "5550100");
        tap(reg.findViewById(R.id.et_birthday));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(shown(reg, R.id.btn_next));

        // The last Next starts a new activity whose visible page must be the curriculum type
        // choice.
        Activity first = Steps.next();
        assertEquals(CurriculumTypeFragment.class, page(first).getClass());
        assertTrue(TokenUtils.hasToken());
        assertEquals("cat@example.com", SettingUtils.getStudent().getEmail());
        assertEquals("Cat", SettingUtils.getStudent().getNickname());
        // The first name comes from the dialog's first input, not from the nickname, though both
        // are "Cat" here.
        assertEquals("Cat", SettingUtils.getStudent().getFirst_name());
        assertEquals("the other-data page's phone", "5550100", SettingUtils.getStudent().getMobile());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysOnThePage() throws Exception {
        Activity reg = registerPage("dan@example.com");
        assertFalse(reg.findViewById(R.id.btn_register).isEnabled());
        // Always picks a code that differs from the issued one: 111111 if the server issued
        // 000000, otherwise 000000.
        type(reg, R.id.et_code, "000000".equals(backend.lastCode("dan@example.com")) ? "111111" : "000000");
        type(reg, R.id.et_pw, "dan-pass");
        tap(reg.findViewById(R.id.btn_register));
        Steps.await(() -> "verification code is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the register fragment in front.
        assertTrue(page(reg) instanceof RegisterFragment);
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given text
     * exactly, not just the first one. The looper is idled after each view visited, including
     * every level of the recursion.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Form watcher over the email, name and password fields; register is enabled only when all three
 * are non-blank.
 */
package b.m.b.h.b;

import b.m.b.e.EmailFormBinding;

import com.main.online.view.activity.Act_Register;

public class EmailTextWatcher extends FormWatcher {

    public EmailTextWatcher(Act_Register activity, EmailFormBinding form) {
        super(activity, form.emailInput, form.nameInput, form.passwordInput);
    }
}

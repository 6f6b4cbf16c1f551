/*
 * Form watcher over the account, phone and password fields; register is enabled only when all
 * three are non-blank.
 */
package b.m.b.h.b;

import b.m.b.e.PhoneFormBinding;

import com.main.online.view.activity.Act_Register;

public class PhoneTextWatcher extends FormWatcher {

    public PhoneTextWatcher(Act_Register activity, PhoneFormBinding form) {
        super(activity, form.accountInput, form.phoneInput, form.passwordInput);
    }
}

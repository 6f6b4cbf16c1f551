/*
 * Form watcher over the account, password and code fields, enabling register once all three hold
 * text.
 */
package b.m.b.h.b;

import b.m.b.e.CnFormBinding;

import com.main.online.view.activity.Act_Register;

public class CnTextWatcher extends FormWatcher {

    public CnTextWatcher(Act_Register activity, CnFormBinding form) {
        super(activity, form.accountInput, form.passwordInput, form.codeInput);
    }
}

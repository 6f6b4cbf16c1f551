/*
 * Keyboard handler for the register screen that submits through the binding's handler when the
 * done key is pressed.
 */
package b.m.b.h.b;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.main.online.view.activity.Act_Register;

/**
 * 密码框按键盘上的完成即注册（表单填全时）
 */
public class EditorActionHandler implements TextView.OnEditorActionListener {

    private final Act_Register activity;

    public EditorActionHandler(Act_Register activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Checking the button's enabled state reuses the form watchers' rule, so an incomplete
        // form is not sent; returning false lets other actions proceed.
        if (actionId == EditorInfo.IME_ACTION_DONE && activity.binding.registerButton.isEnabled()) {
            activity.binding.handler.register();
            return true;
        }
        return false;
    }
}

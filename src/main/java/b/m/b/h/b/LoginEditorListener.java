/*
 * Keyboard handler for the login screen: the done or go key triggers the presenter's login.
 */
package b.m.b.h.b;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.main.online.view.activity.Act_Login;

/**
 * 密码框按键盘上的完成即登录
 */
public class LoginEditorListener implements TextView.OnEditorActionListener {

    private final Act_Login activity;

    public LoginEditorListener(Act_Login activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // No form completeness check happens here; returning true consumes the key, while false
        // lets other actions through.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            activity.presenter.login();
            return true;
        }
        return false;
    }
}

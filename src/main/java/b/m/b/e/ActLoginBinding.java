/*
 * Binding for act_login: the constructor looks up each view by id once, and setPresenter wires the
 * login button. With no bound variables or observed fields, the binding callbacks do nothing.
 */
package b.m.b.e;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import b.m.b.f.LoginPresenter;

import com.torretix.online.R;

/**
 * act_login 的绑定：登录按钮交给 presenter
 */
public class ActLoginBinding extends ViewDataBinding {

    public final View keyboardContainer;
    public final View rootLayout;
    public final View formLayout;
    public final View logoLayout;
    public final View contentLayout;
    public final EditText accountInput;
    public final EditText actionInput;
    public final View loginButton;
    public final View keyboardAnchor;

    public ActLoginBinding(View root) {
        // No binding component and zero observed local fields.
        super(null, root, 0);
        keyboardContainer = root;
        // findViewById gives null for any id absent from the inflated layout.
        rootLayout = root.findViewById(R.id.root_layout);
        formLayout = root.findViewById(R.id.form_layout);
        logoLayout = root.findViewById(R.id.logo_layout);
        contentLayout = root.findViewById(R.id.content_layout);
        accountInput = root.findViewById(R.id.account_input);
        actionInput = root.findViewById(R.id.action_input);
        loginButton = root.findViewById(R.id.login_button);
        keyboardAnchor = root.findViewById(R.id.keyboard_anchor);
    }

    public void setPresenter(LoginPresenter presenter) {
        // The login button does nothing until this runs; a second call replaces the listener.
        loginButton.setOnClickListener(v -> presenter.login());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // There is never anything to rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

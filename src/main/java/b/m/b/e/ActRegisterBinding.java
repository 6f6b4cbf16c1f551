/*
 * Binding for act_register: the constructor finds each view once and builds the three form
 * bindings over the same root, and setHandler connects the register button, the age text and the
 * send-code button to a RegisterHandler. The binding callbacks are empty because nothing is bound
 * by variable.
 */
package b.m.b.e;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import b.m.b.f.RegisterHandler;

import com.main.online.view.base.TitleBar;
import com.torretix.online.R;
import com.youth.banner.Banner;

/**
 * act_register 的绑定：注册、年龄和发送验证码交给 handler
 */
public class ActRegisterBinding extends ViewDataBinding {

    public final View contentLayout;
    public final TitleBar titleBar;
    public final Banner banner;
    public final View tipsLayout;
    public final View headerView;
    public final RecyclerView recyclerView;
    public final CnFormBinding cnForm;
    public final PhoneFormBinding phoneForm;
    public final EmailFormBinding emailForm;
    public final TextView ageText;
    public final View registerButton;
    public final ListView listView;
    public RegisterHandler handler;

    public ActRegisterBinding(View root) {
        super(null, root, 0);
        contentLayout = root;
        titleBar = root.findViewById(R.id.title_bar);
        banner = root.findViewById(R.id.banner);
        tipsLayout = root.findViewById(R.id.tips_layout);
        headerView = root.findViewById(R.id.header_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        // All three forms search the same root, so the ids they share resolve to the same views.
        cnForm = new CnFormBinding(root);
        phoneForm = new PhoneFormBinding(root);
        emailForm = new EmailFormBinding(root);
        ageText = root.findViewById(R.id.age_text);
        registerButton = root.findViewById(R.id.register_button);
        listView = root.findViewById(R.id.list_view);
    }

    public void setHandler(RegisterHandler handler) {
        // The handler is stored for outside access; the click listeners capture the passed
        // handler, not this field.
        this.handler = handler;
        registerButton.setOnClickListener(v -> handler.register());
        ageText.setOnClickListener(v -> handler.onAgeClick());
        // Only the code-entry form has a send-code button to wire.
        cnForm.sendCodeButton.setOnClickListener(v -> handler.sendCode());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are accepted, so setVariable always reports false.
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

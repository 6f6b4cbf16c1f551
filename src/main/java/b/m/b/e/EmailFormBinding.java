/*
 * View lookups for the email registration form; emailInput and nameInput have their own ids, while
 * passwordInput is the phone_password view also used by the other two forms.
 */
package b.m.b.e;

import android.view.View;
import android.widget.EditText;

import com.torretix.online.R;

/**
 * 游客注册的表单：邮箱，昵称和密码与其他表单共用
 */
public class EmailFormBinding {

    public final EditText emailInput;
    public final EditText nameInput;
    public final EditText passwordInput;

    public EmailFormBinding(View root) {
        emailInput = root.findViewById(R.id.email_address);
        nameInput = root.findViewById(R.id.email_name);
        passwordInput = root.findViewById(R.id.phone_password);
    }
}

/*
 * View lookups for the default registration form; accountInput and passwordInput share the
 * phone_account and phone_password views with CnFormBinding, while phoneInput and tipsText have
 * their own ids.
 */
package b.m.b.e;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torretix.online.R;

/**
 * 普通注册的表单：邮箱、手机号、密码
 */
public class PhoneFormBinding {

    public final EditText accountInput;
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final TextView tipsText;

    public PhoneFormBinding(View root) {
        accountInput = root.findViewById(R.id.phone_account);
        phoneInput = root.findViewById(R.id.phone_number);
        passwordInput = root.findViewById(R.id.phone_password);
        tipsText = root.findViewById(R.id.phone_tips);
    }
}

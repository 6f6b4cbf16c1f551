/*
 * View lookups for the code-entry registration form; accountInput and passwordInput use the
 * phone_account and phone_password ids, the same views PhoneFormBinding finds, so the forms share
 * those inputs.
 */
package b.m.b.e;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torretix.online.R;

/**
 * 验证码注册的表单：验证码一块（提示、发送验证码、验证码），邮箱和密码与普通表单共用
 */
public class CnFormBinding {

    public final View formLayout;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final EditText codeInput;
    public final TextView tipsText;
    public final View sendCodeButton;

    public CnFormBinding(View root) {
        // The visibility of formLayout decides, in RegisterHandler.register, whether this form's
        // endpoint is used.
        formLayout = root.findViewById(R.id.cn_form);
        accountInput = root.findViewById(R.id.phone_account);
        passwordInput = root.findViewById(R.id.phone_password);
        codeInput = root.findViewById(R.id.cn_code);
        tipsText = root.findViewById(R.id.cn_tips);
        sendCodeButton = root.findViewById(R.id.cn_send_code);
    }
}

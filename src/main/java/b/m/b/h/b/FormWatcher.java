/*
 * Shared text watcher for the register forms: subclasses pass their fields, and after each edit
 * the register button is enabled only if every field has non-blank text.
 */
package b.m.b.h.b;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.main.online.view.activity.Act_Register;

/**
 * 表单的输入监听：表单的每一栏都填了，注册按钮才能点
 */
public abstract class FormWatcher implements TextWatcher {

    private final Act_Register activity;
    private final TextView[] fields;

    public FormWatcher(Act_Register activity, TextView... fields) {
        this.activity = activity;
        this.fields = fields;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With &=, one empty field keeps the result false; trim makes whitespace-only text count
        // as empty, and with no fields the result stays true.
        boolean filled = true;
        for (TextView field : fields) {
            filled &= !TextUtils.isEmpty(field.getText().toString().trim());
        }
        activity.binding.registerButton.setEnabled(filled);
    }
}

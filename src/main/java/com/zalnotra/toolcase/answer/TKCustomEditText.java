/*
 * Wraps an EditText with a counter label and caps input at 50 characters. Every constructor
 * inflates the layout and registers this view as a listener on its own text field. Overlong input
 * is trimmed in onTextChanged, and the "n/50" counter is refreshed in afterTextChanged.
 */
package com.zalnotra.toolcase.answer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnotra.R;
import com.zalnotra.tools.TKToast;

public class TKCustomEditText extends FrameLayout implements TextWatcher {

    private View view;
    private EditText tk_edt_input_desc;
    private TextView tk_tv_number;
    private Context context;

    public TKCustomEditText(@NonNull Context context) {
        super(context);

        this.context = context;

        setContentView();
    }

    public TKCustomEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setContentView();
    }

    public TKCustomEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        setContentView();
    }

    public void setContentView() {

        // Inflated without a parent, then added as the only child of this FrameLayout.
        view = LayoutInflater.from(context).inflate(R.layout.tk_custom_edittext_layout, null);

        tk_edt_input_desc = (EditText) view.findViewById(R.id.tk_edt_input_desc);

        tk_tv_number = (TextView) view.findViewById(R.id.tk_tv_number);

        // Registering this object routes the field's changes to the three TextWatcher methods
        // below.
        tk_edt_input_desc.addTextChangedListener(this);

        addView(view);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the total length, so both typing and pasting past 50 characters trigger the toast.
        if (s != null && s.length() > 50) {

            // For example, pasting 60 characters shows this toast, keeps the first 50 and leaves
            // the counter at "50/50". The nested onTextChanged fired by setText sees exactly 50
            // characters and does nothing, so trimming runs once.
            TKToast.showToast(context, "字符长度定为50，超出后则不支持输");

            // Cuts the edit text back to its first 50 characters and keeps the cursor at the end.
            tk_edt_input_desc.setText(s.subSequence(0, 50));
            tk_edt_input_desc.setSelection(50);

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int length = tk_edt_input_desc.length();

        // Runs after every change and sets the counter to the current length.
        tk_tv_number.setText(length + "/50");

    }

}

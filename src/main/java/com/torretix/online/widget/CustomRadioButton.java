package com.torretix.online.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The radio button of the AI reserve page's lesson-type switch (fragment_lesson_reserve; missing from the tree). Its
 * users treat it as a plain RadioButton: checked state and its change listener.
 */
public class CustomRadioButton extends AppCompatRadioButton {
    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

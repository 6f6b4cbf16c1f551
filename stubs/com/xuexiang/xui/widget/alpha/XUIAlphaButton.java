// Stand-in for XUI's XUIAlphaButton (com.github.xuexiangjys:XUI): a button that dims while pressed or disabled.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

public class XUIAlphaButton extends androidx.appcompat.widget.AppCompatButton {
    public XUIAlphaButton(Context context) {
        super(context);
    }

    public XUIAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Fixed 0.5 here; XUI reads pressed and disabled alpha from theme attributes.
        setAlpha(pressed || !isEnabled() ? 0.5f : 1f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}

/*
 * An image view that swaps every setImageResource call for the customized teacher-video default
 * image when CustomizedManage returns a nonzero resource, and otherwise uses the requested
 * resource.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zalnotra.tools.CustomizedManage;

public class DefaultIconView extends AppCompatImageView {
    public DefaultIconView(Context context) {
        super(context);
    }

    public DefaultIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        // Zero from the manager means no customization is set, so the caller's resId is used.
        int re = CustomizedManage.getInstance().getTeaVideoDefultBg() != 0?CustomizedManage.getInstance().getTeaVideoDefultBg():resId;
        super.setImageResource(re);
    }
}

// Stand-in for Android-PickerView's (com.contrarywind:Android-PickerView, not on Maven Central) OptionsPickerBuilder:
// setSubmitText, setCancelText, setTitleText, build. It hands on to the options picker stand-in the app already has
// (XUI's OptionsPickerBuilder).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder builder;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        builder = new com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder(context,
                (view, options1, options2, options3) -> {
                    listener.onOptionsSelect(options1, options2, options3, view);
                    return false;
                });
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        builder.setSubmitText(submitText);
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        builder.setCancelText(cancelText);
        return this;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        builder.setTitleText(title);
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(builder.<String>build());
    }
}

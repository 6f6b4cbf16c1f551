// Stand-in for the Android-PickerView library's OptionsPickerBuilder (com.bigkoo.pickerview) under the shrunk name
// b.d.a.b the older app calls: b = confirm text, a(text) = cancel text, c = title, a() = build. It hands on to the
// options picker stand-in the app already has (XUI's OptionsPickerBuilder).
package b.d.a.b;

import android.content.Context;

import b.d.a.f.OptionsPickerView;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {
    private final com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder builder;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        builder = new com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder(context, listener);
    }

    public OptionsPickerBuilder b(CharSequence submitText) {
        builder.d(submitText);
        return this;
    }

    public OptionsPickerBuilder a(CharSequence cancelText) {
        builder.b(cancelText);
        return this;
    }

    public OptionsPickerBuilder c(CharSequence title) {
        builder.e(title);
        return this;
    }

    public OptionsPickerView a() {
        return new OptionsPickerView(builder.<String>a());
    }
}

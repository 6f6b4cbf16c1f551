// Stand-in for the Android-PickerView library's OptionsPickerView (com.bigkoo.pickerview) under the shrunk name
// b.d.a.f: a(list) sets the options, m() shows the picker; both hand on to XUI's OptionsPickerView stand-in.
package b.d.a.f;

import java.util.List;

public class OptionsPickerView {
    private final com.xuexiang.xui.widget.picker.widget.OptionsPickerView<String> view;

    public OptionsPickerView(com.xuexiang.xui.widget.picker.widget.OptionsPickerView<String> view) {
        this.view = view;
    }

    public void a(List<String> options) {
        view.a(options);
    }

    public void m() {
        view.w();
    }
}

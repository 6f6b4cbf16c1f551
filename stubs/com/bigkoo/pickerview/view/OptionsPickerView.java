// Stand-in for Android-PickerView's (com.contrarywind:Android-PickerView, not on Maven Central) OptionsPickerView:
// setPicker sets the options, show shows the picker; both hand on to XUI's OptionsPickerView stand-in.
package com.bigkoo.pickerview.view;

import java.util.List;

public class OptionsPickerView {
    private final com.xuexiang.xui.widget.picker.widget.OptionsPickerView<String> view;

    public OptionsPickerView(com.xuexiang.xui.widget.picker.widget.OptionsPickerView<String> view) {
        this.view = view;
    }

    public void setPicker(List<String> options) {
        view.setPicker(options);
    }

    public void show() {
        view.show();
    }
}

// Stand-in for XUI's OnOptionsSelectListener (com.github.xuexiangjys:XUI): the chosen option indexes; returning true
// keeps the picker open.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}

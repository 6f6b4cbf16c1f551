package com.zalnotra.customcolor;

/** Told the colour chosen in the custom colour picker. */
public interface OnColorPickerListener {
    void onColorChange(CustomPickerPopupWindow window, int color);
}

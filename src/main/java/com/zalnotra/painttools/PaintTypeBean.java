package com.zalnotra.painttools;

/**
 * One cell of the paint popup's grids: a paint kind (pen or shape) or a width, with its icons. Width cells mark the
 * choice with a tinted background (isBackGroundSelect) instead of a second icon.
 */
public class PaintTypeBean {
    public ToolsPaintType toolsPaintType;
    public int width;
    public int drawableDefault;
    public int drawableSelect;
    public boolean isBackGroundSelect;

    public PaintTypeBean(ToolsPaintType toolsPaintType, int drawableDefault, int drawableSelect) {
        this.toolsPaintType = toolsPaintType;
        this.drawableDefault = drawableDefault;
        this.drawableSelect = drawableSelect;
    }

    public PaintTypeBean(int width, int drawable) {
        this.width = width;
        this.drawableDefault = drawable;
        this.drawableSelect = drawable;
        this.isBackGroundSelect = true;
    }
}

package com.talmeno.bean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One drawing on a whiteboard page (a text, shape, line or pen stroke) as the room's shape messages carry it:
 * {@link #points} in the board's 960-wide coordinates, {@link #alActionPoint} the same points relative to the page
 * (0..1) that the painter works out before drawing.
 */
public class TL_PadAction {
    /** The kind of drawing. */
    public enum factoryType {
        ft_markerPen, ft_line, ft_arrowLine, ft_Rectangle, ft_Ellipse, ft_Text, ft_Eraser, ft_finger
    }

    public factoryType nActionMode;
    public int nPenColor;
    /** The stroke width, or the text size of a text. */
    public int nPenWidth;
    /** Whether a rectangle or ellipse is filled. */
    public boolean bIsFill;
    public String sText;
    /** The points as received (board coordinates). */
    public List<PointF> points = new ArrayList<>();
    /** The points relative to the page, worked out from {@link #points} before painting. */
    public List<PointF> alActionPoint = new ArrayList<>();
    /** The far corner of a shape with one point, relative to the page and as received. */
    public PointF ptSizingEnd;
    public PointF ptSizingEndPointf;
}

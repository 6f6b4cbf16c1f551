package com.zalnotra.painttools;

import android.content.Context;
import android.graphics.Color;

import com.talmeno.common.ToolsType;
import com.zalnotra.R;
import com.zalnotra.entity.CustomColorBean;
import com.zalnotra.utils.ColorConversionUtil;
import com.zalnotra.utils.SharePreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The paint tools' choices shared by the tool bar and its popup: the eight preset colours (in the order of the
 * picker's buttons black..purple), the colours the user mixed, the chosen colour, and the chosen width of each tool
 * (an index into that tool's width list). The chosen colour, the mixed colours and the widths are kept in the
 * preferences, so they outlive the classroom screen.
 */
public class PaintToolsResourceData {
    public static final String[] defaultColorArray = {"#000000", "#FFFFFF", "#FF0000", "#FF9C00", "#FFE200", "#00C853", "#2979FF", "#AA00FF"};
    /** Pen widths; index 1 is the width a pen draws with when no thickness may be chosen. */
    public static final int[] paintWidthValues = {6, 12, 18, 24};
    private static final int[] fontWidthValues = {16, 24, 32, 40};
    private static final int[] formWidthValues = {2, 4, 6, 8};
    private static final int[] eraserWidthValues = {20, 40, 60, 80};

    public static int selectColor = Color.parseColor(defaultColorArray[2]);
    public static List<CustomColorBean> customColorList = new ArrayList<>();
    public static int saveWidthPenPos = 1;
    public static int saveWidthFontPos = 1;
    public static int saveWidthFormPos = 1;
    public static int saveWidthEraserPos = 1;

    private static final String KEY_COLOR = "tk_paint_select_color";
    private static final String KEY_CUSTOM = "tk_paint_custom_colors";
    private static final String KEY_WIDTH = "tk_paint_width_";

    public static int getSelectColor() {
        return selectColor;
    }

    public static String getSelectColorString() {
        return ColorConversionUtil.colorTo16(selectColor);
    }

    /** The index of the preset that is the chosen colour, or -1 when the chosen colour is no preset. */
    public static int showPopColor() {
        for (int i = 0; i < defaultColorArray.length; i++) {
            if (Color.parseColor(defaultColorArray[i]) == selectColor) {
                return i;
            }
        }
        return -1;
    }

    /** Reads the chosen colour and the mixed colours back from the preferences; the chosen one is checked. */
    public static List<CustomColorBean> getCustomColorList(Context context) {
        selectColor = Integer.parseInt(SharePreferenceUtil.getString(context, KEY_COLOR, String.valueOf(selectColor)));
        customColorList.clear();
        try {
            JSONArray colors = new JSONArray(SharePreferenceUtil.getString(context, KEY_CUSTOM, "[]"));
            for (int i = 0; i < colors.length(); i++) {
                int color = colors.getInt(i);
                customColorList.add(new CustomColorBean(color, color == selectColor));
            }
        } catch (JSONException ignored) {
        }
        return customColorList;
    }

    public static void saveCustomColorList(Context context) {
        JSONArray colors = new JSONArray();
        for (CustomColorBean bean : customColorList) {
            colors.put(bean.getColor());
        }
        SharePreferenceUtil.putString(context, KEY_CUSTOM, colors.toString());
    }

    public static void savePaintColor(Context context) {
        SharePreferenceUtil.putString(context, KEY_COLOR, String.valueOf(selectColor));
    }

    public static void getPaintSaveWidth(Context context) {
        saveWidthPenPos = readWidth(context, ToolsType.pen, saveWidthPenPos);
        saveWidthFontPos = readWidth(context, ToolsType.font, saveWidthFontPos);
        saveWidthFormPos = readWidth(context, ToolsType.form, saveWidthFormPos);
        saveWidthEraserPos = readWidth(context, ToolsType.eraser, saveWidthEraserPos);
    }

    private static int readWidth(Context context, ToolsType type, int def) {
        return Integer.parseInt(SharePreferenceUtil.getString(context, KEY_WIDTH + type.name(), String.valueOf(def)));
    }

    /** Keeps the width index of the given tool (other tools have none). */
    public static void savePaintWidth(Context context, ToolsType type) {
        int pos;
        switch (type) {
            case pen:
                pos = saveWidthPenPos;
                break;
            case font:
                pos = saveWidthFontPos;
                break;
            case form:
                pos = saveWidthFormPos;
                break;
            case eraser:
                pos = saveWidthEraserPos;
                break;
            default:
                return;
        }
        SharePreferenceUtil.putString(context, KEY_WIDTH + type.name(), String.valueOf(pos));
    }

    public static List<PaintTypeBean> getPenTypeData() {
        List<PaintTypeBean> list = new ArrayList<>();
        list.add(new PaintTypeBean(ToolsPaintType.fountainPen, R.drawable.tk_tools_pen_default, R.drawable.tk_tools_pen_selected));
        list.add(new PaintTypeBean(ToolsPaintType.nitePen, R.drawable.tk_tools_pen_default, R.drawable.tk_tools_pen_selected));
        list.add(new PaintTypeBean(ToolsPaintType.line, R.drawable.tk_tools_pen_default, R.drawable.tk_tools_pen_selected));
        list.add(new PaintTypeBean(ToolsPaintType.arrows, R.drawable.tk_tools_pen_default, R.drawable.tk_tools_pen_selected));
        return list;
    }

    public static List<PaintTypeBean> getFormTypeData() {
        List<PaintTypeBean> list = new ArrayList<>();
        list.add(new PaintTypeBean(ToolsPaintType.hollow_rectangle, R.drawable.tk_tools_juxing_default, R.drawable.tk_tools_juxing_selected));
        list.add(new PaintTypeBean(ToolsPaintType.solid_rectangle, R.drawable.tk_tools_juxing_default, R.drawable.tk_tools_juxing_selected));
        list.add(new PaintTypeBean(ToolsPaintType.hollow_circle, R.drawable.tk_tools_juxing_default, R.drawable.tk_tools_juxing_selected));
        list.add(new PaintTypeBean(ToolsPaintType.solid_circle, R.drawable.tk_tools_juxing_default, R.drawable.tk_tools_juxing_selected));
        return list;
    }

    public static List<PaintTypeBean> getPenWidthData() {
        return widths(paintWidthValues, R.drawable.tk_round_4_fff);
    }

    public static List<PaintTypeBean> getFontWidthData() {
        return widths(fontWidthValues, R.drawable.tk_tools_text_default);
    }

    public static List<PaintTypeBean> getFormWidthData() {
        return widths(formWidthValues, R.drawable.tk_round_4_fff);
    }

    public static List<PaintTypeBean> getEraserWidthData() {
        return widths(eraserWidthValues, R.drawable.tk_tools_xiangpi_default);
    }

    private static List<PaintTypeBean> widths(int[] values, int drawable) {
        List<PaintTypeBean> list = new ArrayList<>();
        for (int value : values) {
            list.add(new PaintTypeBean(value, drawable));
        }
        return list;
    }
}

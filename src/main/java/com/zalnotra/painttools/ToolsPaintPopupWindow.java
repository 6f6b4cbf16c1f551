/*
 * Shows a non-focusable popup beside an anchor view for picking drawing settings for the pen,
 * text, shape or eraser tool: a grid of types, a grid of widths and a colour view. showPopPen
 * rebuilds the content for the requested tool through initViewWithType, publishes the current
 * colour as a user property, and then places the popup to the left or right of the anchor, centred
 * on it vertically. Choices reach the caller through ToolsPaintListener. Width positions are kept
 * per tool in static fields of PaintToolsResourceData, so they outlive this instance. The type
 * position is kept per instance and reset on a tool change or by cleanDate. The listener must be
 * set before showPopPen to receive the callbacks fired while the content is rebuilt.
 */
package com.zalnotra.painttools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.common.GlobalToolsType;
import com.talmeno.common.ToolsPenType;
import com.talmeno.common.ToolsType;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.util.List;

public class ToolsPaintPopupWindow {
    public ToolsPenType type = ToolsPenType.fountainPen;
    List<PaintTypeBean> paintTypeList;
    List<PaintTypeBean> paintWidthList;
    private Context mContext;
    private PopupWindow popupWindow;
    private ToolsPaintListener listener;
    private RecyclerView rvPaintType, rvPaintWidth;
    private View outView;
    private RelativeLayout frame_ll;
    private PaintColorView paintColorView;
    private int typeColor = Color.WHITE;
    public ToolsType toolsType = ToolsType.pen;
    private boolean isSwitch;
    private PaintToolsAdapter paintTypeAdapter, paintWidthAdapter;
    /**
     * Index of the selected item in the type grid, shared by the pen and shape lists; it is reset
     * to 0 whenever the tool changes so an index from one list is never applied to another.
     */
    private int savePaintTypePos;
    private TextView tvWidthDescribe;
    /**
     * Records which side of the anchor the popup was last shown on; it is passed to the colour
     * view in showPopPen.
     */
    private boolean showLeft;
    private View tkViewLineWidth;

    /**
     * Builds the whole popup at once, so the view tree and PopupWindow exist before any show or
     * dismiss call.
     */
    public ToolsPaintPopupWindow(Context context, boolean ishuawaikong, boolean isCanEdit,
                                 int typecolor) {
        mContext = context;
        typeColor = typecolor;
        initView(isCanEdit);
    }

    private void initView(boolean isCanEdit) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tk_item_paint_pop, null, false);
        frame_ll = view.findViewById(R.id.frame_ll);
        ViewGroup.LayoutParams lp = frame_ll.getLayoutParams();
        // The frame gets a fixed width in raw units here, before ScreenScale.scaleView is run over
        // the inflated tree further down.
        lp.width = 206;
        frame_ll.setLayoutParams(lp);
        rvPaintType = view.findViewById(R.id.tk_rv_paint_type);
        rvPaintType.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPaintWidth = view.findViewById(R.id.tk_rv_paint_width);
        rvPaintWidth.setLayoutManager(new GridLayoutManager(mContext, 4));
        tvWidthDescribe = view.findViewById(R.id.tk_tv_paint_width);
        paintColorView = view.findViewById(R.id.tk_paint_color_view);
        tkViewLineWidth = view.findViewById(R.id.tk_view_line_width);
        if (paintColorView != null) {
            paintColorView.setBackground(Color.TRANSPARENT);
        }
        // Measuring with 0, 0 passes an UNSPECIFIED spec, which asks the tree for its natural
        // size.
        view.measure(0, 0);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // A background drawable is set so that, with outside touch enabled, a tap outside the
        // popup dismisses it; the colour is fully transparent, so nothing is drawn.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        ScreenScale.scaleView(view, "");
        paintColorView.initCustomColor();
        // On dismiss the chosen colour is copied to the shared selectColor, which the next
        // showPopPen publishes and reports to the listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (paintColorView != null) {
                    PaintToolsResourceData.selectColor = paintColorView.getSelectedColor();
                }
            }
        });
    }

    /**
     * Example with the anchor 60 wide and 60 high, showtation 100, and popup 300 by 400: showposX
     * is 40 and y offset is -(200 + 30) = -230, which lifts the popup's centre to the anchor's
     * centre. With screenWidth of at least 300 the x offset is -(300 + 20) - 20 = -340 (left
     * side); otherwise it is 20 + 60 + 20 = 100 (right side).
     */
    public void showPopPen(View outView, int showtation, int screenWidth, ToolsType tkToolsPenEnum) {
        this.outView = outView;
        if (this.toolsType != tkToolsPenEnum) {
            savePaintTypePos = 0;
        }
        isSwitch = this.toolsType != tkToolsPenEnum;
        this.toolsType = tkToolsPenEnum;
        if (popupWindow != null) {
            // Content is rebuilt before measuring, so the measured size reflects only the rows
            // visible for this tool.
            initViewWithType(tkToolsPenEnum);
            int outW = outView.getWidth();
            int outH = outView.getHeight();
            int showposX = (showtation - outW);
            popupWindow.getContentView().measure(0, 0);
            int popwidth = popupWindow.getContentView().getMeasuredWidth();
            int popheight = popupWindow.getContentView().getMeasuredHeight();
            // Every show sends the stored colour as the "primaryColor" user property, even when
            // the user has not changed it.
            TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToExauditor(), "primaryColor", PaintToolsResourceData.getSelectColorString());
            if (listener != null) {
                listener.selectedColor(PaintToolsResourceData.selectColor);
            }
            if (screenWidth < popwidth) {
                this.showLeft = false;
                popupWindow.showAsDropDown(outView, showposX / 2 + outW + 20, -(popheight / 2 + outH / 2));
            } else {
                this.showLeft = true;
                popupWindow.showAsDropDown(outView, -(popwidth + showposX / 2) - 20, -(popheight / 2 + outH / 2));
            }
            // The colour view is handed the frame, anchor, side and listener after the popup is
            // shown, and isChangeColor is raised on every show.
            if (paintColorView != null) {
                paintColorView.isChangeColor = true;
                paintColorView.setData(frame_ll, this.outView, showLeft, listener);
            }
        }
    }


    /**
     * Positions at or past the end of the list are ignored; otherwise the listener gets the type
     * of the chosen item.
     */
    private void clickPaintType(int position) {
        if (paintTypeList == null || paintTypeList.size() <= position) return;
        PaintTypeBean bean = paintTypeList.get(position);
        if (listener != null) listener.selectedPaintType(bean.toolsPaintType);
    }

    /**
     * Stores the position in the static slot of the current tool before reporting the width; a
     * tool with no slot still reports the width, but its position is not kept.
     */
    private void clickPaintWidth(int position) {
        if (paintWidthList == null || paintWidthList.size() <= position) return;
        switch (toolsType) {
            case pen:
                PaintToolsResourceData.saveWidthPenPos = position;
                break;
            case font:
                PaintToolsResourceData.saveWidthFontPos = position;
                break;
            case form:
                PaintToolsResourceData.saveWidthFormPos = position;
                break;
            case eraser:
                PaintToolsResourceData.saveWidthEraserPos = position;
                break;
            default:
                break;
        }
        PaintTypeBean bean = paintWidthList.get(position);
        if (listener != null) listener.paintWidth(bean.width);
    }

    /**
     * Reads the slot that clickPaintWidth wrote for the current tool; any other tool gets 0.
     */
    private int getSaveWidthPos() {
        switch (toolsType) {
            case pen:
                return PaintToolsResourceData.saveWidthPenPos;
            case font:
                return PaintToolsResourceData.saveWidthFontPos;
            case form:
                return PaintToolsResourceData.saveWidthFormPos;
            case eraser:
                return PaintToolsResourceData.saveWidthEraserPos;
            default:
                return 0;
        }
    }

    /**
     * 根据类型展示item数据
     *
     * @param type 类型 pen font form eraser
     */
    private void initViewWithType(ToolsType type) {
        // Both lists are cleared first, so a tool without a type or width grid leaves them null.
        // That skips the adapter update below, and a null width list sends the fixed width 12
        // instead.
        paintWidthList = null;
        paintTypeList = null;
        switch (type) {
            case pen:
                paintTypeList = PaintToolsResourceData.getPenTypeData();
                rvPaintType.setVisibility(View.VISIBLE);
                // A student in a room where paintPenSizeDefault holds gets no width grid, so the
                // width falls back to 12 below.
                if (TKUserUtil.mySelf_isStudent() && RoomControler.paintPenSizeDefault()){
                    tvWidthDescribe.setVisibility(View.GONE);
                    rvPaintWidth.setVisibility(View.GONE);
                } else {
                    tvWidthDescribe.setVisibility(View.VISIBLE);
                    tvWidthDescribe.setText(mContext.getString(R.string.tk_paint_thickness));
                    rvPaintWidth.setVisibility(View.VISIBLE);
                    rvPaintWidth.setBackground(mContext.getDrawable(R.drawable.bg_ed303030_4));
                    paintWidthList = PaintToolsResourceData.getPenWidthData();
                }
                paintColorView.setVisibility(View.VISIBLE);
                paintColorView.showOrHideCustomColor(true);

                tkViewLineWidth.setVisibility(View.GONE);
                break;
            case font:
                rvPaintType.setVisibility(View.GONE);
                tvWidthDescribe.setVisibility(View.VISIBLE);
                tvWidthDescribe.setText(mContext.getString(R.string.tk_text_size));
                paintWidthList = PaintToolsResourceData.getFontWidthData();
                paintColorView.setVisibility(View.VISIBLE);
                paintColorView.showOrHideCustomColor(true);
                rvPaintWidth.setVisibility(View.VISIBLE);
                rvPaintWidth.setBackground(null);
                tkViewLineWidth.setVisibility(View.VISIBLE);
                break;
            case form:
                paintTypeList = PaintToolsResourceData.getFormTypeData();
                rvPaintType.setVisibility(View.VISIBLE);
                tvWidthDescribe.setVisibility(View.VISIBLE);
                tvWidthDescribe.setText(mContext.getString(R.string.tk_border_thickness));
                paintWidthList = PaintToolsResourceData.getFormWidthData();
                paintColorView.setVisibility(View.VISIBLE);
                paintColorView.showOrHideCustomColor(true);
                rvPaintWidth.setVisibility(View.VISIBLE);
                rvPaintWidth.setBackground(mContext.getDrawable(R.drawable.bg_ed303030_4));
                tkViewLineWidth.setVisibility(View.VISIBLE);
                break;
            // The eraser hides the type grid, the caption and the colour view, leaving only the
            // width grid.
            case eraser:
                rvPaintType.setVisibility(View.GONE);
                tvWidthDescribe.setVisibility(View.GONE);
                paintColorView.setVisibility(View.GONE);
                paintWidthList = PaintToolsResourceData.getEraserWidthData();
                rvPaintWidth.setBackground(null);
                rvPaintWidth.setVisibility(View.VISIBLE);
                tkViewLineWidth.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (paintTypeList != null) {
            // One adapter per grid is created on first use and then reused across tools, with its
            // data replaced through updateData.
            if (paintTypeAdapter == null) {
                paintTypeAdapter = new PaintToolsAdapter(mContext, paintTypeList);
                rvPaintType.setAdapter(paintTypeAdapter);
                paintTypeAdapter.setCurrentPosition(savePaintTypePos);
                paintTypeAdapter.notifyDataSetChanged();
                paintTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The position is stored before reporting, so the next rebuild selects the
                    // same item again.
                    savePaintTypePos = position;
                    clickPaintType(position);
                });
            } else {
                paintTypeAdapter.setCurrentPosition(savePaintTypePos);
                paintTypeAdapter.updateData(paintTypeList);
            }
            // The current selection is re-sent on every rebuild, so the listener learns the active
            // type even when nothing is clicked.
            clickPaintType(savePaintTypePos);
        }

        if (paintWidthList != null) {
            if (paintWidthAdapter == null) {
                paintWidthAdapter = new PaintToolsAdapter(mContext, paintWidthList);
                rvPaintWidth.setAdapter(paintWidthAdapter);

                paintWidthAdapter.setCurrentPosition(getSaveWidthPos());
                paintWidthAdapter.notifyDataSetChanged();
                paintWidthAdapter.setOnItemClickListener((adapter, view, position) -> {
                    clickPaintWidth(position);
                });
            } else {
                paintWidthAdapter.setCurrentPosition(getSaveWidthPos());
                paintWidthAdapter.updateData(paintWidthList);
            }
            // As with types, the saved width is re-sent on each rebuild; this also stores the same
            // position again in its static slot.
            clickPaintWidth(getSaveWidthPos());
        } else {
            // With no width grid shown, the listener gets a width of 12.
            if (listener != null) listener.paintWidth(12);
        }
    }

    /**
     * Dismissing also runs the dismiss listener set in initView, which saves the selected colour.
     */
    public void dismisspop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Clears the colour view's custom default and the type position; width positions in
     * PaintToolsResourceData are not touched.
     */
    public void cleanDate() {
        if (paintColorView != null) {
            paintColorView.cleanDefaultColor();
        }
        savePaintTypePos = 0;
    }

    public void setOnToolsListener(ToolsPaintListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the global pen type to fountainPen in both WhiteBoradConfig and GlobalToolsType; the
     * custom colour area is reshown only for pen, text and shape, which display the colour view.
     */
    public void setDefault() {
        WhiteBoradConfig.getsInstance().setmToolsPenType(ToolsPenType.fountainPen);
        GlobalToolsType.global_pentype = ToolsPenType.fountainPen;

        if (paintColorView != null && (toolsType == ToolsType.pen || toolsType == ToolsType.font || toolsType == ToolsType.form)) {
            paintColorView.showOrHideCustomColor(true);
        }
    }

    /**
     * Callbacks through which the popup reports colour, type and width choices; colour and width
     * are also reported on show and rebuild, not only on user clicks.
     */
    public interface ToolsPaintListener {
        void setSelectedResource(int id);

        void selectedColor(int color);

        void selectedPaintType(ToolsPaintType toolsPaintType);

        void paintWidth(int width);

    }

    /**
     * Returns null when there is no colour view; otherwise it is the view's own string form of the
     * selected colour.
     */
    public String getSelectedColorString (){
        if (paintColorView == null) return null;
        return paintColorView.getSelectedColorString();
    }

    public boolean isChangeColor (){
        // This is false when there is no colour view; otherwise it reads the flag that showPopPen
        // sets on every show.
        return paintColorView != null && paintColorView.isChangeColor;
    }

}

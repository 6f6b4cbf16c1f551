/*
 * Presents eight preset color radio buttons split across two radio groups and a grid of saved
 * custom colors, and reports the picked color to a ToolsPaintListener. Picking a preset, tapping a
 * custom entry or confirming a color in the CustomPickerPopupWindow each updates selectedColor,
 * sets isChangeColor, hands the color to the listener and moves the visual highlight. Custom
 * colors live in the static list PaintToolsResourceData.customColorList, so every instance shares
 * their order and check states. Picks are reported only after setData has run, because the
 * listener and the more-color click handler are installed there.
 */
package com.zalnotra.painttools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.adapter.CustomColorAdapter;
import com.zalnotra.customcolor.CustomPickerPopupWindow;
import com.zalnotra.customcolor.OnColorPickerListener;
import com.zalnotra.entity.CustomColorBean;
import com.zalnotra.utils.ColorConversionUtil;

import java.util.ArrayList;

public class PaintColorView extends FrameLayout implements RadioGroup.OnCheckedChangeListener {

    /**
     * rootView sets the size and screen position of the picker's anchor, and outView's root view
     * is the container the anchor is added to; both come from setData.
     */
    private View rootView, outView, anchorView;
    /**
     * Becomes true whenever a pick reaches the listener and stays true until cleanDefaultColor
     * resets it.
     */
    public boolean isChangeColor = false;
    private LinearLayout ll_more_color, ll_custom_color;
    private RecyclerView rv_custom_color;
    private CustomColorAdapter customColorAdapter;
    private Context context;

    /**
     * No button stays checked in either group, because selected clears each check at once.
     * setBackground draws the highlight instead.
     */
    private RadioGroup rg_top, rg_buttom;
    private boolean supportAlpha;
    private RadioButton rb_black, rb_white, rb_red, rb_orange, rb_yellow, rb_green, rb_blue, rb_purple;

    private boolean showLeft;
    /**
     * Re-entrancy guard for selected: clearCheck fires onCheckedChanged again with id -1, and this
     * flag makes that nested call do nothing.
     */
    private boolean isSelect = false;
    /**
     * Both default to black until initView and setData load the stored selection.
     */
    private String selectedColorString = "#000000";
    private int selectedColor = Color.parseColor("#000000");

    /**
     * Runs when the popup picker confirms a color. It moves that color to the front of the shared
     * custom list as the only checked entry, reports it, drops the preset highlight and saves the
     * list.
     */
    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(CustomPickerPopupWindow window, int color) {
            // Removes existing entries with the same color before the color is re-added at the
            // front.
            for (int i = 0; i < PaintToolsResourceData.customColorList.size(); i++) {
                if (PaintToolsResourceData.customColorList.get(i).getColor() == color) {
                    PaintToolsResourceData.customColorList.remove(i);
                }
            }
            CustomColorBean customColorBean = new CustomColorBean(color, true);
            if (PaintToolsResourceData.customColorList != null) {
                PaintToolsResourceData.customColorList.add(0, customColorBean);
            }
            // Starts at 1 so the bean just inserted at index 0 stays checked while the others are
            // cleared. For example, with [A, B] and B picked, the list becomes [A], then [B
            // checked, A unchecked].
            for (int i = 1; i < PaintToolsResourceData.customColorList.size(); i++) {
                PaintToolsResourceData.customColorList.get(i).setCheck(false);
            }

            // Reveals the custom section, which can be hidden while the list is empty.
            if (PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
                ll_custom_color.setVisibility(VISIBLE);
            }
            customColorAdapter.notifyDataSetChanged();
            // The selection fields change only when a listener is set. Without one, the list and
            // highlight still update but nothing is reported.
            if (listener != null) {
                selectedColor = color;
                selectedColorString = ColorConversionUtil.colorTo16(color);
                listener.selectedColor(selectedColor);
                isChangeColor = true;
            }

            // -1 matches no case in setBackground, so all eight presets show their default
            // drawable.
            setBackground(-1);
            // Persists the reordered list through PaintToolsResourceData with this view's context.
            PaintToolsResourceData.saveCustomColorList(context);
        }
    };

    private ToolsPaintPopupWindow.ToolsPaintListener listener;

    public PaintColorView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PaintColorView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Wires both groups to onCheckedChanged and caches the eight buttons whose backgrounds
     * setBackground swaps.
     */
    private void initRadio(View views){
        rg_top = views.findViewById(R.id.rg_top);
        rg_buttom = views.findViewById(R.id.rg_buttom);
        rg_top.setOnCheckedChangeListener(this);
        rg_buttom.setOnCheckedChangeListener(this);

        rb_black = views.findViewById(R.id.rb_black);
        rb_white = views.findViewById(R.id.rb_white);
        rb_red = views.findViewById(R.id.rb_red);
        rb_orange = views.findViewById(R.id.rb_orange);
        rb_yellow = views.findViewById(R.id.rb_yellow);
        rb_green = views.findViewById(R.id.rb_green);
        rb_blue = views.findViewById(R.id.rb_blue);
        rb_purple = views.findViewById(R.id.rb_purple);

    }

    /**
     * Inflates the layout into this FrameLayout, sets up the buttons and the custom-color grid,
     * and restores the preset highlight from PaintToolsResourceData.
     */
    private void initView() {

        View view = View.inflate(context, R.layout.tk_item_paint_color, this);
        ll_more_color = view.findViewById(R.id.ll_more_color);
        ll_custom_color = view.findViewById(R.id.ll_custom_color);
        rv_custom_color = view.findViewById(R.id.rv_custom_color);
        initRadio(view);
        selectedColor = PaintToolsResourceData.selectColor;
        if (listener != null) {
            listener.selectedColor(selectedColor);
        }

        if (customColorAdapter == null) {
            // Tapping a custom entry checks only that position, reports its color and clears the
            // preset highlight.
            customColorAdapter = new CustomColorAdapter(context) {
                @Override
                public void onClickItem(int position) {
                    for (int i = 0; i < PaintToolsResourceData.customColorList.size(); i++) {
                        if (position == i) {
                            PaintToolsResourceData.customColorList.get(i).setCheck(true);
                        } else {
                            PaintToolsResourceData.customColorList.get(i).setCheck(false);
                        }
                    }
                    customColorAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        selectedColor = PaintToolsResourceData.customColorList.get(position).getColor();
                        selectedColorString = ColorConversionUtil.colorTo16(PaintToolsResourceData.customColorList.get(position).getColor());
                        listener.selectedColor(selectedColor);
                        isChangeColor = true;
                    }
                    setBackground(-1);
                }
            };
        }
        // Custom colors are laid out four per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
        rv_custom_color.setLayoutManager(mLayoutManager);

        rv_custom_color.setAdapter(customColorAdapter);

        // showPopColor supplies the preset index to highlight. When it is not -1, a preset holds
        // the selection, so every custom entry is unchecked and none also shows as checked.
        setBackground(PaintToolsResourceData.showPopColor());
        if (PaintToolsResourceData.showPopColor() != -1) {
            for (int i = 0; i < PaintToolsResourceData.customColorList.size(); i++) {
                PaintToolsResourceData.customColorList.get(i).setCheck(false);
            }
            customColorAdapter.notifyDataSetChanged();
        }
    }

    // Clears the given group's check, unchecks all custom colors and applies the preset color of the checked button
    private void selected(RadioGroup group, final int checkedId,RadioGroup rg) {
        // Skips the nested call that the clearCheck below triggers with checkedId -1.
        if (!isSelect) {
            isSelect = true;
            // Unchecks the group's button right away, so a later tap on the same button counts as
            // a change and fires again.
            rg.clearCheck();
            isSelect = false;
            for (int j = 0; j < PaintToolsResourceData.customColorList.size(); j++) {
                PaintToolsResourceData.customColorList.get(j).setCheck(false);
            }
            customColorAdapter.notifyDataSetChanged();
            // Each preset maps to the same index in defaultColorArray and in setBackground; for
            // example, rb_red uses defaultColorArray[2] and setBackground(2).
            if (checkedId == R.id.rb_black) {
                if (listener != null) {
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[0]);
                    selectedColorString = PaintToolsResourceData.defaultColorArray[0];
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(0);
            } else if (checkedId == R.id.rb_white) {
                if (listener != null) {
                    selectedColorString = PaintToolsResourceData.defaultColorArray[1];
                    selectedColor = Color.parseColor(selectedColorString);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(1);
            } else if (checkedId == R.id.rb_red) {
                if (listener != null) {
                    selectedColorString = PaintToolsResourceData.defaultColorArray[2];
                    selectedColor = Color.parseColor(selectedColorString);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(2);
            } else if (checkedId == R.id.rb_orange) {
                if (listener != null) {
                    selectedColorString = PaintToolsResourceData.defaultColorArray[3];
                    selectedColor = Color.parseColor(selectedColorString);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(3);
            } else if (checkedId == R.id.rb_yellow) {
                if (listener != null) {
                    selectedColorString = PaintToolsResourceData.defaultColorArray[4];
                    selectedColor = Color.parseColor(selectedColorString);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(4);
            } else if (checkedId == R.id.rb_green) {
                if (listener != null) {
                    selectedColorString = PaintToolsResourceData.defaultColorArray[5];
                    selectedColor = Color.parseColor(selectedColorString);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(5);
            } else if (checkedId == R.id.rb_blue) {
                if (listener != null) {
                    selectedColorString = PaintToolsResourceData.defaultColorArray[6];
                    selectedColor = Color.parseColor(selectedColorString);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(6);
            } else if (checkedId == R.id.rb_purple) {
                if (listener != null) {
                    selectedColorString = PaintToolsResourceData.defaultColorArray[7];
                    selectedColor = Color.parseColor(selectedColorString);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(7);
            }
        }
    }

    /**
     * Marks every custom bean whose color equals colorInt as checked. Beans that do not match keep
     * their current check state.
     */
    private void setCustomColorListCheck(int colorInt) {
        if (PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
            for (CustomColorBean bean : PaintToolsResourceData.customColorList) {
                if (bean.getColor() == colorInt) {
                    bean.setCheck(true);
                }
            }
            customColorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unchecks all custom beans. When the list is null or empty nothing happens, not even an
     * adapter refresh.
     */
    private void setCustomColorListCheckFalse() {
        if (PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
            for (CustomColorBean bean : PaintToolsResourceData.customColorList) {
                bean.setCheck(false);
            }
            customColorAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Resets the flag set by each reported pick, so a caller can tell whether a new color was
     * chosen since.
     */
    public void cleanDefaultColor(){
        isChangeColor = false;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Formats selectedColor through ColorConversionUtil rather than returning the
     * selectedColorString field.
     */
    public String getSelectedColorString() {
        return ColorConversionUtil.colorTo16(selectedColor);
    }

    /**
     * Only ever shows the custom section; it does not hide it when the list is empty.
     */
    public void initCustomColor(){
        if (PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
            ll_custom_color.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int id = radioGroup.getId();
        if (id == R.id.rg_top) {//上面
            selected(radioGroup, i, rg_top);
        } else if(id == R.id.rg_buttom){//下面
            selected(radioGroup, i, rg_buttom);
        }
    }

    /**
     * Resets all eight preset buttons to their default drawable, then gives the button at index (0
     * black through 7 purple) its selected drawable. Any other index, such as -1, leaves none
     * highlighted.
     */
    public void setBackground(int index) {
        rb_black.setBackground(context.getResources().getDrawable(R.drawable.black_default));
        rb_white.setBackground(context.getResources().getDrawable(R.drawable.white_default));
        rb_red.setBackground(context.getResources().getDrawable(R.drawable.red_default));
        rb_orange.setBackground(context.getResources().getDrawable(R.drawable.orange_default));
        rb_yellow.setBackground(context.getResources().getDrawable(R.drawable.yellow_default));
        rb_green.setBackground(context.getResources().getDrawable(R.drawable.green_default));
        rb_blue.setBackground(context.getResources().getDrawable(R.drawable.blue_default));
        rb_purple.setBackground(context.getResources().getDrawable(R.drawable.purple_default));
        switch (index) {
            case 0:
                rb_black.setBackground(context.getResources().getDrawable(R.drawable.black_selected));
                break;
            case 1:
                rb_white.setBackground(context.getResources().getDrawable(R.drawable.white_selected));
                break;
            case 2:
                rb_red.setBackground(context.getResources().getDrawable(R.drawable.red_selected));
                break;
            case 3:
                rb_orange.setBackground(context.getResources().getDrawable(R.drawable.orange_selected));
                break;
            case 4:
                rb_yellow.setBackground(context.getResources().getDrawable(R.drawable.yellow_selected));
                break;
            case 5:
                rb_green.setBackground(context.getResources().getDrawable(R.drawable.green_selected));
                break;
            case 6:
                rb_blue.setBackground(context.getResources().getDrawable(R.drawable.blue_selected));
                break;
            case 7:
                rb_purple.setBackground(context.getResources().getDrawable(R.drawable.purple_selected));
                break;
        }
    }

    /**
     * Installs the listener and view references, reloads the stored selected color, and arms the
     * more-color button to open the popup picker.
     */
    public void setData(View rootView, View outView, boolean showLeft, ToolsPaintPopupWindow.ToolsPaintListener listener) {
        this.listener = listener;
        this.rootView = rootView;
        this.outView = outView;
        this.selectedColor = PaintToolsResourceData.getSelectColor();
        this.ll_more_color.setOnClickListener(v -> {
            if (anchorView != null)
                anchorView = null;
            // Each click adds a fresh anchor view that covers the top half of rootView, and the
            // popup attaches to it.
            anchorView = new View(context);
            ((ViewGroup) outView.getRootView()).addView(anchorView);
            // The cast to FrameLayout.LayoutParams requires the root view to be a
            // FrameLayout-based container; any other parent throws ClassCastException here.
            LayoutParams layoutParams = (LayoutParams) anchorView.getLayoutParams();
            layoutParams.width = rootView.getMeasuredWidth();
            layoutParams.height = rootView.getMeasuredHeight() / 2;
            anchorView.setLayoutParams(layoutParams);
            // getLocationOnScreen fills l with rootView's screen x and y, which become the
            // anchor's position. For example, a 600x800 rootView at (100, 400) gives a 600x400
            // anchor at (100, 400).
            int[] l = new int[2];
            rootView.getLocationOnScreen(l);
            anchorView.setX(l[0]);
            anchorView.setY(l[1]);
            // Shows the shared picker popup against the anchor with mOnColorPickerListener as
            // callback, so a confirmed color goes through onColorChange above.
            CustomPickerPopupWindow.getInstance().setPopVisibility(context, anchorView, true, context.getResources().getColor(R.color.tk_colorPrimary), mOnColorPickerListener, showLeft);
            supportAlpha = !supportAlpha;
        });
    }

    /**
     * Shows or hides the more-color button, and shows the custom grid only when show is true and
     * the list is non-empty. It then re-checks custom entries that match the stored color and
     * restores the preset highlight.
     */
    public void showOrHideCustomColor(boolean show){
        ll_more_color.setVisibility(show ? VISIBLE : GONE);
        if (show && PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
            ll_custom_color.setVisibility(VISIBLE);
        } else {
            ll_custom_color.setVisibility(GONE);
        }
        setCustomColorListCheck(PaintToolsResourceData.getSelectColor());
        setBackground(PaintToolsResourceData.showPopColor());
    }
}

/*
 * A singleton popup color picker: a hue strip and a saturation/value plate edit one shared HSV
 * array, and each change recolors a preview swatch and rewrites the hex and R, G, B labels.
 * setPopVisibility stores the anchor, starting color, listener and side, then either inflates and
 * shows the popup beside the anchor or dismisses it. Cursor positions need measured sizes, so they
 * are first placed after a layout pass. The add button reports the composed color, keeping the
 * starting alpha, to the listener and dismisses; dismissing also clears the singleton, so the next
 * getInstance builds a new object.
 */
package com.zalnotra.customcolor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.utils.ColorConversionUtil;

public class CustomPickerPopupWindow {
    private ImageView mHueCursor;
    private ImageView mPalteCursor;
    private View mRootView;
    private ColorPlateView mViewPlate;
    private ImageView mViewHue;
    private PopupWindow popupWindow;
    private View contentView;
    private ViewGroup mViewContainer;
    private TextView addCustomColor;
    private View customCurrentColor;
    private TextView customColorValues16, customColorValuesR, customColorValuesG, customColorValuesB;
    private int mDefauleColor;
    /**
     * Hue in degrees from 0 to 360, saturation and value from 0 to 1, the layout Color.HSVToColor
     * expects.
     */
    private final float[] mCurrentHSV = new float[3];
    /**
     * Cleared by dismiss, so one picker object lives from getInstance until its popup is
     * dismissed.
     */
    private static volatile CustomPickerPopupWindow instance;
    private OnColorPickerListener mListener;
    private Context mActivity;
    private boolean mShowLeft;
    /**
     * Alpha of the starting color, reapplied to each composed color because the HSV array carries
     * none.
     */
    private int mAlpha;
    /**
     * Set by hue touches past x 225 pixels and read by moveHueCursor to pick a 20dp rather than
     * 25dp shift.
     */
    private boolean farRight = false;
    private CustomPickerPopupWindow() {
        // Blocks a second construction while a singleton exists, leaving getInstance as the only
        // path that creates one.
        if (instance != null)
            throw new RuntimeException("instance is exist!");
    }

    private int getColor() {
        // & binds tighter than |, so the opaque HSV color keeps its RGB bits and gains the stored
        // alpha: alpha 0x80 with pure red gives 0x80FF0000.
        return Color.HSVToColor(mCurrentHSV) & 0xffffff | (mAlpha << 24);
    }

    private float getColorHue() {
        return mCurrentHSV[0];
    }

    private float getColorSat() {
        return mCurrentHSV[1];
    }

    private float getColorVal() {
        return mCurrentHSV[2];
    }

    private void initPopupWindow() {

        contentView = LayoutInflater.from(mActivity).inflate(R.layout.color_picker_dialog, null);
        // Zero specs mean MeasureSpec.UNSPECIFIED, so the content reports its natural size, which
        // sizes a new window and the offsets in showPopupWindow.
        contentView.measure(0, 0);

        // An existing window is reused and only receives the freshly inflated content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }

        popupWindow.setContentView(contentView);
        // A transparent background plus outside touches lets a tap outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        initData();
    }

    private void initData() {
        // The starting color is split into HSV and alpha before the plate hue and labels below
        // read them.
        Color.colorToHSV(mDefauleColor, mCurrentHSV);
        mAlpha = Color.alpha(mDefauleColor);

        mViewHue = (ImageView) contentView.findViewById(R.id.img_hue);
        mViewPlate = (ColorPlateView) contentView.findViewById(R.id.color_plate);
        mHueCursor = (ImageView) contentView.findViewById(R.id.hue_cursor);
        mPalteCursor = (ImageView) contentView.findViewById(R.id.plate_cursor);
        mViewContainer = (ViewGroup) contentView.findViewById(R.id.container);
        addCustomColor = (TextView) contentView.findViewById(R.id.add_custom_color);
        customCurrentColor = contentView.findViewById(R.id.custom_current_color);
        customColorValues16 = (TextView) contentView.findViewById(R.id.custom_color_values_16);
        customColorValuesR = (TextView) contentView.findViewById(R.id.custom_color_values_r);
        customColorValuesG = (TextView) contentView.findViewById(R.id.custom_color_values_g);
        customColorValuesB = (TextView) contentView.findViewById(R.id.custom_color_values_b);
        mViewPlate.setHue(getColorHue());
        setTextData(mDefauleColor);
        initOnTouchListener();// 添加监听
        // 添加layout监听
        initGlobalLayoutListener(contentView);
    }

    private void initGlobalLayoutListener(final View view) {
        // Sizes and positions are zero before layout, so cursors are placed on the first global
        // layout and the listener then removes itself; removeOnGlobalLayoutListener needs API 16,
        // hence the annotation.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(16)
            @Override
            public void onGlobalLayout() {
                moveHueCursor();
                movePlateCursor();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void movePlateCursor() {
        // Saturation runs left to right and value top to bottom, both scaled by the plate's
        // measured width; the margins then subtract half the cursor width and the container
        // padding to center the cursor on that point.
        final float x = getColorSat() * mViewPlate.getMeasuredWidth();
        final float y = (1.0f - getColorVal()) * mViewPlate.getMeasuredWidth();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPalteCursor.getLayoutParams();
        layoutParams.leftMargin = (int) (mViewPlate.getLeft() + x - Math.floor(mPalteCursor.getMeasuredWidth() / 2)
                - mViewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (mViewPlate.getTop() + y - Math.floor(mPalteCursor.getMeasuredWidth() / 2)
                - mViewContainer.getPaddingTop());
        layoutParams.rightMargin = (int) (mViewPlate.getLeft() + x - Math.floor(mPalteCursor.getMeasuredWidth() / 2)
                - mViewContainer.getPaddingRight());
        layoutParams.bottomMargin = (int) (mViewPlate.getTop() + y - Math.floor(mPalteCursor.getMeasuredWidth() / 2)
                - mViewContainer.getPaddingBottom());
        mPalteCursor.setLayoutParams(layoutParams);
    }

    private void moveHueCursor() {
        // Hue 0 sits at the right end and 360 at the left: on a 360-pixel strip hue 90 maps to x
        // 270; hue 0 would land on the right edge, so it is moved to 0.
        final float x = mViewHue.getMeasuredWidth() - getColorHue() * mViewHue.getMeasuredWidth() / 360f;
        float tmpX = x;
        if (tmpX == mViewHue.getMeasuredWidth()) {
            tmpX = 0.f;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHueCursor.getLayoutParams();
        // A fixed dp shift is added to the margin: 20dp after a touch past the farRight threshold,
        // 25dp otherwise.
        if (farRight){
            layoutParams.leftMargin = (int) (tmpX - Math.floor(mHueCursor.getMeasuredWidth() / 2)
                    - mViewContainer.getPaddingLeft() + KeyBoardUtil.dp2px(mActivity, 20));
        }else {
            layoutParams.leftMargin = (int) (tmpX - Math.floor(mHueCursor.getMeasuredWidth() / 2)
                    - mViewContainer.getPaddingLeft() + KeyBoardUtil.dp2px(mActivity, 25));
        }

        mHueCursor.setLayoutParams(layoutParams);
    }

    private void initOnTouchListener() {

        mViewHue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        // Down, move and up all recompute the hue and consume the event; other
                        // actions are passed on.
                        float x = motionEvent.getX();
                        if (x < 0.f) {
                            x = 0.f;
                        }
                        if (x > mViewHue.getMeasuredWidth()) {
                            // Kept just under the width so the hue stays above 0.
                            x = mViewHue.getMeasuredWidth() - 0.001f;
                        }
                        // Inverse of moveHueCursor's mapping: on a 300-pixel strip x 75 gives 360
                        // - 1.2 * 75 = 270, and x 0 gives 360, stored as 0.
                        final float hue = 360f - (360f / mViewHue.getMeasuredWidth() * x);
                        if (x > 225){
                            farRight = true;
                        }else {
                            farRight = false;
                        }
                        setColorHue(hue == 360.f ? 0.f : hue);
                        // The plate is redrawn for the new hue while saturation and value stay as
                        // they were.
                        mViewPlate.setHue(getColorHue());
                        moveHueCursor();
                        setTextData(getColor());
                        return true;

                }
                return false;
            }
        });

        mViewPlate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        float y = event.getY();
                        if (x < 0.f) {
                            x = 0.f;
                        }
                        if (x > mViewPlate.getMeasuredWidth()) {
                            x = mViewPlate.getMeasuredWidth();
                        }

                        if (y < 0.f) {
                            y = 0.f;
                        }
                        // y is clamped to the width as well, matching the scaling in
                        // movePlateCursor.
                        if (y > mViewPlate.getMeasuredWidth()) {
                            y = mViewPlate.getMeasuredWidth();
                        }
                        // On a 200-pixel plate a touch at (50, 150) gives saturation 0.25 and
                        // value 1 - 0.75 = 0.25.
                        setColorSat(1f / mViewPlate.getMeasuredWidth() * x);
                        setColorVal(1f - 1f / mViewPlate.getMeasuredWidth() * y);
                        movePlateCursor();
                        setTextData(getColor());
                        return true;
                }
                return false;
            }
        });
        //添加已经选定的颜色
        addCustomColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onColorChange(CustomPickerPopupWindow.this, getColor());
                }
                // Dismissing here also clears the singleton.
                dismiss();
            }
        });

    }

    private void setTextData(int color) {
        // The cast requires the swatch background to be a GradientDrawable; any other drawable
        // throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) customCurrentColor.getBackground();
        drawable.setColor(color);
        customCurrentColor.setBackgroundDrawable(drawable);

        int[] rgbValues = ColorConversionUtil.colorToRGBA(color);
        // Labels are rewritten only when the conversion returns exactly three channels; otherwise
        // only the swatch changes.
        if (rgbValues != null && rgbValues.length == 3) {
            customColorValuesR.setText(rgbValues[0] + "");
            customColorValuesG.setText(rgbValues[1] + "");
            customColorValuesB.setText(rgbValues[2] + "");
            customColorValues16.setText(ColorConversionUtil.rgbToHex(rgbValues[0], rgbValues[1], rgbValues[2]));
        }

    }

    /**
     * 设置颜色sat
     *
     * @param sat
     */
    private void setColorSat(float sat) {
        mCurrentHSV[1] = sat;
    }

    /**
     * 设置颜色val
     *
     * @param val
     */
    private void setColorVal(float val) {
        mCurrentHSV[2] = val;
    }

    /**
     * 设置颜色hue
     *
     * @param hue
     */
    private void setColorHue(float hue) {
        mCurrentHSV[0] = hue;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Nulls the window so the next show builds a new one, then drops the singleton.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        resetInstance();
    }

    public void resetInstance() {
        instance = null;
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still create only
     * one object.
     */
    public static CustomPickerPopupWindow getInstance() {
        if (instance == null) {
            synchronized (CustomPickerPopupWindow.class) {
                if (instance == null) {
                    instance = new CustomPickerPopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Every argument is stored before branching, so hiding also replaces the previous anchor,
     * color and listener.
     */
    public void setPopVisibility(Context context, View view, boolean show, int color, OnColorPickerListener listener, boolean left) {
        mRootView = view;
        mActivity = context;
        mShowLeft = left;
        mListener = listener;
        mDefauleColor = color;
        if (!show) {
            dismiss();
            // dismiss() releases the popup window
            if (popupWindow != null) {
                popupWindow.setTouchable(false);
            }
        } else {
            // initPopupWindow must run first because showPopupWindow reads the measured content
            // size.
            initPopupWindow();
            showPopupWindow(mRootView);
            popupWindow.setTouchable(true);
        }
        if (popupWindow != null) {
            popupWindow.update();
        }
    }

    private void showPopupWindow(View mRootView) {
        int x;
        if (mShowLeft) {
            // The content width plus 20 pixels moves the popup toward the chosen side, and y lifts
            // it by half its height.
            x = -popupWindow.getContentView().getMeasuredWidth() - 20;
        } else {
            x = popupWindow.getContentView().getMeasuredWidth() + 20;
        }
        int y = -popupWindow.getContentView().getMeasuredHeight() / 2;
        // Nothing is shown until a context has been stored.
        if (mActivity != null) {
            if (mShowLeft) {
                popupWindow.showAsDropDown(mRootView, x, y, Gravity.START);
            } else {
                popupWindow.showAsDropDown(mRootView, x, y, Gravity.END);
            }
        }

    }
}

/*
 * A RelativeLayout that sends touches to its own OnTouchListener instead of its children, but only
 * when the touch lands outside both the tools and page views, drawing is not active, and the
 * content is zoomed or two fingers are down. The setters store the scale, the canvas flag, the
 * default-mode flag and the tools and page views, and every touch event is checked against these
 * values.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;

public class TouchEventRelativeLayout extends RelativeLayout {

    private PagesViewTemp page;
    private ToolsView tools;
    private boolean isDefautl;
    private float scale;
    private OnTouchListener onTouchListener;
    private boolean isCanCanvas = false;
    private View paintView;

    public void setItemScale(float scale) {
        this.scale = scale;
    }

    public void setIsCanCanvas(boolean isCanCanvas) {
        this.isCanCanvas = isCanCanvas;
    }

    public void setPaintView(View paint) {
        this.paintView = paint;
    }

    public TouchEventRelativeLayout(Context context) {
        super(context);
    }

    public TouchEventRelativeLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For students or auditors without draw permission, a false argument is turned into true, so
     * they always count as being in default mode.
     */
    public void setSeledtedDefautl(boolean isDefautl) {
        this.isDefautl = isDefautl;
        if(!isDefautl){
            boolean isRightAuth=TKUserUtil.mySelf_isStudent()||TKUserUtil.mySelf_isAuditors();
            if(isRightAuth&&!TKUserUtil.mySelf().isCanDraw()){
                this.isDefautl = true;
            }
        }
    }

    public void setPageTools(PagesViewTemp page, ToolsView tools) {
        this.page = page;
        this.tools = tools;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If scale is 1.0 and only one finger is down, this test fails and the event reaches the
        // children as usual. When the test passes, the listener is called through
        // onInterceptTouchEvent and returning true consumes the event, so the children never see
        // it.
        if (!Tools.isInView(ev, tools) && !Tools.isInView(ev, page)
                && (isDefautl || !isCanCanvas)
                && (scale > 1.0f || ev.getPointerCount() == 2)) {
            this.onInterceptTouchEvent(ev);
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!Tools.isInView(ev, tools) && !Tools.isInView(ev, page)
                && (isDefautl || !isCanCanvas)
                && (scale > 1.0f || ev.getPointerCount() == 2)) {
            if (onTouchListener != null) {
                onTouchListener.onTouch(this, ev);
                // Returning false after the listener has run lets the normal dispatch go on. When
                // no listener is set, the decision is left to super.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        // A separate reference is kept so that the intercept logic can call the listener directly.
        this.onTouchListener = l;
    }
}

// Stands in for the renamed WebRTC build (org.tkwebrtc) that the room SDK plays video with: no media; a renderer
// view shows a plain placeholder (a grey area with the text "video") where a stream would be drawn.
package org.tkwebrtc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean mirror;
    private String label = "video";

    public SurfaceViewRenderer(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
    }

    public void release() {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    /** What the placeholder says, e.g. whose stream would be shown here. */
    public void setPlaceholderText(String label) {
        this.label = label;
        invalidate();
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.DKGRAY);
        if (mirror) canvas.scale(-1, 1, getWidth() / 2f, 0); // a mirrored stream: the placeholder's text mirrored
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, getHeight() / 8f));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f, paint);
    }
}

/*
 * Draws bold text over a copy of itself painted with a wide stroke in a fixed colour, giving an
 * outline. A second TextView copies text, size, layout params, measurement and layout through the
 * overrides. onDraw draws that copy first, then this view's own text on top.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class SubtitleTextView extends AppCompatTextView {
    /**
     * Still null while the superclass constructor runs, because field initialisers run after super
     * returns; setText checks for that.
     */
    private TextView backGroundText = null;


    public SubtitleTextView(Context context) {
        this(context, null);
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built with the same attributes and style, so it starts with matching text appearance.
        backGroundText = new TextView(context, attrs, defStyle);
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);//设置文字是否为粗体
    }

    //底层Textview
    public void init() {
        TextPaint tp = backGroundText.getPaint();
        // A stroke width of 2 with FILL_AND_STROKE widens each glyph, so the copy shows past the
        // edges of the foreground text.
        tp.setStrokeWidth(2);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setFakeBoldText(true);
        backGroundText.setTextColor(Color.parseColor("#cc000000"));
        backGroundText.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stroke and colour are applied before the outline copy is drawn, so the first frame has
        // them too.
        init();
        // The copy is drawn first so this view's text lands over it.
        backGroundText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (backGroundText != null) {
            backGroundText.setText(text);
        }
        super.setText(text, type);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        backGroundText.setTextSize(size);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the same specs as this view so its line breaks match.
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}

/*
 * An ImageSpan that centres its image vertically on the text line. getSize reports the image width
 * and widens the line's font metrics around the image, and draw shifts the canvas so the image
 * sits in the middle of that line.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyIm extends ImageSpan {

	public MyIm(Context context, Bitmap bm) {
		super(context, bm);
	}

	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		canvas.save();
		// For example, with top 0, bottom 60 and an image 40 high, the image is drawn from y 10.
		canvas.translate(x, ((bottom - top) - rect.bottom) / 2 + top);// 这是使图片的中心点与字符的中心点对齐
		d.draw(canvas);
		canvas.restore();
	}

	/**
	 * For example, with font height 40 and image height 60, the values are emojiHeight 30, centerY
	 * 10, halfHeight 10, ascent -50 and descent 30. The width returned is the right edge of the
	 * bounds.
	 */
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = (fmPaint.bottom - fmPaint.top);                       //获取文字高度
			int emojiHeight = (rect.bottom - rect.top) / 2;                        //取emoji表情高度的一半
			int centerY = fontHeight / 4;                                             //取文字高度的1/4
			int halfHeight = (emojiHeight - centerY) / 2;                          //取emoji表情高度的差距的一半
			int padding = halfHeight + centerY;                                        //偏移量为1/4加上自身差距的一半
			fm.ascent = -emojiHeight - padding;
			fm.descent = emojiHeight - centerY + halfHeight;
			fm.top = fm.ascent;
			fm.bottom = fm.descent ;
		}
		return rect.right;
	}

}

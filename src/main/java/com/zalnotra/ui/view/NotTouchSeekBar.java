/*
 * A seek bar that only displays progress; touch input never moves it, so its value changes only
 * from code.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class NotTouchSeekBar extends AppCompatSeekBar {

	public NotTouchSeekBar(Context context) {
		super(context);
	}

	public NotTouchSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotTouchSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	
	/**
	 * Returning false leaves the event unconsumed, so it passes to the parent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){  
	       return false;  
	   }  

}

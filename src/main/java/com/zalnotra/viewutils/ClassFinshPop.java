/*
 * Shows a full-width drop-down popup under a given TextView with a tip message, and can close it
 * after a countdown. setData must run first, since it supplies the activity, the anchor view and
 * the inflated content that the show methods wrap. The timed show starts a Timer whose ticks are
 * posted through a Handler, so computeTime updates the tip text and dismisses the popup on the
 * handler's thread.
 */
package com.zalnotra.viewutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;

import java.util.Timer;
import java.util.TimerTask;

public class ClassFinshPop extends PopupWindow {
	private PopupWindow popWindow;
	private TextView textView;
	private Activity activity;
    private View contentView;
    private TextView classFinshTip; 
    private Timer mTimer;
	/**
	 * Seconds left in the countdown; set by showDownPopwindow(int) and decremented once per tick.
	 */
	private int secondMinute;
	
	@SuppressLint("HandlerLeak")
	private Handler timeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				computeTime();
			}
		}
	};
	
	
	/**
	 * With second = 3, the immediate first tick shows 2 and the next shows 1. The third tick
	 * reaches 0, cancels the timer and closes the popup.
	 */
	private void computeTime() {
		secondMinute --;
		if (secondMinute == 0) {
			if (mTimer != null) {
				mTimer.cancel();
			}
			this.dismissDownPopwindow();
		}else {
			classFinshTip.setText(activity.getResources().getString(R.string.class_seconds_finsh_tip) + secondMinute + activity.getResources().getString(R.string.class_seconds_finsh_tips));
		}
	}
	

	public void dismissDownPopwindow(){
    	if(popWindow!=null&&popWindow.isShowing()){
    		popWindow.dismiss();
    	}
    }
    
    public void setData(Activity activity,TextView textView,String data){
    	this.textView=textView;
    	this.activity=activity;
    	// The content and tip views are inflated once and reused on later calls; only the text
    	// changes.
    	if (contentView == null) {
    		contentView = LayoutInflater.from(activity).inflate(R.layout.class_finsh_pop, null);
    	}
    	if(classFinshTip == null) {
    		classFinshTip = (TextView) contentView.findViewById(R.id.class_finsh_tip);
    	}
    	classFinshTip.setText(data);
    }
    
	public void showDownPopwindow(){
		if(popWindow==null){
			popWindow=new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		
		popWindow.setBackgroundDrawable(new BitmapDrawable());//要为popWindow设置一个背景才有效,Set a background for popWindow is valid
		popWindow.setOutsideTouchable(false);
		popWindow.showAsDropDown(textView);//设置popWindow出现的位置
		popWindow.setClippingEnabled(false);//设置这个参数，PopWindow会显示到statusBar上
	}
	

	/**
	 * 显示弹窗并按秒倒计时，计到0时关闭
	 * @param second 倒计时秒数
	 */
	public void showDownPopwindow(int second){
		if(popWindow==null){
			popWindow = new PopupWindow(contentView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	
		popWindow.setBackgroundDrawable(new BitmapDrawable());//要为popWindow设置一个背景才有效,Set a background for popWindow is valid
		popWindow.setOutsideTouchable(false);
		popWindow.showAsDropDown(textView);//设置popWindow出现的位置
		
		mTimer = new Timer();
		secondMinute = second;
		TimerTask mTt = new TimerTask() {
			@Override
			public void run() {
				Message message = Message.obtain();
				message.what = 1;
				timeHandler.sendMessage(message);
			}
		};
		// A delay of 0 makes the first tick replace the setData text at once, then one tick
		// follows every 1000 ms.
		mTimer.schedule(mTt, 0,1000);
	}
}

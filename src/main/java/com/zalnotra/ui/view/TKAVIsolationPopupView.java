/*
 * A popup window with two on/off switches, one for video isolation and one for audio isolation,
 * that reports each change through OnTKAVItemClickListener. The constructor stores its inputs,
 * then inflates and scales the layout, sets up the window, picks row visibility and starting icons
 * from RoomControler and StartGroupingDataUtil settings, and finally attaches the click handlers.
 * A click flips the matching boolean field, swaps the icon and forwards the new value. Dismissing
 * the popup unchecks the CheckBox passed in, and show() places the popup centred below an anchor
 * view.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.utils.StartGroupingDataUtil;

public class TKAVIsolationPopupView extends PopupWindow implements View.OnClickListener {

    LinearLayout mVideoIsolationLl;
    ImageView mVideoIsolationIv;
    LinearLayout mAudioIsolationLl;
    ImageView mAudioIsolationIv;
    View mLineView;

    private Context mContext;
    private View mView;
    private OnTKAVItemClickListener mItemListener;
    private CheckBox cb_speed_mode;
    private boolean isAudioIsolation;
    private boolean isVideoIsolation;
    private boolean speedModelChecked;

    /**
     * The listener is set before initData because initData may call setAudioIsolation(false). The
     * views are found before the window setup and initData use them.
     */
    public TKAVIsolationPopupView(Context context, CheckBox cb_speed_mode, boolean speedModelChecked, boolean isAudioIsolation, OnTKAVItemClickListener itemClickListener){
        super(context);
        mContext=context;
        this.cb_speed_mode = cb_speed_mode;
        this.isAudioIsolation = isAudioIsolation;
        this.speedModelChecked = speedModelChecked;
        setTKAVItemClickListener(itemClickListener);
        initView();
        initWindowView();
        initData();
        initListener();
    }

    /**
     * The video flag always starts false, so the first click on the video switch always turns it
     * on, whichever icon speedModelChecked chose.
     */
    private void initData() {
        if (!RoomControler.isStudentVideoIsolation()) {
            mVideoIsolationLl.setVisibility(View.VISIBLE);
            isVideoIsolation = false;
            mVideoIsolationIv.setImageResource(!speedModelChecked ? R.drawable.tk_allaction_switch_close_icon : R.drawable.tk_allaction_switch_open_icon);
        } else {
            mVideoIsolationLl.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
        if(RoomControler.isAudioIsolation()){
            mAudioIsolationLl.setVisibility(View.VISIBLE);
            // When onlyLinsterTeacherAudio is "1", the audio switch shows the unselected icon, the
            // listener is told false and the icon stops taking clicks. The isAudioIsolation field
            // keeps its constructor value.
            if(StartGroupingDataUtil.onlyLinsterTeacherAudio.equals("1")){
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_unselect_icon);
                setAudioIsolation(false);
                mAudioIsolationIv.setEnabled(false);
            }else{
                mAudioIsolationIv.setImageResource(isAudioIsolation ? R.drawable.tk_allaction_switch_open_icon : R.drawable.tk_allaction_switch_close_icon);
            }
        }else{
            mAudioIsolationLl.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
        //只显示老师和视频时，禁止针对音频隔离进行操作
        if(RoomControler.isOnlyShowTeachersAndVideos()){
            // This runs after the audio block, so it hides the audio row even when
            // isAudioIsolation() made it visible.
            mAudioIsolationLl.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mVideoIsolationIv.setOnClickListener(this);
        mAudioIsolationIv.setOnClickListener(this);
    }

    private void initView() {
        mView= LayoutInflater.from(mContext).inflate(R.layout.tk_layout_av_isolation,null);
        ScreenScale.scaleView(mView);
        mVideoIsolationLl = (LinearLayout) mView.findViewById(R.id.ll_aa_video_isolation);
        mVideoIsolationIv = (ImageView) mView.findViewById(R.id.iv_aa_video_isolation);
        mAudioIsolationLl = (LinearLayout) mView.findViewById(R.id.ll_aa_audio_isolation);
        mAudioIsolationIv = (ImageView) mView.findViewById(R.id.iv_aa_audio_isolation);
        mLineView = (View) mView.findViewById(R.id.view_isolation_line);
    }

    private void initWindowView() {
        setContentView(mView);// 设置View
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        // A transparent background is set together with setOutsideTouchable(true) so that a touch
        // outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置背景是否透明
        setOutsideTouchable(true);// 设置是否点击Menu以外其他地方弹出Menu消失
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, including one caused by an outside touch, unchecks
                // cb_speed_mode when a CheckBox was given.
                if(cb_speed_mode != null){
                    cb_speed_mode.setChecked(false);
                }
            }
        });
    }

    /**
     * Calls are forwarded only when a listener is set. With no listener, the icon still changes
     * but nothing is reported.
     */
    private void setAudioIsolation(boolean isolation){
        if(mItemListener != null){
            mItemListener.setAudioIsolation(isolation);
        }
    }

    private void setVideoIsolation(boolean isolation){
        if(mItemListener != null){
            mItemListener.setVideoIsolation(isolation);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_aa_video_isolation){
            if(isVideoIsolation){
                isVideoIsolation = false;
                mVideoIsolationIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                setVideoIsolation(false);
            }else{
                isVideoIsolation = true;
                mVideoIsolationIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                setVideoIsolation(true);
            }
        }else if(v.getId() == R.id.iv_aa_audio_isolation){
            // While isDiscussioning is true, audio clicks are ignored: the flag, the icon and the
            // listener are all left as they were.
            if(StartGroupingDataUtil.isDiscussioning){
                return;
            }
            if(isAudioIsolation){
                isAudioIsolation = false;
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_close_icon);
                setAudioIsolation(false);
            }else{
                isAudioIsolation = true;
                mAudioIsolationIv.setImageResource(R.drawable.tk_allaction_switch_open_icon);
                setAudioIsolation(true);
            }
        }
    }

    public interface OnTKAVItemClickListener {
        void setAudioIsolation(boolean flag);
        void setVideoIsolation(boolean flag);
    }

    public void setTKAVItemClickListener(OnTKAVItemClickListener itemClickListener){
        mItemListener = itemClickListener;
    }

    public void show(final View parent) {
        // Posting delays the work until the parent has been laid out, so parent.getWidth() returns
        // its real size.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // measure(0,0) asks for the popup's natural size. For example, a 300px popup over
                // a 100px anchor gives x = 150 - 50 = 100, and the offset of -100 centres the
                // popup under the anchor.
                mView.measure(0,0);
                int x = mView.getMeasuredWidth()/2-parent.getWidth()/2;
                // This guard stops a second popup from opening when show() is called again before
                // an earlier post has run.
                if(!isShowing()){
                    showAsDropDown(parent, -x, ScreenScale.getScaleValueByHeight(14), Gravity.CENTER);
                }
            }
        });
    }

}

/*
 * Adds a speed button to a MediaController and lets the user switch a MediaPlayer between 1.0x,
 * 1.5x and 2.0x from a popup list. onSetSpeed stores the context, controller and player on the
 * shared instance, builds the popup through initSpeedPop, then adds and styles the button whose
 * click shows the popup. Picking an entry sets the player's playback speed, marks the entry in the
 * adapter, writes its label on the button and closes the popup. onDestroy clears the stored
 * references, after which the button's click shows nothing.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.adapter.RateAdapterList;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.weplayer.videocontroller.RateItemDecoration;

import java.util.ArrayList;

public class VideoSpeedUtil {

    private static volatile VideoSpeedUtil mInstance;
    private PopupWindow mSpeedPop;
    private RecyclerView rvSpeed;
    private RateAdapterList speedAdapterList;
    private ArrayList<String> mSpeeds;
    /**
     * Index into mSpeeds of the speed currently applied; onSetSpeed resets it to 0, which is 1.0x.
     */
    private int centerSpeed;
    private MediaPlayer mediaPlayer;
    private TextView textView;
    private Context mContext;
    private MediaController mMediaController;

    private VideoSpeedUtil() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Lazily creates the single instance under the class lock, with a second null check so
     * concurrent first calls build only one object.
     */
    public static VideoSpeedUtil getInstance() {
        if (mInstance == null) {
            synchronized (VideoSpeedUtil.class) {
                if (mInstance == null) {
                    mInstance = new VideoSpeedUtil();
                }
            }
        }
        return mInstance;
    }

    private void initSpeedPop(TextView cText) {
        //  初始化速度选择框
        mSpeedPop = new PopupWindow(200, ScreenScale.getScaleValueByWidth(25) * 4);
        View view = View.inflate(mContext, R.layout.layout_rate_pop, null);
        mSpeedPop.setContentView(view);
        Drawable drawable = mContext.getResources().getDrawable(R.color.black_70);
        mSpeedPop.setBackgroundDrawable(drawable);
        mSpeedPop.setOutsideTouchable(true);
        rvSpeed = view.findViewById(R.id.rv_rate);
        mSpeeds = new ArrayList<>();
        mSpeeds.add("1.0x");
        mSpeeds.add("1.5x");
        mSpeeds.add("2.0x");
        speedAdapterList = new RateAdapterList(mContext, mSpeeds, R.layout.item_rate);
        rvSpeed.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvSpeed.addItemDecoration(new RateItemDecoration());
        rvSpeed.setAdapter(speedAdapterList);
        // Position maps to a speed: 0 gives 1.0f, 1 gives 1.5f and any other position gives 2.0f.
        // Choosing the entry already applied returns early and leaves the popup open.
        speedAdapterList.setOnItemClickListener((adapter, view1, position) -> {
            float speed;
            if (centerSpeed == position) {
                return;
            }
            centerSpeed = position;
            if (position == 0) {
                speed = 1.0f;
            } else if (position == 1) {
                speed = 1.5f;
            } else {
                speed = 2.0f;
            }
            // A failure from the player is printed and swallowed, so the selection, label and
            // dismissal below still run.
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception e) {
                e.printStackTrace();
            }
            speedAdapterList.setSelectPosition(position);
            cText.setText(mSpeeds.get(position));
            mSpeedPop.dismiss();
        });

    }

    /**
     * Clears the references so the shared instance no longer holds the context or the player; a
     * later onSetSpeed sets them again.
     */
    public void onDestroy() {
        mSpeedPop = null;
        rvSpeed = null;
        speedAdapterList = null;
        mSpeeds = null;
        mediaPlayer = null;
        textView = null;
        mContext = null;
        mMediaController = null;
    }

    /**
     * Each call builds a new popup and adds another button to the given controller. centerSpeed
     * restarts at 0, so a first pick of 1.5x or 2.0x is applied rather than skipped.
     */
    public void onSetSpeed(Context context, View anchorView, MediaController mediaController, MediaPlayer mediaPlayer) {
        mContext = context;
        mMediaController = mediaController;
        this.mediaPlayer = mediaPlayer;
        centerSpeed = 0;
        textView = new TextView(context);
        // The popup is built first with the new TextView so that a pick can later rewrite this
        // button's label.
        initSpeedPop(textView);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.tk_video_speed);
        textView.setGravity(Gravity.CENTER);
        textView.setText("倍速");
        textView.setTextSize(14);
        mMediaController.addView(textView);
        // Read after addView: the controller is a FrameLayout and has given the view
        // FrameLayout.LayoutParams, which the cast needs. Before addView this would be null.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();

        layoutParams.width = ScreenScale.getScaleValueByWidth(60);
        layoutParams.rightMargin = 20;
        layoutParams.topMargin = 10;
        layoutParams.height = ScreenScale.getScaleValueByWidth(28);
        layoutParams.gravity =  Gravity.RIGHT;
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSpeedPop is null after onDestroy, so a click on the button then does nothing.
                if (mSpeedPop != null) {
                    // 底部对齐
                    if (!mSpeedPop.isShowing()) {
                        // Offsets count from the root view's bottom-left corner, where
                        // showAsDropDown anchors. E.g. a 1920x1080 screen with a 120 px controller
                        // gives x 1920 - 200 = 1720 and y 1080 - 120 = 960.
                        mSpeedPop.showAsDropDown(anchorView.getRootView(), ScreenScale.getScreenWidth() - mSpeedPop.getWidth(), ScreenScale.getScreenHeight() -  mMediaController.getHeight());
                    }
                }
            }
        });
    }
}

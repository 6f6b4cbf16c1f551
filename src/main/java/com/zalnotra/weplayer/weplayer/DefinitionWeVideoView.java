/*
 * A video view that holds named stream URLs, one per quality level, and switches playback between
 * them, calling an optional listener on play, pause and full-screen exit. setDefinitionVideos must
 * run before switchDefinition: it stores the map, makes the first entry's URL the current one and
 * shows the first key on the controller. switchDefinition looks up the URL for a chosen name and,
 * if it differs from the current one, stops, releases and restarts playback from that URL.
 */
package com.zalnotra.weplayer.weplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnotra.weplayer.listener.DefinitionMediaPlayerControl;
import com.zalnotra.weplayer.util.Data;
import com.zalnotra.weplayer.util.LogUtils;
import com.zalnotra.weplayer.videocontroller.BaseVideoController;
import com.zalnotra.weplayer.widget.CenteredImageSpan;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 清晰度视频
 */
public class DefinitionWeVideoView extends WeVideoView implements DefinitionMediaPlayerControl {

    private LinkedHashMap<String, String> mDefinitionMap;
    private boolean mIsShow = false;
    private PlayPauseListener mListener;
    private Context mContext;
    private String mCurrentDefinition;

    public DefinitionWeVideoView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DefinitionWeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DefinitionWeVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    /**
     * Builds text that starts with the drawable drawn over a six-character placeholder, then the
     * given text; the span covers only the placeholder, so the appended text shows as plain
     * characters.
     */
    private SpannableStringBuilder createSpannable(Drawable drawable, String text) {
        String str = "bitmap";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        CenteredImageSpan span = new CenteredImageSpan(drawable);//ImageSpan 替换str文字
        stringBuilder.setSpan(span, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //创建 ImageSpan 替换str文字
        stringBuilder.append(text);
        return stringBuilder;
    }

    /**
     * Walks the keys in insertion order and returns the value at that position, so index 1 on
     * {"HD"->a, "SD"->b} gives b; a negative index, or one equal to or past the map size, gives
     * null.
     */
    @Nullable
    public static String getValueFromLinkedMap(LinkedHashMap<String, String> map, int index) {
        int obj = 0;
        for (String key : map.keySet()) {
            if (obj == index) {
                return map.get(key);
            }
            obj++;
        }
        return null;
    }

    @Override
    public LinkedHashMap<String, String> getDefinitionData() {
        return mDefinitionMap;
    }

    @Override
    public void initPlayer(boolean isLive) {
        super.initPlayer(isLive);

    }

    @Override
    public void pause() {
        super.pause();
        if (mListener != null) mListener.onPause();
        isInPlaybackState();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void seekTo(long pos) {
        super.seekTo(pos);
    }

    @Override
    public void setDanmuku(boolean isChecked) {

    }

    @Override
    public void setDefinitionVideos(LinkedHashMap<String, String> videos) {
        this.mDefinitionMap = videos;
        // Insertion order decides the default quality, since the first entry's URL becomes the one
        // to play.
        this.mCurrentUrl = getValueFromLinkedMap(videos, 0);
        // The controller label is only set if a controller is already attached; an empty map
        // leaves it untouched.
        if (mVideoController != null) {
            Iterator<String> iterator = videos.keySet().iterator();
            if (iterator.hasNext()) {
                String key = iterator.next();
                mVideoController.setRate(key);
            }
        }
    }

    /**
     * Each callback is guarded by a null check, so no listener is needed; onPrepare is not called
     * anywhere here.
     */
    public void setPlayPauseListener(PlayPauseListener l) {
        mListener = l;
    }

    @Override
    public void setVideoController(@Nullable BaseVideoController mediaController) {
        super.setVideoController(mediaController);
    }

    @Override
    public void start(boolean isLive) {
        super.start(isLive);
        if (mListener != null) mListener.onPlay();

    }

    @Override
    public void startInPlaybackState() {
        super.startInPlaybackState();
    }

    @Override
    public void startPrepare(boolean reset) {
        super.startPrepare(reset);
    }

    @Override
    public void stopFullScreen() {
        super.stopFullScreen();
        if (mListener != null) mListener.onStop();

    }

    @Override
    public void switchDefinition(String definition) {
        LogUtils.d("switchDefinition");
        // Clears the shared flag in Data before the switch begins.
        Data.setUuidShouldChange(false);
        // The name must be a key of the map set earlier; an unknown name yields null here and the
        // comparison on the next line then throws.
        String url = mDefinitionMap.get(definition);// 根据当前清晰度的名称获取对应的资源地址
        LogUtils.v("---xxb--- :" + url + "   definition:" + definition);
        // Choosing the URL already playing does nothing, so mCurrentDefinition also stays as it
        // was.
        if (url.equals(mCurrentUrl)) return;
        mCurrentUrl = url;
        // Stopping and releasing first makes startPlay(true) open the new URL in a fresh player
        // rather than the old one.
        stopPlayback();
        release();
        startPlay(true);
        // The chosen name is stored only after the restart has been started.
        mCurrentDefinition = definition;// 将当前点击的清晰度名称赋给变量mCurrentDefinition
    }

    public interface PlayPauseListener {
        void onPause();

        void onPlay();

        void onPrepare();

        void onStop();
    }


}

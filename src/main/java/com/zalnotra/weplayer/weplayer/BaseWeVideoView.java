package com.zalnotra.weplayer.weplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the player views: what every player of the app shares (whether sources are m3u8 and already downloaded),
 * its configuration, the record it plays (title, record title and room serial, company and user) and who hears of
 * its resets.
 */
public abstract class BaseWeVideoView extends FrameLayout implements MediaPlayerControl {
    /** Told when the player is reset (released) so that state tied to the old source goes back to its default. */
    public interface OnResetListener {
        void onReset();
    }

    protected static boolean isM3u8;
    protected static boolean isM3u8Downed;

    protected PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    protected OnResetListener mOnResetListener;
    protected String mTitle;
    protected String mRecordTitle;
    protected String mSerial;
    protected String mAppId;
    protected String mUserId;

    public BaseWeVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setIsM3u8(boolean m3u8) {
        isM3u8 = m3u8;
    }

    public static void setIsM3u8Downed(boolean downed) {
        isM3u8Downed = downed;
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    public void setOnResetListener(OnResetListener listener) {
        mOnResetListener = listener;
    }

    /** The company and user the record belongs to. */
    public void setInitId(String appId, String userId) {
        mAppId = appId;
        mUserId = userId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setRecordtitleAndSerial(String recordTitle, String serial) {
        mRecordTitle = recordTitle;
        mSerial = serial;
    }

    /** The engine playing now, or null before playing. */
    public abstract AbstractPlayer getmMediaPlayer();
}

/*
 * Listens for the system's volume-change broadcast and passes the music stream's current volume to
 * one listener. The volume is read from AudioManager, not from the broadcast, and only changes to
 * the music stream are reported. registerReceiver and unregisterReceiver are guarded by one flag,
 * so repeated calls of either do nothing more. The two must be paired so the receiver does not
 * outlive the context.
 */
package com.pritalio.libclass.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.core.content.ContextCompat;

/**
 * Reports the media volume whenever the system changes it.
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private VolumeChangeListener mListener;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other streams, and ones without the extra (the -1 default), never
            // reach the listener; with no listener set the event is dropped.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC && mListener != null) {
                mListener.onVolumeChanged(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    };

    public VolumeChangeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        mListener = listener;
    }

    public void registerReceiver() {
        if (!mRegistered) {
            // The flag lets unregisterReceiver skip a receiver that was never registered, which
            // Context.unregisterReceiver would reject with an exception.
            mRegistered = true;
            ContextCompat.registerReceiver(mContext, mReceiver, new IntentFilter(VOLUME_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    public void unregisterReceiver() {
        if (mRegistered) {
            mRegistered = false;
            mContext.unregisterReceiver(mReceiver);
        }
    }
}

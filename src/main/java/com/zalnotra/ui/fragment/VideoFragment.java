package com.zalnotra.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velmeren.room.TKRoomManager;

import org.tkwebrtc.SurfaceViewRenderer;

import java.util.Map;

/**
 * The shared video file of the classroom: its picture and its progress. The one who controls it (the teacher) follows
 * the stream's play/pause state; the others only follow its position.
 */
public class VideoFragment extends Fragment {
    private String peerId;
    private SeekBar seekBar;
    private long duration;
    private boolean paused;

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        SurfaceViewRenderer video = new SurfaceViewRenderer(inflater.getContext());
        root.addView(video, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        seekBar = new SeekBar(inflater.getContext());
        seekBar.setMax(100);
        root.addView(seekBar);
        if (peerId != null) TKRoomManager.getInstance().playMedia(peerId, video);
        return root;
    }

    /** The stream's state changed (attrs has its "duration"): plays or pauses the file locally, shows the position. */
    public void controlMedia(Map<String, Object> attrs, long position, boolean isPause) {
        if (attrs != null && attrs.get("duration") instanceof Number) duration = ((Number) attrs.get("duration")).longValue();
        if (isPause != paused) TKRoomManager.getInstance().playMedia(isPause);
        updateSek(isPause, position);
    }

    /** Shows the stream's position (and whether it is paused). */
    public void updateSek(boolean isPause, long position) {
        paused = isPause;
        if (seekBar != null && duration > 0) seekBar.setProgress((int) (position * 100 / duration));
    }
}

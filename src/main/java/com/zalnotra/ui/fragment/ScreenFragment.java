/*
 * Shows another user's shared screen. One shared fragment, created lazily by getInstance, has a
 * SurfaceViewRenderer as its whole view. Call setPeerId before the view is created: onViewCreated
 * reads it once and asks TKRoomManager to play that peer's screen into the renderer.
 */
package com.zalnotra.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velmeren.room.TKRoomManager;

import org.tkwebrtc.SurfaceViewRenderer;

/** Shows the screen another user shares, over the classroom (the screen puts it in its share-screen frame). */
public class ScreenFragment extends Fragment {
    private static ScreenFragment instance;
    private String peerId;

    /**
     * Synchronized, so two threads calling at once cannot each create their own instance.
     */
    public static synchronized ScreenFragment getInstance() {
        if (instance == null) instance = new ScreenFragment();
        return instance;
    }

    /** Whose shared screen to show. */
    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new SurfaceViewRenderer(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast holds because onCreateView returns the renderer itself. A null peerId plays
        // nothing, and a peer set after this runs only plays once the view is re-created.
        if (peerId != null) TKRoomManager.getInstance().playScreen(peerId, (SurfaceViewRenderer) view);
    }
}

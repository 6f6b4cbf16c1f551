/*
 * Runs a camera preview test on a TKMediaEngine. startVideoTest selects a camera, starts local
 * media and attaches the renderer after a 500 ms delay on a one-shot scheduler thread.
 * stopVideoTest clears the shared isPlaying flag and detaches the renderer.
 */
package com.velmeren.room;

import com.velmeren.media.TKMediaEngine;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.tkwebrtc.SurfaceViewRenderer;

public class TKDeviceManager {


    private TKMediaEngine tkMediaEngine;
    private SurfaceViewRenderer surfaceViewRenderer;

    private boolean isPlaying = false;

    public TKDeviceManager(TKMediaEngine engine) {
        tkMediaEngine = engine;
    }

    public void startVideoTest(boolean isFront, SurfaceViewRenderer surface) {
        if (surface == null)
            return;
        surfaceViewRenderer = surface;
        surface.setMirror(true);
        if (tkMediaEngine != null) {
            // Returns early only while a test is running and the requested side matches the
            // engine's current camera, so switching sides restarts media.
            if (isPlaying && isFront && tkMediaEngine.isFrontCamera()) {
                return;
            } else if (isPlaying && !isFront && !tkMediaEngine.isFrontCamera()) {
                return;
            }
            isPlaying = true;
            tkMediaEngine.selectCameraPosition(isFront);
            tkMediaEngine.startLocalMedia();
            // Attach the renderer once local media has had time to start
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    tkMediaEngine.setVideoTestRenderer(surface);
                }
            }, 500, TimeUnit.MILLISECONDS);
            // shutdown still lets the already scheduled task run after its delay, then the thread
            // ends, so each call makes and releases its own thread.
            executor.shutdown();
        }
    }

    public void stopVideoTest() {
        // Cleared even when the engine is null, so the next startVideoTest never returns early.
        isPlaying = false;
        if (tkMediaEngine != null) {
            tkMediaEngine.stopVideoTestRenderer();
        }
    }


}

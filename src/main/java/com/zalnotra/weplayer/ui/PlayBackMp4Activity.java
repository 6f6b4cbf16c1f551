/*
 * Full-screen playback screen for one MP4 URL passed in the intent. onCreate reads the intent
 * extras and wires a DefinitionWeVideoView to a DefinitionController. It then sets
 * BaseWeVideoView's static flags, enables the cache with a SurfaceView config, offers the URL as
 * the only definition and starts playback. The controller reports back through
 * VideoNextSetListener. Dismissal and onDestroy both release the view and null the field, so
 * whichever runs first does the release.
 */
package com.zalnotra.weplayer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalnotra.R;
import com.zalnotra.weplayer.listener.VideoNextSetListener;
import com.zalnotra.weplayer.util.UtilBase;
import com.zalnotra.weplayer.videocontroller.DefinitionController;
import com.zalnotra.weplayer.weplayer.BaseWeVideoView;
import com.zalnotra.weplayer.weplayer.DefinitionWeVideoView;
import com.zalnotra.weplayer.weplayer.PlayerConfig;

import java.util.LinkedHashMap;

public class PlayBackMp4Activity extends Activity implements VideoNextSetListener {

    private DefinitionWeVideoView weVideoView;
    private DefinitionController controller;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilBase.init(this);
        setContentView(R.layout.tk_play_back_activity);
        String mp4Url = getIntent().getStringExtra("mp4Url");
        String mp4Title = getIntent().getStringExtra("mp4Title");
        String recordtitle = getIntent().getStringExtra("recordtitle");
        String serial = getIntent().getStringExtra("serial");
        String appId = getIntent().getStringExtra("company_id");
        String userId = getIntent().getStringExtra("user_id");

        weVideoView = findViewById(R.id.dwv_1);
        controller = new DefinitionController(this);
        weVideoView.setInitId(appId, userId);
        weVideoView.setVideoController(controller);
        // These setters are called on the class, not on this view, so they set class-wide state
        // before playback starts.
        BaseWeVideoView.setIsM3u8(true);
        BaseWeVideoView.setIsM3u8Downed(false);
        weVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .enableCache()
                .usingSurfaceView()
                .build());
        controller.setVideoNextSetListener(this);
        controller.setSpeed();
        controller.setTitle(mp4Title);
        // Holds one entry, the URL under the standard-definition label, as the only choice offered
        // to the view.
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        videos.put("标清", mp4Url);
        weVideoView.setTitle(mp4Title);
        weVideoView.startFullScreen();
        weVideoView.setDefinitionVideos(videos);
        weVideoView.setRecordtitleAndSerial(recordtitle, serial);
        weVideoView.setVideoController(controller);
        weVideoView.start(false);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Each time the view resets, the controller's speed, set earlier by setSpeed, is reset
        // too.
        weVideoView.setOnResetListener(new BaseWeVideoView.OnResetListener() {
            @Override
            public void onReset() {
                controller.resetSpeed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check skips a second release when onDissmissVideo has already released the view
        // and nulled the field.
        if (weVideoView != null) {
            weVideoView.release();
            weVideoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onReportVideo(long positionCurrent, long positionTotal, String types) {

    }

    /**
     * Releases before finish, and nulls the field so the later onDestroy does not release again.
     */
    @Override
    public void onDissmissVideo() {
        if (weVideoView != null) {
            weVideoView.release();
            weVideoView = null;
        }
        finish();
    }

    @Override
    public void onIntentClick() {

    }

    @Override
    public void onPlayVideo(final String videoPath) {

    }
}

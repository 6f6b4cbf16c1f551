/*
 * Checks the recording player's speed and definition controls over DefinitionWeVideoView. Each
 * test fakes a media file for the player. Most tests reach the player as Amy does: room info at
 * the hub lists an mp4 record, the room's playback list opens LivePlayBackActivity, and its play
 * button starts the video. The last test builds the view and DefinitionController on a bare
 * Activity, with two definitions. SpeedShadow replaces MediaPlayer's playback params so speedOf
 * can read back the speed each player was given. Popup choices are found by their shown text and
 * clicked through their clickable row.
 */
package com.zalnotra.weplayer.weplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static stubserver.Classroom.click;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.weplayer.videocontroller.DefinitionController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.LinkedHashMap;

import stubserver.Classroom;

/** The record player's speed and definition, chosen in its controls (DefinitionController over DefinitionWeVideoView). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {WhiteboardPage.class, RecordPlayerTest.SpeedShadow.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordPlayerTest {
    /** The host's media player, keeping the playback speed it is given. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Starts at speed 1, so a player that was never given params reads as normal speed.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }
    }

    private Classroom cls;

    @Before
    public void setUp() {
        cls = new Classroom();
    }

    @After
    public void tearDown() {
        cls.close();
    }

    // Reads the shadow of whichever MediaPlayer the view holds now, so after a definition switch
    // it reports the new player's speed.
    private static float speedOf(WeVideoView video) {
        return ((SpeedShadow) Shadow.extract(video.mMediaPlayer)).getPlaybackParams().getSpeed();
    }

    private static void media(String url) {
        // Registers the url with ShadowMediaPlayer with a duration of 1,500,000 ms and no
        // preparation delay. A seek to 600,000 therefore lands inside the media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1_500_000, 0));
    }

    /** Amy opens the title bar's playback list: the player, its room's recording ready to play. */
    private LivePlayBackActivity openPlayer(String serial, String url) throws Exception {
        // Builds the room info with one mp4 record; its record_title is the text the player's list
        // shows for it.
        JsonObject rec = new JsonObject(), info = new JsonObject();
        rec.addProperty("record_title", "Room " + serial + " recording");
        rec.addProperty("https_playpath_mp4", url);
        JsonArray records = new JsonArray();
        records.add(rec);
        info.add("mp4records", records);
        cls.hub.setInfo(serial, info);
        cls.hub.teacherJoin(serial, "Teacher");
        // Amy enters a one-to-one room whose title bar holds the playback list.
        OneToOneActivity room = cls.enter(serial, Classroom.AMY, OneToOneActivity.class);
        room.findViewById(R.id.playback_list).performClick();
        LivePlayBackActivity playback = cls.screen(LivePlayBackActivity.class);
        waitFor(playback.findViewById(R.id.play_back_tv)::isShown);
        // The media is registered before any play click, so the player finds it when it opens the
        // url.
        media(url);
        return playback;
    }

    /** Amy plays the room's recording from the title bar's playback list. */
    private DefinitionWeVideoView playRecording(String serial) throws Exception {
        // The recording url points at the local room server, with the serial in the file name.
        String url = "http://" + cls.server.hostAndPort() + "/upload/record-" + serial + ".mp4";
        LivePlayBackActivity playback = openPlayer(serial, url);
        playback.findViewById(R.id.play_back_tv).performClick();
        DefinitionWeVideoView video = playback.findViewById(R.id.dwv_1);
        waitFor(video::isPlaying);
        return video;
    }

    @Test
    public void aRecordingPickedInThePlayersOwnListPlays() throws Exception {
        LivePlayBackActivity playback = openPlayer("7503", "http://" + cls.server.hostAndPort() + "/upload/record-7503.mp4");
        // This is the player's own playback_list, not the room's; its popup lists the record by
        // title.
        playback.findViewById(R.id.playback_list).performClick();
        waitFor(() -> popup() != null && shown(popup(), "Room 7503 recording") != null);
        // click() climbs to the clickable row holding the title text.
        click(shown(popup(), "Room 7503 recording"));
        DefinitionWeVideoView video = playback.findViewById(R.id.dwv_1);
        waitFor(video::isPlaying);
    }

    @Test
    public void aRecordingClosedPlaysAgainFromTheList() throws Exception {
        DefinitionWeVideoView video = playRecording("7504");
        LivePlayBackActivity playback = (LivePlayBackActivity) video.getContext();
        // Closing stops playback but keeps the same video view, which plays again from the play
        // button.
        playback.findViewById(R.id.play_back_close).performClick();
        waitFor(() -> !video.isPlaying());
        playback.findViewById(R.id.play_back_tv).performClick();
        waitFor(video::isPlaying);
    }

    @Test
    public void theRecordingPlaysAtTheSpeedChosenInItsControls() throws Exception {
        DefinitionWeVideoView video = playRecording("7500");
        TextView speed = video.findViewById(R.id.tv_speed);
        assertTrue(speed.isShown());
        speed.performClick();
        waitFor(() -> popup() != null && shown(popup(), "1.5x") != null);
        // Before any choice, the 1.0x entry is the selected one.
        assertTrue("normal speed is the one chosen", shown(popup(), "1.0x").isSelected());
        click(shown(popup(), "1.5x"));
        waitFor(() -> popup() == null);
        // The choice must reach the MediaPlayer's playback params, not only the label.
        assertEquals(1.5f, speedOf(video), 0f);
        assertEquals("1.5x", speed.getText().toString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void theRecordingsDefinitionIsChosenInItsControls() throws Exception {
        DefinitionWeVideoView video = playRecording("7501");
        TextView definition = video.findViewById(R.id.tv_definition);
        // The definition the controls show before any choice.
        assertEquals("标清", definition.getText().toString());
        // The current player is kept so the test can show that re-choosing the playing definition
        // does not replace it.
        MediaPlayer playing = video.mMediaPlayer;
        definition.performClick();
        waitFor(() -> popup() != null && shown(popup(), "标清") != null);
        assertTrue(shown(popup(), "标清").isSelected());
        click(shown(popup(), "标清"));
        waitFor(() -> popup() == null);
        assertSame("the definition playing goes on as it is", playing, video.mMediaPlayer);
        assertTrue(video.isPlaying());
    }

    @Test
    public void anotherDefinitionGoesOnWhereTheVideoWasAtTheChosenSpeed() throws Exception {
        // A bare Activity with no classroom: the view and its controller are wired by hand.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DefinitionWeVideoView video = new DefinitionWeVideoView(screen);
        screen.setContentView(video);
        DefinitionController controls = new DefinitionController(screen);
        video.setVideoController(controls);
        // LinkedHashMap keeps SD before HD in the order handed to setDefinitionVideos.
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        videos.put("SD", "http://records.example/sd.mp4");
        videos.put("HD", "http://records.example/hd.mp4");
        videos.values().forEach(RecordPlayerTest::media);
        video.setDefinitionVideos(videos);
        video.start(false);
        waitFor(video::isPlaying);
        // 600,000 ms of the 1,500,000 ms media, with speed 2 set through the controller
        // afterwards.
        video.seekTo(600_000);
        controls.setSpeed(2f);
        waitFor(() -> video.getCurrentPosition() >= 600_000);
        // The SD player is kept to tell when the switch has built a new one.
        MediaPlayer sd = video.mMediaPlayer;

        video.findViewById(R.id.tv_definition).performClick();
        waitFor(() -> popup() != null && shown(popup(), "HD") != null);
        click(shown(popup(), "HD"));
        // The switch is complete once the view holds a different player that is playing.
        waitFor(() -> video.mMediaPlayer != sd && video.isPlaying());
        // The HD player must start at or after 600,000 ms, where SD had reached, and carry the
        // speed of 2 across.
        assertTrue("at " + video.getCurrentPosition(), video.getCurrentPosition() >= 600_000);
        assertEquals(2f, speedOf(video), 0f);
        assertEquals("HD", ((TextView) video.findViewById(R.id.tv_definition)).getText().toString());
        assertNotSame(sd, video.mMediaPlayer);
    }
}

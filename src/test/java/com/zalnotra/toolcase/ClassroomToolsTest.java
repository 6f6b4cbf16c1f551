/*
 * Walks the student and the teacher through the classroom's tools on the stub classroom. It covers
 * the answer tool's question, commit and results, the title bar's recording playback, the
 * settings' translation language and network status, minimizing the answer tool to the tray, the
 * pen's colours, and random grouping. Each test uses its own room serial and prepares the room
 * through the hub (info, teacher, class begun) before entering. Many of these tools are singletons
 * with static state, so tearDown dismisses every popup and destroys the tray before closing the
 * classroom.
 */
package com.zalnotra.toolcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.Classroom.click;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.texts;
import static stubserver.Classroom.touch;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The classroom's tools as a lesson's link enters the room (UtilClassroom, TkyActivity, the room screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassroomToolsTest {
    private Classroom cls;
    private RoomServer server;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        // The server and hub are kept from the classroom so that tests can build URLs on the
        // server's host and port and drive the teacher's side.
        server = cls.server;
        hub = cls.hub;
    }

    @After
    public void tearDown() throws Exception {
        // The popup windows are singletons that outlive each activity; dismissing each one here,
        // and destroying the tray, keeps one test's windows out of the next.
        AnswerPopupWindow.getInstance().dismiss();
        com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow.getInstance().dismiss();
        com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow.getInstance().destroy();
        com.zalnotra.customcolor.CustomPickerPopupWindow.getInstance().dismiss();
        com.zalnotra.setting.SettingPopupWindow.getInstance().dissmis();
        com.zalnotra.setting.TranslationLanguagePopupWindow.getInstance().dismissPop();
        LocationMessagePopupWindow.getInstance().dismissPop();
        com.zalnotra.setting.VideoMirrorPopupWindow.getInstance().dismissPop();
        com.zalnotra.setting.NetworkStatusPopupWindow.getInstance().dismissPop();
        cls.close();
    }

    private OneToOneActivity enter(String serial) throws Exception {
        return cls.enter(serial, Classroom.AMY, OneToOneActivity.class);
    }

    /** In a begun class the teacher asks a four-option question; the student picks B and commits it. */
    private Activity answerB(String serial) throws Exception {
        // The teacher must join and begin the class before asking; teacherQuestion(serial, 4, 1)
        // asks with four options, and aRightAnswerIsCommittedAsRight expects B, the option at
        // index 1, to be judged right.
        hub.teacherJoin(serial, "Teacher");
        hub.beginClass(serial);
        enter(serial);
        hub.teacherQuestion(serial, 4, 1);
        // The question reaches the student asynchronously from the hub, so the test waits for both
        // the window and its B option.
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), "B") != null);
        // The popup's context is the room activity; it is returned so callers can read string
        // resources after the question ends.
        Activity act = (Activity) popup().getContext();
        assertTrue("a student's question offers no Add or Remove", !popup().findViewById(com.zalnotra.R.id.tk_item_add).isShown()
                && !popup().findViewById(com.zalnotra.R.id.tk_item_delete).isShown());
        shown(popup(), "B").performClick();
        popup().findViewById(com.zalnotra.R.id.tv_answer_commit).performClick();
        // The hub counts commits; waiting for exactly one shows that a single commit was sent.
        waitFor(() -> hub.answerCommits(serial) == 1);
        return act;
    }

    @Test
    public void answerToolTeacherAsksStudentAnswersResultsShow() throws Exception {
        Activity act = answerB("841");
        hub.teacherEndQuestion("841");
        String mine = act.getString(com.zalnotra.R.string.answer_my) + "B";
        // The results show only after the teacher ends the question, so the test waits for the
        // student's own answer line.
        waitFor(() -> texts(popup()).contains(mine));
        // One person chose B, so the results read 1 followed by the answer_people label, and B's
        // bar progress is 1.
        assertTrue(texts(popup()).contains("1" + act.getString(com.zalnotra.R.string.answer_people)));
        assertEquals(1, ((android.widget.SeekBar) popup().findViewById(com.zalnotra.R.id.answer_sbar_b)).getProgress());
    }

    @Test
    public void aSecondQuestionCountsOnlyItsOwnAnswers() throws Exception {
        Activity act = answerB("847");
        hub.teacherEndQuestion("847");
        waitFor(() -> texts(popup()).contains(act.getString(com.zalnotra.R.string.answer_my) + "B"));
        // A second question follows, this time with three options and index 0 given as the second
        // argument; the student answers A.
        hub.teacherQuestion("847", 3, 0);
        waitFor(() -> popup() != null && popup().findViewById(com.zalnotra.R.id.tv_answer_commit).isShown() && shown(popup(), "A") != null);
        shown(popup(), "A").performClick();
        popup().findViewById(com.zalnotra.R.id.tv_answer_commit).performClick();
        // The hub's count covers the whole room, so the second commit brings it to 2.
        waitFor(() -> hub.answerCommits("847") == 2);
        hub.teacherEndQuestion("847");
        waitFor(() -> texts(popup()).contains(act.getString(com.zalnotra.R.string.answer_my) + "A"));
        // The yes count shows (1), which counts this question's single commit and not the earlier
        // B.
        assertTrue(texts(popup()).contains(act.getString(com.zalnotra.R.string.tk_answer_yes) + "(1)"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void onATabletTheStudentAnswersToo() throws Exception {
        answerB("843");
    }

    @Test
    public void aRightAnswerIsCommittedAsRight() throws Exception {
        // A copy-on-write list lets the join callback add messages while the loop below iterates
        // over it.
        java.util.List<String> signals = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A second peer joins the room only to record every message it receives as UTF-8 text.
        hub.join("848", "watcher", (text, data) -> signals.add(new String(data, java.nio.charset.StandardCharsets.UTF_8)));
        answerB("848");
        com.google.gson.JsonObject commit = null;
        // Each message's msg object is checked for the name AnswerCommit; its data field is itself
        // a JSON string, so it is parsed again, and the last match is kept.
        for (String s : signals) {
            com.google.gson.JsonObject msg = com.google.gson.JsonParser.parseString(s).getAsJsonObject().getAsJsonObject("msg");
            if (msg != null && msg.has("name") && "AnswerCommit".equals(msg.get("name").getAsString()))
                commit = com.google.gson.JsonParser.parseString(msg.get("data").getAsString()).getAsJsonObject();
        }
        // isRight of 1 shows that the commit for B was judged right.
        assertEquals(1, commit.get("isRight").getAsInt());
    }

    @Test
    public void recordingPlaysFromTheTitleBarsPlaybackList() throws Exception {
        com.google.gson.JsonObject rec = new com.google.gson.JsonObject(), info = new com.google.gson.JsonObject();
        rec.addProperty("record_title", "Room 842 recording");
        rec.addProperty("duration_text", "25:00");
        // The play path points at the stub server, so it is built from the server's host and port;
        // the same URL is registered with the media shadow below.
        rec.addProperty("https_playpath_mp4", "http://" + server.hostAndPort() + "/upload/record-842.mp4");
        com.google.gson.JsonArray records = new com.google.gson.JsonArray();
        records.add(rec);
        info.add("mp4records", records);
        // The record list goes into the room info before the teacher joins and the student enters.
        hub.setInfo("842", info);
        hub.teacherJoin("842", "Teacher");
        hub.beginClass("842");
        OneToOneActivity room = enter("842");
        room.findViewById(com.zalnotra.R.id.playback_list).performClick();
        // The playback list button opens LivePlayBackActivity, which the test fetches from the
        // classroom once it has started.
        com.zalnotra.ui.activity.LivePlayBackActivity playback = cls.screen(com.zalnotra.ui.activity.LivePlayBackActivity.class);
        View play = playback.findViewById(com.zalnotra.R.id.play_back_tv);
        waitFor(play::isShown);
        // Registering media info for the record's URL lets Robolectric's media player prepare it;
        // 1,500,000 ms is 25 minutes, matching duration_text, and the 0 means no preparation
        // delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://" + server.hostAndPort() + "/upload/record-842.mp4"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1_500_000, 0));
        play.performClick();
        com.zalnotra.weplayer.weplayer.DefinitionWeVideoView video = playback.findViewById(com.zalnotra.R.id.dwv_1);
        waitFor(video::isPlaying);
        // Once the video plays, the play_back_rl2 area is expected on screen.
        assertTrue(playback.findViewById(com.zalnotra.R.id.play_back_rl2).isShown());
    }

    @Test
    public void settingsShowTheNetworkStatusAndTakeTheTranslationLanguage() throws Exception {
        hub.teacherJoin("843", "Teacher");
        hub.beginClass("843");
        OneToOneActivity room = enter("843");
        android.widget.CompoundButton setting = room.findViewById(com.zalnotra.R.id.cb_setting);
        waitFor(setting::isShown);
        setting.performClick();
        waitFor(() -> com.zalnotra.setting.SettingPopupWindow.getInstance().isShowing());
        // The room info has no virtual ipType here, so the area row must be GONE; SettingsJobTest
        // covers the other case.
        assertEquals("the area row is for rooms on a virtual address", View.GONE, popup().findViewById(com.zalnotra.R.id.setting_location_ll).getVisibility());
        click(shown(popup(), room.getString(com.zalnotra.R.string.tk_tools_setting_translation)));
        // The translation list is a separate popup, so the test waits until its Japanese label is
        // shown.
        waitFor(() -> popup() != null && shown(popup(), "日本語") != null);
        click(shown(popup(), "日本語"));
        // The chosen language is stored under languageCode as the code ja.
        assertEquals("ja", com.zalnotra.utils.SharePreferenceUtil.getString(room, "languageCode", ""));
        setting.performClick();
        // When settings opens again, it must show the chosen language by its name.
        waitFor(() -> com.zalnotra.setting.SettingPopupWindow.getInstance().isShowing() && shown(popup(), "日本語") != null);
        click(shown(popup(), room.getString(com.zalnotra.R.string.tk_tools_setting_network)));
        waitFor(() -> com.zalnotra.setting.NetworkStatusPopupWindow.getInstance().isShowing());
    }

    @Test
    public void aMinimizedAnswerToolWaitsInTheTray() throws Exception {
        hub.teacherJoin("844", "Teacher");
        hub.beginClass("844");
        OneToOneActivity room = enter("844");
        // A two-option question is enough to open the answer tool so that it can be minimized.
        hub.teacherQuestion("844", 2, 0);
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), "A") != null);
        popup().findViewById(com.zalnotra.R.id.tk_iv_minimize).performClick();
        com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow tray = com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow.getInstance();
        String title = room.getString(com.zalnotra.R.string.tk_min_answer);
        // After minimizing, the topmost popup is the tray, which lists the tool under the
        // tk_min_answer title.
        waitFor(() -> !AnswerPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), title) != null);
        assertTrue(tray.isMinimize(com.zalnotra.toolcase.minimize.ToolsMinimizeType.answer));
        ViewGroup list = popup().findViewById(com.zalnotra.R.id.tk_recyclerView);
        // Clicking the first tray entry restores the answer tool and clears its minimized flag.
        list.getChildAt(0).performClick();
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing() && shown(popup(), "A") != null);
        assertTrue(!tray.isMinimize(com.zalnotra.toolcase.minimize.ToolsMinimizeType.answer));
    }

    @Test
    public void thePenTakesAColourAndACustomColour() throws Exception {
        hub.teacherJoin("845", "Teacher");
        hub.beginClass("845");
        OneToOneActivity room = enter("845");
        // The teacher sets candraw on the student's peer, 1001, before the tools bar is expected
        // to show.
        hub.teacherSetProperty("845", "1001", "candraw", new com.google.gson.JsonPrimitive(true));
        waitFor(() -> room.toolsView.isShown());
        View pen = room.toolsView.findViewById(com.zalnotra.R.id.tools_pen);
        touch(room.toolsView, pen);
        if (popup() == null || popup().findViewById(com.zalnotra.R.id.rb_blue) == null) touch(room.toolsView, pen); // the first tap opens the folded bar
        waitFor(() -> popup() != null && popup().findViewById(com.zalnotra.R.id.rb_blue) != null);
        popup().findViewById(com.zalnotra.R.id.rb_blue).performClick();
        // The blue button sets the static selectColor to #2979FF.
        int blue = android.graphics.Color.parseColor("#2979FF");
        assertEquals(blue, com.zalnotra.painttools.PaintToolsResourceData.selectColor);
        popup().findViewById(com.zalnotra.R.id.ll_more_color).performClick();
        waitFor(() -> com.zalnotra.customcolor.CustomPickerPopupWindow.getInstance().isShowing());
        // Adding a custom colour closes the picker; the new colour is expected first in the custom
        // list, checked and also selected for the pen.
        popup().findViewById(com.zalnotra.R.id.add_custom_color).performClick();
        waitFor(() -> !com.zalnotra.customcolor.CustomPickerPopupWindow.getInstance().isShowing());
        assertTrue(com.zalnotra.painttools.PaintToolsResourceData.customColorList.get(0).isCheck());
        assertEquals(com.zalnotra.painttools.PaintToolsResourceData.customColorList.get(0).getColor(), com.zalnotra.painttools.PaintToolsResourceData.selectColor);
    }

    @Test
    public void theTeacherGroupsTheStudentsAtRandom() throws Exception {
        // A one-to-many room with four students already present gives grouping members to split.
        hub.createRoom("846", "Class 846", 3, "", "567890");
        for (String id : new String[]{"s1", "s2", "s3", "s4"}) cls.student("846", id);
        hub.beginClass("846");
        Activity room = cls.enter("846", Classroom.TEACHER, com.zalnotra.ui.activity.OneToManyActivity.class);
        // The teacher's member list must hold all four students before grouping starts.
        waitFor(() -> com.zalnotra.room.RoomSession.isClassBegin && com.zalnotra.room.RoomSession.memberList.size() == 4);
        room.findViewById(com.zalnotra.R.id.cb_tool_case).performClick();
        waitFor(() -> popup() != null && shown(popup(), "grouping") != null);
        shown(popup(), "grouping").performClick();
        waitFor(() -> popup() != null && popup().findViewById(com.zalnotra.R.id.tv_start_grouping) != null);
        // Automatic grouping is chosen, then started, then its discussion is started, which stores
        // the DivideIntoGroup attribute on the hub.
        popup().findViewById(com.zalnotra.R.id.tv_automatic_grouping).performClick();
        popup().findViewById(com.zalnotra.R.id.tv_start_grouping).performClick();
        waitFor(() -> popup() != null && popup().findViewById(com.zalnotra.R.id.tv_random_start_discussion) != null);
        popup().findViewById(com.zalnotra.R.id.tv_random_start_discussion).performClick();
        waitFor(() -> hub.attributes("846").containsKey("DivideIntoGroup"));
        // The stored attribute is JSON whose data field is a JSON string, so it is parsed twice.
        org.json.JSONObject sent = new org.json.JSONObject(new org.json.JSONObject(new String(hub.attributes("846").get("DivideIntoGroup"), java.nio.charset.StandardCharsets.UTF_8)).getString("data"));
        int members = 0;
        // Adds up the members of every group; together the groups must hold the four students.
        for (int i = 0; i < sent.getJSONArray("groups").length(); i++) members += sent.getJSONArray("groups").getJSONObject(i).getJSONArray("members").length();
        assertEquals(4, members);
    }
}

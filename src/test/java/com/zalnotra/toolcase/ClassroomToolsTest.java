package com.zalnotra.toolcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.main.classroom.TkyActivity;
import com.main.classroom.UtilClassroom;
import com.main.classroom.UtilClassroomInit;
import com.talmeno.fragment.WhiteboardPage;
import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.RoomServer;
import stubserver.TalkHost;

/** The classroom's tools as a lesson's link enters the room (UtilClassroom, TkyActivity, the room screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassroomToolsTest {
    private RoomServer server;
    private Application app;
    private final RoomServer.Hub hub = RoomServer.hub();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = RoomServer.start(0);
        AsyncHttpUrlConnection.plainHttp = true;
        UtilClassroomInit.application = app;
        UtilClassroom.setTalkHost(TalkHost.to(server));
        TkyActivity.map = null;
    }

    @After
    public void tearDown() throws Exception {
        AnswerPopupWindow.getInstance().dismiss();
        com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow.getInstance().dismiss();
        com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow.getInstance().destroy();
        com.zalnotra.customcolor.CustomPickerPopupWindow.getInstance().dismiss();
        com.zalnotra.setting.SettingPopupWindow.getInstance().dissmis();
        com.zalnotra.setting.TranslationLanguagePopupWindow.getInstance().dismissPop();
        LocationMessagePopupWindow.getInstance().dismissPop();
        com.zalnotra.setting.VideoMirrorPopupWindow.getInstance().dismissPop();
        com.zalnotra.setting.NetworkStatusPopupWindow.getInstance().dismissPop();
        TKRoomManager.getInstance().leaveRoom();
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        server.stop();
    }

    static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getAsBoolean());
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The shown view with that text. */
    static View shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private <T extends Activity> T screen(Class<T> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        ActivityController<T> c = Robolectric.buildActivity(cls, found[0]).setup();
        screens.add(0, c);
        return c.get();
    }

    /** Enters the room by a lesson's link as the page does, answering the permission prompt. */
    private OneToOneActivity enter(String serial) throws Exception {
        assertTrue(UtilClassroom.getInstance().enterClassroom("http://lessons.example/WebAPI/entry/domain/t/serial/" + serial + "/username/Amy/usertype/2/pid/1001"));
        TkyActivity tky = screen(TkyActivity.class);
        ShadowActivity.PermissionsRequest r = shadowOf(tky).getLastRequestedPermission();
        shadowOf(app).grantPermissions(r.requestedPermissions);
        tky.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        return screen(OneToOneActivity.class);
    }

    /** Clicks the view, or the clickable row holding it. */
    static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A tap on the bar's icon (the bar takes the touches itself and finds the icon under them). */
    static void touch(View bar, View icon) {
        int[] at = new int[2];
        icon.getLocationOnScreen(at);
        float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    @Test
    public void answerToolTeacherAsksStudentAnswersResultsShow() throws Exception {
        hub.teacherJoin("841", "Teacher");
        hub.beginClass("841");
        enter("841");
        hub.teacherQuestion("841", 4, 1);
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), "B") != null);
        Activity act = (Activity) popup().getContext();
        shown(popup(), "B").performClick();
        popup().findViewById(com.zalnotra.R.id.tv_answer_commit).performClick();
        waitFor(() -> hub.answerCommits("841") == 1);
        hub.teacherEndQuestion("841");
        String mine = act.getString(com.zalnotra.R.string.answer_my) + "B";
        waitFor(() -> texts(popup()).contains(mine));
        assertTrue(texts(popup()).contains("1" + act.getString(com.zalnotra.R.string.answer_people)));
        assertEquals(1, ((android.widget.SeekBar) popup().findViewById(com.zalnotra.R.id.answer_sbar_b)).getProgress());
    }

    @Test
    public void recordingPlaysFromTheTitleBarsPlaybackList() throws Exception {
        com.google.gson.JsonObject rec = new com.google.gson.JsonObject(), info = new com.google.gson.JsonObject();
        rec.addProperty("record_title", "Room 842 recording");
        rec.addProperty("duration_text", "25:00");
        rec.addProperty("https_playpath_mp4", "http://" + server.hostAndPort() + "/upload/record-842.mp4");
        com.google.gson.JsonArray records = new com.google.gson.JsonArray();
        records.add(rec);
        info.add("mp4records", records);
        hub.setInfo("842", info);
        hub.teacherJoin("842", "Teacher");
        hub.beginClass("842");
        OneToOneActivity room = enter("842");
        room.findViewById(com.zalnotra.R.id.playback_list).performClick();
        com.zalnotra.ui.activity.LivePlayBackActivity playback = screen(com.zalnotra.ui.activity.LivePlayBackActivity.class);
        View play = playback.findViewById(com.zalnotra.R.id.play_back_tv);
        waitFor(play::isShown);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "http://" + server.hostAndPort() + "/upload/record-842.mp4"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1_500_000, 0));
        play.performClick();
        com.zalnotra.weplayer.weplayer.DefinitionWeVideoView video = playback.findViewById(com.zalnotra.R.id.dwv_1);
        waitFor(video::isPlaying);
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
        assertEquals("the area row is for rooms on a virtual address", View.GONE, popup().findViewById(com.zalnotra.R.id.setting_location_ll).getVisibility());
        click(shown(popup(), room.getString(com.zalnotra.R.string.tk_tools_setting_translation)));
        waitFor(() -> popup() != null && shown(popup(), "日本語") != null);
        click(shown(popup(), "日本語"));
        assertEquals("ja", com.zalnotra.utils.SharePreferenceUtil.getString(room, "languageCode", ""));
        setting.performClick();
        setting.performClick();
        waitFor(() -> com.zalnotra.setting.SettingPopupWindow.getInstance().isShowing() && shown(popup(), "日本語") != null);
        click(shown(popup(), room.getString(com.zalnotra.R.string.tk_tools_setting_network)));
        waitFor(() -> com.zalnotra.setting.NetworkStatusPopupWindow.getInstance().isShowing());
    }

    @Test
    public void aMinimizedAnswerToolWaitsInTheTray() throws Exception {
        hub.teacherJoin("844", "Teacher");
        hub.beginClass("844");
        OneToOneActivity room = enter("844");
        hub.teacherQuestion("844", 2, 0);
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), "A") != null);
        popup().findViewById(com.zalnotra.R.id.tk_iv_minimize).performClick();
        com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow tray = com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow.getInstance();
        String title = room.getString(com.zalnotra.R.string.tk_min_answer);
        waitFor(() -> !AnswerPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), title) != null);
        assertTrue(tray.isMinimize(com.zalnotra.toolcase.minimize.ToolsMinimizeType.answer));
        ViewGroup list = popup().findViewById(com.zalnotra.R.id.tk_recyclerView);
        list.getChildAt(0).performClick();
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing() && shown(popup(), "A") != null);
        assertTrue(!tray.isMinimize(com.zalnotra.toolcase.minimize.ToolsMinimizeType.answer));
    }

    @Test
    public void thePenTakesAColourAndACustomColour() throws Exception {
        hub.teacherJoin("845", "Teacher");
        hub.beginClass("845");
        OneToOneActivity room = enter("845");
        hub.teacherSetProperty("845", "1001", "candraw", new com.google.gson.JsonPrimitive(true));
        waitFor(() -> room.toolsView.isShown());
        View pen = room.toolsView.findViewById(com.zalnotra.R.id.tools_pen);
        touch(room.toolsView, pen);
        if (popup() == null || popup().findViewById(com.zalnotra.R.id.rb_blue) == null) touch(room.toolsView, pen); // the first tap opens the folded bar
        waitFor(() -> popup() != null && popup().findViewById(com.zalnotra.R.id.rb_blue) != null);
        popup().findViewById(com.zalnotra.R.id.rb_blue).performClick();
        int blue = android.graphics.Color.parseColor("#2979FF");
        assertEquals(blue, com.zalnotra.painttools.PaintToolsResourceData.selectColor);
        popup().findViewById(com.zalnotra.R.id.ll_more_color).performClick();
        waitFor(() -> com.zalnotra.customcolor.CustomPickerPopupWindow.getInstance().isShowing());
        popup().findViewById(com.zalnotra.R.id.add_custom_color).performClick();
        waitFor(() -> !com.zalnotra.customcolor.CustomPickerPopupWindow.getInstance().isShowing());
        assertTrue(com.zalnotra.painttools.PaintToolsResourceData.customColorList.get(0).isCheck());
        assertEquals(com.zalnotra.painttools.PaintToolsResourceData.customColorList.get(0).getColor(), com.zalnotra.painttools.PaintToolsResourceData.selectColor);
    }

    /** Another student's app joins the room at the room server. */
    private void student(String serial, String id) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + server.hostAndPort() + "/ClientAPI/joinroom").openConnection();
        c.setDoOutput(true);
        String user = "{\"id\":\"" + id + "\",\"properties\":{\"role\":2,\"nickname\":\"" + id + "\"}}";
        c.getOutputStream().write(("serial=" + serial + "&user=" + java.net.URLEncoder.encode(user, "UTF-8")).getBytes());
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void theTeacherGroupsTheStudentsAtRandom() throws Exception {
        hub.createRoom("846", "Class 846", 3, "", "567890");
        for (String id : new String[]{"s1", "s2", "s3", "s4"}) student("846", id);
        hub.beginClass("846");
        assertTrue(UtilClassroom.getInstance().enterClassroom("http://lessons.example/WebAPI/entry/domain/t/serial/846/username/Tom/usertype/0/confuserpwd/567890"));
        TkyActivity tky = screen(TkyActivity.class);
        ShadowActivity.PermissionsRequest r = shadowOf(tky).getLastRequestedPermission();
        shadowOf(app).grantPermissions(r.requestedPermissions);
        tky.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        Activity room = screen(com.zalnotra.ui.activity.OneToManyActivity.class);
        waitFor(() -> com.zalnotra.room.RoomSession.isClassBegin && com.zalnotra.room.RoomSession.memberList.size() == 4);
        room.findViewById(com.zalnotra.R.id.cb_tool_case).performClick();
        waitFor(() -> popup() != null && shown(popup(), "grouping") != null);
        shown(popup(), "grouping").performClick();
        waitFor(() -> popup() != null && popup().findViewById(com.zalnotra.R.id.tv_start_grouping) != null);
        popup().findViewById(com.zalnotra.R.id.tv_automatic_grouping).performClick();
        popup().findViewById(com.zalnotra.R.id.tv_start_grouping).performClick();
        waitFor(() -> popup() != null && popup().findViewById(com.zalnotra.R.id.tv_random_start_discussion) != null);
        popup().findViewById(com.zalnotra.R.id.tv_random_start_discussion).performClick();
        waitFor(() -> hub.attributes("846").containsKey("DivideIntoGroup"));
        org.json.JSONObject sent = new org.json.JSONObject(new org.json.JSONObject(new String(hub.attributes("846").get("DivideIntoGroup"), java.nio.charset.StandardCharsets.UTF_8)).getString("data"));
        int members = 0;
        for (int i = 0; i < sent.getJSONArray("groups").length(); i++) members += sent.getJSONArray("groups").getJSONObject(i).getJSONArray("members").length();
        assertEquals(4, members);
    }
}

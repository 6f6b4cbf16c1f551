/*
 * Robolectric tests for the teacher's own classroom screen, driven as Classroom.TEACHER in a
 * one-to-many room against the stub room server's hub. Each test builds the room and its students
 * through teacherIn, opens a tool or menu by tapping its button and finding the popup's views by
 * their text, then waits until both the hub's stored attributes or user properties and the
 * teacher's own views show the result. The answer tool, lottery, tools menu and whiteboard store
 * keep state in singletons and statics, so tearDown dismisses and resets them before closing the
 * Classroom; without that, one test's open popup or lottery would leak into the next. The property
 * helper reads what the server holds for a user, with "" for anything unset.
 */
package com.zalnotra.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.velmeren.room.TKRoomManager;

import com.talmeno.bean.TL_PadAction;
import com.talmeno.fragment.WhiteboardPage;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.ui.view.LotteryVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The teacher's own screen hears the teacher's signals: the answer tool's statistics, the lottery, the all-users menu, a reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherScreenJobTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        // The answer window and the latest popup are singletons or shared, so they are dismissed
        // here rather than left open for the next test.
        AnswerPopupWindow.getInstance().dismiss();
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null) p.dismiss();
        new LotteryVideoView(RuntimeEnvironment.getApplication()).onShowView(false); // its showing state is static
        // Both small tools are reset so that the tools menu offers them fresh in the next test.
        com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow.getInstance().setSmallToolReset(com.zalnotra.toolcase.toolsmenu.SmallToolsType.lottery);
        com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow.getInstance().setSmallToolReset(com.zalnotra.toolcase.toolsmenu.SmallToolsType.answer);
        // Clears the whiteboard drawings the save test put into the shared store.
        com.talmeno.manage.SharePadMgr.getInstance().mSumLetty.clear();
        cls.close();
    }

    /** The teacher in a one-to-many room whose class has begun, with students s1.. on the list. */
    private Activity teacherIn(String serial, String... students) throws Exception {
        // The students are added and the class begins before the teacher enters, so the teacher's
        // screen opens on a running class.
        hub.createRoom(serial, "Class " + serial, 3, "", "567890");
        for (String id : students) cls.student(serial, id);
        hub.beginClass(serial);
        Activity act = cls.enter(serial, Classroom.TEACHER, OneToManyActivity.class);
        // The member list is expected to hold exactly the students, so with no students the wait
        // is for an empty list.
        waitFor(() -> RoomSession.isClassBegin && RoomSession.memberList.size() == students.length);
        return act;
    }

    /**
     * Opens the tool case and taps the entry whose shown text is the given name, once the popup
     * has shown it.
     */
    private static void tool(Activity act, String name) throws Exception {
        act.findViewById(R.id.cb_tool_case).performClick();
        waitFor(() -> popup() != null && shown(popup(), name) != null);
        shown(popup(), name).performClick();
    }

    /** Opens the member list and the student's menu (its reward buttons); the list's pop-up view. */
    private static View studentMenu(Activity act, String student) throws Exception {
        act.findViewById(R.id.cb_member_list).performClick();
        waitFor(() -> popup() != null && shown(popup(), student) != null);
        // The match is on the student's name text, so its ancestors are climbed until one holds
        // the row's more button.
        View list = popup(), row = shown(list, student);
        while (row.findViewById(R.id.iv_student_more) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_student_more).performClick();
        // The returned view is the list popup, which now also shows the student's menu with its
        // reward buttons.
        waitFor(() -> list.findViewById(R.id.member_list_view).isShown());
        return list;
    }

    @Test
    public void theTeacherPublishesAQuestionAndSeesItsStatistics() throws Exception {
        Activity act = teacherIn("7000", "s1");
        tool(act, "answer");
        // Waits for the answer popup and for option "B" to be shown before choosing it.
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing() && popup() != null && shown(popup(), "B") != null);
        View answer = popup();
        assertFalse(answer.findViewById(R.id.answer_statistics_view).isShown());
        shown(answer, "B").performClick();
        // Publishing swaps the publish view for the statistics view and stores the question under
        // a key built from the room serial.
        answer.findViewById(R.id.tv_answer_button).performClick();
        waitFor(() -> answer.findViewById(R.id.answer_statistics_view).isShown());
        assertFalse(answer.findViewById(R.id.publish_answer_view).isShown());
        assertTrue(hub.attributes("7000").containsKey("Question_7000"));
        // the end button ends it: the room's question ends, the clock stops and the button offers a restart
        android.widget.TextView end = answer.findViewById(R.id.tv_answer_end_or_restart);
        end.performClick();
        String restart = act.getString(R.string.answer_restart);
        waitFor(() -> restart.contentEquals(end.getText()));
        // The stored attribute is JSON whose "data" field is itself a JSON string, so it is parsed
        // twice to read the action.
        JsonObject saved = com.google.gson.JsonParser.parseString(new String(hub.attributes("7000").get("Question_7000"))).getAsJsonObject();
        assertEquals("end", com.google.gson.JsonParser.parseString(saved.get("data").getAsString()).getAsJsonObject().get("action").getAsString());
        CharSequence time = ((android.widget.TextView) answer.findViewById(R.id.answer_time)).getText();
        // Two seconds on the main looper with the time label unchanged shows that its clock
        // stopped when the question ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(time.toString(), ((android.widget.TextView) answer.findViewById(R.id.answer_time)).getText().toString());
    }

    @Test
    public void theTeachersLotterySpinsAndClosesOnTheTeachersScreen() throws Exception {
        Activity act = teacherIn("7001", "s1");
        tool(act, "lottery");
        View start = act.findViewById(R.id.iv_tools_start), close = act.findViewById(R.id.iv_tools_close);
        waitFor(() -> start != null && start.isShown() && LotteryVideoView.isShowing());
        start.performClick();
        // While the wheel spins, the close button stays hidden.
        assertFalse(close.isShown());
        View table = act.findViewById(R.id.iv_tools_table);
        // The wheel's rotation changes only after the spin attribute comes back from the room,
        // which is why the wait checks both.
        waitFor(() -> hub.attributes("7001").containsKey("videoDisk") && table.getRotation() != 0); // the spin heard back
        // After four seconds of looper time the spin is over and the close button shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(close.isShown());
        close.performClick();
        // Closing the lottery removes its spin attribute from the room as well as hiding the view.
        waitFor(() -> !LotteryVideoView.isShowing() && !hub.attributes("7001").containsKey("videoDisk"));
        waitFor(() -> !start.isShown());
    }

    /** With storage allowed, the tool bar's save and the page bar's screenshot button store the board's picture, with its arrow line drawn. */
    @Test
    public void theToolBarAndThePageBarSaveTheBoardsPicture() throws Exception {
        // The page is shown before the teacher enters, so the board opens on page "0-1", the key
        // under which the drawings are stored below.
        hub.teacherShowPage("7002", "0", 1, 1); // the board shown before (as a new class shows it)
        BaseClassRoomActivity act = (BaseClassRoomActivity) teacherIn("7002");
        // The three media read permissions are granted so that saving to the screenshot folder is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_IMAGES);
        java.io.File dir = new java.io.File(com.zalnotra.tools.FileUtils.getScreenShotFilePath(act));
        // the page's drawings: an arrow line between two pointers (finger mode); they stay as they are after the saves
        TL_PadAction finger = new TL_PadAction(), arrow = new TL_PadAction(), finger2 = new TL_PadAction();
        finger.nActionMode = finger2.nActionMode = TL_PadAction.factoryType.ft_finger;
        arrow.nActionMode = TL_PadAction.factoryType.ft_arrowLine;
        arrow.nPenColor = android.graphics.Color.RED;
        arrow.nPenWidth = 8;
        // A horizontal red line from x 96 to x 864 at y 96, 8 wide.
        arrow.points.add(new android.graphics.PointF(96, 96));
        arrow.points.add(new android.graphics.PointF(864, 96));
        java.util.List<TL_PadAction> page = new java.util.ArrayList<>(java.util.Arrays.asList(finger, arrow, finger2));
        com.talmeno.manage.SharePadMgr.getInstance().mSumLetty.put("0-1", page);
        waitFor(() -> act.toolsView.tools_save_whitebord.isShown() && act.getWhiteBoardView().getWidth() > 0);
        stubserver.Classroom.touch(act.toolsView, act.toolsView.tools_save_whitebord);
        // Five milliseconds pass between the two saves so their time-based file names differ and
        // two files result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)); // each picture is named by its time
        stubserver.Classroom.touch(act.pagesViewTemp, act.pagesViewTemp.page_iv_course_screenshots);
        waitFor(() -> dir.list().length == 2);
        assertEquals(java.util.Arrays.asList(finger, arrow, finger2), page);
        for (java.io.File f : dir.listFiles()) {
            android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(f.getPath());
            assertEquals(f.getName(), act.getWhiteBoardView().getWidth(), saved.getWidth());
            // Each saved picture must be as wide as the board and red at half its width and a
            // tenth of its height.
            assertEquals(f.getName(), android.graphics.Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 10)); // the arrow's middle
        }
    }

    /** A user's property as the room server keeps it ("" when unset). */
    private String property(String serial, String peerId, String key) {
        JsonObject u = hub.users(serial).get(peerId);
        // Returns "" when the user is unknown or has no such property; otherwise the property's
        // value as a string.
        return u == null || !u.getAsJsonObject("properties").has(key) ? "" : u.getAsJsonObject("properties").get(key).getAsString();
    }

    @Test
    public void theTeachersAllUsersMenuMutesEveryoneAndRewardsThoseOnStage() throws Exception {
        OneToManyActivity act = (OneToManyActivity) teacherIn("7002", "s1", "s2");
        // Both students go on stage with publish state 3, giving three tiles with the teacher's.
        for (String s : new String[]{"s1", "s2"}) hub.teacherSetProperty("7002", s, "publishstate", new JsonPrimitive(3));
        waitFor(() -> RoomSession.publishState.size() == 2 && act.videoItems.size() == 3);
        act.findViewById(R.id.cb_control).performClick();
        waitFor(() -> popup() != null && popup().findViewById(R.id.iv_aa_microphone_off) != null);
        popup().findViewById(R.id.iv_aa_microphone_off).performClick();
        // Muting all sets each student's publish state to 2 on the server and stores the "allMute"
        // room attribute.
        waitFor(() -> property("7002", "s1", "publishstate").equals("2") && property("7002", "s2", "publishstate").equals("2"));
        assertTrue(hub.attributes("7002").containsKey("allMute"));
        // The teacher's own user list must hear the change before the next step relies on it.
        waitFor(() -> TKRoomManager.getInstance().getUser("s1").getPublishState() == 2); // the teacher's own list heard it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the control button takes taps again
        act.findViewById(R.id.cb_control).performClick();
        waitFor(() -> popup() != null && popup().findViewById(R.id.ll_aa_jiangli_container).isShown());
        popup().findViewById(R.id.ll_aa_jiangli_container).performClick();
        // The reward gives each student on stage one trophy, shown on tiles 1 and 2.
        waitFor(() -> property("7002", "s1", "giftnumber").equals("1") && property("7002", "s2", "giftnumber").equals("1"));
        waitFor(() -> "1".contentEquals(act.videoItems.get(1).txt_gift_num.getText()) && "1".contentEquals(act.videoItems.get(2).txt_gift_num.getText()));
        assertEquals("", act.videoItems.get(0).txt_gift_num.getText().toString()); // the teacher's own tile
    }

    /** Back from a room photo's settings screen, the app going to the background closes the all-users menu again. */
    @Test
    public void afterARoomPhotoTheAppGoingToTheBackgroundClosesTheMenu() throws Exception {
        BaseClassRoomActivity act = (BaseClassRoomActivity) teacherIn("7009", "s1");
        act.mSelectImageType = 105; // the camera's picture is a room photo
        act.onActivityResult(1, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.parse("file:///photo.jpg")));
        // Hands the photo settings screen's result back to the room so that the room is in the
        // state it has after a room photo.
        shadowOf(act).receiveResult(cls.started(com.zalnotra.photoupload.PhotoSettingActivity.class), Activity.RESULT_OK, null);
        act.findViewById(R.id.cb_control).performClick();
        waitFor(() -> act.allActionPopupView.isShowing());
        // Reads the Classroom's private "screens" list and runs its first controller through
        // pause, stop, restart and resume, as leaving for the home screen and coming back does.
        org.robolectric.util.ReflectionHelpers.<java.util.List<org.robolectric.android.controller.ActivityController<?>>>getField(cls, "screens").get(0).pause().stop().restart().resume(); // home, then back
        assertFalse(act.allActionPopupView.isShowing());
    }

    @Test
    public void theTeacherGivesOneStudentATrophyPickedFromTheRoomsTrophies() throws Exception {
        JsonObject info = new JsonObject();
        JsonArray trophies = new JsonArray();
        // The room's info lists two trophies in order, so picker item 1 is "Star".
        for (String name : new String[]{"Cup", "Star"}) {
            JsonObject t = new JsonObject();
            t.addProperty("trophyname", name);
            t.addProperty("trophyimg", "/upload/" + name + ".png");
            trophies.add(t);
        }
        info.add("trophy", trophies);
        hub.setInfo("7003", info);
        View list = studentMenu(teacherIn("7003", "s1", "s2"), "s2");
        View add = list.findViewById(R.id.tvAddGiftNumber);
        // The first pass closes the picker with back and sends nothing; the second picks item 1,
        // so only one trophy reaches s2.
        for (int pick = 0; pick < 2; pick++) { // the picker first closed with back: nothing sent, the list's count as it was
            long t = android.os.SystemClock.uptimeMillis();
            // A press and release dispatched directly, since the add button acts on its touch
            // events.
            add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            if (pick == 1) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            else ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle(); // the dialog's cancel is posted
        }
        waitFor(() -> property("7003", "s2", "giftnumber").equals("1"));
        // The trophy given carries the picked trophy's name in the user's giftinfo property.
        assertEquals("Star", hub.users("7003").get("s2").getAsJsonObject("properties").getAsJsonObject("giftinfo").get("trophyname").getAsString());
        // The other student gets nothing, so its gift count stays unset.
        assertEquals("", property("7003", "s1", "giftnumber"));
    }

    /** A hold on the add button that the list takes over (cancelled, never lifted) gives one trophy, not one a second. */
    @Test
    public void aCancelledHoldOnTheAddButtonGivesOneTrophy() throws Exception {
        View list = studentMenu(teacherIn("7008", "s1"), "s1");
        long t = android.os.SystemClock.uptimeMillis();
        list.findViewById(R.id.tvAddGiftNumber).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A cancel ends the hold without a release; one trophy must still be given for the press.
        list.findViewById(R.id.tvAddGiftNumber).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        waitFor(() -> property("7008", "s1", "giftnumber").equals("1"));
        // Three seconds pass with the hold cancelled; any repeat adds would leave the count above
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // one tap on remove then takes the one trophy back
        list.findViewById(R.id.tvDelGiftNumber).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        list.findViewById(R.id.tvDelGiftNumber).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // A single remove bringing the count to 0 shows it was exactly 1 after the cancelled hold.
        waitFor(() -> property("7008", "s1", "giftnumber").equals("0"));
    }

    /** Muting all turns the microphone off for the students on stage (3 to 2, 1 to 4) but not for a speaker with full rights; unmuting turns it back. */
    @Test
    public void allMuteAndUnmuteChangeOnlyTheStudentsOnStage() throws Exception {
        OneToManyActivity act = (OneToManyActivity) teacherIn("7004", "s1", "s2", "s3", "s4");
        hub.teacherSetProperty("7004", "s1", "publishstate", new JsonPrimitive(3));
        hub.teacherSetProperty("7004", "s2", "publishstate", new JsonPrimitive(1));
        hub.teacherSetProperty("7004", "s3", "publishstate", new JsonPrimitive(3));
        // s3 is on stage with full rights, and s4 never goes on stage, so its state stays unset.
        hub.teacherSetProperty("7004", "s3", "totalauthority", new JsonPrimitive(true));
        waitFor(() -> RoomSession.publishState.size() == 3 && TKRoomManager.getInstance().getUser("s3").getProperties().containsKey("totalauthority"));
        // Expected states for s1 to s4 after muting all and then after unmuting: s1 goes 3 to 2
        // and back, s2 goes 1 to 4 and back, s3 stays 3 and s4 stays "".
        String[] muted = {"2", "4", "3", ""}, unmuted = {"3", "1", "3", ""};
        for (String[] want : new String[][]{muted, unmuted}) {
            // Lets the control button accept taps again after the previous round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            act.findViewById(R.id.cb_control).performClick();
            waitFor(() -> popup() != null && popup().findViewById(R.id.iv_aa_microphone_off) != null);
            // want is compared by reference to choose the microphone off button on the first round
            // and the open button on the second.
            popup().findViewById(want == muted ? R.id.iv_aa_microphone_off : R.id.iv_aa_microphone_open).performClick();
            waitFor(() -> property("7004", "s1", "publishstate").equals(want[0]) && property("7004", "s2", "publishstate").equals(want[1]));
            for (int i = 0; i < 4; i++) assertEquals(want[i], property("7004", "s" + (i + 1), "publishstate"));
            // the next tap maps the states the teacher's own list holds: wait for the room's echo to reach it
            waitFor(() -> String.valueOf(TKRoomManager.getInstance().getUser("s1").getPublishState()).equals(want[0])
                    && String.valueOf(TKRoomManager.getInstance().getUser("s2").getPublishState()).equals(want[1]));
        }
    }
}

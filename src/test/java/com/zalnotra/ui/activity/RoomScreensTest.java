/*
 * Robolectric tests that drive the classroom screens as the student Classroom.AMY, against the
 * stub room server's hub playing the teacher. Each test scripts hub calls (create, join, begin or
 * end class, set a user property, chat, give a trophy), enters the room through Classroom.enter
 * and polls with waitFor until the screen reflects them. A fresh Classroom is built before each
 * test and closed after it, and the static RoomSession and TKRoomManager state is what the waits
 * read. The helpers find a fragment by type and flatten the video tiles' names so a whole stage
 * can be compared as one string.
 */
package com.zalnotra.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.texts;
import static stubserver.Classroom.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.talmeno.fragment.WhiteboardPage;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.LayoutPopupWindow;
import com.zalnotra.ui.dialog.SelectChatUserDialog;
import com.zalnotra.ui.view.changenetline.OptimalNetworkDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The classroom screens' jobs as a student entering a lesson's link sees them, with the room server's teacher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomScreensTest {
    private Classroom cls;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        // The hub belongs to the Classroom, so both are replaced together for every test.
        cls = new Classroom();
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        // Closed after every test so that one test's room and screens do not carry into the next.
        cls.close();
    }

    /** Amy (1001) opens the lesson link of room serial as the lesson page does and allows camera and microphone. */
    private <T extends Activity> T enter(String serial, Class<T> room) throws Exception {
        return cls.enter(serial, Classroom.AMY, room);
    }

    /**
     * Returns the first attached support fragment of the given type, or null while none is
     * attached yet, which is why callers wrap it in waitFor.
     */
    private static <T> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Joins every tile's shown name with a trailing ';', in tile order, so a teacher alone gives
     * "Teacher;" and the teacher followed by the student gives "Teacher;amy;".
     */
    private static String names(OneToManyActivity room) {
        StringBuilder b = new StringBuilder();
        for (com.zalnotra.ui.holder.VideoItemToMany v : room.videoItems) b.append(v.txt_name.getText()).append(';');
        return b.toString();
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land-xxhdpi") // the start's phone
    public void smallClassTilesFollowTheStageAndTheLayoutChosen() throws Exception {
        hub.createRoom("821", "Small class", 3, "", "567890");
        hub.teacherJoin("821", "Teacher");
        hub.beginClass("821");
        OneToManyActivity room = enter("821", OneToManyActivity.class);
        // The class has begun before the student enters, so the teacher's tile is the first one
        // expected.
        waitFor(() -> "Teacher;".equals(names(room)));
        // Publish state 3 puts the student on stage, which adds her tile after the teacher's.
        hub.teacherSetProperty("821", "1001", "publishstate", new JsonPrimitive(3));
        waitFor(() -> "Teacher;amy;".equals(names(room)));

        // The popup's children are the layout choices by position; the test expects child 1 to
        // give layout state 2 and child 2 to give state 3.
        room.titleBarView.cb_layout.performClick();
        ((ViewGroup) LayoutPopupWindow.getInstance().getLayoutPopupWindow().getContentView()).getChildAt(1).performClick(); // the speaker large
        View board = room.findViewById(R.id.rel_wb_container);
        // Waits for the layout pass to finish as well, since heights read before it would be
        // stale.
        waitFor(() -> room.mLayoutState == 2 && !board.isLayoutRequested());
        assertTrue(board.getHeight() >= room.mRootHolder.rel_students.getHeight()); // the whiteboard under the row keeps room
        room.titleBarView.cb_layout.performClick();
        ViewGroup choices = (ViewGroup) LayoutPopupWindow.getInstance().getLayoutPopupWindow().getContentView();
        choices.getChildAt(2).performClick(); // videos only
        waitFor(() -> room.mLayoutState == 3);
        assertEquals(View.GONE, room.findViewById(R.id.rel_wb_container).getVisibility());
        // In the videos-only layout two tiles share a row, so the second tile takes half the width
        // and starts at the middle; with a width of 1000 it would be 500 wide with a left margin
        // of 500.
        assertEquals(room.wid / 2, room.videoItems.get(1).parent.getLayoutParams().width);
        assertEquals(room.wid / 2, ((ViewGroup.MarginLayoutParams) room.videoItems.get(1).parent.getLayoutParams()).leftMargin);
        // a third on stage: the tiles stay on the screen (two a row would run past its foot)
        hub.studentJoin("821", "s2");
        hub.teacherSetProperty("821", "s2", "publishstate", new JsonPrimitive(3));
        waitFor(() -> room.videoItems.size() == 3);
        ViewGroup.MarginLayoutParams third = (ViewGroup.MarginLayoutParams) room.videoItems.get(2).parent.getLayoutParams();
        // The third tile's bottom edge, that is the students' area top plus its top margin plus
        // its height, must not pass the screen height hid.
        assertTrue(room.findViewById(R.id.rel_students).getTop() + third.topMargin + third.height <= room.hid);
        hub.teacherSetProperty("821", "s2", "publishstate", new JsonPrimitive(0));

        // Taking the student off stage leaves only the teacher's tile again, as the wait below
        // checks.
        hub.teacherSetProperty("821", "1001", "publishstate", new JsonPrimitive(0));
        waitFor(() -> "Teacher;".equals(names(room)));

        // under audio isolation the teacher's tile, put back on a page of the video pager, keeps its sound
        com.zalnotra.ui.view.videoViewPage.VideoViewPagerManager pager = com.zalnotra.ui.view.videoViewPage.VideoViewPagerManager.getInstance();
        pager.setOpenViewPager(true);
        // The pager is built over the current tiles so that the teacher's tile can be removed from
        // and added back onto one of its pages.
        pager.initVideoViewPager(room, room.mRootHolder.vpVideolist, room.mRootHolder.rl_banner_dian, room.videoItems, 4, 3, 0);
        // Instantiating page 0 creates the page that addView puts the tile back onto.
        room.mRootHolder.vpVideolist.getAdapter().instantiateItem(room.mRootHolder.vpVideolist, 0);
        room.isAudioIsolation = true;
        String teacher = room.videoItems.get(0).peerid;
        // The teacher's audio is started before the tile is moved, so the later check shows that
        // putting the tile back under audio isolation left it playing.
        TKRoomManager.getInstance().playAudio(teacher); // the teacher's sound plays
        pager.addView(room.videoItems.get(0), 0, 0);
        pager.setOpenViewPager(false);
        assertTrue(TKRoomManager.getInstance().getUser(teacher).hasState("audio"));
    }

    @Test
    public void teachersToolsShowOnTheStudentsTile() throws Exception {
        hub.teacherJoin("822", "Teacher");
        hub.beginClass("822");
        OneToOneActivity room = enter("822", OneToOneActivity.class);
        // Waits for both the class start and the student's tile to show her name before the tile's
        // icons are checked.
        waitFor(() -> RoomSession.isClassBegin && "amy".contentEquals(room.studentVideoItem.txt_name.getText()));
        assertEquals(View.GONE, room.studentVideoItem.img_pen_new.getVisibility());

        // Giving the student drawing rights shows the pen on her tile and opens the tools bar;
        // taking them away below hides both again.
        hub.teacherSetProperty("822", "1001", "candraw", new JsonPrimitive(true));
        waitFor(() -> room.studentVideoItem.img_pen_new.getVisibility() == View.VISIBLE && room.toolsView.getVisibility() == View.VISIBLE);
        hub.teacherSetProperty("822", "1001", "publishstate", new JsonPrimitive(2)); // microphone off
        // The volume icon's drawable must come from the customised audio-off resource, so showing
        // any other icon fails.
        waitFor(() -> room.studentVideoItem.img_volume.isShown()
                && shadowOf(room.studentVideoItem.img_volume.getDrawable()).getCreatedFromResId()
                == com.zalnotra.tools.CustomizedManage.getInstance().getAudioIconOff());
        hub.teacherGiveTrophy("822", "1001");
        hub.teacherGiveTrophy("822", "1001");
        // Two trophies from the teacher show as the count "2" on the student's tile.
        waitFor(() -> "2".contentEquals(room.studentVideoItem.txt_gift_num.getText()));
        hub.teacherSetProperty("822", "1001", "candraw", new JsonPrimitive(false));
        waitFor(() -> room.studentVideoItem.img_pen_new.getVisibility() == View.GONE && room.toolsView.getVisibility() != View.VISIBLE);
    }

    @Test
    public void studentsBarHasNoTeachersControlsAndItsClockCountsTheClass() throws Exception {
        hub.teacherJoin("827", "Teacher");
        OneToOneActivity room = enter("827", OneToOneActivity.class);
        // Only the teacher is in the member list, which shows the room state has reached the
        // student.
        waitFor(() -> RoomSession.memberList.size() == 1);
        com.zalnotra.ui.view.ClassRoomTitleBarView bar = room.titleBarView;
        // None of the teacher's title bar controls may be visible to a student.
        for (View v : new View[]{bar.cb_file_person_media_list, bar.cb_tool_case, bar.cb_control, bar.txt_go_big_class, bar.txt_list, bar.txt_disband})
            assertEquals(View.GONE, v.getVisibility());
        hub.beginClass("827");
        waitFor(() -> RoomSession.isClassBegin && "00:00:01".equals(bar.getTimeString())); // a second of class (the phone's)
        hub.endClass("827");
        waitFor(() -> !RoomSession.isClassBegin);
        String length = bar.getTimeString();
        // Both a real-time sleep and a looper idle are done, so a clock driven by either one would
        // have moved on by a second if it had not stopped.
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(length, bar.getTimeString()); // the clock stops at the class's end
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land-xxhdpi") // the start's phone
    public void titleBarButtonsAreSizedForTheScreen() throws Exception {
        hub.teacherJoin("828", "Teacher");
        OneToOneActivity room = enter("828", OneToOneActivity.class);
        assertEquals(81, room.titleBarView.img_back.getLayoutParams().width); // 27 dp at xxhdpi (was 27 px)
    }

    @Test
    public void privateChatWithTheTeacher() throws Exception {
        hub.teacherJoin("823", "Teacher");
        OneToOneActivity room = enter("823", OneToOneActivity.class);
        waitFor(() -> RoomSession.memberList.size() == 1);
        hub.teacherChatTo("823", "1001", "just for you");
        // Chat rows are matched as the text the room view shows, with the sender, a separator and
        // the message.
        waitFor(() -> texts(room.view).contains("Teacher:  | just for you"));

        TextView to = room.findViewById(R.id.tk_room_chat_to);
        assertEquals("To: everyone", to.getText().toString());
        to.performClick();
        waitFor(() -> fragment(room, SelectChatUserDialog.class) != null);
        SelectChatUserDialog dialog = fragment(room, SelectChatUserDialog.class);
        RecyclerView users = dialog.getDialog().findViewById(R.id.rv_chat_user);
        // The user picker lists two entries, and the teacher is expected at position 1; the test
        // also waits for that row to be bound before clicking it.
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 2 && users.findViewHolderForAdapterPosition(1) != null);
        users.findViewHolderForAdapterPosition(1).itemView.performClick(); // the teacher
        waitFor(() -> "To: Teacher".contentEquals(to.getText()));

        ((EditText) room.findViewById(R.id.tk_room_chat_input)).setText("thanks");
        room.findViewById(R.id.tk_room_send).performClick();
        waitFor(() -> texts(room.view).contains("amy:  | thanks"));
        // The message sent after picking the teacher must be addressed to the teacher's id rather
        // than to everyone.
        assertEquals(RoomServer.TEACHER_ID, RoomSession.chatList.get(RoomSession.chatList.size() - 1).getToId());
    }

    @Test
    public void reportAProblem() throws Exception {
        hub.teacherJoin("824", "Teacher");
        OneToOneActivity room = enter("824", OneToOneActivity.class);
        waitFor(() -> RoomSession.memberList.size() == 1);
        room.titleBarView.ivReportProblem.performClick();
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof com.zalnotra.ui.dialog.ReportProblemDialog && report.isShowing());
        RecyclerView questions = report.findViewById(R.id.recyclerView);
        // The report dialog offers three questions, and the first one is picked.
        waitFor(() -> questions.getAdapter().getItemCount() == 3 && questions.findViewHolderForAdapterPosition(0) != null);
        questions.findViewHolderForAdapterPosition(0).itemView.performClick(); // "No sound"
        report.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> hub.reports("824").size() == 1 && !report.isShowing());
        // The hub records the chosen questions as a list of ids, so picking the first question is
        // stored as "[1]".
        assertEquals("[1]", hub.reports("824").get(0).get("questionid"));
        assertEquals("Report commit msg", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchTheNetworkLine() throws Exception {
        hub.teacherJoin("825", "Teacher");
        OneToOneActivity room = enter("825", OneToOneActivity.class);
        waitFor(() -> RoomSession.memberList.size() == 1);
        assertEquals("line-east", TKRoomManager.getInstance().getMySelf().getServerName());
        room.titleBarView.llyt_net_line.performClick();
        waitFor(() -> fragment(room, OptimalNetworkDialog.class) != null);
        OptimalNetworkDialog lines = fragment(room, OptimalNetworkDialog.class);
        android.widget.ListView list = lines.getDialog().findViewById(R.id.tk_lv_network_line);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Line 1", list.getAdapter().getItem(0));
        assertTrue(list.isItemChecked(0));
        // Clicking the second row must move the user to the west line, rename the title bar's line
        // label and hide the loading overlay once the switch is done.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitFor(() -> "line-west".equals(TKRoomManager.getInstance().getMySelf().getServerName())
                && "Line 2".contentEquals(room.titleBarView.tk_line_name.getText())
                && room.findViewById(R.id.re_loading).getVisibility() == View.GONE);
        // A chat message after the switch must still arrive, which shows the room connection works
        // on the new line.
        hub.teacherChat("825", "still here");
        waitFor(() -> texts(room.view).contains("Teacher:  | still here"));
    }

    @Test
    public void endOfClassScreenWhereStudentsLeaveAfterClass() throws Exception {
        // This room setting makes ending the class open the end-of-class screen for the student.
        hub.setConfig("826", "haveTimeQuitClassroomAfterClass", true);
        hub.teacherJoin("826", "Teacher");
        hub.beginClass("826");
        OneToOneActivity room = enter("826", OneToOneActivity.class);
        waitFor(() -> RoomSession.isClassBegin);
        hub.endClass("826");
        TKEndClassActivity end = cls.screen(TKEndClassActivity.class);
        waitFor(() -> room.isFinishing() && !RoomSession.isInRoom);
        assertEquals("826", ((TextView) end.findViewById(R.id.room_number)).getText().toString());
        // The class's length is shown in hh:mm:ss, and the pattern only allows a class that lasted
        // under ten seconds.
        assertTrue(((TextView) end.findViewById(R.id.room_time)).getText().toString().matches("00:00:0\\d"));
    }
}

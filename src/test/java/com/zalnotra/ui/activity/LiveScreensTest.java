/*
 * Runs the live-class screens end to end against a stub room server. Each test seeds a room's info
 * and config in the hub and enters as the student Liv through the lesson link. The hub then plays
 * the teacher: it joins, publishes or deletes signals, chats and sets properties, and the test
 * checks what the screens show or send back. The room type picks the screen: 8 gives
 * LiveVerticalActivity, 3 the warm-up video and 4 the large class. Replies arrive on other
 * threads, so checks go through waitFor, which advances Robolectric's main looper while real time
 * passes.
 */
package com.zalnotra.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.texts;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talmeno.fragment.WhiteboardPage;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TxVideoViewCatchUtils;
import com.zalnotra.ui.vlive.TKVLiveWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.Classroom;
import stubserver.RoomServer;

/** The live-class screens RoomClient opens by the room's kind, entered by a lesson's link: TkyActivity, RoomClient, the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveScreensTest {
    /**
     * The classroom fixture owns the stub server and its hub. setUp takes both from it so tests
     * can call them directly.
     */
    private Classroom cls;
    private RoomServer server;
    private RoomServer.Hub hub;

    @Before
    public void setUp() {
        cls = new Classroom();
        server = cls.server;
        hub = cls.hub;
    }

    @After
    public void tearDown() {
        // Releases the fixture built in setUp; each test gets its own.
        cls.close();
    }

    /**
     * Polls the condition up to 250 times. Each round advances the main looper's clock by 20 ms,
     * so posted and delayed UI work runs, and sleeps 20 ms of real time so replies from server
     * threads can arrive. That caps a wait at about 5 seconds of real time. A last idle runs
     * anything still queued, and the assertion fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // lists lay out on the next frame
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getAsBoolean());
    }

    /** Liv (1007) opens the lesson's link, answers the permission prompt and gets the room screen RoomClient opens. */
    private <T extends Activity> T enter(String serial, Class<T> room) throws Exception {
        // The path segments give the user's name Liv, user type 2 and id 1007. The fixture returns
        // the opened screen cast to the requested class.
        return cls.enter(serial, "username/Liv/usertype/2/pid/1007", room);
    }

    /**
     * Only roomtype is set here. Tests add more info fields, such as liveintroduction or
     * warmVideo, to the returned object.
     */
    private static JsonObject room(int type) {
        JsonObject o = new JsonObject();
        o.addProperty("roomtype", type);
        return o;
    }

    /** The teacher's camera as the room announces it: a stream with the CDN addresses students pull it from. */
    public static JsonObject pushStream(String url) {
        JsonObject s = new JsonObject(), pull = new JsonObject(), list = new JsonObject();
        s.addProperty("userid", RoomServer.TEACHER_ID);
        s.addProperty("extensionid", RoomServer.TEACHER_ID);
        pull.addProperty("rtmp", url);
        s.add("pullurl", pull);
        JsonArray a = new JsonArray();
        a.add(s);
        list.add("streamlist", a);
        return list;
    }

    /** A signal's data from name/value pairs (numbers stay numbers). */
    public static JsonObject signal(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments alternate name and value, so they must come in pairs with String names. An odd
        // count ends in ArrayIndexOutOfBoundsException and a non-String name in
        // ClassCastException. Non-numbers go through String.valueOf, so signal("timer", 60000,
        // "status", "pub") gives {"timer":60000,"status":"pub"} and a null value becomes the text
        // "null".
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    @Test
    public void joinsShowsTheTeachersPulledStreamAndTheIntroductionInChat() throws Exception {
        JsonObject info = room(8);
        info.addProperty("liveintroduction", "Welcome to the live class");
        info.addProperty("adlinkurl", "http://127.0.0.1/questionnaire/9501");
        // Info and config are set in the hub before the student enters; the screen is expected to
        // show them once joined.
        hub.setInfo("9501", info);
        hub.setConfig("9501", "isShowImList", true);
        LiveVerticalActivity live = enter("9501", LiveVerticalActivity.class);
        View root = live.findViewById(R.id.vRoomRootViewRl);
        waitFor(() -> texts(root).contains("Welcome to the live class"));
        // The room's serial appears on screen prefixed with ID:.
        assertTrue(texts(root).contains("ID:9501"));

        hub.teacherJoin("9501", "Teacher");
        // The stream list built by pushStream announces the teacher's camera with its rtmp pull
        // address.
        hub.teacherPubMsg("9501", "OnPushStream", "OnPushStream", pushStream("rtmp://cdn.example/live/9501"), true);
        ViewGroup teacher = live.findViewById(R.id.vRoomTeacherVideoFl);
        // The teacher's video area is expected to hold one child view and be visible. The player
        // cache is expected to register a renderer under the teacher's id.
        waitFor(() -> teacher.getChildCount() == 1 && teacher.isShown());
        waitFor(() -> TxVideoViewCatchUtils.getmInstance().getRendererArrayList().containsKey(RoomServer.TEACHER_ID));
        hub.teacherChat("9501", "Hello Liv");
        waitFor(() -> texts(root).contains("Hello Liv"));
        live.findViewById(R.id.tv_input).performClick();
        // The chat input opens a popup bar. Its first child is used as the text field and its last
        // child as the send button.
        ViewGroup bar = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) bar.getChildAt(0)).setText("Hi teacher");
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // Sending is expected to put the message in the chat and close the bar.
        waitFor(() -> texts(root).contains("Hi teacher") && !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        View clear = live.findViewById(R.id.vRoomClearIv);
        clear.performClick(); // the cleared screen keeps the button that brings the chat back
        assertTrue(clear.isShown() && !texts(root).contains("Hello Liv"));
        clear.performClick();
        assertTrue(texts(root).contains("Hello Liv"));

        // The link button is expected to open TKVLiveWebViewActivity with the room's adlinkurl as
        // the url extra.
        live.findViewById(R.id.vRoomLinkIv).performClick();
        Intent web = cls.started(TKVLiveWebViewActivity.class);
        assertEquals("http://127.0.0.1/questionnaire/9501", web.getStringExtra("url"));

        live.findViewById(R.id.vRoomCloseIv).performClick();
        // Closing is expected to leave the room and finish the screen.
        waitFor(() -> !RoomSession.isInRoom && live.isFinishing());
    }

    @Test
    public void teachersNoticeAndSignInReachTheStudent() throws Exception {
        hub.setInfo("9502", room(8));
        LiveVerticalActivity live = enter("9502", LiveVerticalActivity.class);
        waitFor(() -> RoomSession.isInRoom);
        // Before any notice is published, the notice button only shows the not_notice toast.
        live.findViewById(R.id.vRoomNoteIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(live.getString(R.string.not_notice), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        hub.teacherJoin("9502", "Teacher");
        // A published notice with status pub is expected to open a dialog showing its text.
        hub.teacherPubMsg("9502", "LiveRoomNoticeInform", "LiveRoomNoticeInform", signal("text", "Homework: page 12", "status", "pub"), true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Homework: page 12", ((TextView) notice.findViewById(R.id.tv_live_notice_content)).getText().toString());
        notice.findViewById(R.id.tv_live_notice_btn).performClick();
        assertTrue(!notice.isShowing());

        // The timer goes out as a JSON number, 60000.
        hub.teacherPubMsg("9502", "InitSignIn", "InitSignIn", signal("action", "start", "signinid", "sg-9502", "prompt", "Sign in, please", "timer", 60000), false);
        // The notice dialog stays the latest dialog until the sign-in dialog opens, so the wait
        // asks for a different one that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog().isShowing());
        Dialog sign = ShadowDialog.getLatestDialog();
        assertEquals("Sign in, please", ((TextView) sign.findViewById(R.id.tv_live_sign_desc)).getText().toString());
        sign.findViewById(R.id.tv_live_sign_btn).performClick();
        waitFor(() -> !sign.isShowing());
        // The hub reports the sign-in id recorded for the student's peer id, which must match the
        // signinid sent.
        assertEquals("sg-9502", hub.signIn("9502", TKRoomManager.getInstance().getMySelf().getPeerId()));
    }

    @Test
    public void warmUpVideoPlaysThenTheClassEnds() throws Exception {
        // Every media source is reported as 65000 ms long, so the warm-up video ends 65 seconds
        // in.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(65000, 100));
        JsonObject info = room(3);
        info.addProperty("warmVideo", "http://127.0.0.1/warm/9510.mp4");
        hub.setInfo("9510", info);
        // Room type 3 with a warmVideo address leads from the classroom page to
        // WarmFieldVideoActivity, which cls.screen picks up.
        com.main.classroom.TkyActivity tky = cls.open("9510", "username/Liv/usertype/2/pid/1007");
        WarmFieldVideoActivity warm = cls.screen(WarmFieldVideoActivity.class);
        View video = warm.findViewById(R.id.surfaceView);
        // Ready means the video surface shows and the loading image hides.
        waitFor(() -> video.getVisibility() == View.VISIBLE && warm.findViewById(R.id.iv_loading).getVisibility() == View.GONE);
        assertTrue(texts(warm.findViewById(android.R.id.content)).contains("9510"));
        // the back key, as a phone sends it (down, up), asks before leaving the video
        warm.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        warm.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        Dialog leave = ShadowDialog.getLatestDialog();
        // The prompt is expected to carry the logouts text, and the screen to stay open until it
        // is answered.
        assertEquals(warm.getString(R.string.logouts), ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        assertTrue(leave.isShowing() && !warm.isFinishing());
        leave.dismiss();

        // Advancing 66 seconds passes the 65-second end of the video, which is expected to show
        // the class-closed dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(66));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(warm.getString(R.string.class_closeed), ((TextView) done.findViewById(R.id.tv_exit_dialog_message)).getText().toString());
        done.findViewById(R.id.bt_ok_dialog).performClick();
        Intent end = cls.started(TKEndClassActivity.class);
        // 65000 ms is 0 hours, 1 minute and 5 seconds, hence the roomTime extra 00:01:05.
        assertEquals("00:01:05", end.getStringExtra("roomTime"));
        assertTrue(warm.isFinishing());
        waitFor(() -> !RoomSession.isInRoom && tky.isFinishing()); // the leave reaches the classroom page, as a room screen's does
    }

    @Test
    public void aLateJoinerGetsTheTeacherAndTheSavedNoticeAndLeavesWhenTheClassEnds() throws Exception {
        // The teacher joins, the class begins and the notice is published before the student
        // enters. Everything checked below has to arrive with the late join.
        hub.setInfo("9503", room(8));
        hub.teacherJoin("9503", "Teacher");
        hub.beginClass("9503");
        hub.teacherPubMsg("9503", "LiveRoomNoticeInform", "LiveRoomNoticeInform", signal("text", "Quiz at ten", "status", "pub"), true);
        LiveVerticalActivity live = enter("9503", LiveVerticalActivity.class);
        ViewGroup teacher = live.findViewById(R.id.vRoomTeacherVideoFl);
        waitFor(() -> teacher.getChildCount() == 1 && teacher.isShown());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Quiz at ten", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_notice_content)).getText().toString());
        // The begun class is recorded in the static RoomSession.
        assertTrue(RoomSession.isClassBegin);

        // Ending the class is expected to finish the screen and leave the room.
        hub.endClass("9503");
        waitFor(() -> live.isFinishing() && !RoomSession.isInRoom);
    }

    @Test
    public void theStudentAnswersTheTeachersQuestion() throws Exception {
        hub.setInfo("9508", room(8));
        LiveVerticalActivity live = enter("9508", LiveVerticalActivity.class);
        waitFor(() -> RoomSession.isInRoom);
        hub.teacherJoin("9508", "Teacher");
        // The question has four empty options and marks index 1 as the right one.
        JsonObject q = signal("action", "start", "quesID", "q1");
        JsonArray options = new JsonArray(), right = new JsonArray();
        for (int i = 0; i < 4; i++) options.add(new JsonObject());
        right.add(1);
        q.add("options", options);
        q.add("rightOptions", right);
        hub.teacherPubMsg("9508", "Question", "Question_9508", q, true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog answer = ShadowDialog.getLatestDialog();
        ViewGroup grid = answer.findViewById(R.id.gridview);
        waitFor(() -> grid.getChildCount() == 4);
        // Options are labelled by letter in grid order, so index 1 shows B.
        assertEquals("B", ((TextView) grid.getChildAt(1)).getText().toString());
        grid.getChildAt(1).performClick();
        TextView commit = answer.findViewById(R.id.tv_answer_button);
        java.util.List<String> commits = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A second peer joins only now, after B is chosen, and keeps only messages that mention
        // AnswerCommit. The wait below therefore expects one commit.
        hub.join("9508", "watcher", (text, data) -> { String s = new String(data, java.nio.charset.StandardCharsets.UTF_8); if (s.contains("AnswerCommit")) commits.add(s); });
        commit.performClick();
        // After the commit the button text turns to the submitted string.
        waitFor(() -> live.getString(R.string.submitted).equals(commit.getText().toString()));
        waitFor(() -> commits.size() == 1);
        // The commit's msg.data is itself a JSON string and is parsed a second time. isRight is 1
        // because B is index 1, the index listed in rightOptions.
        JsonObject sent = com.google.gson.JsonParser.parseString(commits.get(0)).getAsJsonObject().getAsJsonObject("msg");
        assertEquals("B is the right option", 1, com.google.gson.JsonParser.parseString(sent.get("data").getAsString()).getAsJsonObject().get("isRight").getAsInt());

        // Deleting the Question signal is expected to close the answer dialog.
        hub.teacherDelMsg("9508", "Question", "Question_9508");
        waitFor(() -> !answer.isShowing());
    }

    @Test
    public void theTeachersRedPacketOpensFromTheChat() throws Exception {
        hub.setInfo("9509", room(8));
        hub.setConfig("9509", "isShowImList", true);
        LiveVerticalActivity live = enter("9509", LiveVerticalActivity.class);
        waitFor(() -> RoomSession.isInRoom);
        hub.teacherJoin("9509", "Teacher");
        // The packet is first created through the stub server's publishRedPacket form endpoint:
        // two packets of 5 each, with a blessing. The packetId in the reply's data ties the chat
        // message to that packet.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + server.hostAndPort() + "/ClientAPI/publishRedPacket").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("serial=9509&type=0&packetNum=2&eachNum=5&blessing=Well+done".getBytes());
        String packet = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject()
                .getAsJsonObject("data").get("packetId").getAsString();
        // the teacher's red-packet message, as SendRedPacketsDialog sends it
        JsonObject msg = signal("toID", "__all", "msg", packet, "fromID", RoomServer.TEACHER_ID, "ts", 1700000000);
        msg.add("extension", signal("type", 0, "msgtype", "redenvelope", "redpacket_id", packet, "redpacket_blessing", "Well done"));
        JsonObject o = signal("msgType", "sendMessage");
        o.add("msg", msg);
        // The wrapped message goes out as raw UTF-8 bytes from the teacher's id.
        hub.send("9509", RoomServer.TEACHER_ID, true, o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ViewGroup chat = live.findViewById(R.id.lv_chat_list);
        // The chat row shows the sender's name and the blessing.
        waitFor(() -> texts(chat).contains("Teacher:  | Well done"));
        // The newest chat row is the red packet; tapping it opens the TkLiveRedPacketDialog
        // instance.
        chat.getChildAt(chat.getChildCount() - 1).performClick();
        com.zalnotra.ui.dialog.TkLiveRedPacketDialog open = com.zalnotra.ui.dialog.TkLiveRedPacketDialog.getInstance();
        waitFor(() -> open.getView() != null && open.getView().isShown());
        assertEquals("Well done", ((TextView) open.getView().findViewById(R.id.tk_redpacket_blessing)).getText().toString());
        // The dialog instance is shared through getInstance, so it is dismissed here.
        open.dismiss();
    }

    // ------------------------------------------------ the rules the live screens rest on

    @Test
    public void pulledStreamsPreferWebrtcAndSkipThoseWithoutAddresses() throws Exception {
        hub.setInfo("9504", room(8));
        LiveVerticalActivity live = enter("9504", LiveVerticalActivity.class);
        waitFor(() -> RoomSession.isInRoom);
        hub.teacherJoin("9504", "Teacher");
        // The teacher's stream gets both an rtmp and a webrtc address. A stream for nobody with an
        // empty pullurl is put first in the list.
        JsonObject push = pushStream("rtmp://cdn.example/live/9504");
        JsonObject teacherStream = push.getAsJsonArray("streamlist").get(0).getAsJsonObject();
        teacherStream.getAsJsonObject("pullurl").addProperty("webrtc", "webrtc://cdn.example/live/9504");
        JsonObject silent = new JsonObject();
        silent.addProperty("userid", "nobody");
        silent.addProperty("extensionid", "nobody");
        silent.add("pullurl", new JsonObject());
        JsonArray streams = new JsonArray();
        streams.add(silent);
        streams.add(teacherStream);
        push.add("streamlist", streams);
        hub.teacherPubMsg("9504", "OnPushStream", "OnPushStream", push, true);
        waitFor(() -> TxVideoViewCatchUtils.getmInstance().getUrlArrayList().containsKey(RoomServer.TEACHER_ID));
        // Of the two addresses the webrtc one is stored for the teacher, and the stream without
        // addresses gets no entry.
        assertEquals("webrtc://cdn.example/live/9504", TxVideoViewCatchUtils.getmInstance().getUrlArrayList().get(RoomServer.TEACHER_ID));
        assertTrue(!TxVideoViewCatchUtils.getmInstance().getUrlArrayList().containsKey("nobody"));
    }

    @Test
    public void aRoomWideChatBanSilencesTheInputUntilLifted() throws Exception {
        hub.setInfo("9505", room(8));
        hub.setConfig("9505", "isShowImList", true);
        LiveVerticalActivity live = enter("9505", LiveVerticalActivity.class);
        waitFor(() -> RoomSession.isInRoom);
        TextView input = live.findViewById(R.id.tv_input);
        // Without a ban the input shows the chat tips hint.
        assertEquals(live.getString(R.string.tk_vlive_chat_tips), input.getText().toString());
        hub.teacherJoin("9505", "Teacher");
        // The room-wide ban is a signal with no data. It is expected to swap the hint for the
        // unable-to-speak text.
        hub.teacherPubMsg("9505", "EveryoneBanChat", "EveryoneBanChat", null, true);
        waitFor(() -> live.getString(R.string.tk_vlive_chat_unable_speak).equals(input.getText().toString()));
        // Incoming chat still appears while the student's input is banned.
        hub.teacherChat("9505", "Listen now");
        waitFor(() -> texts(live.findViewById(R.id.vRoomRootViewRl)).contains("Listen now"));
        // Deleting the ban signal is expected to restore the hint.
        hub.teacherDelMsg("9505", "EveryoneBanChat", "EveryoneBanChat");
        waitFor(() -> live.getString(R.string.tk_vlive_chat_tips).equals(input.getText().toString()));
    }

    @Test
    public void aSavedSignInShowsOnTheRoomsTimeAndItsEndClosesIt() throws Exception {
        hub.setInfo("9506", room(8));
        hub.teacherJoin("9506", "Teacher");
        hub.beginClass("9506");
        hub.teacherPubMsg("9506", "InitSignIn", "InitSignIn", signal("action", "start", "signinid", "sg-9506", "prompt", "Late sign-in", "timer", 60000), true);
        LiveVerticalActivity live = enter("9506", LiveVerticalActivity.class); // the room tells the entering user its time (UpdateTime)
        // The start signal, sent before entering with a 60-second timer, is expected to open the
        // sign-in dialog on joining.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sign = ShadowDialog.getLatestDialog();
        assertEquals("Late sign-in", ((TextView) sign.findViewById(R.id.tv_live_sign_desc)).getText().toString());
        // An end action with the same signinid is expected to close the dialog opened from the
        // saved start.
        hub.teacherPubMsg("9506", "InitSignIn", "InitSignIn", signal("action", "end", "signinid", "sg-9506"), false);
        waitFor(() -> !sign.isShowing());
    }

    @Test
    public void aRoomWithoutRecordingsShowsTheEmptyList() throws Exception {
        hub.setInfo("9521", room(4));
        // Room type 4 enters LargeClassRoomActivity. The playback list is opened from it with
        // formActivity set to liveClassActivity.
        Activity room = enter("9521", LargeClassRoomActivity.class);
        LivePlayBackActivity list = cls.screen(LivePlayBackActivity.class,
                new Intent(room, LivePlayBackActivity.class).putExtra("formActivity", "liveClassActivity"));
        // Opened from the live class, the list's title is the leave-the-classroom text.
        assertEquals(list.getString(R.string.leave_the_classroom), ((TextView) list.findViewById(R.id.play_back_title)).getText().toString());
        // With no recordings the empty-list text shows and the list view stays hidden.
        waitFor(() -> list.findViewById(R.id.play_back_noting_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.play_back_tv).getVisibility());
    }

    /** The Q&A tabs (as the large class's live view holds them) follow the room's signals and the user's properties. */
    @Test
    public void questionTabsFollowPublishedQuestionsAndTheQuestionBan() throws Exception {
        hub.setInfo("9507", room(8));
        LiveVerticalActivity live = enter("9507", LiveVerticalActivity.class);
        waitFor(() -> RoomSession.isInRoom);
        com.zalnotra.ui.live.fragment.TKMyQuestionFragment mine = com.zalnotra.ui.live.fragment.TKMyQuestionFragment.newInstance("type_my_question", null);
        com.zalnotra.ui.live.fragment.TKMyQuestionFragment published = com.zalnotra.ui.live.fragment.TKMyQuestionFragment.newInstance("type_published_question", null);
        // The two tabs are added straight to the fullscreen container. commitNow makes their views
        // exist before the signals arrive.
        live.getSupportFragmentManager().beginTransaction().add(R.id.vRoomVideoFullscreenRl, mine).add(R.id.vRoomVideoFullscreenRl, published).commitNow();
        hub.teacherJoin("9507", "Teacher");
        JsonObject question = signal("id", "q1", "content", "What does 'live' mean?", "userName", "Ann", "createTime", 1700000000);
        JsonObject qa = signal("type", "publish", "questionId", "q1");
        qa.add("data", question);
        // A publish signal carrying the question's data is expected in the published tab but not
        // in the student's own tab.
        hub.teacherPubMsg("9507", "questionAnswer", "questionAnswer_q1", qa, false);
        waitFor(() -> texts(published.getView()).contains("What does 'live' mean?"));
        assertTrue(!texts(mine.getView()).contains("What does 'live' mean?"));

        // Setting disableQuestion to true on the student's own peer is expected to replace the
        // input's text with the forbidden text and disable it.
        hub.teacherSetProperty("9507", TKRoomManager.getInstance().getMySelf().getPeerId(), "disableQuestion", new com.google.gson.JsonPrimitive(true));
        TextView input = mine.getView().findViewById(R.id.tv_input_question);
        waitFor(() -> live.getString(R.string.forbidden_ask_questions).equals(input.getText().toString()) && !input.isEnabled());
    }
}

package com.torretix.online.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.main.classroom.UtilClassroom;
import com.torretix.online.utils.SettingUtils;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.xuexiang.xhttp2.XHttpSDK;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.FixedHosts;
import stubserver.RoomServer;
import stubserver.TalkHost;

/**
 * The app's start under Robolectric (its host here); not a test, and not in the test suite.
 * Creates the Application, launches the manifest's launcher activity, runs the main looper, then performs the steps
 * given as arguments, as a user acts: {@code click:<id name or visible text>}, {@code type:<id name>=<text>},
 * {@code back}, {@code wait:<ms>}, {@code allow} (answers the permission prompt), {@code capture} (answers the
 * screen-capture prompt), {@code turn:land|port} (turns the phone for the screens opened next that ask for no orientation), {@code allow:<permission>} (or
 * {@code grant:<permission>}) grants the app a permission, {@code tap:<id name>=<x>[,<y>]} (a touch at that share of the
 * view's size; {@code tap:<calendar id name>=<yyyy-MM-dd>} on that day's cell; {@code <tomorrow>} in a step is the phone's tomorrow), {@code press:<id name>} (a finger on the view's middle, given to its window), {@code link:<classroom
 * address>} (entered as a lesson page enters it), {@code wheel:<text>} (the shown wheel's option with that text), {@code click:<text or id name>#<n>} (the n-th such view), {@code scroll:<n>} (the shown list to its item n), {@code pick:<list id>=<item>} (a
 * drop-down item), {@code toggle:<row>} taps the switch in a row, {@code code:<id>=<e-mail or mobile>} types the code
 * the backend last sent there, {@code push:<title>|<extras JSON>} delivers a push notification and taps it,
 * {@code js:<bridge>.<method>(<args>)} calls the shown web page's JS bridge as its script would; {@code teacher:...}
 * and {@code net:...} act as the classroom's teacher and network, {@code student:<email>/<password>=<path>?<form>} as
 * another student's app at the backend, {@code share:<category>/<user id>,...} as the meeting runtime raising what is
 * shared in the meeting. A shown pop-up window (the newest first) is acted on before the page under it; with a dialog
 * shown, only the dialog and the pop-ups shown from it are (a step that names a view elsewhere prints {@code !!}).
 * After each step it prints the current activity, page and visible texts, and
 * writes a PNG screenshot to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the phone: a common phone screen (411 x 891 dp at xxhdpi), as the app's pages are made for
@org.robolectric.annotation.Config(shadows = com.talmeno.fragment.WhiteboardPage.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
    private Phone phone;
    private int shot;
    private String lastToast;
    private List<String> lastOngoing = new ArrayList<>();
    private BackendServer backend;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.steps", String.join(";", args).replace(';', '\n'));
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The stand-in servers on loopback, and the app's own settings pointed at them.
        backend = BackendServer.start(0);
        RoomServer room = RoomServer.start(0);
        SettingUtils.setApiURL(backend.baseUrl());
        XHttpSDK.g(backend.baseUrl());
        b.m.b.f.LoginPresenter.apiUrl = backend.baseUrl();
        AsyncHttpUrlConnection.plainHttp = true;
        UtilClassroom.setTalkHost(TalkHost.to(room));
        FixedHosts.to(backend);
        // media the app plays (a room's warm-up video, its recordings) play for a minute on the host's player
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 100));
        // the phone has no fingerprint or face enrolled (a screen that asks for one offers to set it up)
        org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowBiometricManager>extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class)).setCanAuthenticate(false);
        System.out.println("backend: " + backend.baseUrl() + "  room server: " + room.hostAndPort());
        phone = new Phone(backend) {
            @Override
            protected void notFollowed(Intent next) {
                System.out.println("(not followed: " + next + (next.getData() != null ? " " + next.getDataString() : "") + ")");
            }

            @Override
            protected void finished(Activity a) { // what a closing page hands back to the page that opened it
                Intent r = shadowOf(a).getResultIntent();
                if (r != null) System.out.println("(result to its opener: " + (shadowOf(a).getResultCode() == Activity.RESULT_OK ? "OK " : "canceled ") + r.getExtras() + ")");
            }
        };
        meetingHost();
        phone.start(false);
        report("start");
        for (String step : System.getProperty("start.steps", "").split("\n")) {
            if (step.isEmpty()) {
                continue;
            }
            step = step.trim().replace("<tomorrow>", java.time.LocalDate.now().plusDays(1).toString()); // the phone's tomorrow (yyyy-MM-dd)
            act(step);
            report(step);
        }
    }

    private void act(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("click:")) {
            View v = phone.view(arg);
            if (v == null && Phone.composeClick(phone.root(), arg)) { // a Compose node with that text
                phone.pass(100);
                return;
            }
            if (v == null) {
                System.out.println("!! no view '" + arg + "'");
                return;
            }
            if (!v.isEnabled()) {
                System.out.println("!! '" + arg + "' is disabled");
                return;
            }
            Phone.tapOn(v);
            phone.pass(100);
        } else if (step.startsWith("tap:")) {
            // tap:<id name>=<x>[,<y>]: a touch at that share of the view's width (and height; middle if left out);
            // tap:<calendar id name>=<yyyy-MM-dd>: a touch on that day's cell in the calendar's shown weeks
            String[] kv = arg.split("=", 2);
            String[] xy = kv[1].split(",");
            if (kv[1].matches("\\d{4}-\\d\\d-\\d\\d")) tapDay(kv[0], kv[1]);
            else if (phone.view(kv[0]) != null) phone.tap(kv[0], Float.parseFloat(xy[0]), xy.length > 1 ? Float.parseFloat(xy[1]) : 0.5f);
            else phone.pass(50);
        } else if (step.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            if (phone.field(kv[0]) != null) {
                phone.type(kv[0], kv.length > 1 ? kv[1] : "");
            } else {
                System.out.println("!! no text field '" + kv[0] + "'");
                phone.pass(50);
            }
        } else if (step.startsWith("allow:") || step.startsWith("grant:")) {
            // allow:<permission>: the user allows the app a permission in the system settings
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg.contains(".") ? arg : "android.permission." + arg);
            if (arg.endsWith("SYSTEM_ALERT_WINDOW")) org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true); // display over other apps
            // and comes back from the settings page that the app opened for an answer (all-files access)
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(phone.top()).peekNextStartedActivityForResult();
            if (r != null && String.valueOf(r.intent.getAction()).startsWith("android.settings.")) {
                shadowOf(phone.top()).getNextStartedActivityForResult();
                shadowOf(phone.top()).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
            }
            phone.pass(100);
        } else if (step.startsWith("toggle:")) {
            // toggle:<row id name or text>: taps the switch shown in that row
            View sw = phone.switchIn(arg);
            if (sw == null) System.out.println("!! no switch in '" + arg + "'");
            else sw.performClick();
            phone.pass(100);
        } else if (step.startsWith("pick:") && arg.contains("=")) {
            // pick:<spinner id name>=<item text>: chooses that item of a drop-down list
            String[] kv = arg.split("=", 2);
            View v = phone.view(kv[0]);
            android.widget.AdapterView<?> list = v instanceof android.widget.AdapterView ? (android.widget.AdapterView<?>) v : null;
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (String.valueOf(list.getItemAtPosition(i)).equals(kv[1])) {
                    ((android.widget.Spinner) list).setSelection(i);
                    list = null;
                }
            }
            if (list != null || v == null) System.out.println("!! no item '" + arg + "'");
            phone.pass(100);
        } else if (step.startsWith("code:")) {
            // code:<id name>=<e-mail or mobile>: types the verification code the backend last sent there
            String[] kv = arg.split("=", 2);
            act("type:" + kv[0] + "=" + backend.lastCode(kv[1]));
        } else if (step.startsWith("push:")) {
            // push:<title>|<extras JSON>: the push service delivers a notification and the user taps it
            String[] tx = arg.split("\\|", 2);
            NotificationMessage m = new NotificationMessage("m" + shot, tx[0], tx[0], tx.length > 1 ? tx[1] : "");
            System.out.println("push delivered: " + JPushInterface.deliver(phone.top(), m) + ", opened: " + JPushInterface.open(phone.top(), m));
            phone.pass(300);
        } else if (step.startsWith("fcm:")) {
            // fcm:<key>=<value>|...: the push service starts the app's Firebase messaging service and hands it a message with that data
            com.google.firebase.messaging.RemoteMessage.Builder m = new com.google.firebase.messaging.RemoteMessage.Builder("fcm").setMessageId("fcm-" + shot);
            for (String kv : arg.split("\\|")) m.addData(kv.split("=", 2)[0], kv.split("=", 2)[1]);
            Robolectric.setupService(com.belrozo.videobox.ZMFirebaseMessagingService.class).onMessageReceived(m.build());
            phone.pass(300);
            List<String> shown = new ArrayList<>();
            for (android.app.Notification n : shadowOf(phone.top().getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
                shown.add(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
            System.out.println("notifications: " + shown + ", jobs: " + phone.top().getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().size()
                    + ", login recovery at: " + com.belrozo.videobox.ZMFirebaseMessagingService.getLoginRecoveryTime());
        } else if (step.startsWith("js:")) {
            // js:<interface>.<method>(<arg>,...): the shown web page's script calls the app's JS bridge
            String name = arg.substring(arg.indexOf('.') + 1, arg.indexOf('('));
            // the page whose bridge of that name has the method (the whiteboard's and the code editor's share a name)
            String bridgeName = arg.substring(0, arg.indexOf('.'));
            List<View> views = new ArrayList<>(Phone.all(phone.root())); // a shown dialog's page first
            views.addAll(Phone.all(phone.top().getWindow().getDecorView()));
            WebView web = (WebView) views.stream()
                    .filter(x -> x instanceof WebView && hasMethod(shadowOf((WebView) x).getJavascriptInterface(bridgeName), name)).findFirst().orElse(null);
            Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(arg.substring(0, arg.indexOf('.')));
            String inner = arg.substring(arg.indexOf('(') + 1, arg.lastIndexOf(')'));
            for (java.lang.reflect.Method m : bridge == null ? new java.lang.reflect.Method[0] : bridge.getClass().getMethods()) {
                // the last argument keeps its commas (a JSON text)
                Object[] args = inner.isEmpty() ? new Object[0] : inner.split(",", Math.max(1, m.getParameterCount()));
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    System.out.println("js returned: " + m.invoke(bridge, args));
                    bridge = null;
                    break;
                }
            }
            if (bridge != null || web == null) System.out.println("!! no bridge method for '" + arg + "'");
            phone.pass(300);
        } else if (step.startsWith("wheel:")) {
            // wheel:<text>: the shown wheel's option with that text
            for (View v : Phone.all(phone.root())) {
                if (v instanceof NumberPicker && ((NumberPicker) v).getDisplayedValues() != null) {
                    ((NumberPicker) v).setValue(Math.max(0, java.util.Arrays.asList(((NumberPicker) v).getDisplayedValues()).indexOf(arg)));
                }
            }
            phone.pass(50);
        } else if (step.startsWith("open:")) { // an activity by its manifest entry, as a link, another app or the meeting host starts it
            phone.launch(intent(arg));
            phone.pass(300);
        } else if (step.startsWith("qr:")) { // qr:<text>: a QR code of that text before the phone's camera (the preview's next frame)
            qrFrame(arg);
            phone.pass(300);
        } else if (step.startsWith("scroll:")) {
            // scroll:<n>: the user swipes the shown list until its item n (0 first) is on screen
            androidx.recyclerview.widget.RecyclerView list = phone.list(Integer.parseInt(arg));
            android.widget.AbsListView rows = list != null ? null : rows(Integer.parseInt(arg));
            if (list != null) list.scrollToPosition(Integer.parseInt(arg));
            else if (rows != null) rows.setSelection(Integer.parseInt(arg));
            else System.out.println("!! no shown list with an item " + arg);
            phone.pass(100);
        } else if (step.equals("back")) {
            phone.back();
        } else if (step.startsWith("turn:")) {
            // turn:land|port: the user turns the phone; the screens opened from now on that ask for no orientation take it
            phone.turn(arg);
            phone.pass(100);
        } else if (step.equals("capture")) {
            // the system's screen-capture prompt answered "Start now"; the system binds the app's screen-share service
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(phone.top()).getNextStartedActivityForResult();
            if (r == null) {
                System.out.println("!! no screen-capture prompt");
                return;
            }
            Application app = RuntimeEnvironment.getApplication();
            Intent service = new Intent(app, com.zalnotra.screenshare.ScreenService.class);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                    Robolectric.setupService(com.zalnotra.screenshare.ScreenService.class).onBind(service));
            shadowOf(phone.top()).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
            phone.pass(1500);
        } else if (step.equals("allow")) {
            // the system's permission prompt, answered "Allow"
            if (!Phone.allow(phone.top())) {
                System.out.println("!! no permission asked");
                return;
            }
            phone.pass(300);
        } else if (step.startsWith("student:")) {
            // student:<email>/<password>=<path>?<form>: another student's app logs in and calls the backend (e.g. takes a slot)
            String[] kv = arg.split("=", 2);
            String[] who = kv[0].split("/", 2);
            String token = Steps.token(backend, who[0], who[1]);
            String[] pq = kv[1].split("\\?", 2);
            System.out.println("backend answered " + who[0] + ": " + Steps.post(backend, pq[0], pq.length > 1 ? pq[1] : "", token));
            phone.pass(100);
        } else if (step.startsWith("swipe:")) { // swipe:<id name>: the user swipes the scrolling bar that holds the view until it shows
            Activity top = phone.top();
            View v = top.findViewById(top.getResources().getIdentifier(arg, "id", top.getPackageName()));
            if (v == null) System.out.println("!! no view '" + arg + "'");
            else v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            phone.pass(100);
        } else if (step.startsWith("press:")) { // press:<id name>: a finger on the shown view's middle, given to the window (a bar that takes its icons' touches gets it)
            View v = phone.view(arg), root = v == null ? null : v.getRootView();
            int[] at = new int[2], base = new int[2];
            if (v != null) {
                v.getLocationOnScreen(at);
                root.getLocationOnScreen(base);
                long t = android.os.SystemClock.uptimeMillis();
                for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
                    root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] - base[0] + v.getWidth() / 2f, at[1] - base[1] + v.getHeight() / 2f, 0));
            } else System.out.println("!! no view '" + arg + "'");
            phone.pass(300);
        } else if (step.startsWith("room:")) { // room:<serial>=<type>: the room server makes that room (0 one-to-one, 3 one-to-many; teacher's password 567890)
            RoomServer.hub().createRoom(arg.split("=")[0], "Class " + arg.split("=")[0], Integer.parseInt(arg.split("=")[1]), "", "567890");
        } else if (step.startsWith("link:")) { // link:<classroom address>: the app enters it as a lesson page does (e.g. a teacher's link)
            UtilClassroom.getInstance().enterClassroom(arg);
            phone.pass(300);
        } else if (step.startsWith("teacher:") || step.startsWith("net:") || step.startsWith("classmate:")) {
            room(step);
            phone.pass(300);
        } else if (step.startsWith("share:")) {
            // share:<category>/<user id>,...: the meeting runtime raises what is shared in the meeting (1 app, 2 whiteboard, 3 desktop; none: sharing stops)
            List<us.zoom.proguard.ShareSourceInfoHelper.BriefInfo> shared = new ArrayList<>();
            for (String s : arg.split(",")) {
                if (s.contains("/")) shared.add(new us.zoom.proguard.ShareSourceInfoHelper.BriefInfo(Integer.parseInt(s.split("/")[0]), Long.parseLong(s.split("/")[1])));
            }
            us.zoom.proguard.ShareSourceInfoHelper.raiseShareSources(1, shared);
            phone.pass(300);
        } else if (step.startsWith("present:")) {
            // present:<user id>=<name>: the meeting runtime: that user presents (present mode), the share not yet received; present:<user id>: it arrives
            long user = Long.parseLong(arg.split("=")[0]);
            if (arg.contains("=")) com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper.getConfInst(1).putUser(user, arg.split("=", 2)[1]);
            us.zoom.proguard.ShareSourceResolver.setCurrentShareSource(new us.zoom.proguard.ShareSourceModel.ZMBottomSheetVariations(1, user));
            com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper.getInstance().getSettingsByInstType().setShareContentReceived(1, user, !arg.contains("="));
            us.zoom.proguard.ShareUIListenerManager.getInstance().notifyShareSourceChanged(1, user);
            phone.pass(300);
        } else if (step.startsWith("scene:")) {
            // scene:<tag>,...=<shown tag>: the meeting runtime offers those scenes (asl, driver) and shows one
            if (com.torretix.zoom_sdk.ZoomSdkUtil.meeting() == null || !(phone.top() instanceof us.zoom.component.businessline.meeting.ZmMainMeetingActivity)) {
                System.out.println("!! no meeting screen shown");
                return;
            }
            if (!arg.matches("[^=]+=[^=]+")) {
                System.out.println("!! no scenes or no shown scene in '" + step + "'");
                return;
            }
            com.torretix.zoom_sdk.ZoomSdkUtil.meeting().getMeetingScenePageCtrl().updateScenes(java.util.Arrays.asList(arg.split("=")[0].split(",")), arg.split("=")[1]);
            phone.pass(500);
        } else if (step.startsWith("sheet:")) {
            // sheet:open: the meeting opens its participants page in the multitasking sheet; sheet:full|half|hide: the page asks for that state; then the sheet's state
            if (!(phone.top() instanceof us.zoom.component.businessline.meeting.ZmMainMeetingActivity)) {
                System.out.println("!! no meeting screen shown");
                return;
            }
            us.zoom.component.businessline.meeting.ZmMainMeetingActivity meeting = (us.zoom.component.businessline.meeting.ZmMainMeetingActivity) phone.top();
            if (!arg.equals("open") && !arg.equals("state") && meeting.getSheetPage() == null) {
                System.out.println("!! no sheet open");
                return;
            }
            if (arg.equals("open")) meeting.openSheet();
            else if (!arg.equals("state")) meeting.getSheetPage().getContainer().applyContainerState(us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum.valueOf(arg.equals("full") ? "FULL_SCREEN" : arg.equals("half") ? "HALF_SCREEN" : "HIDDEN"));
            phone.pass(500);
            System.out.println("sheet: " + meeting.getMultitasking().getMultitaskingContainerState()); // sheet:state only tells it
        } else if (step.equals("home") || step.equals("return")) {
            // home: the user leaves the app with the home button (its screen goes to the background); return: back to it from the recent apps
            if (step.equals("home")) phone.stack.peek().userLeaving().pause().stop();
            else phone.stack.peek().restart().resume();
            phone.pass(300);
        } else if (step.startsWith("wait:")) {
            phone.pass(Long.parseLong(arg));
        } else {
            System.out.println("!! unknown step '" + step + "'");
        }
    }

    /**
     * The classroom's other side, on the room the app has entered: teacher:join, teacher:begin, teacher:end,
     * teacher:chat=text, teacher:page=n (of a 5-page document), teacher:leave, teacher:files (courseware bound to the room), teacher:stream=CDN url (the teacher's camera),
     * teacher:notice=text, teacher:signin=prompt (the live class's notice and sign-in), teacher:question=n/right (a choice
     * question of n options, the right ones' indexes), teacher:endquestion (ends it with the answers counted), to the app's
     * user teacher:pen=on|off, teacher:stage=on|off, teacher:mic=on|off, teacher:camera=on|off, teacher:trophy,
     * teacher:private=text, teacher:oral=text/seconds and teacher:oralresult=stars, teacher:subtitles=serial, teacher:coop (opens the collaborative code editor), teacher:lang=language (the editor's),
     * teacher:canshare=on|off (the app's user may share the screen), teacher:screen=on|off (the teacher's shared screen),
     * teacher:drag=left,top|off (moves the app's user's video tile, as shares of the free room, or puts it back),
     * teacher:kick (sends the app's user out); net:lost and net:back drop and restore
     * the app's connection to the room; classmate:join=id, classmate:hand=id, classmate:down=id, classmate:leave=id act as
     * another student's app; teacher:roomtype=serial/type (before entering: the room's kind, e.g. 4 a large class),
     * teacher:record=title (the room's MP4 recording), teacher:form=id/pub|end|result (a questionnaire),
     * teacher:trophies=serial/name,... gives a room rewards (before its link), classmate:stage=id puts another student on stage,
     * teacher:virtualip=serial (before entering: the room is on a virtual address, so its settings offer the area).
     */
    private void room(String step) {
        String serial = com.zalnotra.room.RoomVariable.serial;
        String[] kv = step.split("=", 2);
        RoomServer.Hub hub = RoomServer.hub();
        switch (kv[0]) {
            case "teacher:join": hub.teacherJoin(serial, "Teacher"); break;
            case "teacher:begin": hub.beginClass(serial); break;
            case "teacher:end": hub.endClass(serial); break;
            case "teacher:chat": hub.teacherChat(serial, kv.length > 1 ? kv[1] : ""); break;
            case "teacher:page": hub.teacherShowPage(serial, "doc1", Integer.parseInt(kv[1]), 5); break;
            case "teacher:leave": hub.teacherLeave(serial); break;
            case "teacher:files": hub.teacherBindCatalog(serial); break; // the company's courseware bound to the room
            case "teacher:stream": hub.teacherPubMsg(serial, "OnPushStream", "OnPushStream", com.zalnotra.ui.activity.LiveScreensTest.pushStream(kv[1]), true); break;
            case "teacher:notice": hub.teacherPubMsg(serial, "LiveRoomNoticeInform", "LiveRoomNoticeInform", com.zalnotra.ui.activity.LiveScreensTest.signal("text", kv[1], "status", "pub"), true); break;
            case "teacher:signin": hub.teacherPubMsg(serial, "InitSignIn", "InitSignIn", com.zalnotra.ui.activity.LiveScreensTest.signal("action", "start", "signinid", "sg-" + serial, "prompt", kv[1], "timer", 60000), true); break;
            case "teacher:question": { // teacher:question=<options>/<right indexes, comma-separated>
                String[] q = kv[1].split("/");
                hub.teacherQuestion(serial, Integer.parseInt(q[0]), java.util.Arrays.stream(q[1].split(",")).mapToInt(Integer::parseInt).toArray());
                break;
            }
            case "teacher:endquestion": hub.teacherEndQuestion(serial); break;
            case "teacher:pen": hub.teacherSetProperty(serial, me(), "candraw", new com.google.gson.JsonPrimitive("on".equals(kv[1]))); break;
            case "teacher:stage": hub.teacherSetProperty(serial, me(), "publishstate", new com.google.gson.JsonPrimitive("on".equals(kv[1]) ? 3 : 0)); break;
            case "teacher:mic": hub.teacherSetProperty(serial, me(), "publishstate", new com.google.gson.JsonPrimitive("on".equals(kv[1]) ? 3 : 2)); break;
            case "teacher:camera": hub.teacherSetProperty(serial, me(), "publishstate", new com.google.gson.JsonPrimitive("on".equals(kv[1]) ? 3 : 1)); break;
            case "teacher:trophy": hub.teacherGiveTrophy(serial, me()); break;
            case "teacher:private": hub.teacherChatTo(serial, me(), kv.length > 1 ? kv[1] : ""); break;
            case "teacher:oral": { // teacher:oral=<text to read aloud>/<seconds>: the oral evaluation; teacher:oralresult=<stars 1-5> for the app's user
                String[] o = kv[1].split("/");
                hub.teacherPubMsg(serial, "OralEvaluation", "OralEvaluation", com.zalnotra.ui.activity.LiveScreensTest.signal("action", "start", "content", o[0], "time", Integer.parseInt(o[1]), "quesID", "oral-" + serial), true);
                break;
            }
            case "teacher:subtitles": { // teacher:subtitles=<serial>, before entering: the room has speech subtitles (translated)
                com.google.gson.JsonObject on = com.zalnotra.ui.activity.LiveScreensTest.signal("subtitle", 1, "stu_subtitle", 1, "tea_subtitle_language", "en-US");
                hub.setInfo(kv[1], on);
                break;
            }
            case "teacher:oralresult": hub.teacherPubMsg(serial, "OralEvaluation", "OralEvaluation", com.zalnotra.ui.activity.LiveScreensTest.signal("action", "result", "peerid", me(), "level", Integer.parseInt(kv[1])), false); break;
            case "teacher:coop": hub.teacherPubMsg(serial, "CoopEditor", "CoopEditor", null, true); break;
            case "teacher:lang": hub.teacherPubMsg(serial, "CoopEditor_changeLang", "CoopEditor_changeLang", com.zalnotra.ui.activity.LiveScreensTest.signal("lang", kv[1]), true); break;
            case "teacher:canshare": hub.teacherSetProperty(serial, me(), "canshare", new com.google.gson.JsonPrimitive("on".equals(kv[1]))); break;
            case "teacher:screen": hub.teacherShareScreen(serial, "on".equals(kv[1])); break;
            case "teacher:drag": { // teacher:drag=<share of the free width>,<of the height> moves the app's user's tile; teacher:drag=off puts it back
                com.google.gson.JsonObject style = new com.google.gson.JsonObject(), styles = new com.google.gson.JsonObject(), data = new com.google.gson.JsonObject();
                style.addProperty("isDrag", !"off".equals(kv[1]));
                style.addProperty("percentLeft", "off".equals(kv[1]) ? 0 : Double.parseDouble(kv[1].split(",")[0]));
                style.addProperty("percentTop", "off".equals(kv[1]) ? 0 : Double.parseDouble(kv[1].split(",")[1]));
                styles.add(me(), style);
                data.add("otherVideoStyle", styles);
                hub.teacherPubMsg(serial, "videoDraghandle", "videoDraghandle", data, true);
                break;
            }
            case "teacher:kick": hub.teacherEvict(serial, me()); break;
            case "classmate:join": hub.studentJoin(serial, kv[1]); break;
            case "classmate:hand": hub.studentHand(serial, kv[1], true); break;
            case "classmate:down": hub.studentHand(serial, kv[1], false); break;
            case "classmate:leave": hub.studentLeave(serial, kv[1]); break;
            case "teacher:virtualip": hub.setInfo(kv[1], com.zalnotra.ui.activity.LiveScreensTest.signal("ipType", com.velmeren.room.entity.RoomEntity.IP_TYPE_VIRTUAL)); break;
            case "teacher:config": hub.setConfig(kv[1].split("/")[0], kv[1].split("/")[1], true); break; // teacher:config=<serial>/<switch>, before entering: turns the room's switch on
            case "teacher:roomtype": hub.setInfo(kv[1].split("/")[0], com.zalnotra.ui.activity.LiveScreensTest.signal("roomtype", Integer.parseInt(kv[1].split("/")[1]))); break;
            case "teacher:record": { // teacher:record=<title>: the room has a recording of that title (its MP4 record list)
                com.google.gson.JsonObject rec = com.zalnotra.ui.activity.LiveScreensTest.signal("record_title", kv[1], "duration_text", "25:00",
                        "https_playpath_mp4", "http://" + com.zalnotra.room.RoomVariable.host + "/upload/record-" + serial + ".mp4"), info = new com.google.gson.JsonObject();
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                list.add(rec);
                info.add("mp4records", list);
                hub.setInfo(serial, info);
                break;
            }
            case "teacher:form": hub.teacherForm(serial, kv[1].split("/")[0], kv[1].split("/")[1]); break;
            case "teacher:trophies": { // teacher:trophies=<serial>/<name>,...: the room's rewards, before its link
                com.google.gson.JsonObject info = new com.google.gson.JsonObject();
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (String n : kv[1].split("/")[1].split(",")) list.add(com.google.gson.JsonParser.parseString("{\"trophyname\":\"" + n + "\"}"));
                info.add("trophy", list);
                hub.setInfo(kv[1].split("/")[0], info);
                break;
            }
            case "classmate:stage": hub.teacherSetProperty(serial, kv[1], "publishstate", new com.google.gson.JsonPrimitive(3)); break;
            case "net:lost": com.tencent.imsdk.v2.V2TIMManager.getInstance().simulateConnectionLost(true); break;
            case "net:back": com.tencent.imsdk.v2.V2TIMManager.getInstance().simulateConnectionLost(false); break;
            default: System.out.println("!! unknown step '" + step + "'");
        }
    }

    /** A touch on the middle of that day's cell (yyyy-MM-dd) in the week rows that the shown calendar shows. */
    private void tapDay(String key, String date) throws InterruptedException {
        for (View row : Phone.all(phone.view(key))) {
            List<?> days = row instanceof com.haibin.calendarview.WeekView && row.isShown() ? ReflectionHelpers.getField(row, "mItems") : List.of();
            int i = days.stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()).indexOf(date.replace("-", ""));
            if (i >= 0) {
                phone.tap(row, (i + 0.5f) / days.size(), 0.5f);
                return;
            }
        }
        System.out.println("!! no day " + date + " shown in '" + key + "'");
        phone.pass(50);
    }

    /** The app's own user in the room. */
    private static String me() {
        return com.zalnotra.utils.TKUserUtil.mySelf_peerId();
    }

    private void report(String step) throws Exception {
        Activity a = phone.top();
        StringBuilder page = new StringBuilder();
        for (Fragment f : phone.pages()) {
            if (f.getParentFragment() == null) {
                page.append(page.length() > 0 ? ", " : "").append(f.getClass().getSimpleName());
            }
        }
        View decor = a.getWindow().getDecorView();
        View screen = phone.root();
        List<String> texts = new ArrayList<>();
        for (View v : Phone.all(screen)) {
            if (v instanceof android.widget.CompoundButton && v.isShown() && ((TextView) v).getText().length() == 0) {
                texts.add((v.getContentDescription() != null ? v.getContentDescription() + " " : "") + (((android.widget.CompoundButton) v).isChecked() ? "(on)" : "(off)"));
            }
            if (v instanceof TextView && Phone.onScreen(v) && ((TextView) v).getText().length() > 0) {
                texts.add((v instanceof EditText ? "[" : "") + ((TextView) v).getText() + (v instanceof EditText ? "]" : ""));
            }
        }
        texts.addAll(Phone.composeTexts(screen));
        System.out.println("== " + step);
        System.out.println("activity: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("page: " + page + (screen != decor ? " (dialog in front)" : ""));
        System.out.println("texts: " + texts);
        for (View v : Phone.all(screen)) { // a shown web page's address (not a script call into it)
            String url = v instanceof WebView && v.isShown() ? shadowOf((WebView) v).getLastLoadedUrl() : null;
            if (url != null && !url.startsWith("javascript:")) System.out.println("web: " + url);
        }
        if (screen != decor) {
            List<String> dialog = new ArrayList<>();
            for (View v : Phone.all(screen)) {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) dialog.add(((TextView) v).getText().toString());
            }
            System.out.println("dialog: " + dialog);
        }
        for (View p : Phone.popups()) {
            List<String> popup = new ArrayList<>();
            for (View v : Phone.all(p)) {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) popup.add(((TextView) v).getText().toString());
            }
            System.out.println("popup: " + popup);
        }
        for (View w : ReflectionHelpers.<List<View>>getField(android.view.WindowManagerGlobal.getInstance(), "mViews")) {
            if (w instanceof com.galsalin.pip.ui.AbsFloatingWindow) System.out.println("floating window: " + Phone.all(w).stream()
                    .filter(v -> v.isShown() && (v instanceof TextView ? ((TextView) v).getText().length() > 0 : v.getContentDescription() != null))
                    .map(v -> v instanceof TextView ? ((TextView) v).getText().toString() : "(" + v.getContentDescription() + ")").collect(java.util.stream.Collectors.toList()));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
        List<String> ongoing = new ArrayList<>(); // the status bar's ongoing notifications (a running service's), when they change
        for (android.app.Notification n : shadowOf(a.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            if ((n.flags & android.app.Notification.FLAG_ONGOING_EVENT) != 0) ongoing.add(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
        if (!ongoing.equals(lastOngoing)) System.out.println("ongoing notifications: " + ongoing);
        lastOngoing = ongoing;
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        // each shown control that draws nothing (no text, image, background or drawing child): a user can't find it
        java.util.Set<String> unseen = new java.util.LinkedHashSet<>();
        List<View> windows = new ArrayList<>(Phone.popups());
        windows.add(screen);
        for (View win : windows) {
            for (View v : Phone.all(win)) {
                // a view whose id was set in code names no resource: its class names it
                if (v.isClickable() && Phone.onScreen(v) && !draws(v)) unseen.add(v.getId() > 0 && v.getId() >>> 24 != 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName());
            }
        }
        for (String u : unseen) System.out.println("unseen: " + u);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        for (View win : windows) { // a dialog and the pop-up windows over the page, where they show
            if (win == decor) continue;
            int[] at = new int[2], base = new int[2];
            win.getLocationOnScreen(at);
            decor.getLocationOnScreen(base);
            canvas.save();
            canvas.translate(at[0] - base[0], at[1] - base[1]);
            win.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File out = new File(dir, String.format("step-%02d.png", shot++));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out);
    }

    /** A shown list of rows (ListView) with an item at that position: in a pop-up window (the newest first), else the shown window. */
    private android.widget.AbsListView rows(int position) {
        List<View> windows = new ArrayList<>(Phone.popups());
        java.util.Collections.reverse(windows);
        windows.add(phone.root());
        for (View w : windows) {
            for (View v : Phone.all(w)) {
                if (v instanceof android.widget.AbsListView && v.isShown() && ((android.widget.AbsListView) v).getCount() > position) return (android.widget.AbsListView) v;
            }
        }
        return null;
    }

    /**
     * The intent of {@code open:<activity>[?<key>=<value>&...][ <action>][ <data URI>]}, as a link, another app or the
     * meeting host starts the activity: each value (URL-decoded) is an int if it is a whole number, a boolean if true or
     * false, a Parcelable that the host hands over if it is {@code <class>(<arg>,...)} (made by its constructor: enum
     * names, numbers, null), else a string; {@code <key>/<inner key>=<value>} goes into the Bundle extra {@code <key>}
     * (a page's {@code fragmentArguments}). After the extras, a word with a ':' is the data URI, another the action.
     */
    private Intent intent(String arg) throws Exception {
        String[] words = arg.split(" ");
        String[] target = words[0].split("\\?", 2);
        Intent intent = new Intent().setClassName(phone.top().getPackageName(), target[0]);
        android.os.Bundle extras = new android.os.Bundle();
        for (String pair : target.length > 1 ? target[1].split("&") : new String[0]) {
            String[] kv = pair.split("=", 2), key = kv[0].split("/", 2);
            Object v = value(java.net.URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
            android.os.Bundle in = key.length == 1 ? extras : extras.getBundle(key[0]) != null ? extras.getBundle(key[0]) : new android.os.Bundle();
            if (in != extras) extras.putBundle(key[0], in);
            String k = key[key.length - 1];
            if (v instanceof Integer) in.putInt(k, (Integer) v);
            else if (v instanceof Boolean) in.putBoolean(k, (Boolean) v);
            else if (v instanceof android.os.Parcelable) in.putParcelable(k, (android.os.Parcelable) v);
            else in.putString(k, (String) v);
        }
        for (int i = 1; i < words.length; i++) {
            if (words[i].contains(":")) intent.setData(android.net.Uri.parse(words[i]));
            else intent.setAction(words[i]);
        }
        return intent.putExtras(extras);
    }

    private static Object value(String s) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([\\w.$]+)\\((.*)\\)").matcher(s);
        if (s.matches("-?\\d{1,9}")) return Integer.valueOf(s);
        if (s.equals("true") || s.equals("false")) return Boolean.valueOf(s);
        java.lang.reflect.Constructor<?>[] made = new java.lang.reflect.Constructor<?>[0];
        try {
            if (m.matches()) made = Class.forName(m.group(1)).getConstructors();
        } catch (ClassNotFoundException e) {
            return s; // a text with brackets
        }
        for (java.lang.reflect.Constructor<?> c : made) {
            String[] a = m.group(2).split(",", -1);
            if (a.length != c.getParameterCount()) continue;
            Object[] args = new Object[a.length];
            for (int i = 0; i < a.length; i++) {
                Class<?> t = c.getParameterTypes()[i];
                args[i] = a[i].equals("null") ? null : t.isEnum() ? t.getField(a[i]).get(null) : t == int.class ? value(a[i]) : a[i];
            }
            return c.newInstance(args);
        }
        return s;
    }

    /**
     * The meeting host's part before the meeting parts open: what its runtime holds for the signed-in user (the
     * launcher app of the in-meeting apps; a group chat whose messages 1 and 3 are starred), and its phone settings
     * page, which keeps the call-out label that the label screen reports when it closes.
     */
    private static void meetingHost() {
        us.zoom.proguard.ZappComponentHost.getInstance(us.zoom.zapp.data.ZappAppInst.CONF_INST).setLauncherContext(
                new us.zoom.zapp.protos.ZappProtos.ZappContext("launcher", "https://apps.meeting.test/launcher", "", new java.util.HashMap<>()));
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger = us.zoom.proguard.MessengerProvider.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomChatSession chat = messenger.addSession(new us.zoom.zmsg.ptapp.jnibean.ZoomChatSession(
                "class@groups.chat", true, new us.zoom.zmsg.ptapp.jnibean.ZoomBuddy("ann@chat", "Ann")));
        String[] texts = {"Homework is page 12", "See you Monday", "Slides attached"};
        for (int i = 0; i < texts.length; i++) chat.getMessages().add(new us.zoom.zmsg.ptapp.jnibean.ZoomMessage("m" + (i + 1), texts[i], "ann@chat", 1000L * (i + 1), 0, null, false));
        messenger.getStarred().add(new kotlin.Pair<>("class@groups.chat", 1000L));
        messenger.getStarred().add(new kotlin.Pair<>("class@groups.chat", 3000L));
        us.zoom.proguard.EventBusManager.getInstance().register(new Object() {
            @com.google.common.eventbus.Subscribe
            public void kept(us.zoom.proguard.CallOutLabelResultEvent e) {
                System.out.println("(phone settings keep the call-out label: " + e.getLabel() + ", type " + e.getLabelType() + ")");
            }
        });
    }

    /** qr:<text>: the camera that the shown scanner previews gets a frame (NV21) showing a QR code of the text. */
    private void qrFrame(String text) throws Exception {
        if (text.isEmpty()) {
            System.out.println("!! no text for the QR code");
            return;
        }
        Fragment preview = phone.pages().stream().filter(f -> f instanceof us.zoom.uicommon.fragment.c_2).findFirst().orElse(null);
        android.hardware.Camera camera = preview == null ? null : org.robolectric.util.ReflectionHelpers.getField(preview, "camera");
        if (camera == null) {
            System.out.println("!! no camera preview shown");
            return;
        }
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int cx = x - (size.width - side) / 2, cy = y - (size.height - side) / 2;
                frame[y * size.width + x] = cx >= 0 && cx < side && cy >= 0 && cy < side && code.get(cx, cy) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Whether a shown view draws something: a text, an image, a background, a drawing child (a custom view draws itself). */
    private static boolean draws(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        android.graphics.drawable.Drawable bg = v.getBackground();
        if (bg != null && !(bg instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) bg).getAlpha() == 0)) return true;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            return t.getText().length() > 0 || t.getHint() != null && t.getHint().length() > 0
                    || java.util.Arrays.stream(t.getCompoundDrawables()).anyMatch(java.util.Objects::nonNull);
        }
        if (v instanceof android.widget.ImageView) return ((android.widget.ImageView) v).getDrawable() != null;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (draws(((android.view.ViewGroup) v).getChildAt(i))) return true;
            return false;
        }
        return v.getClass() != View.class;
    }

    private static boolean hasMethod(Object bridge, String name) {
        return bridge != null && java.util.Arrays.stream(bridge.getClass().getMethods()).anyMatch(m -> m.getName().equals(name));
    }
}

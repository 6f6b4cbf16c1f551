/*
 * A student joins a live room on a fresh RoomServer, builds the sign-in popup from a TKSignInModel
 * and signs in. The test then checks the saved sign-in flag and the toast's text. Next, it clears
 * the flag, shows a second popup, and lets its countdown run out on Robolectric's main-looper
 * clock instead of waiting in real time. Leaving the room and stopping the server close the test.
 */
package com.zalnotra.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Classroom.waitFor;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.velmeren.room.TKRoomManager;
import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.live.model.TKSignInModel;
import com.zalnotra.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.RoomServer;

/** A student in the live class signs in to the teacher's sign-in before its countdown runs out. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class LiveSignInTest {
    @Test
    public void studentSignsInAndTheSignInCloses() throws Exception {
        RoomServer server = RoomServer.start(0);
        // A static flag that stays set for later tests in the same JVM.
        AsyncHttpUrlConnection.plainHttp = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> map = new HashMap<>();
        map.put("host", "127.0.0.1");
        map.put("port", server.hostAndPort().split(":")[1]);
        map.put("serial", "3001");
        map.put("userrole", 2);
        map.put("nickname", "Stu");
        map.put("userid", "s1");
        RoomClient.getInstance().joinRoom(act, map);
        waitFor(() -> RoomSession.isInRoom);

        TKSignInModel model = new TKSignInModel();
        model.setSigninid("sg-1");
        model.setPrompt("Sign in, please");
        model.setTimer(30000);
        TKLiveSignPopupView popup = new TKLiveSignPopupView(act);
        popup.setSignData(model, 0, false);
        popup.show();
        // Runs the main looper's pending tasks so the popup has laid out its text before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sign in, please", ((TextView) popup.findViewById(R.id.tv_live_sign_desc)).getText().toString());
        popup.findViewById(R.id.tv_live_sign_btn).performClick();
        // The popup closes after the sign-in call returns, so it is polled rather than checked at
        // once.
        waitFor(() -> !popup.isShowing());
        assertTrue(SharePreferenceUtil.isLiveRoomSignInInfo(act));
        // The toast uses a custom view, so its text is read from that view's own TextView.
        assertEquals(act.getString(R.string.sign_in_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_tk_toast)).getText().toString());

        // The flag is cleared so the second popup does not start from the first sign-in's saved
        // state.
        SharePreferenceUtil.saveLiveRoomSignInInfo(act, false);
        TKLiveSignPopupView late = new TKLiveSignPopupView(act);
        late.setSignData(model, 0, false);
        late.show();
        // Advances the paused main looper 31 s, running each countdown tick posted in that span
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse("the sign-in closes when its time is up", late.isShowing());

        TKRoomManager.getInstance().leaveRoom();
        waitFor(() -> !RoomSession.isInRoom);
        server.stop();
    }
}

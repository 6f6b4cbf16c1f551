/*
 * Drives the room screen's settings popup as the student in a begun one-to-one class on the stub
 * classroom. It checks four things: the own video's mirror choice, the area row in a room whose
 * info marks a virtual ipType, a file picked through the privacy page's web view, and how the
 * microphone switch changes the published state. Every test opens the popup through
 * enterAndOpenSettings. The popups are singletons and the mirror mode is held by the room manager,
 * so tearDown dismisses the popups and resets the mode before closing the classroom.
 */
package com.zalnotra.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.Classroom.click;
import static stubserver.Classroom.popup;
import static stubserver.Classroom.shown;
import static stubserver.Classroom.waitFor;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import com.talmeno.fragment.WhiteboardPage;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.zalnotra.R;
import com.zalnotra.toolcase.LocationMessagePopupWindow;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Classroom;

/** The room screen's settings: the own video's mirror and, in a room on a virtual address, the area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WhiteboardPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {
    private Classroom cls;

    @Before
    public void setUp() {
        cls = new Classroom();
    }

    @After
    public void tearDown() {
        // The popup windows are singletons that outlive the activity, so each one is dismissed
        // here; otherwise the next test could find it still showing.
        SettingPopupWindow.getInstance().dissmis();
        VideoMirrorPopupWindow.getInstance().dismissPop();
        LocationMessagePopupWindow.getInstance().dismissPop();
        // The mirror mode lives on the room manager singleton, so restoring Auto keeps the mirror
        // test's Off choice from reaching later tests.
        TKRoomManager.getInstance().setLocalVideoMirrorMode(TKVideoMirrorMode.TKVideoMirrorModeAuto);
        cls.close();
    }

    /**
     * Takes the room's serial and returns the student's room with the settings popup showing; the
     * teacher joins and begins the class before the student enters.
     */
    private OneToOneActivity enterAndOpenSettings(String serial) throws Exception {
        cls.hub.teacherJoin(serial, "Teacher");
        cls.hub.beginClass(serial);
        OneToOneActivity room = cls.enter(serial, Classroom.AMY, OneToOneActivity.class);
        CompoundButton setting = room.findViewById(R.id.cb_setting);
        // The settings button may not be laid out yet when enter returns, so the click waits until
        // the button is shown.
        waitFor(setting::isShown);
        setting.performClick();
        waitFor(() -> SettingPopupWindow.getInstance().isShowing());
        return room;
    }

    @Test
    public void theMirrorChoiceTurnsTheOwnTile() throws Exception {
        OneToOneActivity room = enterAndOpenSettings("7800");
        org.tkwebrtc.SurfaceViewRenderer own = room.studentVideoItem.sf_video;
        // Waits until the student's tile has a peer id, so the tile is bound to the own video
        // before its mirror flag is read.
        waitFor(() -> !room.studentVideoItem.peerid.isEmpty());
        assertTrue("the front camera mirrors by default", own.isMirror());
        click(popup().findViewById(R.id.tk_video_mirror_ll));
        // The mirror popup opens asynchronously, so the test waits until its Off entry is visible
        // before clicking it.
        waitFor(() -> VideoMirrorPopupWindow.getInstance().isShowing() && shown(popup(), room.getString(R.string.tk_off)) != null);
        click(shown(popup(), room.getString(R.string.tk_off)));
        assertFalse(own.isMirror());
        // The choice is also stored in shared preferences under tk_video_mirror, as the enum
        // constant's name.
        assertEquals(TKVideoMirrorMode.TKVideoMirrorModeDisabled.name(), SharePreferenceUtil.getString(room, "tk_video_mirror", ""));
        // The mirror choices are still in the topmost popup after Off, and the tk_open_video entry
        // turns mirroring back on.
        click(shown(popup(), room.getString(R.string.tk_open_video)));
        assertTrue(own.isMirror());
    }

    @Test
    public void aRoomOnAVirtualAddressOffersTheArea() throws Exception {
        com.google.gson.JsonObject info = new com.google.gson.JsonObject();
        // This room info is the only place in these tests that sets a virtual ipType;
        // ClassroomToolsTest expects the area row to be GONE in a room without it.
        info.addProperty("ipType", com.velmeren.room.entity.RoomEntity.IP_TYPE_VIRTUAL);
        cls.hub.setInfo("7801", info);
        OneToOneActivity room = enterAndOpenSettings("7801");
        View area = popup().findViewById(R.id.setting_location_ll);
        assertTrue(area.isShown());
        click(area);
        waitFor(() -> LocationMessagePopupWindow.getInstance().isShowing() && shown(popup(), "North America") != null);
        click(shown(popup(), "North America"));
        // The chosen area is stored under locationMsg as the short code na.
        assertEquals("na", SharePreferenceUtil.getString(room, "locationMsg", ""));
        // Closing the area list and opening settings again checks that the stored choice is read
        // back into a freshly shown list.
        LocationMessagePopupWindow.getInstance().dismissPop();
        room.findViewById(R.id.cb_setting).performClick();
        waitFor(() -> SettingPopupWindow.getInstance().isShowing());
        click(popup().findViewById(R.id.setting_location_ll));
        waitFor(() -> LocationMessagePopupWindow.getInstance().isShowing() && shown(popup(), "North America") != null);
        // The tick sits in the row, which is the parent of the area's label, so the search starts
        // from the label's parent.
        View row = (View) shown(popup(), "North America").getParent();
        assertTrue("the chosen area is ticked again", row.findViewById(R.id.translation_language_item_iv).isShown());
        assertFalse(((View) shown(popup(), "Asia").getParent()).findViewById(R.id.translation_language_item_iv).isShown());
    }

    @Test
    public void aFilePickedOnThePrivacyPageReachesThePage() throws Exception {
        enterAndOpenSettings("7802");
        click(popup().findViewById(R.id.privacy_protocol_ll));
        // Tapping the privacy row starts WebViewActivity; the intent the classroom recorded for
        // that start is replayed here to build and set up the page.
        com.zalnotra.ui.activity.WebViewActivity page = org.robolectric.Robolectric.buildActivity(
                com.zalnotra.ui.activity.WebViewActivity.class, cls.started(com.zalnotra.ui.activity.WebViewActivity.class)).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.wv);
        // A one-slot array gives the callback lambda somewhere to store the Uris the page hands
        // back.
        android.net.Uri[][] given = new android.net.Uri[1][];
        // Calls the page's own WebChromeClient as web content would when it asks for a file.
        org.robolectric.Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> given[0] = uris, null);
        // Robolectric's shadow records the picker intent the page started for a result.
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        android.net.Uri file = android.net.Uri.parse("content://downloads/homework.pdf");
        // Answering the picker with RESULT_OK and a content Uri must hand exactly that one Uri to
        // the callback.
        org.robolectric.Shadows.shadowOf(page).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(file));
        assertTrue(given[0] != null && given[0].length == 1 && file.equals(given[0][0]));
    }

    @Test
    public void disablingTheMicrophoneKeepsTheVideoPublished() throws Exception {
        // The room config disables the camera before the student enters; publishstate is then read
        // straight from the hub's record of the student.
        cls.hub.setConfig("7802", "isDisablecamera", true);
        enterAndOpenSettings("7802");
        String me = com.zalnotra.utils.TKUserUtil.mySelf().getPeerId();
        java.util.function.IntSupplier state = () -> cls.hub.users("7802").get(me).getAsJsonObject("properties").get("publishstate").getAsInt();
        // The teacher sets the state to 3 first, and the test waits until the student's own user
        // object holds 3, so the switch starts from a known value.
        cls.hub.teacherSetProperty("7802", me, "publishstate", new com.google.gson.JsonPrimitive(3));
        waitFor(() -> com.zalnotra.utils.TKUserUtil.mySelf().getPublishState() == 3);
        click(popup().findViewById(R.id.disable_audio_iv));
        // The first click on the microphone switch is expected to move the state to 2, and the
        // second click to move it back to 3.
        waitFor(() -> state.getAsInt() == 2);
        click(popup().findViewById(R.id.disable_audio_iv));
        waitFor(() -> state.getAsInt() == 3);
    }
}

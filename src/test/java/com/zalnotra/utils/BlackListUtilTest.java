/*
 * Tests BlackListUtil without a room server, using a bare Activity and the room manager's own
 * user, given peer id 1001 in room 901. The first test records the muted state, prunes old records
 * on rejoin, clears the record, and checks a role that keeps nothing. The second counts members
 * marked in the member list. setUp saves the user's role, and tearDown restores it and clears the
 * static flag, member list and room info.
 */
package com.zalnotra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A student muted by the teacher (the blacklist): the local record that outlives a rejoin for 8 hours, the list. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class BlackListUtilTest {
    private Activity act;
    private RoomUser me;
    /**
     * The user's role before the test, restored in tearDown because the tests change it with
     * setRole.
     */
    private int role;

    @Before
    public void setUp() throws Exception {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        me = TKRoomManager.getInstance().getMySelf();
        role = me.getRole();
        me.setPeerId("1001");
        // The serial 901 becomes the key of this room's record in the stored JSON, as
        // stored().getJSONObject("901") shows.
        RoomInfo.getInstance().setRoomInfo(new JSONObject().put("serial", "901"));
    }

    @After
    public void tearDown() {
        me.setRole(role);
        me.getProperties().remove("inblacklist");
        BlackListUtil.ISBLACKLISTT = false;
        RoomSession.memberList.clear();
        RoomInfo.getInstance().setRoomInfo(null);
    }

    private JSONObject stored() throws Exception {
        // The default "{}" makes a missing record parse as an empty object, so has() checks work
        // before anything is written.
        return new JSONObject(SharePreferencesHelper.getString(act, "inblacklist_path", "inblacklist", "{}"));
    }

    @Test
    public void aMutedStudentIsRecordedForTheRoomAndOldRecordsLapse() throws Exception {
        me.setRole(2);
        TextView hint = new TextView(act);
        BlackListUtil.setBlackList(act, true, hint, null);
        assertEquals(act.getString(R.string.no_say_something), hint.getText().toString());
        assertTrue(BlackListUtil.ISBLACKLISTT);
        assertEquals("1001", stored().getJSONObject("901").getString("peerid"));

        JSONObject records = stored();
        // Nine hours is 9 × 3,600,000 = 32,400,000 ms before now, past the 8-hour limit, while 903
        // is stamped now and must stay.
        long nineHoursAgo = System.currentTimeMillis() - 9 * 3600_000L;
        records.put("902", new JSONObject().put("peerid", "1001").put("role", 2).put("ts", nineHoursAgo));
        records.put("903", new JSONObject().put("peerid", "1001").put("role", 2).put("ts", System.currentTimeMillis()));
        SharePreferencesHelper.putString(act, "inblacklist_path", "inblacklist", records.toString());
        BlackListUtil.getMeCatchBlackState(act); // on joining the room again
        // 901 survives the pruning because it was written moments earlier.
        assertTrue(stored().has("901"));
        assertFalse("another room's record older than 8 hours goes", stored().has("902"));
        assertTrue(stored().has("903"));

        // With disablechat set, clearing the blacklist removes the record but the hint shows the
        // chat-off text instead of going blank.
        me.getProperties().put("disablechat", true);
        BlackListUtil.setBlackList(act, false, hint, null);
        assertFalse(stored().has("901"));
        assertEquals("chat is still off for everyone", act.getString(R.string.popup_title_chat), hint.getText().toString());
        me.getProperties().remove("disablechat");

        me.setRole(0);
        // With role 0, marking the user as blacklisted writes no record.
        BlackListUtil.setBlackList(act, true, hint, null);
        assertFalse("only students and spectators keep the state", stored().has("901"));
    }

    @Test
    public void theBlackListIsTheMembersMarkedInIt() {
        // Four members carry Boolean true, false, the string "true" and no property; a count of 2
        // shows that both true and "true" count.
        for (Object[] u : new Object[][]{{"a", true}, {"b", false}, {"c", "true"}, {"d", null}}) {
            RoomUser user = new RoomUser();
            user.setPeerId((String) u[0]);
            if (u[1] != null) user.getProperties().put("inblacklist", u[1]);
            RoomSession.memberList.add(user);
        }
        assertEquals(2, BlackListUtil.getBlackListSize());
        // Index 1 being c shows that the list keeps member-list order, skipping b and d.
        assertEquals("c", BlackListUtil.getBlackList().get(1).getPeerId());
    }
}

/*
 * Checks under Robolectric that the group-count popup, anchored to a text view, lists the allowed
 * group counts for the room's students and marks the current one. On a tap it writes the picked
 * count into that text view and closes. The students come from the static RoomSession member list
 * and the per-group limit from RoomInfo. The test fills both before opening the popup and empties
 * them afterwards.
 */
package com.zalnotra.toolcase.groups;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group-count picker of random grouping lists the counts the students allow and hands the pick back. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class GroupingNumsPopupWindowTest {

    @After
    public void tearDown() {
        // RoomSession.memberList is static, so the seven students would otherwise stay in the list
        // for later tests in the same process.
        RoomSession.memberList.clear();
        RoomInfo.getInstance().setRoomInfo(null);
    }

    @Test
    public void listsTheAllowedCountsAndTakesThePick() throws Exception {
        RoomInfo.getInstance().setRoomInfo(new JSONObject().put("maxvideo", 3));
        for (int i = 0; i < 7; i++) {
            RoomUser u = new RoomUser();
            u.setPeerId("s" + i);
            u.setRole(2);
            RoomSession.memberList.add(u);
        }
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(act);
        act.setContentView(root);
        TextView count = new TextView(act);
        // The anchor's current text is the count the popup is expected to mark in tk_color_3997F8,
        // which is checked below on the "3" entry.
        count.setText("3");
        root.addView(count);
        GroupingNumsPopupWindow pop = new GroupingNumsPopupWindow(act, count, 600);
        pop.showGroupNumsPopupWindow(count);
        // Runs the work the popup posted to the main looper before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = pop.getContentView().findViewById(R.id.rv_group_nums);
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null. The 2000-pixel height leaves room for all
        // five rows.
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        // Counts 3, 4, 5, 6 and 7 make five entries, so positions 0 and 4 hold 3 and 7.
        assertEquals("counts 3 (7 students, 3 a group) to 7", 5, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_group_nums);
        assertEquals("3", first.getText().toString());
        assertEquals(act.getColor(R.color.tk_color_3997F8), first.getCurrentTextColor());
        TextView fifth = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_group_nums);
        assertEquals("7", fifth.getText().toString());
        fifth.performClick();
        assertEquals("7", count.getText().toString());
        assertFalse(pop.isShowing());
    }
}

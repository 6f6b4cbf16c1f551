/*
 * Builds AnswerStatisticsView directly in a bare activity, with no room, to check the teacher's
 * live tally and the end screen a student sees. The role of the room manager's own user is set
 * before each view is built and restored afterwards. The static member list and the
 * PublishAnswerView flag are also cleared in tearDown, because they outlive the test.
 */
package com.zalnotra.toolcase.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The answer tool's statistics: the teacher's live tally of the students' commits, and the end a student sees. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class AnswerStatisticsViewTest {
    private Activity act;
    private AnswerStatisticsView view;
    private int role;

    @Before
    public void setUp() {
        // The own user's role is saved so tearDown can restore it on the shared room manager.
        role = TKRoomManager.getInstance().getMySelf().getRole();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TKRoomManager.getInstance().getMySelf().setRole(role);
        RoomSession.memberList.clear();
        PublishAnswerView.isSelectedType = false;
    }

    private AnswerStatisticsView statistics(int myRole) {
        // The role is set before the view is constructed, so the view is built for that role.
        TKRoomManager.getInstance().getMySelf().setRole(myRole);
        view = new AnswerStatisticsView(act);
        act.setContentView(view);
        return view;
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int bar(int id) {
        return ((SeekBar) view.findViewById(id)).getProgress();
    }

    /**
     * Builds one student's commit; for example, commit("s1", 1) gives actions {"1":1}, a single
     * vote for option B at index 1.
     */
    private static JSONObject commit(String peerId, int option) throws Exception {
        return new JSONObject().put("clientStudentId", peerId).put("stuName", "N" + peerId)
                .put("actions", new JSONObject().put(String.valueOf(option), 1));
    }

    @Test
    public void theTeachersTallyCountsEachCommitAndTheRightShare() throws Exception {
        // Four students in the member list supply the total from which the unanswered count is
        // taken.
        for (String id : new String[]{"s1", "s2", "s3", "s4"}) {
            RoomUser u = new RoomUser();
            u.setPeerId(id);
            u.setRole(2);
            RoomSession.memberList.add(u);
        }
        statistics(0);
        // Four options, A to D, are set, so the E row is expected to be hidden.
        view.setAnswerCount(4);
        view.answerCount();
        // Option index 1, which is B, is made the right answer.
        view.setRightOptions(new JSONArray().put(1));
        view.setStuCommit(commit("s1", 1));
        view.setStuCommit(commit("s2", 0));
        view.setStuCommit(commit("s3", 1));

        // s1 and s3 commit B and s2 commits A, so the bars are A=1, B=2 and C=0, and each bar's
        // maximum is the three commits.
        assertEquals(1, bar(R.id.answer_sbar_a));
        assertEquals(2, bar(R.id.answer_sbar_b));
        assertEquals(0, bar(R.id.answer_sbar_c));
        assertEquals(3, ((SeekBar) view.findViewById(R.id.answer_sbar_b)).getMax());
        assertEquals("2 " + act.getString(R.string.answer_people), text(R.id.answer_tv_b_number));
        assertEquals(act.getString(R.string.answer_right) + "B", text(R.id.tv_answer_right_or_my));
        // The answered count is the three commits; the unanswered count is four members minus
        // three, shown as (1).
        assertTrue(text(R.id.tk_tv_answer_yes).endsWith("(3)"));
        assertTrue("s4 has not answered", text(R.id.tk_tv_answer_no).endsWith("(1)"));
        assertEquals(View.GONE, view.findViewById(R.id.answer_rl_e).getVisibility());
        // two of the three answered B, the right answer
        assertEquals(act.getString(R.string.answer_accuracy) + "66.67%", text(R.id.tv_answer_accuracy));
    }

    @Test
    public void theEndShowsAStudentTheCountsAndTheirOwnAnswer() throws Exception {
        // Role 2, the role given to this file's students, builds the student's end screen.
        statistics(2);
        // result [1,2,0] holds the counts for A, B and C, resultNum 3 is their total, and ansTime
        // 75 is shown below as 01:15.
        JSONObject end = new JSONObject().put("state", new JSONObject().put("result", new JSONArray("[1,2,0]"))
                .put("resultNum", 3).put("rightOptions", new JSONArray().put(1)).put("ansTime", 75).put("questionType", "ChoiceQuestion"));
        view.answerEnd(end);
        // With no last answer set, the student's line reads as uncommitted.
        assertEquals(act.getString(R.string.answer_my) + act.getString(R.string.answer_my_uncommit), text(R.id.tv_answer_right_or_my));

        view.setLastAnswer(new StringBuffer(act.getString(R.string.answer_my) + "B"));
        // The same end message is applied again, now with the student's own B set, so the line
        // shows that answer.
        view.answerEnd(end);
        assertEquals(act.getString(R.string.answer_my) + "B", text(R.id.tv_answer_right_or_my));
        // B's count from result is 2, and the bar's maximum is resultNum, 3.
        assertEquals(2, bar(R.id.answer_sbar_b));
        assertEquals(3, ((SeekBar) view.findViewById(R.id.answer_sbar_b)).getMax());
        assertEquals(View.GONE, view.findViewById(R.id.answer_rl_g).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.answer_ll_d).getVisibility());
        assertFalse("three options, three bars", view.findViewById(R.id.answer_rl_d).isShown());
        assertEquals("01:15", text(R.id.answer_time));
        // A student gets no end or restart button.
        assertEquals(View.GONE, view.findViewById(R.id.tv_answer_end_or_restart).getVisibility());
    }
}

/*
 * Builds Lesson objects from JSON whose start and end times are set relative to now in Tokyo time.
 * It then checks Lesson's time rules for cancelling, the classroom state codes, leaving, preview
 * and free-trial entry. @Before stores a student whose time zone is the same Tokyo zone the helper
 * writes the times in. Each case varies only the status, the start offset, the length and the
 * free-trial flag.
 */
package com.torretix.online.bean.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.utils.SettingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/** The time rules of a lesson that the home card and the lesson page rest on (the student's time zone is Tokyo here). */
@RunWith(RobolectricTestRunner.class)
public class LessonRulesTest {
    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");

    @Before
    public void student() {
        SettingUtils.setLoginStudent(new Gson().fromJson("{\"token\":\"t\",\"student\":{\"id\":1,\"time_zone\":\"Asia/Tokyo\"}}",
                ApiLoginStudent.class));
    }

    /**
     * The status goes to status_id and startInMinutes is counted from now, negative when the
     * lesson has already started; end_time is start plus length. can_cancel and can_preview are
     * always on, so only time and status decide. For example, lesson(1, -18, 25, 0) started 18
     * minutes ago and ends in 7.
     */
    private static Lesson lesson(int status, int startInMinutes, int length, int ftl) {
        // Times are written with seconds and no zone, as Tokyo wall-clock times.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        ZonedDateTime start = ZonedDateTime.now(TOKYO).plusMinutes(startInMinutes);
        return new Gson().fromJson("{\"id\":1,\"status_id\":" + status + ",\"start_time\":\"" + f.format(start)
                + "\",\"end_time\":\"" + f.format(start.plusMinutes(length)) + "\",\"can_cancel\":\"1\",\"can_preview\":1,"
                + "\"curriculum\":{\"id\":1,\"is_ftl\":" + ftl + "}}", Lesson.class);
    }

    @Test
    public void cancellingIsRefusedFromFiveMinutesBeforeTheStartAndForFinishedOrCanceledLessons() {
        // 7 minutes before the start is still outside the five-minute cut-off; 4 minutes is inside
        // it.
        assertTrue(lesson(1, 7, 25, 0).canCancelForTime());
        assertFalse(lesson(1, 4, 25, 0).canCancelForTime());
        // Status 2 started a minute ago, and statuses 9 and 4 are refused even an hour ahead.
        assertFalse(lesson(2, -1, 25, 0).canCancelForTime());
        assertFalse(lesson(9, 60, 25, 0).canCancelForTime());
        assertFalse(lesson(4, 60, 25, 0).canCancelForTime());
    }

    @Test
    public void theClassroomStateFollowsTheClock() {
        assertEquals(1, lesson(1, 10, 25, 0).showEnterClassroom());   // later: the card counts down from 15 minutes
        assertEquals(8, lesson(1, 3, 25, 0).showEnterClassroom());    // within 4 minutes: the classroom may be entered
        assertEquals(2, lesson(1, -2, 25, 0).showEnterClassroom());   // in class
        assertEquals(3, lesson(1, -40, 25, 0).showEnterClassroom());  // ended without an assessment
        assertEquals(9, lesson(9, 3, 25, 0).showEnterClassroom());    // the server's canceled state comes first
        // At 10 minutes out only the 15-minute countdown text exists; at 3 minutes the 4-minute
        // text appears.
        assertFalse(lesson(1, 10, 25, 0).showTimeBefor15Mins().isEmpty());
        assertTrue(lesson(1, 10, 25, 0).showTimeBefor4Mins().isEmpty());
        assertFalse(lesson(1, 3, 25, 0).showTimeBefor4Mins().isEmpty());
    }

    @Test
    public void leaveIsOfferedUntilFiveMinutesBeforeTheEndOfTheLessonLength() {
        // Early has 7 of its 25 minutes left and late has 3, on either side of the five-minute
        // limit.
        Lesson early = lesson(1, -18, 25, 0), late = lesson(1, -22, 25, 0);
        early.setTime_id(30); // the lesson-time master's entry 30: 25 minutes
        late.setTime_id(30);
        assertTrue(early.canStudentLeave());
        assertFalse(late.canStudentLeave());
    }

    @Test
    public void previewClosesFifteenMinutesBeforeTheStartAndAFreeTrialMayBeEnteredUntilItsEnd() {
        // An hour ahead preview is open; at 10 minutes it is inside the 15-minute cut-off.
        assertTrue(lesson(1, 60, 25, 0).canPreview());
        assertFalse(lesson(1, 10, 25, 0).canPreview());
        // Entry is offered only for a free trial (is_ftl 1) and ends once the lesson is over, 40
        // minutes after its start.
        assertTrue(lesson(1, 60, 25, 1).canShowFtlLessonEnterClassroom());
        assertFalse(lesson(1, 60, 25, 0).canShowFtlLessonEnterClassroom());
        assertFalse(lesson(1, -40, 25, 1).canShowFtlLessonEnterClassroom());
        assertEquals(2, lesson(1, 60, 25, 1).showEnterClassroom()); // a free trial's classroom state is in class from the start
    }
}

package com.zalnotra.entity;

import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a grouping: its id ("unGrouped" for the students left out), its students, whether its buttons show,
 * and whether the teacher takes part in its discussion or listens in (1 = on, 0 = off).
 */
public class RandomGroupingDetailsBean {
    private String groupId;
    private List<RoomUser> studentData = new ArrayList<>();
    private boolean showButton;
    private int participateDiscussionState;
    private int sidelinesState;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<RoomUser> getStudentData() {
        return studentData;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public int getParticipateDiscussionState() {
        return participateDiscussionState;
    }

    public void setParticipateDiscussionState(int participateDiscussionState) {
        this.participateDiscussionState = participateDiscussionState;
    }

    public int getSidelinesState() {
        return sidelinesState;
    }

    public void setSidelinesState(int sidelinesState) {
        this.sidelinesState = sidelinesState;
    }
}

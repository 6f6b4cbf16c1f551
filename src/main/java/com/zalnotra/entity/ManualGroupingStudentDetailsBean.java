package com.zalnotra.entity;

import java.util.List;

/**
 * A group being made by hand: its students, whether it is the one new students go to (checkGroup), whether its menu
 * shows, and whether the entry is the trailing "add a group" button (with a null list).
 */
public class ManualGroupingStudentDetailsBean {
    private boolean addButton;
    private boolean checkGroup;
    private boolean showPop;
    private List<StudentAttr> list;

    public boolean isAddButton() {
        return addButton;
    }

    public void setAddButton(boolean addButton) {
        this.addButton = addButton;
    }

    public boolean isCheckGroup() {
        return checkGroup;
    }

    public void setCheckGroup(boolean checkGroup) {
        this.checkGroup = checkGroup;
    }

    public boolean isShowPop() {
        return showPop;
    }

    public void setShowPop(boolean showPop) {
        this.showPop = showPop;
    }

    public List<StudentAttr> getList() {
        return list;
    }

    public void setList(List<StudentAttr> list) {
        this.list = list;
    }

    public static class StudentAttr {
        private String nickNameDetails;
        private String peerIdDetails;

        public String getNickNameDetails() {
            return nickNameDetails;
        }

        public void setNickNameDetails(String nickNameDetails) {
            this.nickNameDetails = nickNameDetails;
        }

        public String getPeerIdDetails() {
            return peerIdDetails;
        }

        public void setPeerIdDetails(String peerIdDetails) {
            this.peerIdDetails = peerIdDetails;
        }
    }
}

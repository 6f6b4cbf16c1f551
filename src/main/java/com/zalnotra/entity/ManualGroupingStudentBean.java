package com.zalnotra.entity;

/** A student waiting to be put in a group by hand; tag is false for one who cannot be grouped (e.g. offline). */
public class ManualGroupingStudentBean {
    private boolean checked;
    private String nickName;
    private String peerId;
    private boolean tag;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public boolean getTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}

package com.talmeno.bean;

/** One option of the answer tool (A..H, or the teacher's add and remove cells) and whether it is ticked. */
public class AnswerBean {
    private String name;
    private boolean checked;

    public AnswerBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

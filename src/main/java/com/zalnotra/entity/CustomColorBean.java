package com.zalnotra.entity;

/** A colour the user mixed in the picker, and whether it is the one chosen now. */
public class CustomColorBean {
    private final int color;
    private boolean check;

    public CustomColorBean(int color, boolean check) {
        this.color = color;
        this.check = check;
    }

    public int getColor() {
        return color;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

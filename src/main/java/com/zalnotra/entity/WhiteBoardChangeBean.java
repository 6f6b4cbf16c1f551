/*
 * Describes one background choice. Image, name and type are fixed at construction and only the
 * selected flag can change, so a list of these moves its selection by toggling flags.
 */
package com.zalnotra.entity;

/** One whiteboard background of the background popup: its picture, name, type and whether it is chosen. */
public class WhiteBoardChangeBean {
    private final int whiteBoardImage;
    private final String whiteBoardName;
    private final String whiteBoardType;
    private boolean whiteBoardSelect;

    public WhiteBoardChangeBean(int whiteBoardImage, String whiteBoardName, String whiteBoardType, boolean whiteBoardSelect) {
        this.whiteBoardImage = whiteBoardImage;
        this.whiteBoardName = whiteBoardName;
        this.whiteBoardType = whiteBoardType;
        this.whiteBoardSelect = whiteBoardSelect;
    }

    public int getWhiteBoardImage() {
        return whiteBoardImage;
    }

    public String getWhiteBoardName() {
        return whiteBoardName;
    }

    public String getWhiteBoardType() {
        return whiteBoardType;
    }

    public boolean isWhiteBoardSelect() {
        return whiteBoardSelect;
    }

    /**
     * Nothing here clears the flag on other entries; keeping only one background chosen at a time
     * is up to the caller.
     */
    public void setWhiteBoardSelect(boolean whiteBoardSelect) {
        this.whiteBoardSelect = whiteBoardSelect;
    }
}

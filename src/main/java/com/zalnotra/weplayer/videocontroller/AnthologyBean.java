package com.zalnotra.weplayer.videocontroller;

/** One video of a series in the player's episode list: its title and length as text. */
public class AnthologyBean {
    private final String title;
    private final String duration;

    public AnthologyBean(String title, String duration) {
        this.title = title;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }
}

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

    /** The source of the video (what the player's screen plays when it is chosen). */
    private String videoId;

    public AnthologyBean(String title, String duration, String videoId) {
        this(title, duration);
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}

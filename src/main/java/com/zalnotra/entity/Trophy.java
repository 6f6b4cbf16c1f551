package com.zalnotra.entity;

import org.json.JSONObject;

/** A reward the room offers (one entry of the room's "trophy" list): its name, image, sound and effect. */
public class Trophy {
    private final String trophyname;
    private final String trophyimg;
    private final String trophyvoice;
    private final String trophyeffect;

    public Trophy(JSONObject json) {
        trophyname = json.optString("trophyname");
        trophyimg = json.optString("trophyimg");
        trophyvoice = json.optString("trophyvoice");
        trophyeffect = json.optString("trophyeffect");
    }

    public String getTrophyname() {
        return trophyname;
    }

    public String getTrophyimg() {
        return trophyimg;
    }

    public String getTrophyvoice() {
        return trophyvoice;
    }

    public String getTrophyeffect() {
        return trophyeffect;
    }
}

package com.zalnotra.entity;

import org.json.JSONObject;

/** A reward title the room gives students (one entry of the room's reward titles): its id, name and icon. */
public class RewardTilte {
    private final String id;
    private final String name;
    private final String icon;

    public RewardTilte(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        icon = json.optString("icon");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}

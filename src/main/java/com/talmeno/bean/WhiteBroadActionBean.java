package com.talmeno.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** A change of the whiteboard's shape: scale kind and width-to-height ratio ("irregular"); its text is that JSON. */
public class WhiteBroadActionBean {
    private int scale;
    private double irregular;

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setIrregular(double irregular) {
        this.irregular = irregular;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("scale", scale);
            o.put("irregular", irregular);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}

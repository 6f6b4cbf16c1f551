/*
 * Turns a JSON statistics payload keyed by user ID into a list of per-user beans that hold
 * upstream media figures as strings. jsonToMap first converts the text into nested HashMaps whose
 * leaves are trimmed strings, recursing into each nested object or array. handleUpData then walks
 * that tree one user at a time and builds at most one bean per user. Every figure stays a String,
 * and "0" is used for any value that is absent.
 */
package com.zalnotra.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpNetWorkBean {
    /**
     * currentDelay and the fields below are all kept as raw strings. Neither constructor parses or
     * checks them, so callers must convert them before doing arithmetic.
     */
    private String currentDelay;

    /**
     * Short form used by handleUpData. The nine fields it does not take, such as jitter, timestamp
     * and the video size, stay null.
     */
    public UpNetWorkBean(String currentDelay, String peerId, String bitsPerSecond, String packetsLost, String totalPackets) {
        this.currentDelay = currentDelay;
        this.peerId = peerId;
        this.bitsPerSecond = bitsPerSecond;
        this.packetsLost = packetsLost;
        this.totalPackets = totalPackets;
    }

    private String peerId;
    private String netquality;
    private String lossRate;
    private String sourceSsrc;
    private String videoHeight;
    private String bitsPerSecond;
    private String videoWidth;
    private String jitter;
    private String packetsLost;
    private String totalBytes;
    private String fractionLost;
    private String totalPackets;
    private String timestamp;

    /**
     * Full form that sets all fourteen fields in parameter order. The shown code builds beans only
     * through the short form.
     */
    public UpNetWorkBean(String currentDelay, String peerId, String netquality, String lossRate,
                         String sourceSsrc, String videoHeight, String bitsPerSecond,
                         String videoWidth, String jitter, String packetsLost, String totalBytes,
                         String fractionLost, String totalPackets, String timestamp) {
        this.currentDelay = currentDelay;
        this.peerId = peerId;
        this.netquality = netquality;
        this.lossRate = lossRate;
        this.sourceSsrc = sourceSsrc;
        this.videoHeight = videoHeight;
        this.bitsPerSecond = bitsPerSecond;
        this.videoWidth = videoWidth;
        this.jitter = jitter;
        this.packetsLost = packetsLost;
        this.totalBytes = totalBytes;
        this.fractionLost = fractionLost;
        this.totalPackets = totalPackets;
        this.timestamp = timestamp;
    }

    /**
     * For input '{"u1":{"s":{"video":{"currentDelay":"40"}}}}' the result is one bean with peerId
     * u1, currentDelay "40" and the three other counters "0". The list order follows HashMap
     * iteration, not the order of keys in the JSON.
     */
    public static List<UpNetWorkBean> handleUpData(String jsonStr) {
        Map<String, Object> mapObj = jsonToMap(jsonStr);
        List<UpNetWorkBean> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : mapObj.entrySet()) {
            String userId = entry.getKey();
            // Each top-level value is cast to a Map, so it must be a JSON object or array. Only
            // its first entry in HashMap order is inspected, so when there are several entries,
            // which one is used is not fixed.
            Iterator iterator = ((Map) entry.getValue()).entrySet().iterator();
            Map map = null;
            if (iterator.hasNext()) {
                map = (Map) ((Map.Entry) iterator.next()).getValue();
            }
            // The check is a substring test on the map's whole text, so a currentDelay key nested
            // anywhere in it, even under audio, passes. A user with no such key still gets an
            // all-zero placeholder bean.
            if (map == null || !map.toString().contains("currentDelay")) {
                UpNetWorkBean upNetWorkBean = new UpNetWorkBean("0", userId, "0",
                        "0", "0");
                list.add(upNetWorkBean);
                continue;
            }
            // A user who passes the check but has no video key gets no bean, so the list can be
            // shorter than the number of users.
            if (map.containsKey("video")) {
                Map videoMap = (Map) map.get("video");
                videoMap.put("peerId", userId);

                // These casts hold because jsonToMap stores every scalar as a String. Each missing
                // key falls back to "0".
                String currentDelay = videoMap.containsKey("currentDelay") ? (String) videoMap.get("currentDelay") : "0";
                String bitsPerSecondQuality = videoMap.containsKey("bitsPerSecond") ? (String) videoMap.get("bitsPerSecond") : "0";
                String packetsLost = videoMap.containsKey("packetsLost") ? (String) videoMap.get("packetsLost") : "0";
                String totalPackets = videoMap.containsKey("totalPackets") ? (String) videoMap.get("totalPackets") : "0";

                UpNetWorkBean upNetWorkBean = new UpNetWorkBean(currentDelay, userId, bitsPerSecondQuality, packetsLost, totalPackets);

                list.add(upNetWorkBean);
            }
            if (map.containsKey("audio")) {
                Map audioMap = (Map) map.get("audio");
            }
        }
        return list;
    }


    /**
     * Arrays become maps keyed by the index strings "0", "1" and so on, objects keep their keys,
     * and nested values recurse, so '[{"a":1}]' yields {"0": {"a": "1"}}. Input that starts with
     * neither bracket yields an empty map, and a JSONException caught by the outer handler makes
     * the result null.
     */
    public static Map<String, Object> jsonToMap(String jsonStr) {
        // Trimming stops leading whitespace from hiding the bracket that the first-character test
        // uses to pick a branch.
        jsonStr = jsonStr.trim();
        Map map;
        map = new HashMap();
        try {
            JSONArray jsonOut;
            if (jsonStr.charAt(0) == '[') {
                jsonOut = null;
                try {
                    jsonOut = new JSONArray(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int i = 0; i < jsonOut.length(); i++) {
                    Object k = jsonOut.get(i);
                    if (k instanceof JSONArray || k instanceof JSONObject) {
                        map.put("" + i, jsonToMap(k.toString().trim()));
                    } else {
                        // Scalar array items are read with getString, whereas object values below
                        // go through toString.
                        map.put("" + i, jsonOut.getString(i));
                    }
                }
            } else if (jsonStr.charAt(0) == '{') {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<String> keyIterator = jsonObject.keys();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    Object k = jsonObject.get(key);

                    //嵌套的数组或对象递归转换
                    if (k instanceof JSONArray || k instanceof JSONObject) {
                        map.put(key, jsonToMap(k.toString().trim()));
                    } else {
                        // Scalars, including numbers and booleans, are stored through toString, so
                        // 40 and "40" both become the string "40".
                        map.put(key, k.toString().trim());
                    }
                }
            }
        } catch (JSONException e) {
            map = null;
        }
        return map;
    }

    /**
     * Plain accessors follow. Each returns the field as stored, which is null for any field the
     * short constructor leaves unset.
     */
    public String getBitsPerSecond() {
        return bitsPerSecond;
    }

    public String getCurrentDelay() {
        return currentDelay;
    }

    public String getFractionLost() {
        return fractionLost;
    }

    public String getJitter() {
        return jitter;
    }

    public String getLossRate() {
        return lossRate;
    }

    public String getNetquality() {
        return netquality;
    }

    public String getPacketsLost() {
        return packetsLost;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getSourceSsrc() {
        return sourceSsrc;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTotalBytes() {
        return totalBytes;
    }

    public String getTotalPackets() {
        return totalPackets;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public void setBitsPerSecond(String bitsPerSecond) {
        this.bitsPerSecond = bitsPerSecond;
    }

    public void setCurrentDelay(String currentDelay) {
        this.currentDelay = currentDelay;
    }

    public void setFractionLost(String fractionLost) {
        this.fractionLost = fractionLost;
    }

    public void setJitter(String jitter) {
        this.jitter = jitter;
    }

    public void setLossRate(String lossRate) {
        this.lossRate = lossRate;
    }

    public void setNetquality(String netquality) {
        this.netquality = netquality;
    }

    public void setPacketsLost(String packetsLost) {
        this.packetsLost = packetsLost;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public void setSourceSsrc(String sourceSsrc) {
        this.sourceSsrc = sourceSsrc;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalBytes(String totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setTotalPackets(String totalPackets) {
        this.totalPackets = totalPackets;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * Lists all fourteen fields with each value quoted, so an unset field prints as 'null' inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "UpNetWorkBean{" +
                "currentDelay='" + currentDelay + '\'' +
                ", peerId='" + peerId + '\'' +
                ", netquality='" + netquality + '\'' +
                ", lossRate='" + lossRate + '\'' +
                ", sourceSsrc='" + sourceSsrc + '\'' +
                ", videoHeight='" + videoHeight + '\'' +
                ", bitsPerSecond='" + bitsPerSecond + '\'' +
                ", videoWidth='" + videoWidth + '\'' +
                ", jitter='" + jitter + '\'' +
                ", packetsLost='" + packetsLost + '\'' +
                ", totalBytes='" + totalBytes + '\'' +
                ", fractionLost='" + fractionLost + '\'' +
                ", totalPackets='" + totalPackets + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}

package com.talmeno.interfaces;

import com.talmeno.bean.ShareDoc;

import org.json.JSONObject;

/** The classroom screen that holds the whiteboard: what happens on it. */
public interface IWBStateCallBack {
    /** The whiteboard's state changed: stateJson has the page ("page": currentPage, totalPage, ...) or the scale. */
    void onWhiteBoradAction(String stateJson, boolean inList);

    /** A document of the room was added or changed (remote: by someone else), or removed. */
    void onRoomDocChange(boolean remote, boolean remove, ShareDoc doc);

    default void onWhiteBoradZoom(boolean isZoom, boolean isUp) {
    }

    /** The courseware asks to start (0, with its settings) or has finished (1) a spoken-answer assessment. */
    default void onAssessment(int status, JSONObject data) {
    }

    default void hideDownload(boolean isHide) {
    }

    default void onDownloadProgress(int progress, int fileId) {
    }
}

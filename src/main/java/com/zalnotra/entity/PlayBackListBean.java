/*
 * Holds a lesson's recordings as read from the getmp4recordlist answer and exposes only the list.
 * Each entry's title, duration and MP4 path have no setters here, while its play state can be
 * changed in place through setPlayState.
 */
package com.zalnotra.entity;

import java.util.ArrayList;

/** The answer of getmp4recordlist: the lesson's MP4 recordings. */
public class PlayBackListBean {
    private int result;
    private ArrayList<RecordlistBean> recordlist;

    public ArrayList<RecordlistBean> getRecordlist() {
        return recordlist;
    }

    public static class RecordlistBean {
        private String record_title;
        private String duration_text;
        private String https_playpath_mp4;
        /** 1 playing, 2 paused, anything else not playing. */
        private int playState;

        public String getRecord_title() {
            return record_title;
        }

        public String getDuration_text() {
            return duration_text;
        }

        public String getHttps_playpath_mp4() {
            return https_playpath_mp4;
        }

        public int getPlayState() {
            return playState;
        }

        /**
         * Takes any int, and every value other than 1 or 2 reads as not playing, so resetting an
         * entry to 0 stops it.
         */
        public void setPlayState(int playState) {
            this.playState = playState;
        }
    }
}

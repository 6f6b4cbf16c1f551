/*
 * Holds one video download's display data, turning raw byte counts into short size strings and
 * adding "/s" to the speed. The size setters and the full constructor pass their input through
 * byteToMB, so the getters return formatted text rather than numbers. Public fields that are
 * written directly skip that formatting. Because the class is Serializable, the whole object,
 * including the selection and expand flags, can be passed or stored as one unit.
 */
package com.zalnotra.weplayer.download;

import java.io.Serializable;
import java.util.Locale;

public class DownLoadVideoEntity implements Serializable {
    private String title;
    private String cover;
    public String playUrl;
    public String contentID;
    private String downloadPath;
    public int state;
    public String progress;
    public String videoSize;
    public String speed;
    public String downloadedSize;   // 已下载大小
    private boolean isSelected = false;
    private boolean isExpand = false;

    /**
     * Leaves every field at its default; callers fill it through setters.
     */
    public DownLoadVideoEntity() {

    }

    /**
     * Picks the largest unit the size reaches: 1536 gives "1.5 KB", 157286400 gives "150 MB"
     * (above 100 the decimal is dropped), and 2147483648 gives "2.0 GB"; zero returns a
     * placeholder text instead of "0 B".
     */
    private String byteToMB(long nSize) {
        if (nSize == 0) {
            return "获取中";
        }
        if (nSize >= 1024 * 1024 * 1024) {
            float temp = (float) nSize / (float) (1024 * 1024 * 1024);
            return String.format(Locale.CHINA, "%.1f GB", temp);
        } else if (nSize >= 1024 * 1024) {
            float temp = (float) nSize / (float) (1024 * 1024);
            if (temp > 100) {
                // The MB and KB branches format with the default locale, unlike the GB and byte
                // branches, which use Locale.CHINA.
                return String.format("%.0f MB", temp);
            } else {
                return String.format("%.1f MB", temp);
            }
        } else if (nSize > 1024) {
            float temp = (float) nSize / (float) (1024);
            if (temp > 100) {
                return String.format("%.0f KB", temp);
            } else {
                return String.format("%.1f KB", temp);
            }
        } else {
            return String.format(Locale.CHINA, "%d B", nSize);
        }
    }

    public String getContentID() {
        return contentID;
    }

    public String getCover() {
        return cover;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getDownloadedSize() {
        return downloadedSize;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getProgress() {
        return progress;
    }

    public String getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setDownloadedSize(String downloadedSize) {
        // Expects a decimal byte count; non-numeric or null input makes Long.parseLong throw
        // NumberFormatException.
        this.downloadedSize = byteToMB(Long.parseLong(downloadedSize));
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpeed(String speed) {
        // Only the exact text "0.000000" is rewritten to "0 KB/s"; any other input gains "/s", so
        // "1.2MB" becomes "1.2MB/s".
        if("0.000000".equals(speed)){
            this.speed = "0 KB/s";
            return;
        }
        this.speed = speed + "/s";
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = byteToMB(Long.parseLong(videoSize));
    }

    /**
     * Goes through the setters so size formatting and the speed suffix apply; cover and
     * downloadPath stay null, and a non-numeric size string throws.
     */
    public DownLoadVideoEntity(String title, String playUrl, String contentID, String progress, int state, String videoSize, String speed, String downloadedSize) {
        setTitle(title);
        setPlayUrl(playUrl);
        setContentID(contentID);
        setProgress(progress);
        setState(state);
        setVideoSize(videoSize);
        setSpeed(speed);
        setDownloadedSize(downloadedSize);
    }
}

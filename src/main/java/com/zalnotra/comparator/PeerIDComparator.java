package com.zalnotra.comparator;

import com.zalnotra.ui.holder.VideoItemToMany;

import java.util.Comparator;

/** Orders video tiles by their user's peer id (numerically when both are numbers), ascending when isUp. */
public class PeerIDComparator implements Comparator<VideoItemToMany> {
    private boolean isUp = true;

    public void setisUp(boolean isUp) {
        this.isUp = isUp;
    }

    @Override
    public int compare(VideoItemToMany o1, VideoItemToMany o2) {
        String a = o1.peerid == null ? "" : o1.peerid;
        String b = o2.peerid == null ? "" : o2.peerid;
        int r;
        try {
            r = Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            r = a.compareTo(b);
        }
        return isUp ? r : -r;
    }
}

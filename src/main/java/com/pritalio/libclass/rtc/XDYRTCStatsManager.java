package com.pritalio.libclass.rtc;

import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs each user's audio and video stats of one engine report into one entry for the class page:
 * {uid, videoStats, audioStats} (remote entries also carry userid). The entry is handed out, and
 * started afresh, once both halves are in; until then the setters return null.
 */
public class XDYRTCStatsManager {
    private static final XDYRTCStatsManager INSTANCE = new XDYRTCStatsManager();

    private HashMap<String, Object> mLocal;
    private final Map<Integer, HashMap<String, Object>> mRemote = new HashMap<>();

    public static XDYRTCStatsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initLocalManager() {
        if (mLocal == null) {
            mLocal = new HashMap<>();
        }
    }

    public synchronized void resetLocalManager() {
        if (mLocal != null) {
            mLocal.clear();
        }
    }

    public synchronized void resetRemoteManager() {
        mRemote.clear();
    }

    /**
     * kind is "videoStats" or "audioStats".
     */
    public synchronized HashMap<String, Object> setLocalStats(int uid, Object stats, String kind) {
        initLocalManager();
        mLocal.put("uid", uid);
        return put(mLocal, kind, stats);
    }

    public synchronized HashMap<String, Object> setRemoteStats(RemoteVideoStats stats, String kind) {
        return put(remote(stats.uid, stats.userid), kind, stats);
    }

    public synchronized HashMap<String, Object> setRemoteStats(RemoteAudioStats stats, String kind) {
        return put(remote(stats.uid, stats.userid), kind, stats);
    }

    private HashMap<String, Object> remote(int uid, String userid) {
        HashMap<String, Object> entry = mRemote.get(uid);
        if (entry == null) {
            entry = new HashMap<>();
            mRemote.put(uid, entry);
        }
        entry.put("uid", uid);
        entry.put("userid", userid);
        return entry;
    }

    private static HashMap<String, Object> put(HashMap<String, Object> entry, String kind, Object stats) {
        entry.put(kind, stats);
        if (!entry.containsKey("videoStats") || !entry.containsKey("audioStats")) {
            return null;
        }
        HashMap<String, Object> full = new HashMap<>(entry);
        entry.remove("videoStats");
        entry.remove("audioStats");
        return full;
    }
}

/*
 * Keeps one shared registry that ties stream keys to Tencent live players, their render views and
 * the UI items that show them. A caller first registers a key's address with setRoomTxVideoUrl.
 * Then onPlayVideo, playMedia or playScreen route into playLive, which takes a player from
 * getRenderer, binds it to the view and plays the registered address with the local user id
 * appended. The player map doubles as a pool: closing a stream stores an empty key against its
 * player, so later plays can reuse it. Pause, resume and close methods find a player by its key,
 * and onRelease stops everything and drops the instance.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.holder.BaseVideoItem;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton holding all state in plain HashMaps; only getmInstance and getRenderer take a lock.
 */
public class TxVideoViewCatchUtils {

    private HashMap<String, TXCloudVideoView> videoViewArrayList; // 腾讯播放视频的presid 对应的VideoView
    private HashMap<String, BaseVideoItem> rendererArrayList; // 腾讯播放视频 对应的 presid
    /**
     * Besides the binding, this map is the player pool: an empty-string value marks a player whose
     * stream was closed, which getRenderer may hand out again.
     */
    private HashMap<V2TXLivePlayerImpl, String> playerArrayList; // 腾讯播放视频 presid 对应的播放器
    private HashMap<String, Object> urlArrayList; // 腾讯视频流 presid 对应的地址
    private HashMap<String, JSONObject> mediaOptions; // mediaiD 对应的option
    /**
     * Reset to null by onRelease, so the next getmInstance call builds an instance with fresh
     * maps.
     */
    private static TxVideoViewCatchUtils mInstance;

    /**
     * Refuses a second instance; on a fresh object every null check passes, so each map is created
     * here.
     */
    private TxVideoViewCatchUtils() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
        if (urlArrayList == null) {
            urlArrayList = new HashMap<>();
        }
        if (rendererArrayList == null) {
            rendererArrayList = new HashMap<>();
        }
        if (playerArrayList == null) {
            playerArrayList = new HashMap<>();
        }
        if (videoViewArrayList == null) {
            videoViewArrayList = new HashMap<>();
        }
        if (mediaOptions == null) {
            mediaOptions = new HashMap<>();
        }
    }

    /**
     * Lazily creates the singleton under a class lock, so concurrent first calls share one
     * instance.
     */
    public static TxVideoViewCatchUtils getmInstance() {
        synchronized (TxVideoViewCatchUtils.class) {
            if (mInstance == null) {
                mInstance = new TxVideoViewCatchUtils();
            }
            return mInstance;
        }
    }


    /**
     * New players are not registered here; playLive adds them to playerArrayList after getRenderer
     * returns.
     */
    private V2TXLivePlayerImpl onCreatePlayer(Context context) {
        return new V2TXLivePlayerImpl(context);
    }


    /**
     * 开始播放流
     *
     * @param context
     */
    private void playLive(Context context, TXCloudVideoView v, String url) {
        // The view is recorded before the registration check so that onError can post retries on
        // it; an unregistered key leaves the view mapped but starts nothing.
        videoViewArrayList.put(url, v);
        if (!urlArrayList.containsKey(url)) {
            return;
        }
        // getRenderer may return a reused idle player or a fresh one; the put below records the
        // binding in both cases.
        V2TXLivePlayerImpl txLivePlayer = getRenderer(context, url);
        playerArrayList.put(txLivePlayer, url);
        // Keys containing media or screen keep the whole frame visible (Fit); other streams are
        // cropped to fill the view (Fill).
        txLivePlayer.setRenderFillMode(!url.contains("media") && !url.contains("screen") ? V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill : V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        txLivePlayer.setRenderView(v);
        // Sets the player's minimum and maximum cache time both to one second.
        txLivePlayer.setCacheParams(1f, 1f);
        // Volume reports arrive every 1000 ms and feed onPlayoutVolumeUpdate below.
        txLivePlayer.enableVolumeEvaluation(1000);
        txLivePlayer.setObserver(new V2TXLivePlayerObserver() {

            @Override
            public void onSnapshotComplete(V2TXLivePlayer v2TXLivePlayer, Bitmap bitmap) {
                super.onSnapshotComplete(v2TXLivePlayer, bitmap);
            }

            @Override
            public void onPlayoutVolumeUpdate(final V2TXLivePlayer liveplayer, int volume) {
                super.onPlayoutVolumeUpdate(liveplayer, volume);
                // Reports go to the room session under the player's stream key, scaled by 200: a
                // reported volume of 50 is passed on as 10000. Players no longer in the map are
                // ignored.
                if (playerArrayList != null) {
                    if (playerArrayList.containsKey(liveplayer)) {
                        RoomSession.getInstance().onAudioVolume(playerArrayList.get(liveplayer),volume * 200);
                    }
                }
            }

            @Override
            public void onConnected(V2TXLivePlayer v2TXLivePlayer, Bundle bundle) {
                super.onConnected(v2TXLivePlayer, bundle);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer v2TXLivePlayer, V2TXLiveDef.V2TXLiveVideoFrame v2TXLiveVideoFrame) {
                super.onRenderVideoFrame(v2TXLivePlayer, v2TXLiveVideoFrame);
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer v2TXLivePlayer, Bundle bundle) {
                super.onVideoLoading(v2TXLivePlayer, bundle);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer v2TXLivePlayer, boolean b, Bundle bundle) {
                super.onVideoPlaying(v2TXLivePlayer, b, bundle);
            }

            @Override
            public void onWarning(V2TXLivePlayer v2TXLivePlayer, int i, String s, Bundle bundle) {
                super.onWarning(v2TXLivePlayer, i, s, bundle);
            }

            @Override
            public void onError(final V2TXLivePlayer liveplayer, int errCode, String errMessage, Bundle bundle) {
                super.onError(liveplayer, errCode, errMessage, bundle);
                if (playerArrayList == null) {
                    return;
                }
                if (urlArrayList == null) {
                    return;
                }
                // Errors with code 8 are ignored and trigger no retry.
                if (errCode == 8) {
                    return;
                }

                // Finds the failing player by reference; only the first matching entry is handled,
                // and the method returns after it.
                for (Map.Entry entry : playerArrayList.entrySet()) {
                    if (entry.getKey() == liveplayer) {
                        // Media, screen and file streams are retried whenever their view is still
                        // mapped, 1500 ms later on the view's message queue, replaying the address
                        // registered for the key.
                        if (entry.getValue().toString().contains("media") || entry.getValue().toString().contains("screen") || entry.getValue().toString().contains("file")) {
                            if (videoViewArrayList.get(entry.getValue().toString()) != null) {
                                videoViewArrayList.get(entry.getValue().toString()).postDelayed(() -> {
                                    // The address is looked up again when the delay runs, so a key
                                    // removed from urlArrayList in the meantime causes no restart.
                                    if (entry.getValue() != null && liveplayer != null && urlArrayList != null && entry.getValue() != null) {
                                        if (urlArrayList.get(entry.getValue().toString()) != null) {
                                            liveplayer.startLivePlay(urlArrayList.get(entry.getValue().toString()).toString() + "&userid=" + TKUserUtil.mySelf_peerId());
                                        }
                                    }
                                }, 1500);
                            }
                        } else {
                            // For other streams the peer id is the key up to the first colon: key
                            // abc:cam1 gives peer abc, and key abc stays abc.
                            String peerid;
                            if (entry.getValue().toString().contains(":")) {
                                peerid = entry.getValue().toString().substring(0, entry.getValue().toString().indexOf(":"));
                            } else {
                                peerid = entry.getValue().toString();
                            }
                            // A retry is scheduled only when that user exists and its publish
                            // state is between 1 and 4 inclusive; otherwise nothing is retried.
                            if (!TextUtils.isEmpty(entry.getValue().toString()) && TKRoomManager.getInstance().getUser(peerid) != null
                                    && TKRoomManager.getInstance().getUser(peerid).getPublishState() > 0 && TKRoomManager.getInstance().getUser(peerid).getPublishState() < 5) {
                                videoViewArrayList.get(String.valueOf(entry.getValue().toString())).postDelayed(() -> {
                                    if (liveplayer != null && urlArrayList != null && entry.getValue() != null) {
                                        if (urlArrayList.get(entry.getValue().toString()) != null) {
                                            liveplayer.startLivePlay(urlArrayList.get(entry.getValue().toString()).toString() + "&userid=" + TKUserUtil.mySelf_peerId());
                                        }
                                    }
                                }, 1500);
                            }
                        }
                        return;
                    }
                }
            }

            @Override
            public void onReceiveSeiMessage(V2TXLivePlayer v2TXLivePlayer, int i, byte[] bytes) {
                super.onReceiveSeiMessage(v2TXLivePlayer, i, bytes);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer v2TXLivePlayer, V2TXLiveDef.V2TXLivePlayerStatistics v2TXLivePlayerStatistics) {
                super.onStatisticsUpdate(v2TXLivePlayer, v2TXLivePlayerStatistics);
            }
        });

        // The key is translated to its registered address, and the local user's peer id is
        // appended as a userid query parameter.
        if (urlArrayList.containsKey(url)) {
            txLivePlayer.startLivePlay(urlArrayList.get(url).toString() + "&userid=" + TKUserUtil.mySelf_peerId());
        } else {
            txLivePlayer.startLivePlay(url);
        }
    }


    public HashMap<String, JSONObject> getMediaOptions() {
        return mediaOptions;
    }

    public HashMap<V2TXLivePlayerImpl, String> getPlayerArrayList() {
        return playerArrayList;
    }

    /**
     * Hands out the first player whose binding is empty or already equals this key, rebinding it
     * to the key. With no match it builds a new player, which the caller must register. Iteration
     * follows HashMap order, so which idle player gets reused is unspecified.
     */
    public V2TXLivePlayerImpl getRenderer(Context context, String url) {
        synchronized (this) {
            if (playerArrayList.size() > 0) {
                for (Iterator<V2TXLivePlayerImpl> it = playerArrayList.keySet().iterator(); it.hasNext(); ) {
                    V2TXLivePlayerImpl player = it.next();
                    // reuse an idle player, or one already bound to this url
                    if (player != null
                            && (TextUtils.isEmpty(playerArrayList.get(player)) || url.equals(playerArrayList.get(player)))) {
                        playerArrayList.put(player, url);
                        return player;
                    }
                }
                return onCreatePlayer(context);
            } else {
                return onCreatePlayer(context);
            }
        }
    }

    public HashMap<String, BaseVideoItem> getRendererArrayList() {
        return rendererArrayList;
    }

    public HashMap<String, Object> getUrlArrayList() {
        return urlArrayList;
    }

    /**
     * Pauses audio on every pooled player, idle ones included; video keeps playing.
     */
    public void onCloseAllAudio() {
        for (Map.Entry<V2TXLivePlayerImpl, String> entry : playerArrayList.entrySet()) {
            if (entry.getKey() != null) {
                entry.getKey().pauseAudio();
            }
        }
    }

    /**
     * Closes only streams whose key has no colon: abc is closed while abc:cam1 stays. onCloseVideo
     * only replaces the value of an existing key, which is not a structural change, so this loop
     * can keep iterating.
     */
    public void onCloseAllPeeridVideo() {
        for (String url : playerArrayList.values()) {
            if (!TextUtils.isEmpty(url) && !url.contains(":")) {
                onCloseVideo(url);
            }
        }
    }

    /**
     * Closes every bound stream; idle players with empty keys are skipped.
     */
    public void onCloseAllVideo() {
        for (String url : playerArrayList.values()) {
            if (!TextUtils.isEmpty(url)) {
                onCloseVideo(url);
            }
        }
    }

    /**
     * Pauses audio of the first player bound to this key; an unknown key does nothing.
     */
    public void onCloseAudio(String url) {
        for (Map.Entry entry : playerArrayList.entrySet()) {
            if (entry.getKey() != null) {

                if (!TextUtils.isEmpty(entry.getValue().toString()) && url.equals(entry.getValue().toString())) {
                    ((V2TXLivePlayerImpl) entry.getKey()).pauseAudio();
                    return;
                }
            }
        }
    }

    /**
     * Stops the player bound to this key and detaches its observer so no further callbacks reach
     * this class. It then marks the player idle with an empty key for reuse by getRenderer. The
     * item's Tencent view is hidden and its other view shown again, and the key's renderer and
     * view mappings are dropped.
     */
    public void onCloseVideo(String url) {
        for (Map.Entry entry : playerArrayList.entrySet()) {
            if (entry.getKey() != null) {

                if (!TextUtils.isEmpty(entry.getValue().toString()) && url.equals(entry.getValue().toString())) {
                    ((V2TXLivePlayerImpl) entry.getKey()).stopPlay();
                    ((V2TXLivePlayerImpl) entry.getKey()).setObserver(null);
                    playerArrayList.put((V2TXLivePlayerImpl) entry.getKey(), "");
                    if (rendererArrayList.get(url) != null) {
                        rendererArrayList.get(url).txsf_video.setVisibility(View.GONE);
                        if (rendererArrayList.get(url).sf_video != null) {
                            rendererArrayList.get(url).sf_video.setVisibility(View.VISIBLE);
                        }
                        rendererArrayList.remove(url);
                    }
                    videoViewArrayList.remove(url);
                    return;
                }
            }
        }
    }

    /**
     * Pauses video and audio of the first player bound to this key; the player stays bound, and
     * onResumeLive resumes both.
     */
    public void onPause(String url) {
        for (Iterator<V2TXLivePlayerImpl> it = playerArrayList.keySet().iterator(); it.hasNext(); ) {
            V2TXLivePlayerImpl player = it.next();
            if (playerArrayList.get(player).equals(url)) {
                player.pauseVideo();
                player.pauseAudio();
                return;
            }
        }
    }

    /**
     * 暂停画面
     *
     * @param url
     */
    public void onPauseVideo(String url) {
        // Only the picture pauses while audio continues; onResumeLiveVideo undoes this.
        for (Iterator<V2TXLivePlayerImpl> it = playerArrayList.keySet().iterator(); it.hasNext(); ) {
            V2TXLivePlayerImpl player = it.next();
            if (playerArrayList.get(player).equals(url)) {
                player.pauseVideo();
                return;
            }
        }
    }

    /**
     * Resumes audio paused by onCloseAudio or onCloseAllAudio for the first player bound to this
     * key.
     */
    public void onPlayAudio(String url) {
        for (Map.Entry entry : playerArrayList.entrySet()) {
            if (entry.getKey() != null) {
                if (!TextUtils.isEmpty(entry.getValue().toString()) && url.equals(entry.getValue().toString())) {
                    ((V2TXLivePlayerImpl) entry.getKey()).resumeAudio();
                    return;
                }
            }
        }
    }

    /**
     * Does nothing unless the key was registered with setRoomTxVideoUrl and is not already shown,
     * so a second call for the same key never starts a second player.
     */
    public void onPlayVideo(Context context, BaseVideoItem mBaseVideoItem, String url) {
        if (!urlArrayList.containsKey(url)) {
            return;
        }
        if (rendererArrayList.containsKey(url)) {
            return;
        }

        if (mBaseVideoItem.sf_video != null) {
            mBaseVideoItem.sf_video.setVisibility(View.GONE);
        }
        // The item is stored under the stream key, which onCloseVideo later uses to look it up.
        rendererArrayList.put(url, mBaseVideoItem);
        // Playback starts only when the item has a Tencent view; without one, the key is still
        // marked as rendered.
        if (mBaseVideoItem.txsf_video != null) {
            mBaseVideoItem.txsf_video.setVisibility(View.VISIBLE);
            playLive(context, mBaseVideoItem.txsf_video, url);
        }
    }

    /**
     * Stops every player, then empties and nulls the player, address, option and renderer maps and
     * the singleton. Callers must fetch a new instance from getmInstance afterwards rather than
     * keep using this one.
     */
    public void onRelease() {
        for (Map.Entry<V2TXLivePlayerImpl, String> entry : playerArrayList.entrySet()) {
            if (entry.getKey() != null) {
                entry.getKey().stopPlay();
            }
        }
        playerArrayList.clear();
        playerArrayList = null;
        urlArrayList.clear();
        urlArrayList = null;
        mediaOptions.clear();
        mediaOptions = null;
        rendererArrayList.clear();
        rendererArrayList = null;
        mInstance = null;
    }

    /**
     * Resumes both video and audio of the first player bound to this key, the counterpart of
     * onPause.
     */
    public void onResumeLive(String url) {
        for (Iterator<V2TXLivePlayerImpl> it = playerArrayList.keySet().iterator(); it.hasNext(); ) {
            V2TXLivePlayerImpl player = it.next();
            if (playerArrayList.get(player).equals(url)) {
                player.resumeVideo();
                player.resumeAudio();
                return;
            }
        }
    }

    /**
     * 恢复画面状态
     *
     * @param url
     */
    public void onResumeLiveVideo(String url) {
        for (Iterator<V2TXLivePlayerImpl> it = playerArrayList.keySet().iterator(); it.hasNext(); ) {
            V2TXLivePlayerImpl player = it.next();
            if (playerArrayList.get(player).equals(url)) {
                player.resumeVideo();
                return;
            }
        }
    }

    /**
     * Media and screen streams take the same path as camera streams; their keys decide Fit mode in
     * playLive.
     */
    public void playMedia(Context context, TXCloudVideoView liveView, String url) {
        playLive(context, liveView, url);
    }

    public void playScreen(Context context, TXCloudVideoView liveView, String url) {
        playLive(context, liveView, url);
    }

    /**
     * Stores options per media id; this class never reads them, and callers use getMediaOptions.
     */
    public void setMediaOptions(String mediaId, JSONObject optionsObject) {
        mediaOptions.put(mediaId, optionsObject);
    }

    /**
     * Registers the address for a stream key. This must happen before onPlayVideo, playMedia or
     * playScreen, which otherwise start nothing; a later call for the same key replaces the
     * address.
     */
    public void setRoomTxVideoUrl(String _peerId_publishId, String url) {
        urlArrayList.put(_peerId_publishId, url);
    }
}

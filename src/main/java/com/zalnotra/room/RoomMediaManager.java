/*
 * Routes media playback requests either to TxVideoViewCatchUtils, which drives Tencent cloud video
 * views, or to TKRoomManager, which drives the WebRTC renderers. The choice rests on one static
 * flag. It is computed when the singleton is built, from the room type and the local user's role.
 * For most per-peer calls, the Tencent path is taken only for remote peers, so the local user's
 * own media always goes through TKRoomManager. Screen-share and media playback skip that peer
 * check and follow the flag alone.
 */
package com.zalnotra.room;

import android.view.View;

import com.zalnotra.tools.TxVideoViewCatchUtils;
import com.zalnotra.ui.holder.BaseVideoItem;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.tkwebrtc.RendererCommon;

public class RoomMediaManager {

    /**
     * Static, so every method reads the same value; it changes only when initTxVideo runs again.
     */
    private static boolean isTxVideo;
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile RoomMediaManager mInstance;


    /**
     * initTxVideo runs before the existence check. A second construction, such as one made through
     * reflection, still recomputes the flag before it throws.
     */
    private RoomMediaManager(){
        initTxVideo();
        if (mInstance != null){
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 获取单例
     */
    public static RoomMediaManager getInstance(){
        if (mInstance==null){
            synchronized (RoomMediaManager.class){
                if (mInstance==null){
                    mInstance = new RoomMediaManager();
                }
            }
        }
        return mInstance;
    }



    /**
     * Compares with the local user's peer id; a null peerId throws NullPointerException.
     */
    private boolean isMyVideo(String peerId){
        return peerId.equals(TKUserUtil.mySelf().getPeerId());
    }

    public boolean initTxVideo(){
        // True only for room type 8 when the local user is a student or a spectator. A teacher in
        // room type 8 gets false and uses TKRoomManager for everything.
        isTxVideo =  ((RoomInfo.getInstance().getRoomType()== 8)
                && (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()))?true:false;
        return isTxVideo;
    }


    /**
     * Pausing and resuming live streams acts only on the Tencent path for remote peers; in every
     * other case these calls do nothing.
     */
    public void onPauseLive(String peerid){
        if (isTxVideo && !isMyVideo(peerid)){
            TxVideoViewCatchUtils.getmInstance().onPause(peerid);
        }
    }

    public void onPauseVideo(String peerid){
        if (isTxVideo && !isMyVideo(peerid)){
            TxVideoViewCatchUtils.getmInstance().onPauseVideo(peerid);
        }
    }


    public void onResumeLiveVideo(VideoItemToMany videoItem){
        if (isTxVideo && !isMyVideo(videoItem.peerid)){
            TxVideoViewCatchUtils.getmInstance().onResumeLiveVideo(videoItem.peerid);
        }else{
            // Hides the Tencent view and shows the WebRTC renderer so only one surface is visible.
            // Either view may be null and is then skipped.
            if (videoItem.txsf_video!=null){
                videoItem.txsf_video.setVisibility(View.GONE);
            }
            if (videoItem.sf_video!=null){
                videoItem.sf_video.setVisibility(View.VISIBLE);
            }
            TKRoomManager.getInstance().playVideo(videoItem.peerid, videoItem.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        }
    }

    public void onResumeLive( String peerid) {
        if (isTxVideo && !isMyVideo(peerid)){
            TxVideoViewCatchUtils.getmInstance().onResumeLive(peerid);
        }
    }


    public  void playVideo(String peerid, BaseVideoItem item, RendererCommon.ScalingType scalingType){
        if (isTxVideo && !isMyVideo(peerid)){
            // item.parent must be non-null here, because its Context is handed to the Tencent view
            // setup.
            TxVideoViewCatchUtils.getmInstance().onPlayVideo(item.parent.getContext(),item,peerid);
        }else{
            TKRoomManager.getInstance().playVideo(peerid,  item.sf_video,scalingType);
        }
    }

    public void playAudio( String peerid) {
        if (isTxVideo  && !isMyVideo(peerid)){
            TxVideoViewCatchUtils.getmInstance().onPlayAudio(peerid);
        }else{
            TKRoomManager.getInstance().playAudio(peerid);
        }
    }


    public void unPlayVideo(String peerid) {
        if (isTxVideo && !isMyVideo(peerid)){
            TxVideoViewCatchUtils.getmInstance().onCloseVideo(peerid);
        }else{
            TKRoomManager.getInstance().unPlayVideo(peerid);
        }

    }

    public void unPlayAudio( String peerid) {
        if (isTxVideo  && !isMyVideo(peerid)){
            TxVideoViewCatchUtils.getmInstance().onCloseAudio(peerid);
        }else{
            TKRoomManager.getInstance().unPlayAudio(peerid);
        }
    }





    /**
     * 屏幕共享item
     */
    public void onplayScreen( String peerId, TkSurfaceViewRenderer sf_video, TXCloudVideoView txsf_video) {
        // There is no peer check here, so with the flag on even the local user's share uses
        // txsf_video, which must then be non-null.
        if (isTxVideo ){
            TxVideoViewCatchUtils.getmInstance().playScreen(txsf_video.getContext(),txsf_video,peerId);
        }else{
            TKRoomManager.getInstance().playScreen(peerId, sf_video);
        }
    }
    /**
     * 媒体文件item
     */
    public void onPlayMedia(String peerId, TkSurfaceViewRenderer sf_lesson, TXCloudVideoView txsf_video){
        if (isTxVideo) {
            TxVideoViewCatchUtils.getmInstance().playMedia(txsf_video.getContext(),txsf_video,peerId);
        }else{
            // A null renderer selects the playMedia(true) overload instead of binding a view to
            // the peer.
            if (sf_lesson == null) {
                TKRoomManager.getInstance().playMedia(true);
            } else {
                TKRoomManager.getInstance().playMedia(peerId, sf_lesson);
            }
        }
    }
    /**
     * 媒体文件item
     */
    public  void onPlayFile(String peerId, TkSurfaceViewRenderer sf_video, TXCloudVideoView txsf_video) {
        // File playback goes only through TKRoomManager; with the flag on, this call does nothing.
        if (!isTxVideo) TKRoomManager.getInstance().playFile(peerId, sf_video);
    }



    /**
     * 视频列表
     */
    public  void playVideo(String peerId, VideoItemToMany videoItemToMany, RendererCommon.ScalingType scalingType,String stream){
        if (isTxVideo && !isMyVideo(peerId)){
            TxVideoViewCatchUtils.getmInstance().onPlayVideo(videoItemToMany.parent.getContext(),videoItemToMany,peerId);
        }else{
            if (videoItemToMany.txsf_video!=null){
                videoItemToMany.txsf_video.setVisibility(View.GONE);
            }
            if (videoItemToMany.sf_video!=null){
                videoItemToMany.sf_video.setVisibility(View.VISIBLE);
            }
            TKRoomManager.getInstance().playVideo(peerId, videoItemToMany.sf_video,scalingType,stream);
        }
    }
    /**
     * 视频列表
     */
    public void unPlayVideo(String peerId,String stream) {
        if (isTxVideo && !isMyVideo(peerId)){
         }else{
            // For the local peer, or whenever the flag is off, the named stream is released
            // through TKRoomManager.
            TKRoomManager.getInstance().unPlayVideo(peerId, stream);
        }
    }






}

/*
 * Publishes and applies a room-wide "VideoCollection" message that gathers chosen participants'
 * video tiles into a grid. The senders, the two onPubmsgVideoCollection overloads, build a JSON
 * object with an "order" array of one-key peerid-to-boolean objects and an "isCollect" flag, and
 * send it through TKRoomManager.pubMsg to "__allExceptAuditor"; delMsg removes that message. On
 * receipt, onVideoCollection rebuilds videoTemp from the order, starts playback for each collected
 * tile, and stores rows, columns, tile size and offsets in the shared fields. doLayout then places
 * each tile through OneToManyFreeLayoutUtil. onVideoLeft drops a peer and reruns doLayout with the
 * stored sizes.
 */
package com.zalnotra.viewutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.holder.VideoState;
import com.zalnotra.ui.view.videoViewPage.VideoViewPagerManager;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

public class VideoCollectionUtil {

    public static volatile VideoCollectionUtil mInstance;

    /**
     * Double-checked locking: the second null check inside the class lock stops two threads from
     * both constructing, and the volatile field lets other threads see the finished reference.
     */
    public static VideoCollectionUtil getInstance() {
        if (mInstance == null) {
            synchronized (VideoCollectionUtil.class) {
                if (mInstance == null) {
                    mInstance = new VideoCollectionUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Tiles in collection order, one slot per true entry of the last applied order; may hold
     * hidden placeholder items. Stays null until onVideoCollection first sees an "order" array.
     */
    public ArrayList<VideoItemToMany> videoTemp;

    /**
     * Parent size used by the last layout; onVideoCollection skips re-layout when the new size
     * matches it, unless reset_screen is set.
     */
    public int width;

    public int height;

    /**
     * Tile size in pixels, kept as double and truncated to int only when passed to doLayout.
     */
    public double videoWidth;

    public double videoHeight;

    /**
     * Number of grid rows, chosen from the tile count; column is the matching column count.
     */
    public double line;

    public double column;

    /**
     * Pixel offsets of the grid's top-left corner, including centring and the parent's own
     * margins.
     */
    public double layoutTopMargin, layoutLeftMargin;

    /**
     * Gap handed to every tile, recomputed at the start of each onVideoCollection call.
     */
    public int videoMargin;

    /**
     * Uses the same id, name and target as pubMsg, so it clears the message the publish methods
     * send.
     */
    public void delMsg() {
        TKRoomManager.getInstance().delMsg("VideoCollection", "VideoCollection", "__allExceptAuditor", null);
    }

    /**
     * Returns a fresh empty list while videoTemp is null, so anything added to that list is not
     * kept.
     */
    public ArrayList<VideoItemToMany> getVideoTemp() {
        if (videoTemp == null) {
            return new ArrayList<>();
        }
        return videoTemp;
    }

    /**
     * Checks the collection against the room's video cap before publishing. teacherNum becomes 1
     * if any role-0 item exists, and willDownTeacherNum counts role-0 items not in defult state.
     * Example: cap 6, 7 playing users and the teacher tile in defult gives 7 - 1 + 0 = 6, which
     * passes; with the teacher tile moved it gives 7 - 1 + 1 = 7, so the toast shows and nothing
     * is sent.
     */
    @SuppressLint("StringFormatInvalid")
    public void onPubmsgVideoCollection(ArrayList<VideoItemToMany> videoItemToManies, Activity activity, ArrayList<VideoItemToMany> list) {

        int videoMaxNum = RoomInfo.getInstance().onWhiteBoardMaxVideo;

        int teacherNum = 0;
        int willDownTeacherNum = 0;

        for (int j = 0; j < videoItemToManies.size(); j++) {
            if (videoItemToManies.get(j).role == 0) {
                if (videoItemToManies.get(j).videoState != VideoState.defult) {
                    willDownTeacherNum += 1;
                }
                teacherNum = 1;
            }
        }

        RoomSession.getInstance().getPlatformMemberList();
        List<RoomUser> playingList = RoomSession.playingList;

        // A cap of zero or less disables the limit check.
        if (videoMaxNum > 0) {

            if ((playingList.size() - teacherNum + willDownTeacherNum) > videoMaxNum) {
                TKToast.customToast(activity, activity.getString(R.string.tk_white_bord_size_video_collection_desc, videoMaxNum));
                return;
            }
        }

        JSONObject sbo = new JSONObject();

        JSONArray sa = new JSONArray();
        boolean freeze_temp = false;

        // Role-2 items still in defult state with no tk_vicecamera are left out of the order. Any
        // peer failing the version "8" check sets freeze_temp and is also left out.
        for (VideoItemToMany itemToMany : videoItemToManies) {

            if (itemToMany.videoState == VideoState.defult) {
                if (TextUtils.isEmpty(itemToMany.tk_vicecamera) && itemToMany.role == 2) {
                    continue;
                }
            }

            if (!VersionJudgeUtil.isNewVersion(itemToMany.peerid, "8")) {
                freeze_temp = true;
                continue;
            }
            JSONObject tkbo = new JSONObject();

            try {
                // For roles other than 0 and 1, the user id is the peerid before its first colon.
                // publishstate is raised to 3 when the current state is 2 or more, else set to 1;
                // for example, 2 becomes 3 and 0 becomes 1.
                if (itemToMany.role != 0 && itemToMany.role != 1) {
                    String str = itemToMany.peerid;
                    String userId = "";
                    if (str.indexOf(":") != -1) {
                        userId = str.substring(0, str.indexOf(":"));
                    } else {
                        userId = itemToMany.peerid;
                    }
                    TKRoomManager.getInstance().changeUserProperty(userId, "__allExceptAuditor", "publishstate",
                            TKRoomManager.getInstance().getUser(userId).getPublishState() >= 2 ? 3 : 1);

                }
                // Every published entry is true, and the array follows videoItemToManies order,
                // which receivers use as the grid order.
                tkbo.put(itemToMany.peerid, true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            sa.put(tkbo);

        }

        // When freeze_temp is set, sbo gets neither "order" nor "isCollect", yet the generic toast
        // and pubMsg below still run with that empty object.
        if (freeze_temp) {
            TKToast.customToast(activity, activity.getString(R.string.tk_video_collection_toast1));
        } else {
            try {
                sbo.put("order", sa);
                sbo.put("isCollect", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        TKToast.customToast(activity, activity.getString(R.string.tk_video_collection_toast));

        TKRoomManager.getInstance().pubMsg("VideoCollection", "VideoCollection", "__allExceptAuditor", sbo, true, null, null);
    }


    /**
     * Throws once mInstance is assigned, so after getInstance no second instance can be built this
     * way.
     */
    public VideoCollectionUtil() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Rebuilds videoTemp from jsonObject's "order" unless moving is true, then recomputes the grid
     * and lays it out. Each order entry is a one-key object of peerid to boolean, and each true
     * entry takes a slot in list order.
     */
    public void onVideoCollection(RelativeLayout parent, RelativeLayout viewpage_rel, List<VideoItemToMany> playVideoViews, JSONObject jsonObject,
                                  int scaleWidth, int scaleHeight, boolean moving, int marginTop, boolean hasMoveResetVideo, boolean reset_screen) {
        // Recomputed on every call.
        this.videoMargin = ScreenScale.getScaleValueByWidth(1);
        // Messages with no "order" array change nothing, layout included.
        if (jsonObject.optJSONArray("order") != null) {

            if (videoTemp == null) {
                videoTemp = new ArrayList<>();
            }

            // While moving, videoTemp keeps its current contents and only the geometry below is
            // recomputed.
            if (!moving) {
                videoTemp.clear();
                JSONArray order = jsonObject.optJSONArray("order");
                for (int index = 0; index < order.length(); index++) {
                    JSONObject js = null;
                    try {
                        js = (JSONObject) order.get(index);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only the first key is read, since each order entry is a one-key object.
                    String jsVidioPeerId = (String) js.keys().next();
                    if (js.optBoolean(jsVidioPeerId)) {

                        // A matching item is marked VideoCollection, gets its moveScale reset and
                        // is added, then the loop breaks. If no item matches by the last index, a
                        // placeholder takes the slot instead.
                        for (int b = 0; b < playVideoViews.size(); b++) {

                            if (jsVidioPeerId.equals(playVideoViews.get(b).peerid)) {

                                VideoItemToMany videoItemToMany = playVideoViews.get(b);
                                playVideoViews.get(b).videoState = VideoState.VideoCollection;
                                playVideoViews.get(b).moveScale = 0;
                                String userId = "";
                                String str = null;

                                // Example: "u1:cam2" gives userId "u1" and stream str "cam2" for
                                // playVideo; a peerid with no colon leaves str null.
                                if (jsVidioPeerId.contains(":")) {
                                    userId = jsVidioPeerId.substring(0, jsVidioPeerId.indexOf(":"));
                                    str = jsVidioPeerId.substring(jsVidioPeerId.indexOf(":") + 1, jsVidioPeerId.length());
                                } else {
                                    userId = jsVidioPeerId;
                                }

                                // Playback is started here only for items outside
                                // isOnlyShowTeachersAndVideos, and only when hasMoveResetVideo is
                                // false.
                                if (!playVideoViews.get(b).isOnlyShowTeachersAndVideos && !hasMoveResetVideo) {

                                    RoomUser tkUser = TKRoomManager.getInstance().getUser(userId);
                                    // Publish state 2 or 3 plays video and 1 or 3 plays audio, so
                                    // state 3 gets both.
                                    if (tkUser.getPublishState() == 3 || tkUser.getPublishState() == 2) {
                                        // The renderer is created on first use and inserted at
                                        // index 1 of rel_group.
                                        if (playVideoViews.get(b).sf_video == null) {
                                            playVideoViews.get(b).sf_video = TkVideoViewCatchUtils.getmInstance()
                                                    .getRenderer(parent.getContext(), jsVidioPeerId, KeyBoardUtil.dp2px(parent.getContext(), 4.0F));
                                            playVideoViews.get(b).rel_group.addView(playVideoViews.get(b).sf_video, 1);
                                            playVideoViews.get(b).sf_video.setZOrderMediaOverlay(false);
                                        }
                                        playVideoViews.get(b).sf_video.setVisibility(View.VISIBLE);
                                        // The mirror setting is applied only to remote users; the
                                        // local user's renderer is left as it is.
                                        if (!TKRoomManager.getInstance().getMySelf().getPeerId().equals(userId)) {
                                            if (RoomControler.isRemoteVideoMirror()) {
                                                playVideoViews.get(b).sf_video.setMirror(true);
                                            } else {
                                                playVideoViews.get(b).sf_video.setMirror(false);
                                            }
                                        }

                                        TKRoomManager.getInstance().playVideo(userId, playVideoViews.get(b).sf_video,
                                                RendererCommon.ScalingType.SCALE_ASPECT_BALANCED, str);
                                    }
                                    if (tkUser.getPublishState() == 3 || tkUser.getPublishState() == 1) {
                                        TKRoomManager.getInstance().playAudio(userId);
                                    }
                                    playVideoViews.get(b).parent.setVisibility(View.VISIBLE);
                                    // In pager mode the tile is added to viewpage_rel only when it
                                    // is not already that view's child.
                                    if (VideoViewPagerManager.getInstance().isOpenViewPager()
                                            && viewpage_rel.indexOfChild(playVideoViews.get(b).parent) == -1) {
                                        VideoItemToMany viewTemp = playVideoViews.get(b);
                                        viewpage_rel.addView(viewTemp.parent);
                                    }
                                }

                                // Runs for every matched item: detaching and re-adding the
                                // renderer keeps it at index 1 of rel_group.
                                videoItemToMany.rel_group.removeView(videoItemToMany.sf_video);
                                videoItemToMany.rel_group.addView(videoItemToMany.sf_video, 1);
                                videoItemToMany.sf_video.setZOrderMediaOverlay(false);
                                if (VideoViewPagerManager.getInstance().isOpenViewPager()) {

                                    // Items from a page other than the pager's current page get
                                    // playVideo called again here.
                                    if (videoItemToMany.page != VideoViewPagerManager.getInstance()
                                            .getmCurrent()) {
                                        TKRoomManager.getInstance().playVideo(userId, videoItemToMany.sf_video,
                                                RendererCommon.ScalingType.SCALE_ASPECT_BALANCED, str);
                                    }

                                    // For isOnlyShowTeachersAndVideos items, the page slot shows
                                    // its placeholder and the tile is detached from its current
                                    // parent before being added to viewpage_rel below.
                                    if (videoItemToMany.isOnlyShowTeachersAndVideos) {
                                        VideoViewPagerManager.getInstance().onShowPlaceView(videoItemToMany.page,
                                                videoItemToMany.number, View.VISIBLE);
                                        TkVideoViewCatchUtils.getmInstance()
                                                .removeSelfFromParent(videoItemToMany.parent);

                                    }
                                    if (viewpage_rel.indexOfChild(videoItemToMany.parent) == -1) {
                                        VideoItemToMany viewTemp = playVideoViews.get(b);
                                        viewpage_rel.addView(viewTemp.parent);
                                    }

                                }
                                // Audio is also played for remote non-teacher users when the
                                // hosting OneToManyActivity has isAudioIsolation set; parent's
                                // context must be that activity for the cast.
                                if (videoItemToMany.role != 0
                                        && !userId.equals(TKRoomManager.getInstance().getMySelf().getPeerId())
                                        && ((OneToManyActivity) parent.getContext()).isAudioIsolation) {
                                    TKRoomManager.getInstance().playAudio(userId);
                                }
                                // The break means each true entry adds at most one item.
                                videoTemp.add(videoItemToMany);
                                break;

                            } else {
                                // 如果视频移动的时候某个视频停止发布 视频协助里边找不到 显示一个view占位
                                if (b == playVideoViews.size() - 1) {
                                    // The placeholder is built from parent's context, which must
                                    // be an Activity, and is hidden with GONE. It still counts
                                    // toward videoTemp.size(), so it keeps an empty cell in the
                                    // grid.
                                    VideoItemToMany videoItemToMany = new VideoItemToMany((Activity) parent.getContext());
                                    videoItemToMany.parent.setVisibility(View.GONE);
                                    videoTemp.add(videoItemToMany);
                                }
                                continue;
                            }
                        }

                    } else {
                        // For a false entry, a matching item in VideoCollection state returns to
                        // defult; items in any other state keep it.
                        for (int b = 0; b < playVideoViews.size(); b++) {
                            if (jsVidioPeerId.equals(playVideoViews.get(b).peerid)) {
                                VideoItemToMany videoItemToMany = playVideoViews.get(b);
                                if (playVideoViews.get(b).videoState == VideoState.VideoCollection) {
                                    playVideoViews.get(b).videoState = VideoState.defult;
                                }

                                // In pager mode, an isOnlyShowTeachersAndVideos item that is not
                                // being moved returns to its page slot, but only while
                                // viewpage_rel is its parent. A teacher with no tk_vicecamera is
                                // skipped.
                                if (videoItemToMany.videoState != VideoState.Move && videoItemToMany.isOnlyShowTeachersAndVideos
                                        && VideoViewPagerManager.getInstance().isOpenViewPager()) {

                                    if (videoItemToMany.role == 0 && TextUtils.isEmpty(videoItemToMany.tk_vicecamera))
                                        break;
                                    if (videoItemToMany.parent.getParent() != null && videoItemToMany.parent.getParent() == viewpage_rel) {

                                        VideoViewPagerManager.getInstance().onShowPlaceView(videoItemToMany.page,
                                                videoItemToMany.number, View.GONE);
                                        VideoViewPagerManager.getInstance().addView(videoItemToMany, videoItemToMany.page,
                                                videoItemToMany.number);

                                    }
                                }

                                break;
                            }
                        }
                    }
                }
            }

            // Uses the layout-param size, capped by the measured size when not moving; for
            // example, a params width of 1200 with a measured width of 1080 gives 1080.
            int width_temp = parent.getLayoutParams().width;
            int height_temp = parent.getLayoutParams().height;

            if (parent.getLayoutParams().width > parent.getMeasuredWidth() && !moving) {
                width_temp = parent.getMeasuredWidth();
            }

            if (parent.getLayoutParams().height > parent.getMeasuredHeight() && !moving) {
                height_temp = parent.getMeasuredHeight();
            }

            // When the size is unchanged and reset_screen is false, the method returns here, so a
            // rebuilt videoTemp is not laid out again.
            if (!reset_screen) {
                if (width_temp == width && height_temp == height) {
                    return;
                }
            }

            width = width_temp;
            height = height_temp;
            // width and height are stored first, so an empty collection still records the new size
            // before returning.
            if (videoTemp.size() <= 0) {
                return;
            }
            // Rows by tile count: 1–2 gives 1, 3–6 gives 2, 7–12 gives 3, 13–20 gives 4, 21 or
            // more gives 5.
            if (videoTemp.size() > 20) {
                line = 5;

            } else if (videoTemp.size() > 12) {
                line = 4;
            } else if (videoTemp.size() > 6) {
                line = 3;

            } else if (videoTemp.size() > 2) {
                line = 2;

            } else {
                line = 1;

            }
            column = Math.ceil((double) (videoTemp.size()) / line);
            // Tiles are first fitted to the height, then refitted to the width if the row is too
            // wide. Example: height 600 and scale 4:3 over 3 rows give 200 × 266.67. Three columns
            // need 800, so a width of 700 forces 233.33 × 175.
            videoHeight = (double) height / line;
            videoWidth = videoHeight * scaleWidth / scaleHeight;
            if (videoWidth * column > width - videoMargin * column) {
                videoWidth = (double) width / column;

                videoHeight = videoWidth * scaleHeight / scaleWidth;
            }

            // Centres the grid vertically, then adds the parent's topMargin, plus 2 × marginTop
            // when the parent's top lies below that amount.
            double top_margin = (height - videoHeight * line) / 2;
            layoutTopMargin = top_margin + ((RelativeLayout.LayoutParams) parent.getLayoutParams()).topMargin
                    + (parent.getTop() > 2 * marginTop ? 2 * marginTop : 0);

            // Centres the grid horizontally. When mLayoutState is 1, the offset adds wid − width −
            // 3 × marginTop, less the status-bar height when isHaiping; otherwise it adds
            // marginTop.
            layoutLeftMargin = (width - videoWidth * column)
                    / 2
                    + (((OneToManyActivity) parent.getContext()).mLayoutState == 1 ? (((OneToManyActivity) parent.getContext()).wid - width - 3 * marginTop
                    - (((OneToManyActivity) parent.getContext()).isHaiping ? ((OneToManyActivity) parent.getContext()).heightStatusBar : 0))

                    : marginTop);
            doLayout();
        }
    }

    /**
     * Reads only the stored fields, so the caller must set the sizes and offsets first.
     */
    private void doLayout() {
        // Three tiles fill two cells of the top row and the left cell of the second row.
        if (videoTemp.size() == 3) {
            OneToManyFreeLayoutUtil.getInstance().doLayout((int) videoWidth, (int) videoHeight, videoTemp.get(0),
                    (int) (layoutTopMargin), (int) (layoutLeftMargin), videoMargin);
            OneToManyFreeLayoutUtil.getInstance().doLayout((int) videoWidth, (int) videoHeight, videoTemp.get(1),

                    (int) (layoutTopMargin), (int) (layoutLeftMargin + videoWidth), videoMargin);
            OneToManyFreeLayoutUtil.getInstance().doLayout((int) videoWidth, (int) videoHeight, videoTemp.get(2),

                    (int) (layoutTopMargin + videoHeight), (int) (layoutLeftMargin), videoMargin);

        } else if (videoTemp.size() == 5) {
            // Five tiles fill the top row with three; the last two start at the left of the second
            // row, since 3 % 3 = 0 and 4 % 3 = 1.
            for (int a = 0; a < 5; a++) {
                OneToManyFreeLayoutUtil.getInstance().doLayout((int) videoWidth, (int) videoHeight, videoTemp.get(a),
                        (int) (layoutTopMargin + (a > 2 ? videoHeight : 0)),

                        (int) (layoutLeftMargin + videoWidth * ((a) % 3)), videoMargin);
            }

        } else {
            for (int a = 0; a < videoTemp.size(); a++) {

                // Uses the 1-based position a + 1; a zero remainder means the last column of the
                // previous row. Example: with column 3, a = 2 gives row 1, remainder 0, so xindex
                // 3 in row 0, while a = 3 gives row 1, xindex 1.
                int row = (int) ((a + 1) / column);
                int xindex = (int) ((a + 1) % column);
                if (xindex == 0) {
                    xindex = (int) column;
                    row -= 1;
                }
                OneToManyFreeLayoutUtil.getInstance().doLayout((int) videoWidth, (int) videoHeight, videoTemp.get(a),
                        (int) (layoutTopMargin + videoHeight * (row)),

                        (int) (layoutLeftMargin + videoWidth * ((xindex - 1))), videoMargin);
            }

        }
    }

    /**
     * Matches on the full peerid and reflows the rest with the old tile size and grid origin. The
     * break right after remove stops the for-each loop before its iterator moves on over the
     * changed list.
     */
    public void onVideoLeft(String user) {
        if (videoTemp != null) {
            for (VideoItemToMany videoItemToMany : videoTemp) {
                if (videoItemToMany.peerid.equals(user)) {
                    videoTemp.remove(videoItemToMany);
                    doLayout();
                    break;
                }
            }
        }
    }

    /**
     * Publishes a caller-built peerid-to-boolean order with isCollect false, skipping the cap and
     * version checks. LinkedHashMap keeps insertion order, and false values make receivers release
     * those tiles.
     */
    public void onPubmsgVideoCollection(LinkedHashMap<String, Boolean> sp) {
        JSONObject sbo = new JSONObject();
        JSONArray sa;
        try {

            sa = new JSONArray();
            Iterator<Map.Entry<String, Boolean>> setIt = sp.entrySet().iterator();

            while (setIt.hasNext()) {
                Map.Entry<String, Boolean> entry = setIt.next();
                JSONObject sb2 = new JSONObject();
                sb2.put(entry.getKey(), entry.getValue());
                sa.put(sb2);
            }
            sbo.put("order", sa);
            sbo.put("isCollect", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TKRoomManager.getInstance().pubMsg("VideoCollection", "VideoCollection", "__allExceptAuditor", sbo, true, null, null);
    }

}

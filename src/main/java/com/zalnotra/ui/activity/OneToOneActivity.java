package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.holder.OneToOneRootHolder;
import com.zalnotra.ui.holder.VideoItem;
import com.zalnotra.utils.TKUserUtil;

import com.zalnotra.onetoone.OneToOneVideoItemTouchEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

/**
 * The classroom of a one-to-one room: the whiteboard, and on its right the teacher's video tile above the student's.
 * The teacher may drag and zoom the tiles out of their places (OneToOneVideoItemTouchEvent) and put them back.
 */
public class OneToOneActivity extends RoomScreenActivity {
    public OneToOneRootHolder mRootHolder;
    public VideoItem teacherItem;
    public VideoItem studentVideoItem;
    /** A tile's size in its place; a moved tile starts at the same size (printWidth, printHeight) and shrinks no smaller. */
    public int surfaceVideoWidth;
    public int surfaceVideoHeight;
    public int printWidth;
    public int printHeight;
    /** The room's video aspect (width to height). */
    public int wid_ratio;
    public int hid_ratio;
    private View teacherPlace;
    private View studentPlace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getLayoutInflater().inflate(R.layout.tk_activity_one_to_one, null);
        setContentView(view);
        mRootHolder = new OneToOneRootHolder();
        fillRootHolder(mRootHolder);
        mRootHolder.tk_rel_parent = view.findViewById(R.id.tk_rel_parent);
        mRootHolder.rel_wb_container = view.findViewById(R.id.rel_wb_container);
        mRootHolder.lin_menu = view.findViewById(R.id.lin_menu);
        // the whiteboard's height, by which a tile the teacher moved is placed (its share of the free height)
        mRootHolder.rel_wb_container.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> v.getLayoutParams().height = b - t);
        RelativeLayout videos = view.findViewById(R.id.rel_videos);
        wid_ratio = (int) RoomInfo.getInstance().getWid_ratio();
        hid_ratio = (int) RoomInfo.getInstance().getHid_ratio();
        surfaceVideoWidth = Math.min(wid, hid) / 3;
        surfaceVideoHeight = surfaceVideoWidth * hid_ratio / wid_ratio;
        printWidth = surfaceVideoWidth;
        printHeight = surfaceVideoHeight;
        teacherPlace = place();
        studentPlace = place();
        teacherItem = new VideoItem(this);
        studentVideoItem = new VideoItem(this);
        videos.addView(teacherItem.parent);
        videos.addView(studentVideoItem.parent);
        teacherItem.role = 0;
        studentVideoItem.role = 2;
        teacherItem.parent.setOnClickListener(v -> showVideoTools(teacherItem));
        studentVideoItem.parent.setOnClickListener(v -> showVideoTools(studentVideoItem));
        resetVideoMove(0);
        resetVideoMove(2);
        initRoomScreen(mRootHolder, true);
    }

    /** An empty place in the menu column that a tile sits over (shown while its tile is moved away). */
    private View place() {
        View v = new View(this);
        v.setVisibility(View.INVISIBLE);
        v.setBackgroundColor(0xFF3A3A4A);
        mRootHolder.lin_menu.addView(v, new LinearLayout.LayoutParams(surfaceVideoWidth, surfaceVideoHeight));
        return v;
    }

    /** Puts the teacher's (role 0) or the student's tile back in its place at its place's size. */
    public void resetVideoMove(int role) {
        VideoItem item = role == 0 ? teacherItem : studentVideoItem;
        // videos only: the two tiles side by side over the whole width; the speaker large: the teacher's tile over
        // two thirds of the width on the left; otherwise both in the column on the right
        int width = mLayoutState == 3 ? wid / 2 : mLayoutState == 2 && role == 0 ? wid * 2 / 3 : surfaceVideoWidth;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width * hid_ratio / wid_ratio);
        // placed by its margins (a drag moves it on from them)
        if (!(mLayoutState >= 2 && (role == 0 || mLayoutState == 2))) lp.leftMargin = wid - width;
        lp.topMargin = role == 0 || mLayoutState >= 2 ? 0 : surfaceVideoHeight;
        if (mLayoutState == 2 && role != 0) lp.leftMargin = wid * 2 / 3;
        item.parent.setLayoutParams(lp);
        item.setParentLayoutParamt(lp);
        item.isDrag = false;
        item.videoState = com.zalnotra.ui.holder.VideoState.defult;
        showOrHideMovePlaceholder(role, false);
    }

    @Override
    protected void switchLayout(int state) {
        super.switchLayout(state);
        resetVideoMove(0);
        resetVideoMove(2);
    }

    /** Shows the empty place of a tile that was moved out of it, or hides it again. */
    public void showOrHideMovePlaceholder(int role, boolean show) {
        (role == 0 ? teacherPlace : studentPlace).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The teacher moved tiles out of their places or put them back ("videoDraghandle": each tile's place as its share
     * of the free width and height, by peer id), or zoomed them ("VideoChangeSize": each tile's size to its place's):
     * the tiles follow on the others' screens.
     */
    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
        super.onRemotePubMsg(id, name, ts, data, inList, fromID);
        boolean size = "VideoChangeSize".equals(name);
        if (!size && !"videoDraghandle".equals(name) || data == null || TKUserUtil.mySelf_isTeacher()) return;
        JSONObject styles;
        try {
            styles = new JSONObject(data.toString()).optJSONObject(size ? "ScaleVideoData" : "otherVideoStyle");
        } catch (JSONException e) {
            return;
        }
        for (VideoItem item : new VideoItem[]{teacherItem, studentVideoItem}) {
            JSONObject style = styles == null || item.peerid.isEmpty() ? null : styles.optJSONObject(item.peerid);
            if (style == null) continue;
            if (size) {
                double width = printWidth * style.optDouble("scale", 1);
                OneToOneVideoItemTouchEvent.setVideoItemSize(item, width, width * hid_ratio / wid_ratio);
            } else if (style.optBoolean("isDrag")) {
                OneToOneVideoItemTouchEvent.doMoveLayoutWithRemote(this, item, (float) style.optDouble("percentLeft"), (float) style.optDouble("percentTop"));
                showOrHideMovePlaceholder(item.role, true);
            } else {
                resetVideoMove(item.role);
            }
        }
    }

    /** The teacher in the teacher's tile, the student (oneself, or for the teacher the first student) in the other. */
    @Override
    protected void showVideos() {
        RoomUser teacher = TKUserUtil.mySelf_isTeacher() ? TKUserUtil.mySelf() : null;
        RoomUser student = TKUserUtil.mySelf_isStudent() ? TKUserUtil.mySelf() : null;
        for (RoomUser u : RoomSession.memberList) {
            if (teacher == null && u.getRole() == 0) teacher = u;
            if (student == null && u.getRole() == 2) student = u;
        }
        showVideo(teacherItem, teacher);
        showVideo(studentVideoItem, student);
    }

    private void showVideo(VideoItem item, RoomUser user) {
        if (user == null) {
            if (!item.peerid.isEmpty()) RoomMediaManager.getInstance().unPlayVideo(item.peerid);
            item.peerid = "";
            item.txt_name.setText("");
            item.img_volume.setVisibility(View.GONE);
            return;
        }
        item.txt_name.setText(user.getNickName());
        item.setVolumeStatus(user);
        showTileState(item, user);
        boolean video = user.getPublishState() > 1 || TKUserUtil.isMyself(user.getPeerId());
        if (video && !user.getPeerId().equals(item.peerid)) {
            if (!item.peerid.isEmpty()) RoomMediaManager.getInstance().unPlayVideo(item.peerid);
            item.peerid = user.getPeerId();
            RoomMediaManager.getInstance().playVideo(user.getPeerId(), item, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            // the teacher drags and zooms the tile out of its place (the tile takes the touches for it)
            item.parent.setClickable(true);
            OneToOneVideoItemTouchEvent.eventProcess(item, this);
        } else if (!video && !item.peerid.isEmpty()) {
            RoomMediaManager.getInstance().unPlayVideo(item.peerid);
            item.peerid = "";
        }
    }
}

package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomMediaManager;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.utils.TKUserUtil;

import org.tkwebrtc.RendererCommon;

import java.util.ArrayList;
import java.util.List;

/** The classroom of a one-to-many room (small class): the whiteboard under a row of video tiles, the teacher's first. */
public class OneToManyActivity extends RoomScreenActivity {
    /** Whether the room is a big class (many students, no grouping or discussions). */
    public static boolean isBigClass;
    /** Whether students hear and see only the teacher (audio isolation is on). */
    public boolean isAudioIsolation;
    /** Whether a video tile was just double-clicked to full size (the free layout puts it back). */
    public boolean isDoubleClick;
    /** The status bar's height, which a notched screen's layouts leave free. */
    public int heightStatusBar;
    public OneToManyRootHolder mRootHolder;
    /** The tiles shown, in the row's order. */
    public ArrayList<VideoItemToMany> videoItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isBigClass = RoomSession._bigroom;
        heightStatusBar = com.zalnotra.tools.ScreenScale.getStatusBarHeight();
        super.onCreate(savedInstanceState);
        view = getLayoutInflater().inflate(R.layout.tk_activity_one_to_many, null);
        setContentView(view);
        OneToManyRootHolder h = new OneToManyRootHolder();
        mRootHolder = h;
        fillRootHolder(h);
        h.tk_rel_parent = view.findViewById(R.id.tk_rel_parent);
        h.rel_parent = view.findViewById(R.id.rel_parent);
        h.rel_wb_container = view.findViewById(R.id.rel_wb_container);
        h.rel_wb = view.findViewById(R.id.rel_wb);
        h.rel_students = view.findViewById(R.id.rel_students);
        h.speak_rl_zw = view.findViewById(R.id.speak_rl_zw);
        h.tk_iv_zhanwei = view.findViewById(R.id.tk_iv_zhanwei);
        h.rel_control_layout = view.findViewById(R.id.rel_control_layout);
        h.lin_bottom_chat = view.findViewById(R.id.lin_bottom_chat);
        h.rlyt_chat_bg = view.findViewById(R.id.rlyt_chat_bg);
        h.rl_message = view.findViewById(R.id.rl_message);
        h.vpVideolist = view.findViewById(R.id.vp_video_list);
        h.rl_banner_dian = view.findViewById(R.id.rl_banner_dian);
        initRoomScreen(h, false);
    }

    /** A tile for the teacher and for each user on stage (oneself always), side by side. */
    @Override
    protected void showVideos() {
        List<RoomUser> shown = new ArrayList<>();
        for (RoomUser u : RoomSession.memberList) if (u.getRole() == 0) shown.add(u);
        if (TKUserUtil.mySelf_isTeacher()) shown.add(0, TKUserUtil.mySelf());
        else if (TKUserUtil.mySelf().getPublishState() > RoomUser.PUBLISH_STATE_NONE) shown.add(TKUserUtil.mySelf());
        for (RoomUser u : RoomSession.memberList) if (u.getRole() != 0 && u.getPublishState() > RoomUser.PUBLISH_STATE_NONE) shown.add(u);
        while (videoItems.size() > shown.size()) {
            VideoItemToMany item = videoItems.remove(videoItems.size() - 1);
            RoomMediaManager.getInstance().unPlayVideo(item.peerid);
            mRootHolder.rel_students.removeView(item.parent);
        }
        // videos only: two tiles a row over the whole screen, more a row where the rows would run past its foot; the
        // speaker large: the first tile over half the width, no taller than half the room between the title bar and
        // the chat (the whiteboard under the row keeps the rest), the others in a row beside it, none larger; otherwise
        // one row of at least four places
        int hidRatio = (int) RoomInfo.getInstance().getHid_ratio();
        int widRatio = (int) RoomInfo.getInstance().getWid_ratio();
        int cols = 2;
        while (mLayoutState == 3 && (shown.size() + cols - 1) / cols * (wid / cols * hidRatio / widRatio) > hid - mRootHolder.rel_students.getTop()) cols++;
        int speaker = Math.min(wid / 2, (hid - mRootHolder.rel_students.getTop() - mRootHolder.lin_bottom_chat.getHeight()) / 2 * widRatio / hidRatio);
        int small = mLayoutState == 3 ? wid / cols : mLayoutState == 2 ? Math.min(speaker, (wid - speaker) / Math.max(1, shown.size() - 1)) : wid / Math.max(4, shown.size());
        for (int i = 0; i < shown.size(); i++) {
            RoomUser u = shown.get(i);
            VideoItemToMany item;
            if (i < videoItems.size()) {
                item = videoItems.get(i);
            } else {
                item = new VideoItemToMany(this);
                VideoItemToMany tile = item;
                item.parent.setOnClickListener(v -> showVideoTools(tile));
                videoItems.add(item);
                mRootHolder.rel_students.addView(item.parent);
            }
            int width = mLayoutState == 2 && i == 0 ? speaker : small;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width * hidRatio / widRatio);
            lp.leftMargin = mLayoutState == 3 ? i % cols * width : mLayoutState == 2 && i > 0 ? speaker + (i - 1) * width : i * width;
            lp.topMargin = mLayoutState == 3 ? i / cols * lp.height : 0;
            item.setParentLayoutParamt(lp);
            item.txt_name.setText(u.getNickName());
            item.role = u.getRole();
            item.setPenStatus(this, u, toolsView);
            showTileState(item, u);
            if (!u.getPeerId().equals(item.peerid)) {
                if (!item.peerid.isEmpty()) RoomMediaManager.getInstance().unPlayVideo(item.peerid);
                item.peerid = u.getPeerId();
                RoomMediaManager.getInstance().playVideo(u.getPeerId(), item, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            }
        }
    }
}

/*
 * Looks up every view of the portrait live-class layout once, in the constructor, and exposes each
 * one as a public field. Callers then use the fields instead of calling findViewById again.
 * Nothing is cached beyond these references, so the holder belongs to the one inflated root it was
 * built from and goes stale if that layout is inflated again.
 */
package com.zalnotra.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.ui.view.ChlistView;

/** The views of the portrait live class's screen (activity_live_vertical), found once after inflating it. */
public class TKVLiveRootHolder {
    public RelativeLayout vRoomRootViewRl;
    public RelativeLayout vRoomTitleContainerRl;
    public TextView vRoomTitleTv;
    public TextView vRoomIdTv;
    public TextView vRoomTimeTv;
    public ImageView vRoomCloseIv;
    /** The courseware: the whiteboard and its drawing layer. */
    public RelativeLayout vRoomWhiteboardRl;
    public FrameLayout vRoomWbFragment;
    public FrameLayout vRoomFaceFragment;
    /** The teacher's and the on-stage student's video, the cover shown while one is hidden and its show button. */
    public RelativeLayout vRoomTeacherVideoContainerRl;
    public FrameLayout vRoomTeacherVideoFl;
    public RelativeLayout vRoomTeacherVideoHiddenRl;
    public ImageView vRoomTeacherVideoShowIv;
    public RelativeLayout vRoomStudentVideoContainerRl;
    public FrameLayout vRoomStudentVideoFl;
    public RelativeLayout vRoomStudentVideoHiddenRl;
    public ImageView vRoomStudentVideoShowIv;
    public RelativeLayout vRoomVideoFullscreenRl;
    /** The chat and the bar under it. */
    public LinearLayout vRoomChatLl;
    /**
     * These chat fields use the same names and ids as the matching fields of OneToManyRootHolder,
     * so the chat controls share their ids across layouts.
     */
    public LinearLayout lin_bottom_chat;
    /**
     * A ChlistView. For this layout over the video, its setVLiveType(true) removes the background
     * and dividers.
     */
    public ChlistView lv_chat_list;
    public RelativeLayout rl_message;
    public TextView tv_input;
    public CheckBox cb_message;
    public RelativeLayout rl_hand_up;
    public ImageView iv_hand_up;
    public TextView txt_hand_up;
    public ImageView vRoomNoteIv;
    public ImageView vRoomLinkIv;
    public ImageView vRoomClearIv;
    public ImageView vRoomCameraIv;
    public ImageView vRoomVideoCloseIv;

    /**
     * root must be the inflated layout or a view that contains it. findViewById returns null for
     * any id it does not find, and nothing here checks the results, so a view missing from the
     * layout only shows up where its field is first used.
     */
    public TKVLiveRootHolder(View root) {
        vRoomRootViewRl = root.findViewById(R.id.vRoomRootViewRl);
        vRoomTitleContainerRl = root.findViewById(R.id.vRoomTitleContainerRl);
        vRoomTitleTv = root.findViewById(R.id.vRoomTitleTv);
        vRoomIdTv = root.findViewById(R.id.vRoomIdTv);
        vRoomTimeTv = root.findViewById(R.id.vRoomTimeTv);
        vRoomCloseIv = root.findViewById(R.id.vRoomCloseIv);
        vRoomWhiteboardRl = root.findViewById(R.id.vRoomWhiteboardRl);
        // Found by the common id wb_container, not by a vRoom id, so the field name and the layout
        // id differ; renaming the id in the layout means changing it here too.
        vRoomWbFragment = root.findViewById(R.id.wb_container);
        // Likewise found by wb_protogenesis rather than by an id matching the field name.
        vRoomFaceFragment = root.findViewById(R.id.wb_protogenesis);
        vRoomTeacherVideoContainerRl = root.findViewById(R.id.vRoomTeacherVideoContainerRl);
        vRoomTeacherVideoFl = root.findViewById(R.id.vRoomTeacherVideoFl);
        vRoomTeacherVideoHiddenRl = root.findViewById(R.id.vRoomTeacherVideoHiddenRl);
        vRoomTeacherVideoShowIv = root.findViewById(R.id.vRoomTeacherVideoShowIv);
        vRoomStudentVideoContainerRl = root.findViewById(R.id.vRoomStudentVideoContainerRl);
        vRoomStudentVideoFl = root.findViewById(R.id.vRoomStudentVideoFl);
        vRoomStudentVideoHiddenRl = root.findViewById(R.id.vRoomStudentVideoHiddenRl);
        vRoomStudentVideoShowIv = root.findViewById(R.id.vRoomStudentVideoShowIv);
        vRoomVideoFullscreenRl = root.findViewById(R.id.vRoomVideoFullscreenRl);
        vRoomChatLl = root.findViewById(R.id.vRoomChatLl);
        lin_bottom_chat = root.findViewById(R.id.lin_bottom_chat);
        lv_chat_list = root.findViewById(R.id.lv_chat_list);
        rl_message = root.findViewById(R.id.rl_message);
        tv_input = root.findViewById(R.id.tv_input);
        cb_message = root.findViewById(R.id.cb_message);
        rl_hand_up = root.findViewById(R.id.rl_hand_up);
        iv_hand_up = root.findViewById(R.id.iv_hand_up);
        txt_hand_up = root.findViewById(R.id.txt_hand_up);
        vRoomNoteIv = root.findViewById(R.id.vRoomNoteIv);
        vRoomLinkIv = root.findViewById(R.id.vRoomLinkIv);
        vRoomClearIv = root.findViewById(R.id.vRoomClearIv);
        vRoomCameraIv = root.findViewById(R.id.vRoomCameraIv);
        vRoomVideoCloseIv = root.findViewById(R.id.vRoomVideoCloseIv);
    }
}

package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmeno.manage.WhiteBoradConfig;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.utils.TKUserUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The classroom of a one-to-one room: the room's name and whether the class is on, a video tile for oneself and for
 * each user on stage, the whiteboard's page, the chat, and buttons to send, raise a hand and leave.
 */
public class OneToOneActivity extends TKBaseActivity implements View.OnClickListener {
    private TextView titleView;
    private TextView stateView;
    private LinearLayout videoGroup;
    private TextView pageView;
    private TextView chatView;
    private EditText chatInput;
    private Button sendButton;
    private Button handButton;
    private Button leaveButton;
    private final StringBuilder chat = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = allMargin;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        stateView = new TextView(this);
        root.addView(titleView);
        root.addView(stateView);
        videoGroup = new LinearLayout(this);
        videoGroup.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(videoGroup);
        pageView = new TextView(this);
        pageView.setGravity(Gravity.CENTER);
        pageView.setMinHeight(toolBarHeight * 2);
        root.addView(pageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout board = new FrameLayout(this);
        board.setId(R.id.wb_container);
        root.addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        getSupportFragmentManager().beginTransaction().add(R.id.wb_container, WhiteBoradConfig.getsInstance().CreateWhiteBorad(this)).commit();
        ScrollView chatScroll = new ScrollView(this);
        chatView = new TextView(this);
        chatScroll.addView(chatView);
        root.addView(chatScroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        chatInput = new EditText(this);
        chatInput.setId(R.id.tk_room_chat_input);
        root.addView(chatInput);
        LinearLayout buttons = new LinearLayout(this);
        sendButton = button(buttons, R.string.tk_room_send);
        handButton = button(buttons, R.string.tk_room_raise_hand);
        leaveButton = button(buttons, R.string.tk_room_leave);
        root.addView(buttons);
        setContentView(root);
        titleView.setText(RoomInfo.getInstance().getRoomName());
        refresh();
    }

    private Button button(LinearLayout parent, int text) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(this);
        parent.addView(b);
        return b;
    }

    /** Shows the class state and a tile for oneself and for each user on stage (the teacher always). */
    private void refresh() {
        stateView.setText(RoomSession.isClassBegin ? R.string.tk_room_class_in_progress : R.string.tk_room_waiting_class);
        handButton.setText(TKUserUtil.mySelf().isRaiseHand() ? R.string.tk_room_put_hand_down : R.string.tk_room_raise_hand);
        handButton.setEnabled(RoomSession.isClassBegin && TKUserUtil.mySelf_isStudent());
        videoGroup.removeAllViews();
        List<RoomUser> shown = new ArrayList<>();
        shown.add(TKUserUtil.mySelf());
        for (RoomUser u : RoomSession.memberList) {
            if (u.getRole() == 0 || u.getPublishState() > 0) shown.add(u);
        }
        for (RoomUser u : shown) {
            LinearLayout tile = new LinearLayout(this);
            tile.setOrientation(LinearLayout.VERTICAL);
            tile.setPadding(videoMargin, videoMargin, videoMargin, videoMargin);
            SurfaceViewRenderer video = new SurfaceViewRenderer(this);
            tile.addView(video, new LinearLayout.LayoutParams(toolBarHeight * 4, toolBarHeight * 3));
            TextView name = new TextView(this);
            name.setText(TKUserUtil.isMyself(u.getPeerId()) ? getString(R.string.tk_room_me, u.getNickName()) : u.getNickName());
            tile.addView(name);
            videoGroup.addView(tile);
            TKRoomManager.getInstance().playVideo(u.getPeerId(), video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            String text = chatInput.getText().toString().trim();
            if (!text.isEmpty()) {
                TKRoomManager.getInstance().sendMessage(text, TKRoomManager.TO_ALL, null);
                chatInput.setText("");
            }
        } else if (v == handButton) {
            TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf_peerId(), TKRoomManager.TO_ALL, "raisehand",
                    !TKUserUtil.mySelf().isRaiseHand());
        } else if (v == leaveButton) {
            TKRoomManager.getInstance().leaveRoom();
        }
    }

    @Override
    public void onRoomLeave() {
        super.onRoomLeave();
        finish();
        RoomClient.getInstance().leftRoomComplete();
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        stateView.setText(R.string.tk_room_connection_lost);
    }

    @Override
    public void onInfo(int infoType, String infoMsg) {
        super.onInfo(infoType, infoMsg);
        refresh();
    }

    @Override
    public void onUserJoined(RoomUser user, boolean inList) {
        super.onUserJoined(user, inList);
        refresh();
    }

    @Override
    public void onUserLeft(RoomUser user) {
        super.onUserLeft(user);
        refresh();
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId) {
        super.onUserPropertyChanged(user, changed, fromId);
        refresh();
    }

    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
        super.onRemotePubMsg(id, name, ts, data, inList, fromID);
        if ("ShowPage".equals(name) && data != null) {
            try {
                JSONObject file = new JSONObject(data.toString()).optJSONObject("filedata");
                if (file != null) pageView.setText(getString(R.string.tk_room_page, file.optInt("currpage", 1)));
            } catch (JSONException ignored) {
            }
        }
        refresh();
    }

    @Override
    public void onRemoteDelMsg(String id, String name, boolean inList, long ts, String fromID) {
        super.onRemoteDelMsg(id, name, inList, ts, fromID);
        if ("ClassBegin".equals(name)) RoomClient.getInstance().onClassDismiss();
        refresh();
    }

    @Override
    public void onMessageReceived(RoomUser from, JSONObject message) {
        super.onMessageReceived(from, message);
        String who = from == null ? message.optString("fromID") : from.getNickName();
        chat.append(who).append(": ").append(message.optString("msg")).append('\n');
        chatView.setText(chat);
    }

    @Override
    public void onBackPressed() {
        TKRoomManager.getInstance().leaveRoom();
    }
}

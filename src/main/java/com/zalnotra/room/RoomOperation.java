package com.zalnotra.room;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.utils.TKUserUtil;

import org.json.JSONObject;

import java.util.Timer;

/** What a participant does to the room as a whole: begin the class, raise a hand; and the class's clocks. */
public class RoomOperation {
    /** The server's time and the class's running time, in seconds. */
    public static long serviceTime;
    public static long localTime;
    public static long classStartTime;
    public static Timer numberTimer;
    public static Timer timerOnlineTime;
    public static Timer timerAddTime;
    /** The page of the user list asked for. */
    public static int start = 0;
    public static int max = 200;

    /** Whether the class began while one was in the room (not before one came). */
    public boolean isAlreadyBegin;

    private static final RoomOperation INSTANCE = new RoomOperation();

    public static RoomOperation getInstance() {
        return INSTANCE;
    }

    /** Whether the user already has as many trophies as the room allows ("maxtrophies"; 0 is no limit). */
    public boolean checkUsersBeforeSend(com.velmeren.room.entity.RoomUser user) {
        int max = TKRoomManager.getInstance().getRoomProperties().optInt("maxtrophies");
        Object number = user.getProperties().get("giftnumber");
        return max > 0 && number != null && Long.parseLong(number.toString()) >= max;
    }

    /**
     * Gives each user one trophy more: their "giftnumber" goes up by one for everyone to see, with the trophy's
     * name, image, sound and effect ("giftinfo") when the room has one.
     */
    public void sendGift(java.util.Map<String, com.velmeren.room.entity.RoomUser> users, java.util.Map<String, Object> trophy, Context context) {
        for (com.velmeren.room.entity.RoomUser user : users.values()) {
            java.util.Map<String, Object> properties = new java.util.HashMap<>();
            properties.put("giftnumber", giftNumber(user) + 1);
            if (trophy != null && !trophy.isEmpty()) {
                properties.put("giftinfo", new JSONObject(trophy));
            }
            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), properties);
        }
    }

    /** Takes one trophy back from each user who has one: their "giftnumber" goes down by one for everyone to see. */
    public void delGift(java.util.Map<String, com.velmeren.room.entity.RoomUser> users, java.util.Map<String, Object> trophy, Context context) {
        for (com.velmeren.room.entity.RoomUser user : users.values()) {
            long count = giftNumber(user);
            if (count > 0) {
                TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "giftnumber", count - 1);
            }
        }
    }

    /** The user's trophies: the count the member list saw before its own step (it shows the new count at once), else the user's. */
    private static long giftNumber(com.velmeren.room.entity.RoomUser user) {
        Object number = RoomSession.getInstance().getStudentTrophy().remove(user.getPeerId());
        if (number == null) number = user.getProperties().get("giftnumber");
        return number == null ? 0 : Long.parseLong(number.toString());
    }

    /** Begins the class for everyone; it stays begun for those who come later. */
    public void startClass() {
        classStartTime = serviceTime > 0 ? serviceTime : System.currentTimeMillis() / 1000;
        TKRoomManager.getInstance().pubMsg("ClassBegin", "ClassBegin", RoomPubMsgToIdUtil.getInstance().getToAll(),
                new JSONObject().toString(), true, null, null);
    }

    /** Takes the server's time, then begins the class. */
    public void getSystemTime(Context context) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomVariable.serial);
        HttpHelp.getInstance().post("https://" + RoomClient.webServer + "/ClientAPI/getSystemTime", params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                if (response.optInt("result", -1) == 0) serviceTime = response.optLong("time");
                startClass();
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
                startClass();
            }
        });
    }

    /**
     * Makes the hand button raise and lower one's hand (the "raisehand" property), shown by its image being selected;
     * a raised hand shows the tip beside the button (RaseHandTipPopWindow) until it is put down.
     */
    public void handAction(ImageView icon, TextView text, View button, Context context) {
        button.setOnClickListener(v -> {
            boolean up = !TKUserUtil.mySelf().isRaiseHand();
            TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf_peerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "raisehand", up);
            icon.setSelected(up);
            if (up) com.zalnotra.toolcase.RaseHandTipPopWindow.getInstance().showPopupWindow((Activity) context, button);
            else com.zalnotra.toolcase.RaseHandTipPopWindow.getInstance().dismiss();
        });
    }

    /** Asks for the students in a large room; the list comes to the room screen as onInfo. */
    public void getBigRoomUnmberAndUsers(Activity activity) {
        TKRoomManager.getInstance().getRoomUsers(new int[]{2}, start, max, null, null);
    }
}

/*
 * Tracks whether the local user is blacklisted from chat in two places: as the "inblacklist"
 * property on room members, and as a cached JSON record keyed by room serial. setBlackList writes
 * or removes this room's record, updates the local property and static flag, and refreshes the
 * chat hint text. getMeCatchBlackState later reads the record back and, for the same peer and role
 * within eight hours, sends the property again; it also prunes stale entries. getBlackList and
 * getBlackListSize scan RoomSession.memberList for members whose property is true.
 */
package com.zalnotra.utils;

import android.app.Activity;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.Tools;
import com.zalnotra.viewutils.InputWindowPop;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackListUtil {

    /**
     * Used both as the user-property name and as the preference key under which the cached JSON is
     * saved.
     */
    private static final String BLACKLIST = "inblacklist";
    private static final String BLACK_LIST_PATH = "inblacklist_path";

    /**
     * Mirrors the last value passed to setBlackList.
     */
    public static boolean ISBLACKLISTT = false;

    // 清除本地黑名单标记
    public static void clearBlackListSp(Activity activity) {
        // Calls clear only when the helper holds an entry keyed by the local peer id, a different
        // key from the one the blacklist cache uses.
        if (SharePreferencesHelper.contains(activity, TKUserUtil.mySelf().getPeerId())) {
            SharePreferencesHelper.clear(activity);
        }
    }

    // 从成员的用户属性拿到黑名单列表
    public static List<RoomUser> getBlackList() {
        List<RoomUser> list = new ArrayList<>();
        for (int i = 0; i < RoomSession.memberList.size(); i++) { // 遍历成员列表
            RoomUser user = RoomSession.memberList.get(i);
            if (user.getProperties().containsKey(BLACKLIST) && Tools.isTure(user.getProperties().get(BLACKLIST))) { // 找到存在的黑名单属性获取黑名单
                list.add(user);
            }
        }
        return list;
    }

    // 返回从成员的用户属性获取到的黑名单列表大小
    public static int getBlackListSize() {
        // Applies the same test as getBlackList, so the result equals getBlackList().size()
        // without building a list.
        int size = 0;
        for (int i = 0; i < RoomSession.memberList.size(); i++) {
            RoomUser user = RoomSession.memberList.get(i);
            if (user.getProperties().containsKey(BLACKLIST) && Tools.isTure(user.getProperties().get(BLACKLIST))) {
                size++;
            }
        }
        return size;
    }

    // 根据本地缓存恢复自己的黑名单状态，并清理过期记录
    public static void getMeCatchBlackState(Activity activity) {
        // The cache maps room serial to an object with peerid, role and ts; when nothing is stored
        // the "{}" default makes the length check below skip all work.
        String jsonStr = SharePreferencesHelper.getString(activity, BLACK_LIST_PATH, BLACKLIST, "{}");
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.length() > 0) {
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Only the current room's entry can restore the state, and only when peer id
                    // and role both match; a record for another account or role is neither
                    // restored nor removed.
                    if (key.equals(RoomInfo.getInstance().getSerial())) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject(RoomInfo.getInstance().getSerial());
                        if (jsonObject1.length() > 0) {
                            String peerid = jsonObject1.optString("peerid");
                            int role = jsonObject1.optInt("role");
                            long current = jsonObject1.optLong("ts");
                            if (peerid.equals(TKUserUtil.mySelf_peerId()) && role == TKUserUtil.mySelf().getRole()) { // 如果是本人
                                // 1000*60*60*8 is 28,800,000 ms; e.g. a record saved 7 hours ago
                                // is restored, while one saved 9 hours ago is dropped.
                                if (System.currentTimeMillis() - current < 1000 * 60 * 60 * 8) {// 判断是否超过8个小时
                                    HashMap<String, Object> allProperty = new HashMap<>();
                                    allProperty.put(BLACKLIST, true);
                                    // Restores the flag through the room manager, addressed to
                                    // "__allSuperUsers", rather than only in the local property
                                    // map.
                                    TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), "__allSuperUsers", allProperty);
                                } else {
                                    iterator.remove();
                                }
                            }
                        }
                    } else {
                        JSONObject jsonObject1 = jsonObject.optJSONObject(key);
                        long current = jsonObject1.optLong("ts");
                        // Records of other rooms stay while younger than eight hours and are
                        // dropped through the key iterator once older.
                        if (System.currentTimeMillis() - current > 1000 * 60 * 60 * 8) {
                            // 删除超过8小时的其他房间记录
                            iterator.remove();
                        }
                    }
                }
                // Writes the object back even when nothing was removed, so the stored cache always
                // matches the pruned object.
                SharePreferencesHelper.putString(activity, BLACK_LIST_PATH, BLACKLIST, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 设置自己的黑名单
    public static void setBlackList(Activity activity, boolean isBlack, TextView text, InputWindowPop pop) {
        // Only students and spectators are handled; for any other role the call changes nothing,
        // not even the text.
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator()) {
            if (isBlack) {
                // A fresh object replaces the whole cache, so records of other rooms are discarded
                // and only this room's entry with the current time remains.
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("peerid", TKUserUtil.mySelf().getPeerId());
                    jsonObject1.put("role", TKUserUtil.mySelf().getRole());
                    jsonObject1.put("ts", System.currentTimeMillis());
                    jsonObject.put(RoomInfo.getInstance().getSerial(), jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SharePreferencesHelper.putString(activity, BLACK_LIST_PATH, BLACKLIST, jsonObject.toString());
            } else {
                try {
                    String json = SharePreferencesHelper.getString(activity, BLACK_LIST_PATH, BLACKLIST, "{}");
                    JSONObject jsonObject = new JSONObject(json);
                    // An empty cache is left unwritten; otherwise this room's entry is removed and
                    // the rest is saved again.
                    if (jsonObject.length() > 0) {
                        if (jsonObject.has(RoomInfo.getInstance().getSerial())) {
                            jsonObject.remove(RoomInfo.getInstance().getSerial());
                        }
                        SharePreferencesHelper.putString(activity, BLACK_LIST_PATH, BLACKLIST, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Changes only the local property map; no room manager call is made here.
            TKUserUtil.mySelf().getProperties().put(BLACKLIST, isBlack);// 更新本地黑名单状态
            BlackListUtil.ISBLACKLISTT = isBlack;
            if (isBlack) {
                text.setText(activity.getString(R.string.no_say_something));
                // When a pop is given, blacklisting closes both its popup and its input window.
                if (pop != null) {
                    pop.dismissPopupWindow();
                    pop.dismissInputPopupWindow();
                }
            } else {
                RoomUser user = TKUserUtil.mySelf();
                // After unblocking, a true "disablechat" property still wins over the normal hint.
                if (user.getProperties().containsKey("disablechat") && Tools.isTure(user.getProperties().get("disablechat"))) {
                    text.setText(activity.getString(R.string.popup_title_chat));
                } else {
                    text.setText(activity.getString(R.string.say_something));
                }
            }
        }
    }

}

/*
 * Reports login and classroom UI events to the statistics API from TKPluginsManager, one event
 * name per method. A lazily created singleton keeps a single HashMap that every method clears and
 * refills before passing it to onEvent, so each report carries only the pairs set in that call.
 */
package com.zalnotra;

import android.content.Context;

import com.zalnotra.plusfunction.TKPluginsManager;

import java.util.HashMap;

public class TkStatisticsManager {
    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    public volatile static TkStatisticsManager mInstance;
    public Context mContext;
    /**
     * Shared by all event methods: created on first use and cleared at the start of each method,
     * so pairs from an earlier event are not sent again.
     */
    public HashMap map;

    public TkStatisticsManager() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static TkStatisticsManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the check inside the
        // lock stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (TkStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new TkStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 登录页-角色选择
     * device_type 固定为 Android，参数作为 user_identity 上报
     */
    public void onEventLoginDeviceAndRole(String device_type) {
        if (map == null) map = new HashMap();
        map.clear();
        map.put("device_type", "Android");
        map.put("user_identity", device_type);
        TKPluginsManager.getInstance().getStatisticsApi().onEvent("login_page_select_role", map);
    }

    /**
     * 教室页-视频列表图标点击
     */
    public void onEventVideoListClick(String video_operation_type, String video_operation_role) {
        // Unlike the login and layout events, the key comes from the caller:
        // onEventVideoListClick("a", "b") sends {"a": "b"} as video_list_icon_click.
        if (map == null) map = new HashMap();
        map.clear();
        map.put(video_operation_type, video_operation_role);
        TKPluginsManager.getInstance().getStatisticsApi().onEvent("video_list_icon_click", map);
    }

    /**
     * 教室页-用户列表图标点击
     */
    public void onEventUserListClick(String user_list_operation, String operation_role) {
        if (map == null) map = new HashMap();
        map.clear();
        map.put(user_list_operation, operation_role);
        TKPluginsManager.getInstance().getStatisticsApi().onEvent("user_list_icon_click", map);
    }

    /**
     * 教室页-聊天翻译
     */
    public void onEventChatPageTranslateClick(String screen, String value) {
        if (map == null) map = new HashMap();
        map.clear();
        map.put(screen, value);
        TKPluginsManager.getInstance().getStatisticsApi().onEvent("chat_page_translate", map);
    }

    /**
     * 教室页-视频布局切换
     */
    public void onEventVideoLayout(String type) {
        if (map == null) map = new HashMap();
        map.clear();
        map.put("video_layout_type", type);
        TKPluginsManager.getInstance().getStatisticsApi().onEvent("video_layout", map);
    }

    /**
     * 教室页-全体控制
     */
    public void onEventAllControlClick(String type, String type_value) {
        if (map == null) map = new HashMap();
        map.clear();
        map.put(type, type_value);
        TKPluginsManager.getInstance().getStatisticsApi().onEvent("all_control", map);
    }
}

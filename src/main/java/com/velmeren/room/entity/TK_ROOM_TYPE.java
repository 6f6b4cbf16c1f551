/*
 * Integer codes for room kinds, with -1 meaning none; the codes skip 1 and 2. The two helpers sort
 * codes into groups.
 */
package com.velmeren.room.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TK_ROOM_TYPE {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ROOM_TYPE {
    }

    public static final int NULL = -1; // 为空
    public static final int TK_ROOM_ONE_TO_ONE = 0; // 1v1
    public static final int TK_ROOM_ONE_TO_MANY = 3; // 小班课
    public static final int TK_ROOM_LARGE_CLASS = 4; // 大班课
    public static final int TK_ROOM_LIVE_COMMERCE = 5; // 电商直播
    public static final int TK_ROOM_MINI_RECORD_CLASS = 6; // 微录播类型房间（微课房间）
    public static final int TK_ROOM_SUPER_LARGE_CLASS = 7; // 超大班类型房间
    public static final int TK_ROOM_CLOUD_LIVE = 8; // IM 班课类型（纯音视频房间）
    public static final int TK_ROOM_MEETING = 9; // 会议室

    /**
     * True only for 0 (one-to-one) and 3 (one-to-many); for example, 4 returns false.
     */
    public static boolean isSmallClass(int type) {
        return type == TK_ROOM_ONE_TO_ONE || type == TK_ROOM_ONE_TO_MANY;
    }

    /**
     * True only for 7 and 8; 4 and 9 return false.
     */
    public static boolean isIMClass(int type) {
        return type == TK_ROOM_SUPER_LARGE_CLASS || type == TK_ROOM_CLOUD_LIVE;
    }
}

package com.talmeno.utils;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.entity.WBChangeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The whiteboard's background of each page (white, black, green, grid, English lines, maths): the room's list, the
 * page shown here, and the background that page has (an index into the background popup's six cells).
 */
public class WhiteBoardChangeBgUtil {
    /** The background popup's types, in the order of its cells. */
    private static final String[] TYPES = {"white", "black", "green", "coordinate", "english", "matts"};

    public static WBChangeBean wbChangeBean;
    /** The whiteboard page shown here (from 1), or -1 before any. */
    public static int mCurrpage = -1;
    /** The background cell of the page shown here, or -1 before any. */
    public static int whiteBoardPosition = -1;

    /** Publishes every page's background to the room, so it is kept for late joiners too. */
    public static void sendChangeWbBg(WBChangeBean bean) {
        JSONArray pages = new JSONArray();
        try {
            for (WBChangeBean.PageBean page : bean.getPage()) {
                pages.put(new JSONObject().put("currpage", page.getCurrpage()).put("type", page.getType()));
            }
            TKRoomManager.getInstance().pubMsg("WhiteBoardBgChange", "WhiteBoardBgChange", RoomPubMsgToIdUtil.getInstance().getToAll(),
                    new JSONObject().put("page", pages).toString(), true, null, null);
        } catch (JSONException ignored) {
        }
    }

    /** Turns this screen (only) to a whiteboard page: the background follows that page's type, white when it has none. */
    public static void studentLocalChangeWB(int currpage) {
        mCurrpage = currpage;
        String type = TYPES[0];
        if (wbChangeBean != null && wbChangeBean.getPage() != null) {
            for (WBChangeBean.PageBean page : wbChangeBean.getPage()) {
                if (page.getCurrpage() == currpage && page.getType() != null) {
                    type = page.getType();
                }
            }
        }
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                whiteBoardPosition = i;
            }
        }
    }
}

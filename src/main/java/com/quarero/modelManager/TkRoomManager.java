/*
 * One shared instance, created eagerly, hands out its message list itself, so every caller reads
 * and changes the same list.
 */
package com.quarero.modelManager;

import com.quarero.model.RoomBean.TkImBean;

import java.util.ArrayList;
import java.util.List;

/** Holds the room's chat messages for the chat view. */
public class TkRoomManager {
    private static final TkRoomManager INSTANCE = new TkRoomManager();
    private final List<TkImBean> tkImBeans = new ArrayList<>();

    public static TkRoomManager getInstance() {
        return INSTANCE;
    }

    public List<TkImBean> getTkImBeans() {
        return tkImBeans;
    }
}

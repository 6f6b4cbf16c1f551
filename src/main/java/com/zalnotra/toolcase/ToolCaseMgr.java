package com.zalnotra.toolcase;

import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.synchronousediting.TKSyncEditView;
import com.zalnotra.viewutils.WeiQiWebViewUtil;

import java.util.ArrayList;

/**
 * Holds the classroom's tool case: the small whiteboard, the collaborative editor, the Go board's minimized state
 * and the video tiles moved out onto the whiteboard; closes the tools when class begins or the connection is lost.
 */
public class ToolCaseMgr {
    private static volatile ToolCaseMgr instance;

    public SmallWhiteBoardPopupWindow mSmallWhiteBoardPopupWindow = new SmallWhiteBoardPopupWindow();
    public TKSyncEditView syncEditView;
    private final ArrayList<VideoItemToMany> movedVideoItems = new ArrayList<>();
    private boolean weiQiMinimized;

    public static ToolCaseMgr getInstance() {
        if (instance == null) {
            synchronized (ToolCaseMgr.class) {
                if (instance == null) {
                    instance = new ToolCaseMgr();
                }
            }
        }
        return instance;
    }

    /** The video tiles dragged out of the video bar onto the whiteboard. */
    public ArrayList<VideoItemToMany> getMovedVideoItems() {
        return movedVideoItems;
    }

    /** Tools opened before class are closed when it begins: the small whiteboard and the Go board. */
    public void closePopupWindowWithClassBegin() {
        mSmallWhiteBoardPopupWindow.closePopWindow();
        if (WeiQiWebViewUtil.WEIQISHOESTATE) {
            WeiQiWebViewUtil.openWeiQi(false);
        }
        weiQiMinimized = false;
    }

    /** Forgets the tools' state (the room sends it again on reconnecting). */
    public void cleanData(boolean isReconnect) {
        mSmallWhiteBoardPopupWindow.closePopWindow();
        movedVideoItems.clear();
        weiQiMinimized = false;
        WeiQiWebViewUtil.reset();
    }

    /** The Go board minimized into the tools tray (true) or brought back (false). */
    public void doMinimizeWeiQi(boolean isMinimize) {
        weiQiMinimized = isMinimize;
    }
}

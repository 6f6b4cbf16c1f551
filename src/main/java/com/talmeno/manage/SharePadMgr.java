package com.talmeno.manage;

import com.talmeno.bean.ShowPageBean;
import com.talmeno.bean.TL_PadAction;
import com.talmeno.interfaces.LoadImageCourseInterface;
import com.talmeno.interfaces.ShowPageInterface;

/**
 * The shared pad: which page of which document is shown, handed to the whiteboard that loads it, to the page bar
 * and to the whiteboard fragment's view switching.
 */
public class SharePadMgr {
    public interface ShowWbFragmentViewListener {
        /** The blank whiteboard is shown (no courseware under it). */
        void onShowWhiteBoard();

        /** An image document is shown: the web page steps back. */
        void onHide();

        /** A web document (dynamic PPT, H5) is shown. */
        void onShow(ShowPageBean bean);
    }

    public interface SelectMouseListener {
        void selectMouse(boolean isGlobalOn);
    }

    private static SharePadMgr instance;
    /** The page shown now. */
    public ShowPageBean mCurrentShareDoc;
    /** The drawings of each page, by "fileid-page" (what saving the board as pictures paints). */
    public java.util.Map<String, java.util.List<TL_PadAction>> mSumLetty = new java.util.HashMap<>();
    private ShowWbFragmentViewListener showWbFragmentViewListener;
    private LoadImageCourseInterface loadImageCourseListener;
    private SelectMouseListener selectMouseListener;
    private ShowPageInterface showPageListener;

    public static synchronized SharePadMgr getInstance() {
        if (instance == null) {
            instance = new SharePadMgr();
        }
        return instance;
    }

    public void setShowWbFragmentViewListener(ShowWbFragmentViewListener l) {
        showWbFragmentViewListener = l;
    }

    public void setLoadImageCourseListener(LoadImageCourseInterface l) {
        loadImageCourseListener = l;
    }

    public void setSelectMouseListener(SelectMouseListener l) {
        selectMouseListener = l;
    }

    public void setShowPageOnclichListener(ShowPageInterface l) {
        showPageListener = l;
    }

    /** The document server's host[:port]. */
    public String getDocServerAddr() {
        return WBSession.DocServerAddr;
    }

    /** The room server's host[:port]. */
    public String getHost() {
        return WBSession.host;
    }

    /**
     * Shows the page: the whiteboard loads it (the web page or the page's image, or the blank board), and the page
     * bar is told. local: the change was made here, not by a signal.
     */
    public void showCourseSelectPage(ShowPageBean bean, boolean local) {
        mCurrentShareDoc = bean;
        if (showWbFragmentViewListener != null) {
            if ("0".equals(bean.getFiledata().getFileid())) {
                showWbFragmentViewListener.onShowWhiteBoard();
            } else if (bean.isDynamicPPT() || bean.isH5Document()) {
                showWbFragmentViewListener.onShow(bean);
            } else {
                showWbFragmentViewListener.onHide();
            }
        }
        if (loadImageCourseListener != null) {
            loadImageCourseListener.onCourseLoad(false);
        }
        if (showPageListener != null) {
            showPageListener.SetShowPage(bean);
        }
        if (selectMouseListener != null && local) {
            selectMouseListener.selectMouse(false);
        }
    }

    /** A page turned by one who may turn everyone's pages: shown here and published to the room. */
    public void displayPage(ShowPageBean bean, boolean send, int currPage) {
        bean.getFiledata().setCurrpage(currPage);
        WhiteBoradManager.getInstance().getCurrentFileDoc().setCurrentPage(currPage);
        if (send && WBSession.isClassBegin) {
            com.velmeren.room.TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), bean.toString(), true, null, null);
        }
        showCourseSelectPage(bean, true);
    }

    /** The form the page bar calls: the page bean names (its currpage), shown here (local: turned here) and published. */
    public void displayPage(ShowPageBean bean, boolean send, boolean local) {
        WhiteBoradManager.getInstance().getCurrentFileDoc().setCurrentPage(bean.getFiledata().getCurrpage());
        if (send && WBSession.isClassBegin) {
            com.velmeren.room.TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                    RoomPubMsgToIdUtil.getInstance().getToAll(), bean.toString(), true, null, null);
        }
        showCourseSelectPage(bean, local);
    }

    /** The page's drawings are shown again for the page now shown. */
    public void refreshDoodling(ShowPageBean bean) {
        mCurrentShareDoc = bean;
        if (showPageListener != null) {
            showPageListener.SetShowPage(bean);
        }
    }
}

package com.talmeno.manage;

import android.app.Activity;

import com.talmeno.TKH5DocumentManage;
import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.fragment.WBFragment;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.interfaces.IWBStateCallBack;
import com.talmeno.interfaces.ShowPageInterface;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** What the classroom screens do with the whiteboard: create it, show a document or page, remove a document. */
public class WhiteBoradConfig {
    private static WhiteBoradConfig instance;
    private WBFragment wbFragment;
    private TKH5DocumentManage.OnH5DocumentListener onH5DocumentListener;
    private com.talmeno.common.ToolsPenType mToolsPenType = com.talmeno.common.ToolsPenType.fountainPen;

    public static synchronized WhiteBoradConfig getsInstance() {
        if (instance == null) {
            instance = new WhiteBoradConfig();
        }
        return instance;
    }

    /** The whiteboard fragment for the screen; the screen is told of the whiteboard's changes if it listens. */
    public WBFragment CreateWhiteBorad(Activity activity) {
        wbFragment = new WBFragment();
        WhiteBoradManager.getInstance().setStateCallBack(activity instanceof IWBStateCallBack ? (IWBStateCallBack) activity : null);
        return wbFragment;
    }

    private com.talmeno.fragment.FaceShareFragment faceShareFragment;

    /** The whiteboard's native drawing layer for the screen, inset by the screen's margin. */
    public com.talmeno.fragment.FaceShareFragment CreateWhiteBoardView(int margin) {
        faceShareFragment = new com.talmeno.fragment.FaceShareFragment(margin);
        return faceShareFragment;
    }

    /** Sizes the drawing layer to the courseware shown. */
    public void SetFaceShareSize(int width, int height) {
        if (faceShareFragment != null) faceShareFragment.setSize(width, height);
    }

    /** The chosen whiteboard background (-1 none chosen, 0 the white one). */
    public int getWhiteBoardPosition() {
        return com.talmeno.utils.WhiteBoardChangeBgUtil.whiteBoardPosition;
    }

    public WBFragment getWbFragment() {
        return wbFragment;
    }

    public TKH5DocumentManage.OnH5DocumentListener getOnH5DocumentListener() {
        return onH5DocumentListener;
    }

    public void setOnH5DocumentListener(TKH5DocumentManage.OnH5DocumentListener listener) {
        onH5DocumentListener = listener;
    }

    public void setShowPageInterface(ShowPageInterface showPageInterface) {
        SharePadMgr.getInstance().setShowPageOnclichListener(showPageInterface);
    }

    public ShareDoc getCurrentFileDoc() {
        return WhiteBoradManager.getInstance().getCurrentFileDoc();
    }

    public void setCurrentFileDoc(ShareDoc doc) {
        WhiteBoradManager.getInstance().setCurrentFileDoc(doc);
    }

    public ShareDoc getCurrentMediaDoc() {
        return WhiteBoradManager.getInstance().getCurrentMediaDoc();
    }

    public void setCurrentMediaDoc(ShareDoc doc) {
        WhiteBoradManager.getInstance().setCurrentMediaDoc(doc);
    }

    /** A copy of the room's documents (the course list filters it in place when searching). */
    public List<ShareDoc> getDocList() {
        return new java.util.ArrayList<>(WhiteBoradManager.getInstance().getDocList());
    }

    /** The document server's host and port (the room's "docserver", host[:port]). */
    public String getFileServierUrl() {
        String addr = WBSession.DocServerAddr;
        int i = addr.lastIndexOf(':');
        return i > 0 ? addr.substring(0, i) : addr;
    }

    public int getFileServierPort() {
        String addr = WBSession.DocServerAddr;
        int i = addr.lastIndexOf(':');
        return i > 0 ? Integer.parseInt(addr.substring(i + 1)) : 443;
    }

    /** Shows a document here only (before class, or for one who may not turn everyone's pages). */
    public void localChangeDoc(ShareDoc doc) {
        WhiteBoradManager.getInstance().setCurrentFileDoc(doc);
        WhiteBoradManager.getInstance().refreshFileList(doc);
    }

    public void skipToPageNum(int page, boolean send) {
        skipToPageNum(page, WhiteBoradManager.getInstance().getCurrentFileDoc().getPptstep(), send);
    }

    /**
     * Goes to a page (and animation step) of the current document: published to the room when send and the class is
     * on, otherwise shown here only.
     */
    public void skipToPageNum(int page, int step, boolean send) {
        ShareDoc doc = Packager.pageDoc(Packager.pageSendData(WhiteBoradManager.getInstance().getCurrentFileDoc()));
        if (page < 1 || page > doc.getPagenum()) {
            return;
        }
        doc.setCurrentPage(page);
        doc.setPptstep(step);
        if (send && WBSession.isClassBegin) {
            TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(),
                    Packager.pageSendData(doc).toString(), true, null, null);
        } else {
            localChangeDoc(doc);
        }
    }

    /** Removes a document from the room: the room server deletes it, then the others are told by "DocumentChange". */
    public void delRoomFile(ShareDoc doc, String serial, boolean isClassBegin) {
        RequestParams params = new RequestParams();
        params.put("serial", serial);
        params.put("fileid", doc.getFileid());
        HttpHelp.getInstance().post("https://" + WBSession.host + "/ClientAPI/delroomfile", params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject json) {
                if (json == null || json.optInt("result", -1) != 0) {
                    return;
                }
                JSONObject data = Packager.pageSendData(doc);
                try {
                    data.put("isDel", true);
                } catch (JSONException ignored) {
                }
                TKRoomManager.getInstance().pubMsg("DocumentChange", "DocumentChange", RoomPubMsgToIdUtil.getInstance().getToExsender(),
                        data.toString(), false, null, null);
                WhiteBoradManager.getInstance().onRoomFileChange(doc, true, true, isClassBegin);
            }

            @Override
            public void failure(int code, Throwable error, JSONObject json) {
            }
        });
    }

    /** The kind of stroke the pen draws from now on. */
    public void setmToolsPenType(com.talmeno.common.ToolsPenType type) {
        mToolsPenType = type;
    }

    public void closeNewPptVideo() {
        if (wbFragment != null) {
            wbFragment.closeNewPptVideo();
        }
    }

    /** The drawing settings the whiteboard draws with from now on (colours, sizes, shape kind, tool). */
    private int mToolsPenColor, mToolsFontColor, mToolsFormColor;
    private int mToolsPenProgress, mToolsFontSize, mToolsFormWidth, mToolsEraserWidth;
    private com.talmeno.common.ToolsFormType mToolsFormType = com.talmeno.common.ToolsFormType.hollow_rectangle;
    private com.talmeno.common.ToolsType mToolsType = com.talmeno.common.ToolsType.defaule;
    /** Whether the drawing layer is over the courseware, and whether drawings are hidden. */
    private boolean visibilityTop, hideDraw;
    private com.talmeno.interfaces.OnPaintPadLinkQuareroListener paintScaleUpdate;

    public void setmToolsPenColor(int color) {
        mToolsPenColor = color;
    }

    public void setmToolsFontColor(int color) {
        mToolsFontColor = color;
    }

    public void setmToolsFormColor(int color) {
        mToolsFormColor = color;
    }

    public void setmToolsPenProgress(int size) {
        mToolsPenProgress = size;
    }

    public void setmToolsFontSize(int size) {
        mToolsFontSize = size;
    }

    public void setmToolsFormWidth(int size) {
        mToolsFormWidth = size;
    }

    public void setmToolsEraserWidth(int size) {
        mToolsEraserWidth = size;
    }

    public void setmToolsFormType(com.talmeno.common.ToolsFormType type) {
        mToolsFormType = type;
    }

    public void setToolsType(com.talmeno.common.ToolsType type) {
        mToolsType = type;
    }

    public void setVisibilityTop(boolean top) {
        visibilityTop = top;
    }

    public void setHideDraw(boolean hide) {
        hideDraw = hide;
    }

    /** The page bar that hears of the paint pad's zoom and screenshots. */
    public void setPaintScaleUpdate(com.talmeno.interfaces.OnPaintPadLinkQuareroListener listener) {
        paintScaleUpdate = listener;
    }
}

package com.talmeno.manage;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.Packager;
import com.talmeno.interfaces.IWBStateCallBack;
import com.velmeren.room.TKRoomManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The documents of the room and the one shown on the whiteboard (the blank whiteboard, file id "0", until another is
 * shown), and the screen that is told of the whiteboard's changes.
 */
public class WhiteBoradManager {
    private static WhiteBoradManager instance;
    private final List<ShareDoc> docList = new ArrayList<>();
    private final ShareDoc mBlankShareDoc = new ShareDoc();
    private ShareDoc currentFileDoc;
    private ShareDoc currentMediaDoc = new ShareDoc();
    private ArrayList<String> fileFolderIdList = new ArrayList<>();
    /** The animation step last shown on each page of the current dynamic PPT. */
    private final Map<Integer, Integer> docStepMap = new HashMap<>();
    private IWBStateCallBack stateCallBack;

    public static synchronized WhiteBoradManager getInstance() {
        if (instance == null) {
            instance = new WhiteBoradManager();
        }
        return instance;
    }

    private WhiteBoradManager() {
        mBlankShareDoc.setFileid("0");
        mBlankShareDoc.setFilename("whiteboard");
        mBlankShareDoc.setFiletype("whiteboard");
        currentFileDoc = mBlankShareDoc;
    }

    void setStateCallBack(IWBStateCallBack callBack) {
        stateCallBack = callBack;
    }

    /** The room's documents as the room was joined with them (the room's "roomfile" list); the blank board first. */
    void onRoomJoin(JSONObject room) {
        docList.clear();
        docStepMap.clear();
        mBlankShareDoc.setCurrentPage(1);
        docList.add(mBlankShareDoc);
        currentFileDoc = mBlankShareDoc;
        JSONArray files = room == null ? null : room.optJSONArray("roomfile");
        for (int i = 0; files != null && i < files.length(); i++) {
            JSONObject f = files.optJSONObject(i);
            if (f != null) {
                ShareDoc d = Packager.pageDoc(f);
                d.setDynamicPPT(f.optInt("isDynamicPPT", f.optBoolean("isDynamicPPT") ? 1 : 0) == 1);
                d.setMedia(f.optInt("isMedia", f.optBoolean("isMedia") ? 1 : 0) == 1);
                docList.add(d);
            }
        }
    }

    public ShareDoc getCurrentFileDoc() {
        return currentFileDoc;
    }

    public void setCurrentFileDoc(ShareDoc doc) {
        currentFileDoc = doc == null ? mBlankShareDoc : doc;
    }

    public ShareDoc getCurrentMediaDoc() {
        return currentMediaDoc;
    }

    void setCurrentMediaDoc(ShareDoc doc) {
        currentMediaDoc = doc == null ? new ShareDoc() : doc;
    }

    public ShareDoc getmBlankShareDoc() {
        return mBlankShareDoc;
    }

    public List<ShareDoc> getDocList() {
        return docList;
    }

    public void addDocList(ShareDoc doc) {
        for (int i = 0; i < docList.size(); i++) {
            if (docList.get(i).getFileid().equals(doc.getFileid())) {
                docList.set(i, doc);
                return;
            }
        }
        docList.add(doc);
    }

    public ArrayList<String> getFileFolderIdList() {
        return fileFolderIdList;
    }

    public void setFileFolderIdList(ArrayList<String> list) {
        fileFolderIdList = list == null ? new ArrayList<>() : list;
    }

    public Map<Integer, Integer> getDocStepMap() {
        return docStepMap;
    }

    public String getSerial() {
        return TKRoomManager.getInstance().getRoomEntity() == null ? "" : TKRoomManager.getInstance().getRoomEntity().getRoomId();
    }

    public String getPeerId() {
        return TKRoomManager.getInstance().getMySelf().getPeerId();
    }

    /** The document now shown has changed (a "ShowPage" signal or a local turn): it is kept and shown. */
    public void refreshFileList(ShareDoc doc) {
        if (!"0".equals(doc.getFileid())) {
            addDocList(doc);
        } else {
            mBlankShareDoc.setCurrentPage(doc.getCurrentPage());
            mBlankShareDoc.setPagenum(doc.getPagenum());
        }
        SharePadMgr.getInstance().showCourseSelectPage(Packager.getShowPageBean(doc), false);
    }

    /**
     * A "DocumentChange" signal: a document was added or, when isDel, removed; a removed document that is shown
     * gives way to the blank whiteboard.
     */
    public void onRoomFileChange(ShareDoc doc, boolean isDel, boolean local, boolean isClassBegin) {
        if (isDel) {
            docList.removeIf(d -> d.getFileid().equals(doc.getFileid()));
            if (currentFileDoc.getFileid().equals(doc.getFileid())) {
                currentFileDoc = mBlankShareDoc;
                SharePadMgr.getInstance().showCourseSelectPage(Packager.getShowPageBean(mBlankShareDoc), local);
            }
        } else {
            addDocList(doc);
        }
        if (stateCallBack != null) {
            stateCallBack.onRoomDocChange(!local, isDel, doc);
        }
    }

    /** The whiteboard's state (page, scale) for the screen. */
    public void onWhiteBoradReceiveActionCommand(String stateJson, boolean inList) {
        if (stateCallBack != null) {
            stateCallBack.onWhiteBoradAction(stateJson, inList);
        }
    }

    public void fullScreenToLc(boolean isFull, boolean inList) {
        if (stateCallBack != null) {
            stateCallBack.onWhiteBoradZoom(isFull, inList);
        }
    }

    public void onAssessment(int status, JSONObject data) {
        if (stateCallBack != null) {
            stateCallBack.onAssessment(status, data);
        }
    }

    /** The courseware asks to record (state 1) or stop recording (0) the user's voice: not taken in this build. */
    public void onRecordAudio(int state) {
    }
}

package com.zalnotra.toolcase;

import android.app.Activity;
import android.view.View;

import com.talmeno.utils.NotificationCenter;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.answer.StartReadingPopupWindow;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.toolcase.toolsmenu.SmallToolsType;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.synchronousediting.TKSyncEditView;
import com.zalnotra.utils.StartGroupingDataUtil;
import com.zalnotra.utils.WeiQiAndroidToJsUtil;
import com.zalnotra.viewutils.WeiQiWebViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Holds the classroom's tool case: opens a tool chosen in the tools menu, hands the room's tool signals (the answer
 * tool's "Question", "PublishResult" and the students' "AnswerCommit") to the tool's popup on the classroom screen,
 * and keeps the small whiteboard, the collaborative editor, the Go board's minimized state and the video tiles moved
 * out onto the whiteboard; closes the tools when class begins or the connection is lost.
 */
public class ToolCaseMgr implements NotificationCenter.NotificationCenterDelegate {
    private static volatile ToolCaseMgr instance;

    public SmallWhiteBoardPopupWindow mSmallWhiteBoardPopupWindow = new SmallWhiteBoardPopupWindow();
    public TKSyncEditView syncEditView;
    private final ArrayList<VideoItemToMany> movedVideoItems = new ArrayList<>();
    private boolean weiQiMinimized;
    private Activity activity;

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

    /** The classroom screen the tools show on; from now on the room's tool signals reach them. */
    public void setActivity(Activity activity) {
        if (activity != this.activity && syncEditView != null) {
            // the last screen's collaborative editor hears the room no more
            for (int id : new int[]{103, 24, 1}) NotificationCenter.getInstance().removeObserver(syncEditView, id);
            syncEditView = null;
        }
        if (activity != this.activity) {
            // the last screen's Go board went with it
            weiQiBoard = null;
            WeiQiWebViewUtil.reset();
        }
        this.activity = activity;
        NotificationCenter.getInstance().removeObserver(this, 103);
        NotificationCenter.getInstance().addObserver(this, 103);
        if (activity != null && syncEditView == null) syncEditView = new TKSyncEditView(activity);
    }

    /** Opens a tool of the tools menu on the classroom screen (root: a view of that screen). */
    public void openTool(Activity activity, SmallToolsType type, View root) {
        setActivity(activity);
        if (type != SmallToolsType.grouping && type != SmallToolsType.screenShare) {
            ToolsPopupWindow.getInstance().openSmallTools.add(type);
        }
        switch (type) {
            case answer:
                AnswerPopupWindow.getInstance().setActivity(activity);
                AnswerPopupWindow.getInstance().showPopupWindow(root);
                break;
            case timer:
                StartReadingPopupWindow.getInstance().setActivity(activity);
                StartReadingPopupWindow.getInstance().showPopupWindow(root);
                break;
            case grouping:
                com.zalnotra.toolcase.groups.GroupingPopupWindow.getInstance().setPopVisibility(activity, root, true);
                break;
            case lottery:
                lottery().onShowView(true);
                break;
            case coopEditor: // the collaborative code editor, for all in the room but auditors (the signal opens it)
                com.velmeren.room.TKRoomManager.getInstance().pubMsg("CoopEditor", "CoopEditor",
                        com.talmeno.manage.RoomPubMsgToIdUtil.getInstance().getToExauditor(), "{}", true, "ClassBegin", null);
                break;
            case screenShare: // the system asks to capture the screen; its answer comes to the classroom screen
                com.zalnotra.screenshare.ScreenSharePopupWindow.getInstance().publishShareScreen(activity);
                break;
            case weiqi:
                // the room's WeiQi signal opens the board for everyone; the teacher's own board opens now
                WeiQiWebViewUtil.openWeiQi(true);
                showWeiQi(true);
                break;
        }
    }

    private View weiQiBoard;

    /**
     * The Go board over the classroom screen: a web page (WeiQiWebViewUtil) that plays the room's WeiQi_* signals; the
     * teacher can fold it into the tools tray or close it. Closing blanks the page, which takes the board away.
     */
    private void showWeiQi(boolean show) {
        if (show && !WeiQiWebViewUtil.WEIQISHOESTATE) {
            weiQiBoard = android.view.LayoutInflater.from(activity).inflate(com.zalnotra.R.layout.tk_weiqi_board, null);
            android.webkit.WebView web = new android.webkit.WebView(activity) {
                @Override
                public void loadUrl(String url) {
                    super.loadUrl(url);
                    if ("about:blank".equals(url)) showWeiQi(false);
                }
            };
            ((android.view.ViewGroup) weiQiBoard.findViewById(com.zalnotra.R.id.fl_weiqi_web)).addView(web);
            boolean teacher = com.zalnotra.utils.TKUserUtil.mySelf_isTeacher();
            weiQiBoard.findViewById(com.zalnotra.R.id.tv_weiqi_minimize).setVisibility(teacher ? View.VISIBLE : View.GONE);
            weiQiBoard.findViewById(com.zalnotra.R.id.tv_weiqi_close).setVisibility(teacher ? View.VISIBLE : View.GONE);
            weiQiBoard.findViewById(com.zalnotra.R.id.tv_weiqi_minimize).setOnClickListener(v -> {
                MinimizeToolsPopupWindow.getInstance().addMinimizeTool(activity, ToolsMinimizeType.wei_qi, null, true);
                doMinimizeWeiQi(true);
            });
            weiQiBoard.findViewById(com.zalnotra.R.id.tv_weiqi_close).setOnClickListener(v -> WeiQiWebViewUtil.showDialog());
            ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(weiQiBoard);
            WeiQiWebViewUtil.WEIQISHOESTATE = true;
            WeiQiWebViewUtil.onWebInit(activity, web);
        } else if (!show && weiQiBoard != null) {
            ((android.view.ViewGroup) weiQiBoard.getParent()).removeView(weiQiBoard);
            weiQiBoard = null;
            WeiQiWebViewUtil.reset();
            MinimizeToolsPopupWindow.getInstance().removeMinimizeTool(ToolsMinimizeType.wei_qi);
            ToolsPopupWindow.getInstance().setSmallToolReset(SmallToolsType.weiqi);
        }
    }

    private com.zalnotra.ui.view.LotteryVideoView lotteryView;

    /** The lottery turntable over the classroom screen, spun towards one of the students' video tiles. */
    private com.zalnotra.ui.view.LotteryVideoView lottery() {
        if (lotteryView == null || lotteryView.getContext() != activity) {
            lotteryView = new com.zalnotra.ui.view.LotteryVideoView(activity);
            ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(lotteryView);
            lotteryView.setCallBack(() -> closeLottery());
        }
        lotteryView.setMoveVideo(activity instanceof com.zalnotra.ui.activity.OneToManyActivity
                ? ((com.zalnotra.ui.activity.OneToManyActivity) activity).videoItems : new ArrayList<>());
        lotteryView.setVisibility(View.VISIBLE);
        return lotteryView;
    }

    private void closeLottery() {
        if (lotteryView == null) return;
        lotteryView.onShowView(false);
        lotteryView.setVisibility(View.GONE);
        ToolsPopupWindow.getInstance().setSmallToolReset(SmallToolsType.lottery);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id != 103 || activity == null || activity.isFinishing()) {
            return;
        }
        boolean isPub = (boolean) args[0];
        String name = (String) args[2];
        long ts = (long) args[3];
        try {
            JSONObject data = args[4] == null ? new JSONObject() : new JSONObject(args[4].toString());
            if ("videoDisk".equals(name)) {
                if (!isPub) {
                    closeLottery();
                    return;
                }
                lottery().onShowView(true);
                if (data.optBoolean("isStart")) lotteryView.onLotteryAnim(data.optString("peerid"), (boolean) args[5]);
            } else if ("Question".equals(name)) {
                AnswerPopupWindow answer = AnswerPopupWindow.getInstance();
                if (!isPub) {
                    answer.dismiss();
                    return;
                }
                answer.setActivity(activity);
                answer.showPopupWindow(activity.findViewById(android.R.id.content));
                if ("start".equals(data.optString("action"))) {
                    answer.setStartData(data, ts, false);
                } else if ("end".equals(data.optString("action"))) {
                    answer.setEndData(data, true);
                }
            } else if ("OralEvaluation".equals(name)) { // the teacher's oral evaluation: a text to read, a result
                com.zalnotra.utils.OralUtil.getInstance().onOralMsg(activity, isPub, data);
            } else if ("DivideIntoGroup".equals(name)) {
                // the groups discuss while the teacher's grouping says so (and no longer once it is deleted)
                StartGroupingDataUtil.isDiscussioning = isPub && data.optBoolean("isDiscussion");
            } else if ("WeiQi".equals(name)) {
                showWeiQi(isPub);
            } else if (name.startsWith("WeiQi_")) {
                // the board's moves: kept for a page still loading (and for its later reloads), taken back when deleted
                String msgId = (String) args[1];
                if (!isPub) {
                    WeiQiWebViewUtil.MSGMAP.remove(msgId);
                    if ("WeiQi_play".equals(name) && args[4] != null) WeiQiAndroidToJsUtil.remoteMsg(args[4].toString(), name, false);
                    return;
                }
                WeiQiWebViewUtil.MSGMAP.put(msgId, data.toString());
                if (WeiQiWebViewUtil.WEBVIEWPAGEFINSH) WeiQiAndroidToJsUtil.remoteMsg(data.toString(), name, true);
            } else if ("GetQuestionCount".equals(name) && isPub && data.has("answerCount")) { // the room's count of the commits, asked for when the teacher ends the question (not that request, {}, coming back)
                AnswerPopupWindow.getInstance().setQuestionCount(data);
            } else if ("PublishResult".equals(name) && isPub) {
                AnswerPopupWindow.getInstance().publishResultOperation(data.optBoolean("hasPub"));
            } else if ("AnswerCommit".equals(name) && isPub && AnswerPopupWindow.getInstance().isShowing()) {
                // the chosen options travel with the signal's extra parameters
                JSONObject expand = ((JSONObject) args[9]).optJSONObject("expandParams");
                if (expand != null && expand.has("actions")) {
                    data.put("actions", expand.get("actions"));
                }
                AnswerPopupWindow.getInstance().setStuCommit(data);
            }
        } catch (JSONException ignored) {
        }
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
        showWeiQi(false);
        WeiQiWebViewUtil.reset();
    }

    /** The Go board minimized into the tools tray (true) or brought back (false). */
    public void doMinimizeWeiQi(boolean isMinimize) {
        weiQiMinimized = isMinimize;
        if (weiQiBoard != null) weiQiBoard.setVisibility(isMinimize ? View.GONE : View.VISIBLE);
    }
}
